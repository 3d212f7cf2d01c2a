package fenvavel.etfuturum.entities;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

/**
 * The rabbit, as plain as the biome spawn lists that name it need: a breedable animal.
 */
public class EntityRabbit extends EntityAnimal {

	public EntityRabbit(World world) {
		super(world);
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable mate) {
		// The offspring is always a new rabbit, whatever the mate.
		return new EntityRabbit(this.field_70170_p);
	}
}
