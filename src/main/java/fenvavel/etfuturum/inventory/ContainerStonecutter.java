/*
 * Single-input stonecutter: refresh looks up the stonecutting results of input slot 0, keeps
 * selected within that list and shows a copy of the chosen result in the output. choices builds
 * its name keys from the same list, so a button index names the same entry in results. Taking the
 * output copies the shown stack and removes one input item.
 */
package fenvavel.etfuturum.inventory;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.recipes.StonecuttingRecipes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Stonecutter: one input, whose stonecutting results are the choices; taking the chosen result
 * uses one input.
 */
public class ContainerStonecutter extends ContainerSelectableWorkstation {

	/**
	 * Starts empty, so choices() gives an empty list until the first refresh fills it.
	 */
	private List<ItemStack> results = Collections.emptyList();

	public ContainerStonecutter(InventoryPlayer inventory, World world, int x, int y, int z) {
		super(inventory, world, x, y, z, ModBlocks.STONECUTTER.get(), 1);
	}

	@Override
	protected boolean accepts(int slot, ItemStack stack) {
		return !StonecuttingRecipes.results(stack).isEmpty();
	}

	@Override
	protected void refresh() {
		results = StonecuttingRecipes.results(inputs.func_70301_a(0));
		// A new input may offer fewer results, e.g. selected 4 with only 3 results, so selected
		// falls back to 0; with no results it also becomes 0.
		if (selected >= results.size())
			selected = 0;
		output.func_70299_a(0, results.isEmpty() ? null : results.get(selected).func_77946_l());
	}

	@Override
	public List<String> choices() {
		List<String> names = new ArrayList<>();
		for (ItemStack result : results)
			names.add(result.func_77977_a() + ".name");
		return names;
	}

	@Override
	protected ItemStack craft(EntityPlayer player) {
		// The copy is taken before the input shrinks, because removing an item marks the inputs
		// changed, which runs refresh and may replace or clear the output.
		ItemStack result = output.func_70301_a(0).func_77946_l();
		inputs.func_70298_a(0, 1);
		return result;
	}

	@Override
	public String title() {
		return "tile.etfuturum.stonecutter.name";
	}
}
