/*
 * Gives the boat a 27-slot inventory that is saved with the entity under Items and exposed through
 * the standard inventory calls, so a chest container reads and changes the array directly. Open,
 * close and change notifications do nothing, and every slot accepts any stack.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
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
	protected void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		NBTTagList list = new NBTTagList();
		// Only filled slots are written, each tagged with its byte Slot index, so empty gaps need
		// no entries.
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null) {
				NBTTagCompound itemTag = new NBTTagCompound();
				itemTag.func_74774_a("Slot", (byte) i);
				contents[i].func_77955_b(itemTag);
				list.func_74742_a(itemTag);
			}
		}
		tag.func_74782_a("Items", list);
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		NBTTagList list = tag.func_150295_c("Items", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound itemTag = list.func_150305_b(i);
			// Masking reads the stored byte as unsigned; entries at slot 27 or above are skipped
			// instead of overflowing the array.
			int slot = itemTag.func_74771_c("Slot") & 255;
			if (slot < contents.length) {
				contents[slot] = ItemStack.func_77949_a(itemTag);
			}
		}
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
		// A request covering the whole stack hands over the stack itself and empties the slot;
		// otherwise a copy takes count items, e.g. taking 10 from 40 leaves 30.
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
		// Empties the slot and returns what was in it, which may be null.
		contents[slot] = null;
		return stack;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		contents[slot] = stack;
		// Oversized stacks are cut down to the 64 limit in place, so 70 items are stored as 64.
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
