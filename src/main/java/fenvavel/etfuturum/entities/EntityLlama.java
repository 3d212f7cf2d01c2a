/*
 * Defines a rideable, tameable animal with an optional chest and carpet, a spit attack and caravan
 * following. Variant, strength, carpet colour and chest flag live in watched data slots 20 to 23
 * so clients see them. The owner, timers and a fixed 15-slot store stay on the server and reach
 * disk through the NBT methods. Interaction sets the chest and carpet. Strength then limits how
 * many store slots the inventory interface exposes. The living update runs taming, spitting and
 * caravan following in that order, only on the server.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.EtFuturum;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityLlama extends EntityAnimal implements IInventory {
	/**
	 * Always 15 slots, the most that strength 5 can expose. The inventory methods below pass slot
	 * indexes straight to it.
	 */
	private final InventoryBasic storage = new InventoryBasic("Llama", false, 15);
	/**
	 * A non-null owner is the only thing that marks the llama as tamed.
	 */
	private UUID owner;
	private int tameTicks;
	private int spitTicks;
	private EntityLlama caravanHead;

	public EntityLlama(World world) {
		super(world);
		func_70105_a(0.9F, 1.87F);
		field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
		field_70714_bg.func_75776_a(1, new EntityAIPanic(this, 1.2D));
		field_70714_bg.func_75776_a(2, new EntityAIMate(this, 1.0D));
		field_70714_bg.func_75776_a(3, new EntityAITempt(this, 1.2D, Item.func_150898_a(Blocks.field_150407_cf), false));
		field_70714_bg.func_75776_a(4, new EntityAIFollowParent(this, 1.0D));
		field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.7D));
		field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
		// Only wolves that are not tamed are chosen as targets. The selector casts without a
		// check, which holds because the task is limited to the wolf class.
		field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityWolf.class, 40, true, false, entity -> !((EntityWolf) entity).func_70909_n()));
	}

	/**
	 * Returning true makes the entity run the task-based AI set up in the constructor.
	 */
	protected boolean func_70650_aV() {
		return true;
	}

	protected void func_70088_a() {
		super.func_70088_a();
		// 20: variant, 21: strength, 22: carpet colour (-1 for none), 23: chest flag
		field_70180_af.func_75682_a(20, Byte.valueOf((byte) 0));
		field_70180_af.func_75682_a(21, Byte.valueOf((byte) 1));
		field_70180_af.func_75682_a(22, Byte.valueOf((byte) -1));
		field_70180_af.func_75682_a(23, Byte.valueOf((byte) 0));
	}

	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(30.0D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.175D);
	}

	public int getVariant() {
		return field_70180_af.func_75683_a(20) & 3;
	}

	public int getStrength() {
		return field_70180_af.func_75683_a(21);
	}

	public int getDecor() {
		return field_70180_af.func_75683_a(22);
	}

	public boolean hasChest() {
		return field_70180_af.func_75683_a(23) != 0;
	}

	public boolean isTamed() {
		return owner != null;
	}

	public IEntityLivingData func_110161_a(IEntityLivingData data) {
		super.func_110161_a(data);
		field_70180_af.func_75692_b(20, Byte.valueOf((byte) field_70146_Z.nextInt(4)));
		// Strength is 1 to 3 in most spawns. With a 4% chance the roll widens to 1 to 5.
		field_70180_af.func_75692_b(21, Byte.valueOf((byte) (1 + field_70146_Z.nextInt(field_70146_Z.nextFloat() < 0.04F ? 5 : 3))));
		return data;
	}

	public boolean func_70877_b(ItemStack stack) {
		return isTamed() && stack != null && stack.func_77973_b() == Item.func_150898_a(Blocks.field_150407_cf);
	}

	/**
	 * Expects the partner to be a llama, because it is cast without a check. The child takes one
	 * parent's variant at random.
	 */
	public EntityAgeable func_90011_a(EntityAgeable other) {
		EntityLlama child = new EntityLlama(field_70170_p);
		child.field_70180_af.func_75692_b(20, Byte.valueOf((byte) (field_70146_Z.nextBoolean() ? getVariant() : ((EntityLlama) other).getVariant())));
		// Rolls 1 up to the stronger parent's strength, with a 3% chance of one more, capped at 5.
		// For example, parents of strength 3 and 2 give 1 to 3, and a bump can make that 4.
		int strength = 1 + field_70146_Z.nextInt(Math.max(getStrength(), ((EntityLlama) other).getStrength()));
		if (field_70146_Z.nextFloat() < 0.03F)
			strength++;
		child.field_70180_af.func_75692_b(21, Byte.valueOf((byte) Math.min(5, strength)));
		return child;
	}

	public boolean func_70085_c(EntityPlayer player) {
		ItemStack held = player.func_70694_bm();
		if (held != null && (held.func_77973_b() == Items.field_151015_O || held.func_77973_b() == Item.func_150898_a(Blocks.field_150407_cf))) {
			// Only a tamed adult with no breeding cooldown that is given hay goes into love mode.
			// Every other feeding falls through to healing.
			if (func_70877_b(held) && !func_70631_g_() && func_70874_b() == 0)
				return super.func_70085_c(player);
			if (!field_70170_p.field_72995_K) {
				// Wheat heals 2 and hay heals 10. The item is used up and true is returned even at
				// full health.
				func_70691_i(held.func_77973_b() == Items.field_151015_O ? 2.0F : 10.0F);
				if (func_70631_g_())
					func_70873_a(Math.min(0, func_70874_b() + 200));
				consume(player, held);
			}
			return true;
		}
		if (isTamed() && held != null && held.func_77973_b() == Item.func_150898_a(Blocks.field_150486_ae) && !hasChest()) {
			if (!field_70170_p.field_72995_K) {
				field_70180_af.func_75692_b(23, Byte.valueOf((byte) 1));
				consume(player, held);
			}
			return true;
		}
		if (isTamed() && held != null && held.func_77973_b() == Item.func_150898_a(Blocks.field_150404_cg)) {
			if (!field_70170_p.field_72995_K) {
				// Drops the old carpet, in its colour, before the new one replaces it. A decor of
				// -1 means there is no carpet to drop.
				if (getDecor() >= 0)
					func_70099_a(new ItemStack(Blocks.field_150404_cg, 1, getDecor()), 0.0F);
				field_70180_af.func_75692_b(22, Byte.valueOf((byte) (held.func_77960_j() & 15)));
				consume(player, held);
			}
			return true;
		}
		// This runs before the mounting branch, so a sneaking owner opens the chest and is never
		// seated. The GUI receives the entity id in place of an x coordinate.
		if (isTamed() && hasChest() && player.func_70093_af()) {
			if (!field_70170_p.field_72995_K)
				player.openGui(EtFuturum.instance, 11, field_70170_p, func_145782_y(), 0, 0);
			return true;
		}
		// Mounting needs an adult with no rider and a player who is not sneaking.
		if (!func_70631_g_() && field_70153_n == null && !player.func_70093_af()) {
			if (!field_70170_p.field_72995_K)
				player.func_70078_a(this);
			return true;
		}
		return super.func_70085_c(player);
	}

	private void consume(EntityPlayer player, ItemStack stack) {
		// Creative players keep the item. Otherwise one is removed, and an empty stack clears the
		// selected hotbar slot, which assumes the stack came from the player's held item.
		if (!player.field_71075_bZ.field_75098_d && --stack.field_77994_a == 0)
			player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
	}

	public void func_70636_d() {
		super.func_70636_d();
		if (field_70170_p.field_72995_K)
			return;
		// An untamed llama ridden long enough either accepts the rider as owner or throws them off
		if ((this.field_70153_n instanceof EntityPlayer)) {
			EntityPlayer player = (EntityPlayer) this.field_70153_n;
			// After 100 ridden ticks, which is 5 seconds, there is a 1 in 3 chance the rider
			// becomes owner. The llama is then made persistent and state 7 is sent to clients.
			// Otherwise the rider is thrown off. The counter resets in both cases.
			if (!isTamed() && ++tameTicks >= 100) {
				if (field_70146_Z.nextInt(3) == 0) {
					owner = player.func_110124_au();
					func_110163_bv();
					field_70170_p.func_72960_a(this, (byte) 7);
				} else {
					player.func_70078_a(null);
				}
				tameTicks = 0;
			}
		}
		if (spitTicks > 0)
			spitTicks--;
		EntityLivingBase target = func_70638_az();
		// Spits only every 40 ticks, within 20 blocks (400 is 20 squared), and only with line of
		// sight.
		if (target != null && target.func_70089_S() && spitTicks == 0 && func_70068_e(target) < 400.0D && func_70685_l(target)) {
			EntityLlamaSpit spit = new EntityLlamaSpit(field_70170_p, this);
			double dx = target.field_70165_t - field_70165_t;
			double dz = target.field_70161_v - field_70161_v;
			// Aims at one third of the target's height and raises the aim by 0.2 per block of
			// horizontal distance to allow for the drop, at speed 1.5 and spread 10.
			spit.func_70186_c(dx, target.field_70163_u + (target.field_70131_O / 3.0F) - spit.field_70163_u + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz, 1.5F, 10.0F);
			field_70170_p.func_72838_d(spit);
			spitTicks = 40;
			// Any target that is not a wolf is spat at once and then forgiven. Wolves stay
			// targeted.
			if (!(target instanceof EntityWolf))
				func_70624_b(null);
		}
		// Unleashed llamas follow the nearest leashed llama or caravan member with a lower entity id
		if (func_110167_bD()) {
			caravanHead = null;
		} else if ((field_70173_aa % 40) == 0) {
			caravanHead = null;
			for (Object object : field_70170_p.func_72872_a(EntityLlama.class, field_70121_D.func_72314_b(12.0D, 6.0D, 12.0D))) {
				EntityLlama candidate = (EntityLlama) object;
				// Only llamas with a lower entity id are followed, so each chain runs strictly
				// down in id and cannot loop. Among candidates that are leashed or already
				// following, the closest one wins.
				if (candidate != this && candidate.func_145782_y() < func_145782_y() && (candidate.func_110167_bD() || candidate.caravanHead != null) && (caravanHead == null || func_70068_e(candidate) < func_70068_e(caravanHead)))
					caravanHead = candidate;
			}
		}
		if (caravanHead != null) {
			// Gives up beyond 26 blocks (676 is 26 squared). The path is renewed every 10 ticks
			// while the llama is more than 2 blocks away.
			if (!caravanHead.func_70089_S() || func_70068_e(caravanHead) > 676.0D) {
				caravanHead = null;
			} else if ((field_70173_aa % 10) == 0 && func_70068_e(caravanHead) > 4.0D) {
				func_70661_as().func_75497_a(caravanHead, 1.3D);
			}
		}
	}

	protected void func_70628_a(boolean player, int looting) {
		// Leather is 0 to 2 plus 0 up to the looting level, and nothing drops on a roll of 0.
		int leather = field_70146_Z.nextInt(3) + field_70146_Z.nextInt(looting + 1);
		if (leather > 0)
			func_145779_a(Items.field_151116_aA, leather);
		if (hasChest())
			func_145779_a(Item.func_150898_a(Blocks.field_150486_ae), 1);
		if (getDecor() >= 0)
			func_70099_a(new ItemStack(Blocks.field_150404_cg, 1, getDecor()), 0.0F);
		// Empties all 15 slots, including any beyond the current strength-based size.
		for (int i = 0; i < storage.func_70302_i_(); i++) {
			if (storage.func_70301_a(i) != null) {
				func_70099_a(storage.func_70301_a(i), 0.0F);
				storage.func_70299_a(i, null);
			}
		}
	}

	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("Variant", getVariant());
		tag.func_74768_a("Strength", getStrength());
		tag.func_74768_a("Decor", getDecor());
		tag.func_74757_a("ChestedHorse", hasChest());
		if (owner != null)
			tag.func_74778_a("OwnerUUID", owner.toString());
		NBTTagList list = new NBTTagList();
		// Only slots that hold a stack are written, each tagged with its index so reading can put
		// it back in place.
		for (int i = 0; i < 15; i++) {
			if (storage.func_70301_a(i) != null) {
				NBTTagCompound entry = storage.func_70301_a(i).func_77955_b(new NBTTagCompound());
				entry.func_74774_a("Slot", (byte) i);
				list.func_74742_a(entry);
			}
		}
		tag.func_74782_a("Items", list);
	}

	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// The loaded values are clamped so a damaged tag can't go outside the ranges the getters
		// expect: variant 0 to 3, strength 1 to 5 and decor -1 to 15. A missing decor tag means no
		// carpet.
		field_70180_af.func_75692_b(20, Byte.valueOf((byte) (tag.func_74762_e("Variant") & 3)));
		field_70180_af.func_75692_b(21, Byte.valueOf((byte) MathHelper.func_76125_a(tag.func_74762_e("Strength"), 1, 5)));
		field_70180_af.func_75692_b(22, Byte.valueOf((byte) MathHelper.func_76125_a(tag.func_74764_b("Decor") ? tag.func_74762_e("Decor") : -1, -1, 15)));
		field_70180_af.func_75692_b(23, Byte.valueOf((byte) (tag.func_74767_n("ChestedHorse") ? 1 : 0)));
		try {
			owner = UUID.fromString(tag.func_74779_i("OwnerUUID"));
		} catch (IllegalArgumentException e) {
			owner = null;
		}
		// Type 10 asks for compound entries. At most 15 are read, and the slot byte is treated as
		// unsigned, so out-of-range slots are skipped.
		NBTTagList list = tag.func_150295_c("Items", 10);
		for (int i = 0; i < Math.min(15, list.func_74745_c()); i++) {
			NBTTagCompound entry = list.func_150305_b(i);
			int slot = entry.func_74771_c("Slot") & 255;
			if (slot < 15)
				storage.func_70299_a(slot, ItemStack.func_77949_a(entry));
		}
	}

	public int func_70302_i_() {
		// Without a chest the inventory has no slots. With one it has 3 slots per strength point,
		// for example 9 at strength 3 and 15 at strength 5.
		return hasChest() ? getStrength() * 3 : 0;
	}

	public ItemStack func_70301_a(int slot) {
		return storage.func_70301_a(slot);
	}

	public ItemStack func_70298_a(int slot, int count) {
		return storage.func_70298_a(slot, count);
	}

	public ItemStack func_70304_b(int slot) {
		return storage.func_70304_b(slot);
	}

	public void func_70299_a(int slot, ItemStack stack) {
		storage.func_70299_a(slot, stack);
	}

	public String func_145825_b() {
		return func_94056_bM() ? func_94057_bL() : "Llama";
	}

	public boolean func_145818_k_() {
		return func_94056_bM();
	}

	public int func_70297_j_() {
		return 64;
	}

	public void func_70296_d() {
		storage.func_70296_d();
	}

	public boolean func_70300_a(EntityPlayer player) {
		// Usable only by someone within 8 blocks (64 is 8 squared) of a living, tamed, chested
		// llama.
		return func_70089_S() && isTamed() && hasChest() && func_70068_e(player) <= 64.0D;
	}

	public void func_70295_k_() {
	}

	public void func_70305_f() {
	}

	public boolean func_94041_b(int slot, ItemStack stack) {
		// Limits item placement to the slots that the current strength exposes, even though the
		// backing store always has 15.
		return slot >= 0 && slot < func_70302_i_();
	}

	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.llama.ambient";
	}

	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.llama.hurt";
	}

	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.llama.death";
	}
}
