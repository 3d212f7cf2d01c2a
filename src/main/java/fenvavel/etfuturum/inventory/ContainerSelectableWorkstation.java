package fenvavel.etfuturum.inventory;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A workstation screen: input slots, one output slot and a list of choices, of which `selected`
 * is the one shown in the output. Every change of the inputs or of the choice calls refresh;
 * taking the output calls craft, which uses up the inputs.
 */
public abstract class ContainerSelectableWorkstation extends Container {

	public final World world;
	private final int x, y, z;
	private final Block block;
	public final IInventory inputs;
	public final IInventory output;
	public int selected;

	public ContainerSelectableWorkstation(InventoryPlayer inventory, World world, int x, int y, int z, Block block, int inputCount) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.block = block;
		// title() runs here, before a subclass's own constructor body, so it must not depend on
		// subclass fields.
		inputs = new InventoryBasic(title(), false, inputCount) {
			// Any change to an input marks the inventory dirty, and that re-derives the choices
			// and the output.
			@Override
			public void func_70296_d() {
				refresh();
			}
		};
		output = new InventoryBasic(title(), false, 1);
		// Input slots stack downwards 18 pixels apart: slot 0 at (20, 17), slot 1 at (20, 35),
		// slot 2 at (20, 53).
		for (int slot = 0; slot < inputCount; slot++) {
			func_75146_a(new Slot(inputs, slot, 20, 17 + slot * 18) {
				@Override
				public boolean func_75214_a(ItemStack stack) {
					return accepts(getSlotIndex(), stack);
				}
			});
		}
		// Nothing can be put into the output slot; it only holds what refresh shows.
		func_75146_a(new Slot(output, 0, 143, 33) {
			@Override
			public boolean func_75214_a(ItemStack stack) {
				return false;
			}

			@Override
			public ItemStack func_75209_a(int count) {
				// Taking the result crafts it: the inputs are used up and the choices made again.
				ItemStack result = craft(inventory.field_70458_d);
				// The count asked for is ignored, so the whole shown stack is crafted at once. The
				// output is emptied before refresh so that an empty input leaves it empty.
				output.func_70299_a(0, null);
				refresh();
				return result;
			}
		});
		// Main inventory indices 9 to 35, three rows of nine. For example, row 1, column 2 is
		// index 20 at (44, 102). The hotbar follows, indices 0 to 8 at y 142.
		for (int row = 0; row < 3; row++)
			for (int column = 0; column < 9; column++)
				func_75146_a(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
		for (int column = 0; column < 9; column++)
			func_75146_a(new Slot(inventory, column, 8 + column * 18, 142));
	}

	/** Whether the item may go into the input slot. */
	protected abstract boolean accepts(int slot, ItemStack stack);

	/** Works out the choices from the inputs and puts the selected one into the output. */
	protected abstract void refresh();

	/** The language keys of the choices, in the order `selected` counts them. */
	public abstract List<String> choices();

	/** Uses up the inputs for the shown output and returns the crafted stack. */
	protected abstract ItemStack craft(EntityPlayer player);

	/** The screen's title key. */
	public abstract String title();

	/** A button press picks the choice with that index. */
	@Override
	public boolean func_75140_a(EntityPlayer player, int id) {
		// The id is checked against the current choices, so a press for a list that has since
		// shrunk is refused.
		if (id < 0 || id >= choices().size())
			return false;
		selected = id;
		refresh();
		return true;
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		// The screen stays open only while the block at the position is still this workstation and
		// the player is within 8 blocks of its centre (64 is 8 squared).
		return world.func_147439_a(x, y, z) == block && player.func_70092_e(x + 0.5, y + 0.5, z + 0.5) <= 64;
	}

	/** Shift-clicking moves nothing. */
	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index) {
		// Returning null ends the shift-click loop at once.
		return null;
	}

	/** Closing gives the inputs back to the player. */
	@Override
	public void func_75134_a(EntityPlayer player) {
		super.func_75134_a(player);
		// Only the server hands the inputs back, so they are returned once.
		if (world.field_72995_K)
			return;
		for (int slot = 0; slot < inputs.func_70302_i_(); slot++) {
			// Removing the stack empties the slot. What does not fit in the player's inventory is
			// dropped.
			ItemStack stack = inputs.func_70304_b(slot);
			if (stack != null && !player.field_71071_by.func_70441_a(stack))
				player.func_71019_a(stack, false);
		}
	}
}
