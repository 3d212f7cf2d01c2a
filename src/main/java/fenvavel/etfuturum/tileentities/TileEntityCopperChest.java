/*
 * Keeps a 27-slot chest inventory, stored in an InventoryBasic and saved to NBT as a slot-tagged
 * item list. Validate and invalidate add and remove the chest's position in MobChestIndex. Opening
 * and closing on the server adjust a user count and send it as block event 1, so clients hold the
 * same count. Each tick moves the lid angle toward open or shut, and the server plays the matching
 * sounds.
 */
package fenvavel.etfuturum.tileentities;

import fenvavel.etfuturum.world.MobChestIndex;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

public class TileEntityCopperChest extends TileEntity implements IInventory {
	private final InventoryBasic inventory = new InventoryBasic("Copper Chest", false, 27);
	public float lidAngle;
	public float prevLidAngle;
	/**
	 * The server changes this on open and close; clients get it from block event 1.
	 */
	private int users;

	@Override
	public void func_145829_t() {
		super.func_145829_t();
		if (field_145850_b != null) {
			MobChestIndex.add(field_145850_b, field_145851_c, field_145848_d, field_145849_e);
		}
	}

	@Override
	public void func_145843_s() {
		if (field_145850_b != null) {
			MobChestIndex.remove(field_145850_b, field_145851_c, field_145848_d, field_145849_e);
		}
		// The index entry is removed before the base invalidation runs.
		super.func_145843_s();
	}

	@Override
	public void func_145845_h() {
		// prevLidAngle is stored before the step so the close check below can see the angle cross
		// 0.5, for example 0.5 to 0.4.
		prevLidAngle = lidAngle;
		if (!field_145850_b.field_72995_K && users > 0 && lidAngle == 0) {
			sound("open");
		}
		// A full swing takes ten ticks at 0.1 per tick, clamped to 0..1.
		lidAngle = Math.max(0, Math.min(1, lidAngle + (users > 0 ? 0.1F : -0.1F)));
		if (!field_145850_b.field_72995_K && users == 0 && prevLidAngle >= 0.5F && lidAngle < 0.5F) {
			sound("close");
		}
	}

	private void sound(String event) {
		// Pitch varies randomly between 0.9 and 1.0.
		field_145850_b.func_72908_a(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5, "minecraft_1.21.11:block.copper_chest." + event, 0.5F, field_145850_b.field_73012_v.nextFloat() * 0.1F + 0.9F);
	}

	@Override
	public boolean func_145842_c(int id, int value) {
		// Event 1 carries the current number of players using the chest
		if (id == 1) {
			users = value;
			return true;
		}
		return super.func_145842_c(id, value);
	}

	@Override
	public int func_70302_i_() {
		return 27;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		return inventory.func_70301_a(slot);
	}

	@Override
	public ItemStack func_70298_a(int slot, int count) {
		// Marks the chest changed after taking items, as the slot setter below also does.
		ItemStack stack = inventory.func_70298_a(slot, count);
		func_70296_d();
		return stack;
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		return inventory.func_70304_b(slot);
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		inventory.func_70299_a(slot, stack);
		func_70296_d();
	}

	@Override
	public String func_145825_b() {
		return "Copper Chest";
	}

	@Override
	public boolean func_145818_k_() {
		return true;
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		// Usable only while this object is still the tile at its position and the player is within
		// 8 blocks (64 squared).
		return field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) == this && player.func_70092_e(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5) <= 64;
	}

	@Override
	public void func_70295_k_() {
		if (!field_145850_b.field_72995_K) {
			users++;
			// The event sends the new count to clients, who use it to swing the lid.
			field_145850_b.func_147452_c(field_145851_c, field_145848_d, field_145849_e, func_145838_q(), 1, users);
		}
	}

	@Override
	public void func_70305_f() {
		if (!field_145850_b.field_72995_K) {
			// Clamped at zero so an extra close cannot make the count negative.
			users = Math.max(0, users - 1);
			field_145850_b.func_147452_c(field_145851_c, field_145848_d, field_145849_e, func_145838_q(), 1, users);
		}
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		// Any item is accepted in any of the 27 slots.
		return slot >= 0 && slot < 27;
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		NBTTagList list = new NBTTagList();
		for (int i = 0; i < 27; i++) {
			if (inventory.func_70301_a(i) != null) {
				NBTTagCompound entry = inventory.func_70301_a(i).func_77955_b(new NBTTagCompound());
				entry.func_74774_a("Slot", (byte) i);
				list.func_74742_a(entry);
			}
		}
		tag.func_74782_a("Items", list);
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		// Type 10 asks for compound entries; at most 27 are read, the byte is masked to 0..255,
		// and slots of 27 or more are skipped.
		NBTTagList list = tag.func_150295_c("Items", 10);
		for (int i = 0; i < Math.min(27, list.func_74745_c()); i++) {
			NBTTagCompound entry = list.func_150305_b(i);
			int slot = entry.func_74771_c("Slot") & 255;
			if (slot < 27) {
				inventory.func_70299_a(slot, ItemStack.func_77949_a(entry));
			}
		}
	}
}
