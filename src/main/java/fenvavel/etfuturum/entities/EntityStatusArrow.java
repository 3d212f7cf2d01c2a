/*
 * Makes an arrow that carries an effect id and a duration and keeps both in its saved tag.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityStatusArrow extends EntityArrow {

	public int effect;
	public int duration;

	public EntityStatusArrow(World world) {
		super(world);
	}

	public EntityStatusArrow(World world, EntityLivingBase shooter, EntityLivingBase target, int effect, int duration) {
		super(world, shooter, target, 1.6F, 6.0F);
		this.effect = effect;
		this.duration = duration;
		// func_70239_b gets 2.0 only in this aimed constructor; the world-only constructor leaves
		// the parent's value.
		func_70239_b(2.0D);
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("StatusEffect", effect);
		tag.func_74768_a("StatusDuration", duration);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		effect = tag.func_74762_e("StatusEffect");
		// The effect is taken as stored, but the duration is clamped to 0 to 1200; missing keys
		// read as 0.
		duration = MathHelper.func_76125_a(tag.func_74762_e("StatusDuration"), 0, 1200);
	}
}
