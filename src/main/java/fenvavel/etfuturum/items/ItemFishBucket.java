/*
 * Bucket holding a water mob that reuses ItemBucket's water placement. func_77659_a stores a
 * per-thread Placement before calling super, and func_77875_a fills it with the block where water
 * went. After a successful server-side placement, unless field_76575_d is set, the chosen mob
 * spawns there, loaded from the stack's NBT and display name. The ThreadLocal is removed in
 * finally, so placements outside this flow are never recorded.
 */
package fenvavel.etfuturum.items;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.entities.EntityAxolotl;
import fenvavel.etfuturum.entities.EntityCod;
import fenvavel.etfuturum.entities.EntityFish;
import fenvavel.etfuturum.entities.EntityPufferfish;
import fenvavel.etfuturum.entities.EntitySalmon;
import fenvavel.etfuturum.entities.EntityTropicalFish;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ItemFishBucket extends ItemBucket {

	/**
	 * Chooses the mob: 1 salmon, 2 tropical fish, 3 pufferfish, 4 axolotl, any other value cod.
	 */
	private final int type;
	// Records where the water was placed during the current right click
	private final ThreadLocal<Placement> placement = new ThreadLocal<>();

	/**
	 * Filled only by func_77875_a; success stays false if no water was placed.
	 */
	private static class Placement {
		boolean success;
		int x, y, z;
	}

	public ItemFishBucket(int type, String name) {
		super(Blocks.field_150358_i);
		this.type = type;

		func_77625_d(1);
		func_77655_b("etfuturum." + name);
		func_111206_d(name);
		func_77637_a(EtFuturum.creativeTabItems);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		Placement attempt = new Placement();
		placement.set(attempt);
		try {
			ItemStack result = super.func_77659_a(stack, world, player);
			// Returns the super result unchanged when nothing was placed, on the client, or when
			// field_76575_d is true.
			if (!attempt.success || world.field_72995_K || world.field_73011_w.field_76575_d)
				return result;

			EntityLiving fish = type == 1 ? new EntitySalmon(world) :
				type == 2 ? new EntityTropicalFish(world) :
				type == 3 ? new EntityPufferfish(world) :
				type == 4 ? new EntityAxolotl(world) :
				new EntityCod(world);
			// Centred on the block, 0.2 above its floor.
			fish.func_70012_b(attempt.x + 0.5, attempt.y + 0.2, attempt.z + 0.5, 0, 0);

			// A stack without a tag passes an empty compound, so readBucket always gets a non-null
			// tag.
			NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
			if (fish instanceof EntityFish)
				((EntityFish) fish).readBucket(tag);
			else
				((EntityAxolotl) fish).readBucket(tag);
			if (stack.func_82837_s())
				fish.func_94058_c(stack.func_82833_r());
			// If spawning fails, the original stack is returned instead of the super result.
			return world.func_72838_d(fish) ? result : stack;
		} finally {
			placement.remove();
		}
	}

	@Override
	public boolean func_77875_a(World world, int x, int y, int z) {
		boolean success = super.func_77875_a(world, x, y, z);
		Placement attempt = placement.get();
		// attempt is null when placement happens outside func_77659_a on this thread, and then
		// nothing is recorded.
		if (success && attempt != null) {
			attempt.success = true;
			attempt.x = x;
			attempt.y = y;
			attempt.z = z;
		}
		return success;
	}

}
