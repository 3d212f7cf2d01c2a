/*
 * Turns a skeleton into a ranged mob that starts holding a bow and, on each ranged attack, fires
 * an arrow that carries a slowness effect.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.world.World;

/**
 * The stray: a skeleton with a bow whose arrows slow what they hit for 600 ticks.
 */
public class EntityStray extends EntitySkeleton {

	public EntityStray(World world) {
		super(world);
		// Slot 0 is the held item.
		this.func_70062_b(0, new ItemStack(Items.field_151031_f));
	}

	@Override
	public void func_82196_d(EntityLivingBase target, float distanceFactor) {
		// Only the server spawns the arrow and plays the bow sound; on clients the attack does
		// nothing.
		if (!this.field_70170_p.field_72995_K) {
			this.field_70170_p.func_72838_d(new EntityStatusArrow(this.field_70170_p, this, target, Potion.field_76421_d.field_76415_H, 600));
			this.func_85030_a("random.bow", 1.0F, 1.0F);
		}
	}
}
