/*
 * Defines a hostile undead mob that uses task-based AI, attacks nearby living entities other than
 * its own kind and creepers, and knocks back what it hits. A growing age stored as an int in
 * watched slot 16 marks it as a child while negative. The server adds one to that age on each
 * living update until it reaches zero. The age is saved as "Age" and clamped to at most zero on
 * load. Children deal a flat 0.5 damage and push nothing, while adults roll their damage and
 * launch the target along their facing.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityZoglin extends EntityMob {
	
	public EntityZoglin(World world) {
		super(world);
		this.func_70105_a(1.4F, 1.4F);
		this.field_70178_ae = true;
		
		// Lower priority numbers win when tasks conflict: swimming beats attacking, and attacking
		// beats wandering at speed 0.7. The true flag keeps chasing a target even when no path is
		// found.
		this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
		this.field_70714_bg.func_75776_a(1, new EntityAIAttackOnCollide(this, 1F, true));
		this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.7D));
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
		// Retaliation outranks scanning. The scan accepts any living entity except zoglins and
		// creepers, with a chance of 10 and a sight check.
		this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityLivingBase.class, 10, true, false, mob -> !(mob instanceof EntityZoglin) && !(mob instanceof EntityCreeper)));
	}
	
	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Slot 16 must be registered here, starting at 0 (adult), before setGrowingAge or the
		// child check can read or write it.
		this.field_70180_af.func_75682_a(16, 0);
	}
	
	public void setGrowingAge(int age) {
		this.field_70180_af.func_75692_b(16, age);
	}

	@Override
	public boolean func_70631_g_() {
		// Any negative age counts as a child: for example, -24000 becomes an adult after 24000
		// server updates.
		return this.field_70180_af.func_75679_c(16) < 0;
	}
	
	/**
	 * Use the task-based AI
	 */
	@Override
	protected boolean func_70650_aV() {
		return true;
	}
	
	@Override
	public EnumCreatureAttribute func_70668_bt() {
		return EnumCreatureAttribute.UNDEAD;
	}
	
	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(6.0D);
        func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(0.6D);
	}
	
	@Override
	public boolean func_70652_k(Entity entity) {
		// Adults deal 3 plus nextInt(6), so 3 to 8 damage, and children deal 0.5.
		boolean attacked = entity.func_70097_a(DamageSource.func_76358_a(this), (!func_70631_g_() ? (3 + field_70146_Z.nextInt(6)) : 0.5F));
		if(attacked && !this.func_70631_g_()) {
			// Yaw is in degrees, so it is converted to radians. At yaw 0, sin is 0 and cos is 1,
			// so the target gets +0.5 on z and 0.25 upward.
			double f = Math.sin(field_70177_z * Math.PI / 180.0D);
			double g = Math.cos(field_70177_z * Math.PI / 180.0D);
			entity.func_70024_g(-f * 0.5D, 0.25D, g * 0.5D);
			entity.field_70133_I = true;
			
		}
		return attacked;
	}
	
	@Override
	public void func_70636_d() {
		super.func_70636_d();
		// Only the server ages the mob, and only while the age is negative, so an adult at 0 is
		// left alone.
		if (!field_70170_p.field_72995_K && func_70631_g_()) {
			setGrowingAge(this.field_70180_af.func_75679_c(16) + 1);
		}
	}
	
	@Override
	protected void func_70628_a(boolean recently, int looting) {
		// The count is 0 or 1, plus 0 to looting: looting 2 gives 0 to 3, and a total of 0 drops
		// nothing.
		int i = field_70146_Z.nextInt(2) + field_70146_Z.nextInt(looting + 1);
		if(i > 0) {
			this.func_145779_a(Items.field_151078_bh, i);
		}
	}
	
	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("Age", this.field_70180_af.func_75679_c(16));
	}
	
	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// Clamping means a saved positive age loads as 0, so the mob is an adult.
		setGrowingAge(Math.min(0, tag.func_74762_e("Age")));
	}
	
	
	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.zoglin.ambient";
	}
	
	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.zoglin.hurt";
	}
	
	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.zoglin.death";
	}
	
}
