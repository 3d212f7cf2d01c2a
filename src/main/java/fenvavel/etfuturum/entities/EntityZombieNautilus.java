/*
 * Defines a hostile, undead nautilus that cannot breed and, on its first server update, spawns a
 * drowned rider holding a trident unless something already rides it. The jockeyInitialized flag is
 * saved and restored, so the rider is created at most once across reloads. On peaceful difficulty
 * it removes itself during server updates. At initial spawn it sets watched slot 21 from the biome
 * temperature at its position.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.monster.IMob;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityZombieNautilus extends EntityNautilus implements IMob {

    private boolean jockeyInitialized;

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // The flag is set before any checks, so spawning is tried only once, even if the world
        // rejects the rider.
        if (!field_70170_p.field_72995_K && !jockeyInitialized) {
            jockeyInitialized = true;
            if (field_70153_n == null) {
                EntityDrowned drowned = new EntityDrowned(field_70170_p);
                // The rider copies this entity's position and rotation and gets a trident in held
                // slot 0.
                drowned.func_82149_j(this);
                drowned.func_70062_b(0, ModItems.TRIDENT.newItemStack());
                // The rider mounts only if the world accepted it, so a failed spawn never leaves
                // an unspawned entity riding.
                if (field_70170_p.func_72838_d(drowned)) {
                    drowned.func_70078_a(this);
                }
            }
        }
        if (!field_70170_p.field_72995_K && field_70170_p.field_73013_u == EnumDifficulty.PEACEFUL) {
            this.func_70106_y();
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74757_a("JockeyInitialized", jockeyInitialized);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // An absent key reads as false, so an entity loaded without the tag tries to get a rider
        // on its next server update.
        jockeyInitialized = tag.func_74767_n("JockeyInitialized");
    }

    @SuppressWarnings("unused")
    public EntityZombieNautilus(World world) {
        super(world);
    }

    @Override
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEAD;
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        return false;
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable partner) {
        return null;
    }

    @Override
    public IEntityLivingData func_110161_a(IEntityLivingData data) {
        super.func_110161_a(data);
        // Slot 21 becomes 1 when the biome temperature at the floored x/z is above 0.8, and 0
        // otherwise: 2.0 gives 1, and 0.5 gives 0.
        this.field_70180_af.func_75692_b(21, (field_70170_p.func_72807_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70161_v)).field_76750_F > 0.8F ? 1 : 0));
        return data;
    }

    @Override
    protected String func_70639_aQ() {
        return "minecraft_1.21.11:entity.zombie_nautilus.ambient";
    }

    @Override
    protected String func_70621_aR() {
        return "minecraft_1.21.11:entity.zombie_nautilus.hurt";
    }

    @Override
    protected String func_70673_aS() {
        return "minecraft_1.21.11:entity.zombie_nautilus.death";
    }

}
