/*
 * Makes a lava-walking animal that a player can saddle, ride and steer. Watched byte 20 holds a
 * saddled bit and a cold bit, and the server recomputes the cold bit every 5 ticks from whether
 * lava is underfoot. A rider moves it only while holding WARPED_FUNGUS_ON_A_STICK. Its speed
 * doubles on lava, and boost() multiplies it by 1.5 for 140 ticks. Lava also holds it up at the
 * surface, and it takes damage every 10 ticks while func_70026_G or func_70090_H holds. Only the
 * saddled bit is saved.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.world.nether.NetherSpawning;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityStrider extends EntityAnimal {

	/**
	 * Counted down only on the server and not saved.
	 */
	private int boostTicks;

	/**
	 * While a boost runs this returns false and changes nothing, so repeated calls cannot lengthen
	 * it.
	 */
	public boolean boost() {
		if (boostTicks > 0) {
			return false;
		}
		boostTicks = 140;
		return true;
	}

	/**
	 * Ignores forSpawnCount and matches only NetherSpawning.STRIDERS, so the strider counts toward
	 * that category alone.
	 */
	public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
		return type == NetherSpawning.STRIDERS;
	}

	public EntityStrider(World world) {
		super(world);
		func_70105_a(0.9F, 1.7F);
		field_70178_ae = true;
		func_70661_as().func_75491_a(true);
		field_70714_bg.func_75776_a(1, new EntityAIMate(this, 1.0D));
		// Tempting matches the item at any damage value, while func_70877_b also needs damage
		// value 1 to breed.
		field_70714_bg.func_75776_a(2, new EntityAITempt(this, 1.2D, ModBlocks.NETHER_FUNGUS.getItem(), false));
		field_70714_bg.func_75776_a(3, new EntityAIFollowParent(this, 1.0D));
		field_70714_bg.func_75776_a(4, new EntityAIWander(this, 0.7D));
		field_70714_bg.func_75776_a(5, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
		field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Bit 0: saddled, bit 1: cold
		field_70180_af.func_75682_a(20, (byte) 0);
	}

	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.175D);
	}

	public boolean isSaddled() {
		return (field_70180_af.func_75683_a(20) & 1) != 0;
	}

	public boolean isCold() {
		return (field_70180_af.func_75683_a(20) & 2) != 0;
	}

	public EntityAgeable func_90011_a(EntityAgeable other) {
		return new EntityStrider(field_70170_p);
	}

	@Override
	public boolean func_70877_b(ItemStack stack) {
		return stack != null && ModBlocks.NETHER_FUNGUS.isEnabled() && stack.func_77973_b() == ModBlocks.NETHER_FUNGUS.getItem() && stack.func_77960_j() == 1;
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		ItemStack held = player.func_70694_bm();
		// The breeding item is handled by the parent first, so feeding never saddles or mounts.
		if (func_70877_b(held)) {
			return super.func_70085_c(player);
		}
		// Only an unsaddled adult takes Items.field_151141_av; the bit is set on the server, but
		// both sides return true.
		if (!func_70631_g_() && !isSaddled() && held != null && held.func_77973_b() == Items.field_151141_av) {
			if (!field_70170_p.field_72995_K) {
				field_70180_af.func_75692_b(20, (byte) (field_70180_af.func_75683_a(20) | 1));
				// Unless the player's field_75098_d flag is set, one item is used, and a stack
				// brought to zero is cleared from the held slot.
				if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0) {
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
				}
			}
			return true;
		}
		// Mounting needs the saddle bit, no current rider and a player whose func_70093_af is
		// false; any other case falls to the parent.
		if (isSaddled() && field_70153_n == null && !player.func_70093_af()) {
			if (!field_70170_p.field_72995_K) {
				player.func_70078_a(this);
			}
			return true;
		}
		return super.func_70085_c(player);
	}

	/**
	 * Left empty, so the parent's handling of a fall never runs.
	 */
	@Override
	protected void func_70069_a(float distance) {
	}

	@Override
	public void func_70612_e(float strafe, float forward) {
		// Lava is tested at the block 0.1 below the bottom of the box, the block the strider
		// stands on.
		boolean lava = field_70170_p.func_147439_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70121_D.field_72338_b - 0.1D), MathHelper.func_76128_c(field_70161_v)).func_149688_o() == Material.field_151587_i;
		if (field_70153_n instanceof EntityPlayer && isSaddled()) {
			EntityPlayer rider = (EntityPlayer) field_70153_n;
			// Non-finite rider values are ignored: yaw and pitch keep their last value, and strafe
			// or forward fall to 0.
			if (Float.isFinite(rider.field_70177_z)) {
				field_70177_z = rider.field_70177_z;
			}
			field_70761_aq = field_70177_z;
			if (Float.isFinite(rider.field_70125_A)) {
				// Pitch is clamped to -90..90 and halved, so a rider looking straight down gives
				// 45; strafe is halved the same way.
				field_70125_A = MathHelper.func_76131_a(rider.field_70125_A, -90.0F, 90.0F) * 0.5F;
			}
			strafe = Float.isFinite(rider.field_70702_br) ? MathHelper.func_76131_a(rider.field_70702_br, -1.0F, 1.0F) * 0.5F : 0.0F;
			forward = Float.isFinite(rider.field_70701_bs) ? MathHelper.func_76131_a(rider.field_70701_bs, -1.0F, 1.0F) : 0.0F;
			ItemStack held = rider.func_70694_bm();
			// Without the stick the strider still turns with the rider's yaw but gets no movement
			// input.
			if (held == null || held.func_77973_b() != ModItems.WARPED_FUNGUS_ON_A_STICK.get()) {
				forward = 0.0F;
				strafe = 0.0F;
			}
			if (!field_70170_p.field_72995_K) {
				// Speed is 0.175 off lava and 0.35 on it, times 1.5 while boosting; a boost on
				// lava gives 0.525.
				func_70659_e((lava ? 0.35F : 0.175F) * (boostTicks > 0 ? 1.5F : 1.0F));
				super.func_70612_e(strafe, forward);
			} else {
				field_70721_aZ = 0.0F;
			}
		} else {
			super.func_70612_e(strafe, forward);
		}
		// Runs after movement, for ridden and unridden striders alike.
		if (lava) {
			field_70143_R = 0.0F;
			int y = MathHelper.func_76128_c(field_70121_D.field_72338_b);
			boolean submerged = field_70170_p.func_147439_a(MathHelper.func_76128_c(field_70165_t), y, MathHelper.func_76128_c(field_70161_v)).func_149688_o() == Material.field_151587_i;
			// Lava in the block at the box bottom lifts it by 0.08 per tick; when it only rests on
			// lava, downward motion is cut to 0 and field_70122_E is set, which keeps it on the
			// surface.
			field_70181_x = submerged ? 0.08D : Math.max(0.0D, field_70181_x);
			field_70122_E = !submerged;
		}
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (!field_70170_p.field_72995_K && (func_70026_G() || func_70090_H()) && field_70173_aa % 10 == 0) {
			func_70097_a(DamageSource.field_76369_e, 1.0F);
		}
		if (!field_70170_p.field_72995_K && boostTicks > 0) {
			boostTicks--;
		}
		if (!field_70170_p.field_72995_K && field_70173_aa % 5 == 0) {
			boolean warm = field_70170_p.func_147439_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70121_D.field_72338_b - 0.1D), MathHelper.func_76128_c(field_70161_v)).func_149688_o() == Material.field_151587_i;
			// The saddle bit is kept and bit 1 is set only when no lava is below, so a saddled
			// strider on stone gets 3.
			byte flags = (byte) ((field_70180_af.func_75683_a(20) & 1) | (warm ? 0 : 2));
			// Writing only on change means a steady state sends no update.
			if (flags != field_70180_af.func_75683_a(20)) {
				field_70180_af.func_75692_b(20, flags);
			}
		}
	}

	@Override
	public boolean func_70601_bi() {
		// All must hold: the provider's field_76575_d, no entity or block collision in the box,
		// and lava in the block under the feet.
		return field_70170_p.field_73011_w.field_76575_d && field_70170_p.func_72855_b(field_70121_D) && field_70170_p.func_72945_a(this, field_70121_D).isEmpty()
				&& field_70170_p.func_147439_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u - 1.0D), MathHelper.func_76128_c(field_70161_v)).func_149688_o() == Material.field_151587_i;
	}

	protected void func_70628_a(boolean player, int looting) {
		if (!func_70631_g_()) {
			// Adults drop 2 to 5 plus 0 to looting of Items.field_151007_F, so looting 2 gives 2
			// to 8; babies drop none.
			int count = 2 + field_70146_Z.nextInt(4) + field_70146_Z.nextInt(looting + 1);
			func_145779_a(Items.field_151007_F, count);
		}
		if (isSaddled()) {
			func_145779_a(Items.field_151141_av, 1);
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74757_a("Saddle", isSaddled());
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// The whole byte is overwritten, so the cold bit is 0 until the next 5-tick refresh.
		field_70180_af.func_75692_b(20, (byte) (tag.func_74767_n("Saddle") ? 1 : 0));
	}

	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.strider.ambient";
	}

	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.strider.hurt";
	}

	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.strider.death";
	}
}
