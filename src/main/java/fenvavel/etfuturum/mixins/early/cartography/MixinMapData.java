/*
 * Gives each MapData a locked flag through the LockedMapData interface and carries it through NBT.
 * The flag is read after vanilla loading finishes and written under the etfuturumLocked key, which
 * MixinItemMap then consults to skip updates.
 */
package fenvavel.etfuturum.mixins.early.cartography;

import fenvavel.etfuturum.inventory.LockedMapData;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.storage.MapData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MapData.class)
public class MixinMapData implements LockedMapData {

    @Unique
    private boolean etfu$locked;

    @Override
    public boolean etfu$isLocked() {
        return etfu$locked;
    }

    @Override
    public void etfu$setLocked(boolean locked) {
        // Changing the flag also calls func_76185_a on this MapData, so locking goes through that
        // call instead of only flipping the field.
        this.etfu$locked = locked;
        ((MapData) (Object) this).func_76185_a();
    }

    @Inject(method = "readFromNBT", at = @At("RETURN"))
    private void etfu$read(NBTTagCompound nbt, CallbackInfo callback) {
        // Runs at RETURN, after vanilla readFromNBT has filled the other fields.
        etfu$locked = nbt.func_74767_n("etfuturumLocked");
    }

    @Inject(method = "writeToNBT", at = @At("RETURN"))
    private void etfu$write(NBTTagCompound nbt, CallbackInfo callback) {
        // An unlocked map writes no key at all, so its saved data matches what it would be without
        // this mixin.
        if (etfu$locked)
            nbt.func_74757_a("etfuturumLocked", true);
    }
}
