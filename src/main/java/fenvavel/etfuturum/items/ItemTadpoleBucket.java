/*
 * Tadpole bucket built on ItemBucket's water placement. func_77659_a stores a per-thread
 * Placement, and func_77875_a records the block where water went. After a successful server-side
 * placement, a tadpole spawns there with the stack's "Age" and display name. Unlike
 * ItemFishBucket, the super result is always returned, even if spawning fails.
 */
package fenvavel.etfuturum.items;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.entities.EntityTadpole;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemTadpoleBucket extends ItemBucket {

	// Records where the water was placed during the current right click
	private final ThreadLocal<Placement> placement = new ThreadLocal<>();

	/**
	 * Written only inside func_77875_a while func_77659_a is running on this thread.
	 */
	private static class Placement {
		boolean success;
		int x, y, z;
	}

	public ItemTadpoleBucket() {
		super(Blocks.field_150358_i);
		func_77655_b("etfuturum.tadpole_bucket");
		func_111206_d("tadpole_bucket");
		func_77625_d(1);
		func_77637_a(EtFuturum.creativeTabItems);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		Placement attempt = new Placement();
		placement.set(attempt);
		try {
			ItemStack result = super.func_77659_a(stack, world, player);
			if (attempt.success && !world.field_72995_K) {
				EntityTadpole tadpole = new EntityTadpole(world);
				// Centred on the placed block, 0.1 above its floor.
				tadpole.func_70012_b(attempt.x + 0.5, attempt.y + 0.1, attempt.z + 0.5, 0, 0);
				// A stack without a tag gives age 0.
				tadpole.setFromBucket(stack.func_77942_o() ? stack.func_77978_p().func_74762_e("Age") : 0);
				if (stack.func_82837_s())
					tadpole.func_94058_c(stack.func_82833_r());
				world.func_72838_d(tadpole);
			}

			return result;
		} finally {
			// Cleared in finally, so an exception from super leaves no stale Placement for later
			// calls on this thread.
			placement.remove();
		}
	}

	@Override
	public boolean func_77875_a(World world, int x, int y, int z) {
		boolean success = super.func_77875_a(world, x, y, z);
		Placement attempt = placement.get();
		if (success && attempt != null) {
			attempt.success = true;
			attempt.x = x;
			attempt.y = y;
			attempt.z = z;
		}

		return success;
	}

}
