/*
 * Implements a cartography workstation with two inputs: a filled map, and an ingredient that
 * selects one operation. refresh records the operation and a preview stack, and craft builds the
 * real result from that preview, taking one of each input. Copy returns two stacks with the same
 * map damage. Scale and lock allocate a new map id whose data is derived from the original: scale
 * raises the scale by one, and lock clones the pixels and sets the locked flag. The operation
 * field ties refresh, choices and craft together, so craft depends on refresh having set it.
 */
package fenvavel.etfuturum.inventory;

import fenvavel.etfuturum.ModBlocks;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

public class ContainerCartography extends ContainerSelectableWorkstation {

	private String operation;

	public ContainerCartography(InventoryPlayer inventory, World world, int x, int y, int z) {
		super(inventory, world, x, y, z, ModBlocks.CARTOGRAPHY_TABLE.get(), 2);
	}

	@Override
	protected boolean accepts(int slot, ItemStack stack) {
		return slot == 0 ? stack.func_77973_b() == Items.field_151098_aY : stack.func_77973_b() == Items.field_151121_aF || stack.func_77973_b() == Items.field_151148_bJ || stack.func_77973_b() == Item.func_150898_a(Blocks.field_150410_aZ);
	}

	@Override
	protected void refresh() {
		// Clearing the operation first means that any input change that fits no rule leaves no
		// choice and an empty output.
		operation = null;
		ItemStack map = inputs.func_70301_a(0);
		ItemStack ingredient = inputs.func_70301_a(1);
		ItemStack result = null;
		if(map != null && ingredient != null && accepts(0, map) && accepts(1, ingredient)) {
			MapData data = Items.field_151098_aY.func_77873_a(map, world);
			// A map counts as locked only if its data implements LockedMapData and reports itself
			// locked.
			boolean locked = data instanceof LockedMapData && ((LockedMapData) data).etfu$isLocked();
			// Copy needs no map data and works on locked maps. Scale needs data below scale 4, so
			// 3 may go to 4 but 4 is refused.
			if(ingredient.func_77973_b() == Items.field_151148_bJ) operation = "copy";
			else if(ingredient.func_77973_b() == Items.field_151121_aF && data != null && data.field_76197_d < 4 && !locked) operation = "scale";
			else if(ingredient.func_77973_b() == Item.func_150898_a(Blocks.field_150410_aZ) && data != null && !locked) operation = "lock";
			if(operation != null) {
				result = map.func_77946_l();
				// The copy preview shows two maps, while scale and lock show one.
				result.field_77994_a = operation.equals("copy") ? 2 : 1;
				if(!operation.equals("copy")) {
					if(!result.func_77942_o()) result.func_77982_d(new NBTTagCompound());
					// The marker tag makes the preview differ from the input map. craft strips it
					// again.
					result.func_77978_p().func_74778_a("etfuturumCartography", operation);
				}
			}
		}
		output.func_70299_a(0, result);
	}

	@Override
	public List<String> choices() {
		return operation == null ? Collections.emptyList() : Collections.singletonList("gui.etfuturum.cartography." + operation);
	}

	@Override
	protected ItemStack craft(EntityPlayer player) {
		// For copy, the result keeps the input's damage, so both copies point at the same map
		// data.
		ItemStack result = output.func_70301_a(0).func_77946_l();
		if(!operation.equals("copy")) {
			result.func_77978_p().func_82580_o("etfuturumCartography");
			MapData original = Items.field_151098_aY.func_77873_a(inputs.func_70301_a(0), world);
			// A fresh unique id from the "map" counter becomes the result's damage, and the new
			// data is named after it.
			result.func_77964_b(world.func_72841_b("map"));
			MapData data = new MapData("map_" + result.func_77960_j());
			// For example, scale 2 becomes 3 when scaling, and stays 2 when locking.
			data.field_76197_d = (byte) (original.field_76197_d + (operation.equals("scale") ? 1 : 0));
			data.field_76201_a = original.field_76201_a;
			data.field_76199_b = original.field_76199_b;
			data.field_76200_c = original.field_76200_c;
			if(operation.equals("lock")) {
				// The pixel array is cloned, so later drawing on the original map does not change
				// the locked copy. The cast expects new MapData to implement LockedMapData.
				data.field_76198_e = original.field_76198_e.clone();
				((LockedMapData) data).etfu$setLocked(true);
			}
			// The new data is marked dirty and registered under its name, so the world stores it.
			data.func_76185_a();
			world.func_72823_a(data.field_76190_i, data);
		}
		// One map and one ingredient are consumed, whichever operation ran.
		inputs.func_70298_a(0, 1);
		inputs.func_70298_a(1, 1);
		return result;
	}

	@Override
	public String title() {
		return "tile.etfuturum.cartography_table.name";
	}
}
