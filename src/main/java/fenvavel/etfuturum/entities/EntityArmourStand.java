package fenvavel.etfuturum.entities;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * An armour stand: holds an item and four pieces of armour, swapped by clicking the part that
 * wears them (ArmourStandInteractMessage).
 */
public class EntityArmourStand extends EntityLivingBase {

	/** Held item, then boots, leggings, chestplate and helmet. */
	private final ItemStack[] equipment = new ItemStack[5];

	public EntityArmourStand(World world) {
		super(world);
		field_70130_N = 0.5F;
		field_70131_O = 1.975F;
	}

	@Override
	public ItemStack func_71124_b(int slot) {
		return equipment[slot];
	}

	@Override
	public void func_70062_b(int slot, ItemStack stack) {
		equipment[slot] = stack;
	}

	@Override
	public ItemStack func_70694_bm() {
		return equipment[0];
	}

	/**
	 * Swaps the player's held stack with the stand's piece for the part that was hit. The hit
	 * height above the stand's feet picks the part: feet below 0.5, legs below 0.9, body below 1.6,
	 * head above.
	 */
	public void interact(EntityPlayer player, Vec3 hitPos) {
		double height = hitPos.field_72448_b;
		int slot = height < 0.5D ? 1 : height < 0.9D ? 2 : height < 1.6D ? 3 : 4;
		ItemStack held = player.func_70694_bm();
		ItemStack worn = equipment[slot];
		if (held == null && worn == null) {
			return;
		}
		equipment[slot] = held;
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, worn);
	}
}
