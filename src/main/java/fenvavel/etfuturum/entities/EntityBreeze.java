/*
 * Implements a hostile mob that turns arrows back on themselves, fires EntityWindCharge
 * projectiles and makes leaps around its target. Two tick counters, shotCooldown and jumpCooldown,
 * gate those actions. func_70636_d counts them down on the server side and resets them to 60 and
 * 100 after each shot or leap. Targets come from the hurt-by and nearest-player tasks added in the
 * constructor. The counters are saved to NBT and clamped back into range when loaded.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.ContentAvailability;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityBreeze extends EntityMob {

	/**
	 * Ticks until the next shot may be fired; 0 means ready.
	 */
	private int shotCooldown;
	/**
	 * Ticks until the next leap may start; 0 means ready.
	 */
	private int jumpCooldown;
	
	public EntityBreeze(World world) {
		super(world);
		
		func_70105_a(0.6F, 1.77F);
		field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.8D));
		field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
		field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 20, true));
	}

	@Override
	protected boolean func_70650_aV() {
		return true;
	}
	
	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(30D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.63D);
		func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24D);
	}

	@Override
	protected void func_70069_a(float distance) { //no fall damage
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
        // Only the entity returned by func_76364_f is checked, so a hit whose immediate entity is
        // an EntityArrow is refused whoever fired it.
        Entity entity = source.func_76364_f();
        
        // Arrows are reflected back and take no effect
        if (entity instanceof EntityArrow) {
            EntityArrow arrow = (EntityArrow) entity;
            
            // Negating all three motion components sends the arrow back along its incoming path,
            // and setting field_70250_c makes this mob its shooter; this only happens when
            // field_72995_K is false.
            if (!field_70170_p.field_72995_K) {
                arrow.field_70159_w *= -1.0D;
                arrow.field_70181_x *= -1.0D;
                arrow.field_70179_y *= -1.0D;
                arrow.field_70250_c = this;
                arrow.field_70133_I = true;
            }
            
            // false is returned on both sides, so a reflected arrow deals no damage.
            return false;
        }
		
        return super.func_70097_a(source, amount);
	}
	
	@Override
	public void func_70636_d() {
		super.func_70636_d();
		
		// The client returns here, so the cooldowns and all attack logic run only where
		// field_72995_K is false.
		if (field_70170_p.field_72995_K) {
			return;
		} else {
			if (shotCooldown > 0)
				shotCooldown--;
			if (jumpCooldown > 0)
				jumpCooldown--;
		}

		EntityLivingBase target = func_70638_az();
		
        // The squared distance is compared with 24 * 24 = 576, matching the follow range of 24 set
        // in func_110147_ax.
        if (target == null || !target.func_70089_S() || this.func_70068_e(target) > 24.0D * 24.0D)
        	return;
        
		func_70671_ap().func_75651_a(target, 30F, 30F);
		
		// If field_70122_E or the line-of-sight check fails, shotCooldown stays 0 and the shot is
		// tried again on the next tick.
		if (shotCooldown == 0) {
			if (field_70122_E && func_70685_l(target)) {
				EntityWindCharge projectile = new EntityWindCharge(field_70170_p, this);
				// The aim runs from this mob's x and z to the target's, and from the projectile's
				// own y to the target's mid-height; a target at y 64 with height 1.8 is aimed at
				// 64.9.
				projectile.func_70186_c(target.field_70165_t - this.field_70165_t, target.field_70163_u + (double)(target.field_70131_O / 2.0F) - projectile.field_70163_u, target.field_70161_v - this.field_70161_v, 1.2F, 2.0F);
				field_70170_p.func_72838_d(projectile);
				shotCooldown = 60;
			}
		}
		
		if (jumpCooldown == 0) {
			if (field_70122_E) {
                // The landing point is a random angle on a circle of radius 4 around the target;
                // an angle of 0 gives (target x + 4, target z).
                double angle = field_70146_Z.nextDouble() * Math.PI * 2;
                double x = target.field_70165_t + Math.cos(angle) * 4; 
                double z = target.field_70161_v + Math.sin(angle) * 4; 
                int blockX = MathHelper.func_76128_c(x);
                int blockY = MathHelper.func_76128_c(this.field_70163_u);
                int blockZ = MathHelper.func_76128_c(z);
                
                // If func_72899_e fails for that block at this mob's own height, jumpCooldown
                // stays 0 and a new angle is drawn on the next tick.
                if (this.field_70170_p.func_72899_e(blockX, blockY, blockZ)) {
                    // Horizontal speed is 8% of the offset, so a point 10 blocks away in x gives
                    // 0.8 per tick, paired with an upward 0.8.
                    this.field_70159_w = (x - this.field_70165_t) * 0.08D;
                    this.field_70179_y = (z - this.field_70161_v) * 0.08D;
                    this.field_70181_x = 0.8D;
                    this.field_70160_al = true;
                    this.field_70133_I = true;
                    jumpCooldown = 100;
                }
			}
		}
	}
	
	@Override
	protected void func_70628_a(boolean recentlyHit, int looting) {
		if (recentlyHit) {
			// Drops only when recentlyHit is true: 1 + nextInt(2) + nextInt(looting + 1) rods,
			// which is 1–2 with no looting and 1–5 with looting 3.
			ContentAvailability.drop(this, ModItems.BREEZE_ROD.newItemStack(1 + field_70146_Z.nextInt(2) + field_70146_Z.nextInt(looting + 1)), 0);
		}
	}
	
	@Override
	public void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);

		compound.func_74768_a("ShotCooldown", shotCooldown);
		compound.func_74768_a("JumpCooldown", jumpCooldown);
	}

	@Override
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		
		// Clamping keeps loaded values inside the ranges the tick logic uses; a missing key reads
		// as 0, so the mob may act at once.
		shotCooldown = MathHelper.func_76125_a(compound.func_74762_e("ShotCooldown"), 0, 60);
		jumpCooldown = MathHelper.func_76125_a(compound.func_74762_e("JumpCooldown"), 0, 100);
	}
	
	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.breeze.idle_air";
	}
	
	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.breeze.hurt";
	}
	
	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.breeze.death";
	}
	
}
