// Stand-in for Minecraft 1.7.10: the skeleton. Watcher 13 holds its type; with a bow it takes the ranged attack task,
// and it catches fire in daylight under open sky.
package net.minecraft.entity.monster;

import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.ai.EntityAIArrowAttack;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIFleeSun;
import net.minecraft.entity.ai.EntityAIRestrictSun;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntitySkeleton extends EntityMob implements IRangedAttackMob {
    private final EntityAIArrowAttack aiArrowAttack = new EntityAIArrowAttack(this, 1.0D, 20, 15.0F);
    private final EntityAIAttackOnCollide aiAttackOnCollide = new EntityAIAttackOnCollide(this, net.minecraft.entity.player.EntityPlayer.class, 1.2D, false);

    public EntitySkeleton(World world) {
        super(world);
        // Only the sun tasks are added; Minecraft's skeleton also gets swimming, wandering,
        // watching and target tasks.
        field_70714_bg.func_75776_a(2, new EntityAIRestrictSun(this));
        field_70714_bg.func_75776_a(3, new EntityAIFleeSun(this, 1.0D));
        if (world != null && !world.field_72995_K)
            func_85036_m();
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(13, (byte) 0);
    }

    @Override
    protected boolean func_70650_aV() {
        return true;
    }

    public int func_82202_m() {
        return field_70180_af.func_75683_a(13);
    }

    /**
     * Sets only the watcher; Minecraft also makes type 1 immune to fire and resizes it.
     */
    public void func_82201_a(int type) {
        field_70180_af.func_75692_b(13, (byte) type);
    }

    /** Takes the ranged task with a bow in hand, the melee task otherwise. */
    public void func_85036_m() {
        field_70714_bg.func_85156_a(aiAttackOnCollide);
        field_70714_bg.func_85156_a(aiArrowAttack);
        ItemStack held = func_70694_bm();
        if (held != null && held.func_77973_b() == Items.field_151031_f)
            field_70714_bg.func_75776_a(4, aiArrowAttack);
        else
            field_70714_bg.func_75776_a(4, aiAttackOnCollide);
    }

    @Override
    public void func_70062_b(int slot, ItemStack stack) {
        super.func_70062_b(slot, stack);
        if (field_70170_p != null && !field_70170_p.field_72995_K && slot == 0)
            func_85036_m();
    }

    @Override
    public void func_70636_d() {
        // Burns even with a helmet on; Minecraft lets a worn helmet take damage instead.
        if (field_70170_p.func_72935_r() && !field_70170_p.field_72995_K && func_70013_c(1.0F) > 0.5F
                && field_70170_p.func_72937_j(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u), MathHelper.func_76128_c(field_70161_v)))
            func_70015_d(8);
        super.func_70636_d();
    }

    @Override
    public void func_82196_d(EntityLivingBase target, float distance) {
        // No bow enchantments, sound or type 1 fire arrow here, unlike Minecraft.
        EntityArrow arrow = new EntityArrow(field_70170_p, this, target, 1.6F, 14 - field_70170_p.field_73013_u.func_151525_a() * 4);
        arrow.func_70239_b(distance * 2.0F + field_70146_Z.nextGaussian() * 0.25D + field_70170_p.field_73013_u.func_151525_a() * 0.11F);
        field_70170_p.func_72838_d(arrow);
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74774_a("SkeletonType", (byte) func_82202_m());
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        func_82201_a(tag.func_74771_c("SkeletonType"));
        func_85036_m();
    }

    @Override
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEAD;
    }
}
