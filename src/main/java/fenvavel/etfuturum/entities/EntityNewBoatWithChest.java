package fenvavel.etfuturum.entities;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A boat with a chest of 27 slots, which its rider opens (ChestBoatOpenInventoryMessage).
 */
public class EntityNewBoatWithChest extends EntityNewBoat implements IInventory {

	private final ItemStack[] contents = new ItemStack[27];

	public EntityNewBoatWithChest(World world) {
		super(world);
	}

	@Override
	public int func_70302_i_() {
		return contents.length;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		return contents[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int count) {
		ItemStack stack = contents[slot];
		if (stack == null) {
			return null;
		}
		if (stack.field_77994_a <= count) {
			contents[slot] = null;
			return stack;
		}
		ItemStack taken = stack.func_77946_l();
		taken.field_77994_a = count;
		stack.field_77994_a -= count;
		return taken;
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		ItemStack stack = contents[slot];
		contents[slot] = null;
		return stack;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		contents[slot] = stack;
		if (stack != null && stack.field_77994_a > func_70297_j_()) {
			stack.field_77994_a = func_70297_j_();
		}
	}

	@Override
	public String func_145825_b() {
		return "container.chestBoat";
	}

	@Override
	public boolean func_145818_k_() {
		return false;
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public void func_70296_d() {
	}

	/** Open to a player within eight blocks while the boat is there. */
	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return !field_70128_L && player.func_70068_e(this) <= 64.0D;
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70305_f() {
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		return true;
	}
}
