/*
 * A zombie variant with its own AI and target tasks, its own sounds, and a step sound.
 * func_70013_c returns 0 while its superclass tick runs. A landed hit applies a potion effect and
 * may call func_70015_d(0). On the server, water drives a two-stage countdown: wetTicks fills to
 * 600 while func_70055_a reports water, then conversionTicks counts 300 more before the entity is
 * copied through NBT into a plain EntityZombie.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveThroughVillage;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class EntityHusk extends EntityZombie {

    /**
     * True only for the duration of super.func_70636_d, so any call to func_70013_c made inside
     * that tick gets 0.
     */
    private boolean ignoreSunlight;
    private int wetTicks;
    /**
     * -1 means no conversion is pending, and 300 down to 1 is the countdown.
     */
    private int conversionTicks = -1;

    public EntityHusk(World world) {
        super(world);
        this.func_70661_as().func_75498_b(true);

        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackOnCollide(this, EntityPlayer.class, 1.0D, false));
        this.field_70714_bg.func_75776_a(4, new EntityAIAttackOnCollide(this, EntityVillager.class, 1.0D, true));
        this.field_70714_bg.func_75776_a(5, new EntityAIMoveTowardsRestriction(this, 1.0D));
        this.field_70714_bg.func_75776_a(6, new EntityAIMoveThroughVillage(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(7, new EntityAIWander(this, 1.0D));
        this.field_70714_bg.func_75776_a(8, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 0, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityVillager.class, 0, false));
        this.func_70105_a(0.6F, 1.8F);
    }

    @Override
    public boolean func_70652_k(Entity entity) {
        boolean attacked = super.func_70652_k(entity);
        if (attacked) {
            int difficultyId = this.field_70170_p.field_73013_u.func_151525_a();
            // func_70015_d(0) needs an empty hand, func_70027_ad true and a roll below
            // difficultyId * 0.3: id 2 gives a 60 percent chance, and id 0 never triggers it.
            if (this.func_70694_bm() == null && this.func_70027_ad()
                    && this.field_70146_Z.nextFloat() < difficultyId * 0.3F) {
                entity.func_70015_d(0);
            }
            ((EntityLivingBase) entity).func_70690_d(new PotionEffect(Potion.field_76438_s.field_76415_H, 140 * difficultyId, 0));
        }
        return attacked;
    }

    @Override
    public void func_70636_d() {
        this.ignoreSunlight = true;
        super.func_70636_d();
        this.ignoreSunlight = false;

        if (!this.field_70170_p.field_72995_K) {
            // Leaving water resets wetTicks to 0, but a conversionTicks countdown that has already
            // started keeps running.
            this.wetTicks = this.func_70055_a(Material.field_151586_h) ? Math.min(600, this.wetTicks + 1) : 0;
            if (this.wetTicks == 600 && this.conversionTicks < 0) {
                this.conversionTicks = 300;
            }
            // Decrements before testing, so conversion happens 300 ticks after the countdown
            // starts. If the spawn fails, the counter at 0 runs once more, reaching -1, and then
            // waits until wetTicks hits 600 again to restart at 300.
            if (this.conversionTicks >= 0 && --this.conversionTicks <= 0) {
                NBTTagCompound saved = new NBTTagCompound();
                // Writes this entity's full saved state into the tag, which the zombie then reads.
                this.func_70109_d(saved);
                EntityZombie zombie = new EntityZombie(this.field_70170_p);
                zombie.func_70020_e(saved);
                if (this.field_70170_p.func_72838_d(zombie)) {
                    // Slots 0 to 4 are emptied only after a successful spawn, just before removal.
                    for (int slot = 0; slot < 5; ++slot) {
                        this.func_70062_b(slot, null);
                    }
                    this.func_70106_y();
                }
            }
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("HuskWetTicks", this.wetTicks);
        tag.func_74768_a("HuskConversion", this.conversionTicks);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        this.wetTicks = MathHelper.func_76125_a(tag.func_74762_e("HuskWetTicks"), 0, 600);
        // A missing key gives -1; stored values are clamped to -1..300, and wetTicks to 0..600.
        this.conversionTicks = tag.func_74764_b("HuskConversion")
                ? MathHelper.func_76125_a(tag.func_74762_e("HuskConversion"), -1, 300) : -1;
    }

    @Override
    public float func_70013_c(float partialTicks) {
        return this.ignoreSunlight ? 0.0F : super.func_70013_c(partialTicks);
    }

    protected String func_70639_aQ() {
        return "minecraft_1.21.11:entity.husk.ambient";
    }

    protected String func_70621_aR() {
        return "minecraft_1.21.11:entity.husk.hurt";
    }

    protected String func_70673_aS() {
        return "minecraft_1.21.11:entity.husk.death";
    }

    protected void func_145780_a(int x, int y, int z, Block blockIn) {
        this.func_85030_a("minecraft_1.21.11:entity.husk.step", 0.15F, 1.0F);
    }

    public ItemStack getPickedResult(MovingObjectPosition target) {
        return ModEntityList.getEggFromEntity(this);
    }
}
