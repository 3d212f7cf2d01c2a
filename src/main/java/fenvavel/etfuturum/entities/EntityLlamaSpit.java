/*
 * Defines the llama's thrown projectile. On the server, any impact deals 1 damage to a struck
 * entity, credited to the thrower, and then removes the spit whether it hit an entity or a block.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class EntityLlamaSpit extends EntityThrowable {
	public EntityLlamaSpit(World world) {
		super(world);
	}

	public EntityLlamaSpit(World world, EntityLivingBase shooter) {
		super(world, shooter);
	}

	protected void func_70184_a(MovingObjectPosition hit) {
		if (!field_70170_p.field_72995_K) {
			if (hit.field_72308_g != null)
				hit.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, func_85052_h()), 1.0F);
			func_70106_y();
		}
	}
}
