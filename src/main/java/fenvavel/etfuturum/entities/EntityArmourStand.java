package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.network.ArmourStandInteractMessage;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * An armour stand: holds an item and four pieces of armour, swapped by clicking the part that
 * wears them (ArmourStandInteractMessage).
 */
public class EntityArmourStand extends EntityLivingBase {

	/** Held item, then boots, leggings, chestplate and helmet. */
	private final ItemStack[] equipment = new ItemStack[5];

	public EntityArmourStand(World world) {
		super(world);
		field_70130_N = 0.5F;
		field_70131_O = 1.975F;
	}

	/**
	 * On the clicking player's client, sends where the player's look (from its position, which on
	 * its client is at its eyes) meets the stand, relative to the stand's feet; the server swaps the
	 * pieces then (ArmourStandInteractMessage).
	 */
	@Override
	public boolean func_130002_c(EntityPlayer player) {
		// Only the clicking client works out the hit; the server learns it from the message.
		if (field_70170_p.field_72995_K) {
			Vec3 eyes = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u, player.field_70161_v);
			Vec3 look = player.func_70040_Z();
			// The look ray is six blocks long; if it misses the stand's box, nothing is sent.
			MovingObjectPosition hit = field_70121_D.func_72327_a(eyes, eyes.func_72441_c(look.field_72450_a * 6.0D, look.field_72448_b * 6.0D, look.field_72449_c * 6.0D));
			if (hit != null)
				EtFuturum.networkWrapper.sendToServer(new ArmourStandInteractMessage(field_71093_bK, player.func_145782_y(), func_145782_y(), hit.field_72307_f.func_72441_c(-field_70165_t, -field_70163_u, -field_70161_v)));
		}
		// This returns true on both sides, even when the ray missed.
		return true;
	}

	@Override
	public ItemStack func_71124_b(int slot) {
		return equipment[slot];
	}

	@Override
	public void func_70062_b(int slot, ItemStack stack) {
		equipment[slot] = stack;
	}

	@Override
	public ItemStack func_70694_bm() {
		return equipment[0];
	}

	@Override
	public ItemStack[] func_70035_c() {
		return equipment;
	}

	@Override
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		NBTTagList list = new NBTTagList();
		// All five slots are written, empty ones as empty compounds, so the list index is the
		// slot.
		for (ItemStack stack : equipment) {
			NBTTagCompound tag = new NBTTagCompound();
			if (stack != null)
				stack.func_77955_b(tag);
			list.func_74742_a(tag);
		}
		nbt.func_74782_a("Equipment", list);
	}

	@Override
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		NBTTagList list = nbt.func_150295_c("Equipment", 10);
		// At most five entries are read. A shorter list leaves the later slots as they were.
		for (int i = 0; i < equipment.length && i < list.func_74745_c(); i++)
			equipment[i] = ItemStack.func_77949_a(list.func_150305_b(i));
	}

	/**
	 * Swaps the player's held stack with the stand's piece: a piece of armour goes to its own slot,
	 * anything else to the hand, and an empty hand takes the piece of the part that was hit. The hit
	 * height above the stand's feet picks the part: feet below 0.5, legs below 0.9, body below 1.6,
	 * head above.
	 */
	public void interact(EntityPlayer player, Vec3 hitPos) {
		double height = hitPos.field_72448_b;
		// For example, a hit 1.2 above the feet picks slot 3, the chestplate.
		int slot = height < 0.5D ? 1 : height < 0.9D ? 2 : height < 1.6D ? 3 : 4;
		ItemStack held = player.func_70694_bm();
		if (held != null) {
			// Holding something overrides the hit height. Armour goes to slot 4 minus
			// field_77881_a, and anything else goes to slot 0.
			slot = held.func_77973_b() instanceof ItemArmor ? 4 - ((ItemArmor) held.func_77973_b()).field_77881_a : 0;
		}
		ItemStack worn = equipment[slot];
		// With both sides empty there is nothing to swap.
		if (held == null && worn == null) {
			return;
		}
		equipment[slot] = held;
		// The player's current slot receives what the stand held, possibly nothing.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, worn);
	}
}
