// Stand-in for Minecraft 1.7.10: a villager; watcher 16 holds its profession. Its trades and the trading screen are not rebuilt.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.World;

public class EntityVillager extends EntityAgeable {
    private EntityPlayer buyingPlayer;

    public EntityVillager(World world) {
        this(world, 0);
    }

    public EntityVillager(World world, int profession) {
        super(world);
        func_70938_b(profession);
        func_70105_a(0.6F, 1.8F);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(16, 0);
    }

    public void func_70938_b(int profession) {
        field_70180_af.func_75692_b(16, profession);
    }

    public int func_70946_n() {
        return field_70180_af.func_75679_c(16);
    }

    public void func_82187_q() {
    }

    public boolean func_70941_o() {
        return false;
    }

    public void func_70932_a_(EntityPlayer player) {
        buyingPlayer = player;
    }

    public boolean func_70940_q() {
        return buyingPlayer != null;
    }

    /**
     * Returns a fresh empty list each call; Minecraft builds and keeps trades per profession.
     */
    public MerchantRecipeList func_70934_b(EntityPlayer player) {
        return new MerchantRecipeList();
    }

    /**
     * Only counts the use; Minecraft also plays a sound and can unlock new trades.
     */
    public void func_70933_a(MerchantRecipe recipe) {
        recipe.func_77399_f();
    }

    @Override
    public EntityVillager func_90011_a(EntityAgeable mate) {
        return new EntityVillager(field_70170_p);
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("Profession", func_70946_n());
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        func_70938_b(tag.func_74762_e("Profession"));
    }
}
