// Stand-in for Minecraft 1.7.10: the zombie. Watcher 12 holds the child flag, 13 the villager flag, 14 the converting flag.
// A villager zombie fed a golden apple while weakened converts after its conversion time, as the host's cure does.
package net.minecraft.entity.monster;

import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class EntityZombie extends EntityMob {
    private int conversionTime;
    private boolean canBreakDoors;

    public EntityZombie(World world) {
        super(world);
        func_70105_a(0.6F, 1.8F);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.23D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0D);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(12, (byte) 0);
        field_70180_af.func_75682_a(13, (byte) 0);
        field_70180_af.func_75682_a(14, (byte) 0);
    }

    @Override
    protected boolean func_70650_aV() {
        return true;
    }

    public boolean func_70631_g_() {
        return field_70180_af.func_75683_a(12) == 1;
    }

    public void func_82227_f(boolean child) {
        field_70180_af.func_75692_b(12, (byte) (child ? 1 : 0));
    }

    public boolean func_82231_m() {
        return field_70180_af.func_75683_a(13) == 1;
    }

    public void func_82229_g(boolean villager) {
        field_70180_af.func_75692_b(13, (byte) (villager ? 1 : 0));
    }

    public boolean func_82230_o() {
        return field_70180_af.func_75683_a(14) == 1;
    }

    @Override
    public boolean func_70085_c(EntityPlayer player) {
        ItemStack stack = player.func_70694_bm();
        if (stack != null && stack.func_77973_b() == Items.field_151153_ao && stack.func_77960_j() == 0 && func_82231_m() && func_70644_a(Potion.field_76437_t)) {
            if (!player.field_71075_bZ.field_75098_d)
                stack.field_77994_a--;
            if (stack.field_77994_a <= 0)
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
            if (!field_70170_p.field_72995_K)
                func_82228_a(field_70146_Z.nextInt(2401) + 3600);
            return true;
        }
        return false;
    }

    /**
     * No entity status 16 is sent here, so clients get no cure sound, unlike Minecraft.
     */
    protected void func_82228_a(int ticks) {
        conversionTime = ticks;
        field_70180_af.func_75692_b(14, (byte) 1);
        func_82170_o(Potion.field_76437_t.field_76415_H);
        func_70690_d(new PotionEffect(Potion.field_76420_g.field_76415_H, ticks, Math.min(field_70170_p.field_73013_u.func_151525_a() - 1, 0)));
    }

    @Override
    public void func_70071_h_() {
        // Counts down one a tick; Minecraft speeds this up near iron bars and beds.
        if (!field_70170_p.field_72995_K && func_82230_o() && --conversionTime <= 0)
            func_82232_p();
        super.func_70071_h_();
    }

    /** Replaces the zombie with a villager. */
    protected void func_82232_p() {
        // Copies only position and angles; Minecraft's cure also keeps a child's age, runs spawn
        // setup and gives the villager nausea.
        EntityVillager villager = new EntityVillager(field_70170_p);
        villager.func_82149_j(this);
        field_70170_p.func_72900_e(this);
        field_70170_p.func_72838_d(villager);
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        // Writes no CanBreakDoors flag, which Minecraft saves and reads back.
        super.func_70014_b(tag);
        tag.func_74757_a("IsBaby", func_70631_g_());
        tag.func_74757_a("IsVillager", func_82231_m());
        tag.func_74768_a("ConversionTime", func_82230_o() ? conversionTime : -1);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        func_82227_f(tag.func_74767_n("IsBaby"));
        func_82229_g(tag.func_74767_n("IsVillager"));
        if (tag.func_74762_e("ConversionTime") > -1 && tag.func_74764_b("ConversionTime"))
            func_82228_a(tag.func_74762_e("ConversionTime"));
    }

    /** Whether the zombie may break doors; the door-breaking task itself is vanilla AI, not rebuilt. */
    public void func_146070_a(boolean breakDoors) {
        canBreakDoors = breakDoors;
    }

    @Override
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEAD;
    }
}
