/*
 * Declares a fish whose only addition to EntityFish is reporting fishType 0.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.world.World;

public class EntityCod extends EntityFish {

	public EntityCod(World world) {
		super(world);
	}

	@Override
	public int fishType() {
		return 0;
	}

}
