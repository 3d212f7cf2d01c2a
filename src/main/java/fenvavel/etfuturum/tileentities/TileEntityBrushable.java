/*
 * Holds the state of a block that is brushed open over several strokes to reveal loot. configure
 * stores a loot table name and seed; the first accepted brush rolls the loot from them, and each
 * stroke raises progress until the tenth drops the item at the brushed face and swaps in the
 * block's base. The server tick counts down the stroke cooldown and lets progress decay when
 * brushing stops. Progress, face and the revealed item reach clients through the description
 * packet, which sync triggers.
 */
package fenvavel.etfuturum.tileentities;

import fenvavel.etfuturum.blocks.BlockBrushable;
import fenvavel.etfuturum.world.structure.underground.UndergroundLoot;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

public class TileEntityBrushable extends TileEntity {
	public int progress;
	public int face = 1;
	private int idle;
	private int cooldown;
	private String lootTable = "";
	private long seed;
	private ItemStack loot;

	/**
	 * Clearing loot and progress means the next stroke rolls again from this table; the fixed seed
	 * makes that roll repeatable.
	 */
	public void configure(String table, long s) {
		lootTable = table;
		seed = s;
		loot = null;
		progress = 0;
		func_70296_d();
	}

	/**
	 * Returns null before the first stroke, so nothing is shown or sent until brushing has
	 * started.
	 */
	public ItemStack revealedItem() {
		return progress == 0 ? null : loot;
	}

	/**
	 * Returns true only on the stroke that finishes the block; it returns false when the stroke is
	 * rejected (client side, cooldown, block changed) or progress is still below 10.
	 */
	public boolean brush(int side) {
		if (field_145850_b == null || field_145850_b.field_72995_K || cooldown > 0 || !(func_145838_q() instanceof BlockBrushable)) {
			return false;
		}
		// The loot is rolled lazily on the first brush stroke
		if (progress == 0 && loot == null && !lootTable.isEmpty()) {
			List<ItemStack> items = UndergroundLoot.roll(lootTable, new Random(seed));
			loot = items.isEmpty() ? null : items.get(0);
			// Emptying the table makes the roll happen once, so a roll that gave nothing is not
			// repeated after progress decays back to 0.
			lootTable = "";
		}
		face = side;
		idle = 0;
		// The next stroke is refused until ten server ticks have counted the cooldown down to 0.
		cooldown = 10;
		progress++;
		field_145850_b.func_72908_a(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5, "dig.sand", 0.7F, 1.0F);
		if (progress < 10) {
			sync();
			return false;
		}
		if (loot != null) {
			ForgeDirection direction = ForgeDirection.getOrientation(face);
			// The item appears 0.7 blocks out from the centre toward the brushed face; for face 1
			// with offsetY 1 that is y + 1.2.
			EntityItem item = new EntityItem(field_145850_b, field_145851_c + 0.5 + direction.offsetX * 0.7, field_145848_d + 0.5 + direction.offsetY * 0.7, field_145849_e + 0.5 + direction.offsetZ * 0.7, loot.func_77946_l());
			// Zeroing motion keeps the dropped copy from flying off.
			item.field_70179_y = item.field_70181_x = item.field_70159_w = 0;
			field_145850_b.func_72838_d(item);
		}
		loot = null;
		field_145850_b.func_147465_d(field_145851_c, field_145848_d, field_145849_e, ((BlockBrushable) func_145838_q()).base, 0, 3);
		return true;
	}

	@Override
	public void func_145845_h() {
		if (field_145850_b.field_72995_K) {
			return;
		}
		if (cooldown > 0) {
			cooldown--;
		}
		// Progress decays after a period without brushing
		if (progress > 0 && ++idle >= 40 && idle % 4 == 0) {
			progress = Math.max(0, progress - 2);
			sync();
		}
	}

	/**
	 * Marks the data for saving and queues a block update so clients receive a fresh description
	 * packet.
	 */
	private void sync() {
		func_70296_d();
		field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		tag.func_74768_a("BrushProgress", progress);
		tag.func_74768_a("BrushFace", face);
		tag.func_74768_a("BrushIdle", idle);
		tag.func_74778_a("LootTable", lootTable);
		tag.func_74772_a("LootTableSeed", seed);
		if (loot != null) {
			tag.func_74782_a("Item", loot.func_77955_b(new NBTTagCompound()));
		}
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		// Clamping to 0..9 means a loaded block is never already finished, and face stays inside
		// the six ForgeDirection indices.
		progress = Math.max(0, Math.min(9, tag.func_74762_e("BrushProgress")));
		face = Math.max(0, Math.min(5, tag.func_74762_e("BrushFace")));
		idle = tag.func_74762_e("BrushIdle");
		lootTable = tag.func_74779_i("LootTable");
		seed = tag.func_74763_f("LootTableSeed");
		loot = ItemStack.func_77949_a(tag.func_74775_l("Item"));
	}

	@Override
	public Packet func_145844_m() {
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("BrushProgress", progress);
		tag.func_74768_a("BrushFace", face);
		if (revealedItem() != null) {
			tag.func_74782_a("Item", loot.func_77955_b(new NBTTagCompound()));
		}
		return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, tag);
	}

	@Override
	public void onDataPacket(NetworkManager manager, S35PacketUpdateTileEntity packet) {
		NBTTagCompound tag = packet.func_148857_g();
		progress = tag.func_74762_e("BrushProgress");
		face = tag.func_74762_e("BrushFace");
		loot = ItemStack.func_77949_a(tag.func_74775_l("Item"));
		// Re-renders this single block so the client shows the new progress.
		field_145850_b.func_147458_c(field_145851_c, field_145848_d, field_145849_e, field_145851_c, field_145848_d, field_145849_e);
	}
}
