package fenvavel.etfuturum.entities;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A boat steered by its rider's client: the rider sends where it moved the boat (BoatMoveMessage)
 * and the server checks and applies the move.
 */
public class EntityNewBoat extends Entity {

	public EntityNewBoat(World world) {
		super(world);
		field_70130_N = 1.375F;
		field_70131_O = 0.5625F;
	}

	/** The boat itself keeps no watched or saved data. */
	@Override
	protected void func_70088_a() {
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag) {
	}

	@Override
	protected void func_70014_b(NBTTagCompound tag) {
	}
}
