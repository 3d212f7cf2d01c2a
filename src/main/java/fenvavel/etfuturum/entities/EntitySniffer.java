/*
 * Makes a slow animal that now and then digs an item out of the ground under it. On the server, an
 * adult that is off cooldown checks the block under its feet every 40 ticks. If that block is one
 * of three accepted blocks and is not among its remembered spots, it freezes for 120 ticks. When
 * that count runs out it may drop an item and remember the spot, then waits 9600 ticks before the
 * next try. The dig state is mirrored in watched byte 20 for isDigging, and the cooldown and the
 * spots are saved to the entity tag.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.ContentAvailability;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntitySniffer extends EntityAnimal {

	/**
	 * Cap on remembered spots; once more than this are held, the oldest are dropped first.
	 */
	private static final int EXPLORED_LIMIT = 20;
	/**
	 * Packed keys from location, oldest at the head; a listed spot cannot be dug again until it is
	 * pushed out.
	 */
	private final Deque<Long> explored = new ArrayDeque<>();
	/**
	 * A fresh entity starts at 1200; the update counts this down even while a dig is running.
	 */
	private int digCooldown = 1200;
	/**
	 * Ticks left in the current dig, 0 when idle; it is not saved, so a reload mid-dig comes back
	 * idle.
	 */
	private int digging;

	public EntitySniffer(World world) {
		super(world);
		func_70105_a(1.9F, 1.75F);
		field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
		field_70714_bg.func_75776_a(1, new EntityAIPanic(this, 1.3D));
		field_70714_bg.func_75776_a(2, new EntityAIMate(this, 1.0D));
		field_70714_bg.func_75776_a(3, new EntityAITempt(this, 1.1D, ModItems.TORCHFLOWER_SEEDS.get(), false));
		field_70714_bg.func_75776_a(4, new EntityAIFollowParent(this, 1.0D));
		field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.6D));
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		field_70180_af.func_75682_a(20, (byte) 0);
	}

	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(14.0D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
	}

	public boolean isDigging() {
		return field_70180_af.func_75683_a(20) != 0;
	}

	@Override
	public boolean func_70877_b(ItemStack stack) {
		return stack != null && stack.func_77973_b() == ModItems.TORCHFLOWER_SEEDS.get();
	}

	/**
	 * Returns null, so no baby entity is made; the SNIFFER_EGG stack dropped through
	 * ContentAvailability.drop takes its place, and both parents, not only this one, get the same
	 * age and reset.
	 */
	public EntityAgeable func_90011_a(EntityAgeable mate) {
		ContentAvailability.drop(this, ModBlocks.SNIFFER_EGG.newItemStack(), 0.1F);
		func_70873_a(6000);
		mate.func_70873_a(6000);
		func_70875_t();
		((EntityAnimal) mate).func_70875_t();
		return null;
	}

	// Packs block coordinates into a single long key
	private long location(int x, int y, int z) {
		// x and z keep their low 26 bits and y its low 12, so negatives wrap (y of -1 packs as
		// 4095); x 1, y 64, z 2 gives (1 << 38) | (2 << 12) | 64 = 274877915200.
		return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 4095);
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (field_70170_p.field_72995_K || func_70631_g_()) {
			return;
		}
		if (digCooldown > 0) {
			digCooldown--;
		}
		if (digging > 0) {
			// Clearing the path and horizontal motion on every dig tick holds the body in place
			// for the whole dig.
			func_70661_as().func_75499_g();
			field_70179_y = 0.0D;
			field_70159_w = 0.0D;
			digging--;
			if (digging == 0) {
				int x = MathHelper.func_76128_c(field_70165_t);
				int y = MathHelper.func_76128_c(field_70163_u) - 1;
				int z = MathHelper.func_76128_c(field_70161_v);
				// With mobGriefing off the dig still ends and the full cooldown still applies, but
				// nothing drops and the spot is not remembered.
				if (field_70170_p.func_82736_K().func_82766_b("mobGriefing")) {
					ContentAvailability.drop(this, (field_70146_Z.nextBoolean() ? ModItems.TORCHFLOWER_SEEDS : ModItems.PITCHER_POD).newItemStack(), 0.1F);
					explored.addLast(location(x, y, z));
					// Each add can overshoot by one, and trimming from the head keeps the 20
					// newest spots.
					while (explored.size() > EXPLORED_LIMIT) {
						explored.removeFirst();
					}
				}
				digCooldown = 9600;
				field_70180_af.func_75692_b(20, (byte) 0);
			}
			// Returning here keeps a new dig from starting on the tick a dig ends.
			return;
		}
		if (digCooldown == 0 && field_70173_aa % 40 == 0 && field_70122_E && !func_70090_H()) {
			int x = MathHelper.func_76128_c(field_70165_t);
			int y = MathHelper.func_76128_c(field_70163_u) - 1;
			int z = MathHelper.func_76128_c(field_70161_v);
			Block ground = field_70170_p.func_147439_a(x, y, z);
			// Spots are matched by exact packed key, so a block beside a remembered one can still
			// be dug.
			if ((ground == Blocks.field_150349_c || ground == Blocks.field_150346_d || ground == ModBlocks.MOSS_BLOCK.get()) && !explored.contains(location(x, y, z))) {
				digging = 120;
				field_70180_af.func_75692_b(20, (byte) 1);
			}
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("DigCooldown", digCooldown);
		NBTTagList list = new NBTTagList();
		for (Long position : explored) {
			NBTTagCompound entry = new NBTTagCompound();
			entry.func_74772_a("Pos", position);
			list.func_74742_a(entry);
		}
		tag.func_74782_a("Explored", list);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// A missing key gives the fresh-entity 1200, and a stored value is clamped into 0 to 9600.
		digCooldown = tag.func_74764_b("DigCooldown") ? MathHelper.func_76125_a(tag.func_74762_e("DigCooldown"), 0, 9600) : 1200;
		explored.clear();
		NBTTagList list = tag.func_150295_c("Explored", 10);
		// Only the first 20 stored entries are read, in saved order, so the oldest stays at the
		// head.
		for (int i = 0; i < Math.min(EXPLORED_LIMIT, list.func_74745_c()); i++) {
			explored.add(list.func_150305_b(i).func_74763_f("Pos"));
		}
	}

	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.sniffer.hurt";
	}

	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.sniffer.death";
	}
}
