/*
 * A fish of type 1 with a 0.7 by 0.4 hitbox, whose variant is kept in 0–2 and chosen at random on
 * spawn.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.world.World;

public class EntitySalmon extends EntityFish {

	public EntitySalmon(World world) {
		super(world);
		this.func_70105_a(0.7f, 0.4f);
	}

	@Override
	public int fishType() {
		return 1;
	}

	@Override
	public IEntityLivingData func_110161_a(IEntityLivingData data) {
		super.func_110161_a(data);
		setVariant(field_70146_Z.nextInt(3));
		return data;
	}

	@Override
	public void setVariant(int variant) {
		// Out-of-range values are clamped; for example, 5 becomes 2 and −1 becomes 0.
		super.setVariant(Math.max(0, Math.min(2, variant)));
	}
}
