/*
 * Stores a decorated pot's four face patterns and its single item slot, and moves them between the
 * placing item, saved block data and client updates. Patterns are read from and written to a
 * "sherds" list of item ids, so the item tag, the save and the update packet share one format. The
 * slot holds at most 64 items, and stacks past the first in a loaded save are kept aside and
 * written back on save without being reachable through the slot. Update packets carry only the
 * patterns, never the contents.
 */
package fenvavel.etfuturum.tileentities;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.items.ItemPotterySherd;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TileEntityDecoratedPot extends TileEntity implements IInventory {

	/**
	 * One pattern name per face; an empty string marks a plain face. Only the entries change,
	 * never the array itself.
	 */
	public final String[] designs = {"", "", "", ""};
	private ItemStack contents;
	private final List<ItemStack> legacyContents = new ArrayList<ItemStack>();

	@Override
	public boolean canUpdate() {
		return false;
	}

	public void setDesigns(ItemStack stack) {
		// Only a stack with a tag carries patterns; without one the current designs stay as they
		// are.
		if (stack.func_77942_o()) readDesigns(stack.func_77978_p().func_74775_l("BlockEntityTag"));
		func_70296_d();
		// The world is null before the tile is placed, so the block resend is skipped then.
		if (field_145850_b != null) field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
	}

	public void readDesigns(NBTTagCompound tag) {
		// Type 8 selects string entries; a missing list reads as empty, which makes all four faces
		// plain.
		NBTTagList sherds = tag.func_150295_c("sherds", 8);
		for (int i = 0; i < 4; i++) {
			// Faces past the list's end become plain, so a two-entry list fills faces 0 and 1 and
			// clears 2 and 3.
			String id = i < sherds.func_74745_c() ? sherds.func_150307_f(i) : "";
			// Both prefixes are stripped so ids written by writeDesigns and vanilla-style ids look
			// up the same name; an id that gives no sherd item, such as brick, leaves the face
			// plain.
			Item sherd = GameRegistry.findItem("etfuturum", id.replace("minecraft:", "").replace("etfuturum:", ""));
			designs[i] = sherd instanceof ItemPotterySherd ? ((ItemPotterySherd) sherd).pattern : "";
		}
	}

	public void writeDesigns(NBTTagCompound tag) {
		NBTTagList list = new NBTTagList();
		for (String design : designs)
			list.func_74742_a(new NBTTagString(design.isEmpty() ? "minecraft:brick" : "etfuturum:" + design + "_pottery_sherd"));
		tag.func_74782_a("sherds", list);
	}

	public ItemStack potItem() {
		// The drop keeps the patterns under BlockEntityTag, the key setDesigns reads, so placing
		// it again restores the faces.
		ItemStack stack = ModBlocks.DECORATED_POT.newItemStack();
		NBTTagCompound tag = new NBTTagCompound();
		NBTTagCompound blockTag = new NBTTagCompound();
		writeDesigns(blockTag);
		tag.func_74782_a("BlockEntityTag", blockTag);
		stack.func_77982_d(tag);
		return stack;
	}

	public List<ItemStack> allContents() {
		// Legacy stacks come first and are not copied; only the slot stack is copied.
		List<ItemStack> result = new ArrayList<ItemStack>(legacyContents);
		if (contents != null) result.add(contents.func_77946_l());
		return result;
	}

	@Override
	public int func_70302_i_() {
		return 1;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		return slot == 0 ? contents : null;
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		if (slot != 0 || amount <= 0 || contents == null) return null;
		// Splits off no more than the stack holds, so asking for 10 from a stack of 3 returns all
		// 3.
		ItemStack result = contents.func_77979_a(Math.min(amount, contents.field_77994_a));
		// An emptied stack is dropped so the slot reads null rather than a zero-count stack.
		if (contents.field_77994_a <= 0) contents = null;
		func_70296_d();
		return result;
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		ItemStack result = func_70301_a(slot);
		// Other slot numbers return null and change nothing.
		if (slot == 0) contents = null;
		return result;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		if (slot != 0) return;
		contents = stack;
		// Trims the given stack in place to the smaller of 64 and its own maximum, so 100 of an
		// item with maximum 16 becomes 16.
		if (contents != null) contents.field_77994_a = Math.min(contents.field_77994_a, Math.min(64, contents.func_77976_d()));
		func_70296_d();
	}

	@Override
	public String func_145825_b() {
		return "tile.etfuturum.decorated_pot.name";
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
	public boolean func_70300_a(EntityPlayer player) {
		// Usable only while this tile is still at its position and the player is within 8 blocks
		// (squared distance 64).
		return field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) == this && player.func_70092_e(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5) <= 64;
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70305_f() {
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		return slot == 0;
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		writeDesigns(tag);
		NBTTagList items = new NBTTagList();
		// The slot stack and any legacy stacks are all saved together under PotItems.
		for (ItemStack stack : allContents())
			items.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
		tag.func_74782_a("PotItems", items);
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		readDesigns(tag);
		// Cleared first so a reload never keeps stacks from earlier state.
		contents = null;
		legacyContents.clear();
		// Older saves keep the stacks under "Items"; only the first one goes into the slot
		NBTTagList items = tag.func_150295_c(tag.func_74764_b("PotItems") ? "PotItems" : "Items", 10);
		for (int i = 0; i < items.func_74745_c(); i++) {
			ItemStack stack = ItemStack.func_77949_a(items.func_150305_b(i));
			// Entries that fail to load are skipped.
			if (stack == null) continue;
			if (contents == null) contents = stack;
			else legacyContents.add(stack);
		}
	}

	@Override
	public Packet func_145844_m() {
		NBTTagCompound tag = new NBTTagCompound();
		writeDesigns(tag);
		return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, tag);
	}

	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
		readDesigns(packet.func_148857_g());
		// Resends the block so the new patterns are shown.
		field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
	}
}
