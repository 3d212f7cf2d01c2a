/*
 * Implements a creature that holds one sample item given by a player and gathers matching dropped
 * items nearby into one collected stack. It delivers that stack near its liked player or near a
 * recently heard note position. Right-clicking sets or clears the sample and the owner; with an
 * amethyst shard while dancing, it duplicates the entity. On the server, func_70636_d runs the
 * timers, scans for items every 20 ticks and checks for a playing jukebox every 40 ticks.
 * func_70612_e then steers the creature without gravity and performs pickup and delivery.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityAllay extends EntityCreature {
	/**
	 * The player who gave the sample: their attacks are refused, and while that player is in this
	 * world they become the delivery destination.
	 */
	private UUID owner;
	/**
	 * Holds at most one full stack matching the sample; it is dropped on delivery, on sample
	 * removal or on death.
	 */
	private ItemStack collected;
	/**
	 * Holds the nearest matching item picked by the latest 20-tick scan; it is cleared by each
	 * scan and after a pickup, and it is not saved.
	 */
	private EntityItem wanted;
	private int duplicationCooldown;
	/**
	 * These countdowns are in ticks: a 60-tick pause after a delivery, and 600 ticks of attraction
	 * to the note block position stored alongside.
	 */
	private int deliveryTicks, noteTicks, noteX, noteY, noteZ;

	public EntityAllay(World world) {
		super(world);
		func_70105_a(0.35F, 0.6F);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Data watcher slot 20 holds the dancing flag as 0 or 1; the server writes it and
		// isDancing reads it on either side.
		field_70180_af.func_75682_a(20, (byte) 0);
	}

	@Override
	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected boolean func_70692_ba() {
		return false;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
	}

	public boolean isDancing() {
		return field_70180_af.func_75683_a(20) != 0;
	}

	public void hearNote(int x, int y, int z) {
		noteX = x;
		noteY = y;
		noteZ = z;
		// For 600 ticks (30 seconds) the note position overrides the owner as the destination.
		noteTicks = 600;
	}

	@Override
	protected void func_70069_a(float distance) {
	}

	@Override
	public boolean func_70097_a(DamageSource source, float damage) {
		Entity entity = source.func_76346_g();
		// Damage traced to the liked player is refused before the superclass sees it.
		if (entity instanceof EntityPlayer player && owner != null && owner.equals(player.func_110124_au()))
			return false;
		if (super.func_70097_a(source, damage))
			return true;
		return false;
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		ItemStack held = player.func_70694_bm();
		// Duplication needs an amethyst shard, an active dance and a finished cooldown. The copy
		// takes this entity's position and angles, and only a successful spawn starts both
		// 6000-tick cooldowns and uses up a shard.
		if (held != null && held.func_77973_b() == ModItems.AMETHYST_SHARD.get() && isDancing() && duplicationCooldown == 0) {
			if (!field_70170_p.field_72995_K) {
				EntityAllay copy = new EntityAllay(field_70170_p);
				copy.func_82149_j(this);
				if (field_70170_p.func_72838_d(copy)) {
					copy.duplicationCooldown = 6000;
					duplicationCooldown = 6000;
					consume(player, held);
					field_70170_p.func_72960_a(this, (byte) 7);
				}
			}
			// The click counts as handled on both sides, even though only the server acts.
			return true;
		}

		// When the allay's hand is empty, a one-item copy of the held stack becomes the sample,
		// the giver becomes the owner, and the player's stack shrinks by one.
		if (func_70694_bm() == null && held != null) {
			if (!field_70170_p.field_72995_K) {
				ItemStack sample = held.func_77946_l();
				sample.field_77994_a = 1;
				func_70062_b(0, sample);
				owner = player.func_110124_au();
				consume(player, held);
			}
			return true;
		}

		// An empty-handed player takes the sample back, or it drops at the player when the
		// inventory is full. Collected items are dropped at the allay and the owner is forgotten.
		if (held == null && func_70694_bm() != null) {
			if (!field_70170_p.field_72995_K) {
				ItemStack sample = func_70694_bm();
				func_70062_b(0, null);
				if (!player.field_71071_by.func_70441_a(sample)) player.func_71019_a(sample, false);
				if (collected != null) {
					func_70099_a(collected, 0.0F);
					collected = null;
				}
				owner = null;
			}
			return true;
		}

		return super.func_70085_c(player);
	}

	private void consume(EntityPlayer player, ItemStack held) {
		// Creative players keep their item. For other players the stack shrinks by one, and the
		// selected hotbar slot is cleared when it reaches zero.
		if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0)
			player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		// Timers, scans and the dance check run only on the server.
		if (field_70170_p.field_72995_K) return;
		if (duplicationCooldown > 0) duplicationCooldown--;
		if (noteTicks > 0) noteTicks--;
		if (deliveryTicks > 0) deliveryTicks--;

		// Every 20 ticks the allay heals one point and rescans. A scan needs a sample, room left
		// in the collected stack and the mobGriefing rule.
		if (field_70173_aa % 20 == 0) {
			func_70691_i(1.0F);
			wanted = null;
			if (func_70694_bm() != null && (collected == null || collected.field_77994_a < collected.func_77976_d()) && field_70170_p.func_82736_K().func_82766_b("mobGriefing")) {
				// The box grows 16 blocks horizontally and 8 vertically. Candidates need no pickup
				// delay, the sample's item and damage, and a tag match with the collected stack if
				// there is one. The strict less-than keeps the first of equally near items.
				for (Object object : field_70170_p.func_72872_a(EntityItem.class, field_70121_D.func_72314_b(16.0D, 8.0D, 16.0D))) {
					EntityItem item = (EntityItem) object;
					ItemStack stack = item.func_92059_d();
					if (stack != null && item.field_145804_b <= 0 && stack.func_77973_b() == func_70694_bm().func_77973_b() && stack.func_77960_j() == func_70694_bm().func_77960_j() && (collected == null || ItemStack.func_77970_a(collected, stack)) && (wanted == null || func_70068_e(item) < func_70068_e(wanted)))
						wanted = item;
				}
			}
		}

		// The dance flag is recomputed over an 11×5×11 box. It becomes true when any loaded
		// jukebox there has nonzero metadata. The break leaves only the dy loop; the !dancing
		// conditions end the outer loops.
		if (field_70173_aa % 40 == 0) {
			boolean dancing = false;
			int bx = MathHelper.func_76128_c(field_70165_t);
			int by = MathHelper.func_76128_c(field_70163_u);
			int bz = MathHelper.func_76128_c(field_70161_v);
			for (int dx = -5; dx <= 5 && !dancing; dx++)
				for (int dz = -5; dz <= 5 && !dancing; dz++)
					for (int dy = -2; dy <= 2; dy++) {
						int x = bx + dx, y = by + dy, z = bz + dz;
						if (field_70170_p.func_72899_e(x, y, z) && field_70170_p.func_147439_a(x, y, z) == net.minecraft.init.Blocks.field_150421_aI && field_70170_p.func_72805_g(x, y, z) > 0) {
							dancing = true;
							break;
						}
					}
			field_70180_af.func_75692_b(20, (byte) (dancing ? 1 : 0));
		}
	}

	@Override
	public void func_70612_e(float strafe, float forward) {
		if (field_70170_p.field_72995_K) return;
		// The destination is chosen in rising priority. With no owner online, it circles about one
		// block around the current spot with a small bob. Otherwise it is the owner's position 1.5
		// above. A heard note overrides both, and a live wanted item overrides all.
		EntityPlayer player = owner == null ? null : field_70170_p.func_152378_a(owner);
		double x = player == null ? field_70165_t + Math.sin(field_70173_aa * 0.03D) : player.field_70165_t;
		double y = player == null ? field_70163_u + Math.sin(field_70173_aa * 0.02D) * 0.2D : player.field_70163_u + 1.5D;
		double z = player == null ? field_70161_v + Math.cos(field_70173_aa * 0.03D) : player.field_70161_v;
		if (noteTicks > 0) {
			x = noteX + 0.5D;
			y = noteY + 1.2D;
			z = noteZ + 0.5D;
		}

		if (wanted != null && wanted.func_70089_S()) {
			x = wanted.field_70165_t;
			y = wanted.field_70163_u + 0.2D;
			z = wanted.field_70161_v;
			// A squared distance below 1.5, about 1.22 blocks, counts as reaching the item.
			if (func_70068_e(wanted) < 1.5D) {
				ItemStack stack = wanted.func_92059_d();
				// The allay takes only what fits: with 60 of 64 collected and 10 on the ground,
				// count is 4 and 6 stay behind.
				int count = Math.min(stack.field_77994_a, collected == null ? stack.func_77976_d() : collected.func_77976_d() - collected.field_77994_a);
				if (count > 0) {
					if (collected == null) {
						collected = stack.func_77946_l();
						collected.field_77994_a = count;
					} else collected.field_77994_a += count;
					ItemStack remainder = stack.func_77946_l();
					remainder.field_77994_a -= count;
					// A modified copy is set back on the item entity, and the entity is killed
					// once nothing remains.
					if (remainder.field_77994_a <= 0) wanted.func_70106_y();
					else wanted.func_92058_a(remainder);
				}
				wanted = null;
			}
		} else if (collected != null && deliveryTicks == 0 && (player != null || noteTicks > 0) && func_70092_e(x, y, z) < 9.0D) {
			EntityItem item = func_70099_a(collected, 0.2F);
			// The 60-tick pickup delay stops the next scan from selecting the item it just
			// dropped.
			if (item != null) item.field_145804_b = 60;
			collected = null;
			deliveryTicks = 60;
		}

		// While dancing, or when the target is unloaded, it stops steering but keeps drifting on
		// its remaining velocity.
		if (!isDancing() && field_70170_p.func_72899_e(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z))) {
			double dx = x - field_70165_t, dy = y - field_70163_u, dz = z - field_70161_v;
			double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
			// Within one block it stops steering. Farther away, velocity eases 15% per tick toward
			// 0.25 blocks per tick along the direction, and yaw turns to face it.
			if (length > 1.0D) {
				field_70159_w += (dx / length * 0.25D - field_70159_w) * 0.15D;
				field_70181_x += (dy / length * 0.25D - field_70181_x) * 0.15D;
				field_70179_y += (dz / length * 0.25D - field_70179_y) * 0.15D;
				field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
				field_70761_aq = field_70177_z;
			}
		}

		// A horizontal collision adds lift, so the allay rises over walls.
		if (field_70123_F) field_70181_x += 0.05D;
		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
		// A 10% decay per tick lets the allay settle once steering stops.
		field_70159_w *= 0.9D;
		field_70181_x *= 0.9D;
		field_70179_y *= 0.9D;
	}

	@Override
	protected void func_70628_a(boolean player, int looting) {
		// On death only the collected stack is dropped here.
		if (collected != null) {
			func_70099_a(collected, 0.0F);
			collected = null;
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		if (owner != null) tag.func_74778_a("LikedPlayer", owner.toString());
		if (collected != null) tag.func_74782_a("Inventory", collected.func_77955_b(new NBTTagCompound()));
		tag.func_74768_a("DuplicationCooldown", duplicationCooldown);
		tag.func_74768_a("NoteTicks", noteTicks);
		tag.func_74768_a("NoteX", noteX);
		tag.func_74768_a("NoteY", noteY);
		tag.func_74768_a("NoteZ", noteZ);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		try {
			// A missing or malformed string makes UUID.fromString throw, which leaves the allay
			// with no owner.
			owner = UUID.fromString(tag.func_74779_i("LikedPlayer"));
		} catch (IllegalArgumentException e) {
			owner = null;
		}
		// Type 10 is an NBT compound; anything else loads as an empty collection.
		collected = tag.func_150297_b("Inventory", 10) ? ItemStack.func_77949_a(tag.func_74775_l("Inventory")) : null;
		// Timers are clamped to their normal ranges. deliveryTicks is not saved and restarts at 0.
		duplicationCooldown = MathHelper.func_76125_a(tag.func_74762_e("DuplicationCooldown"), 0, 6000);
		noteTicks = MathHelper.func_76125_a(tag.func_74762_e("NoteTicks"), 0, 600);
		noteX = tag.func_74762_e("NoteX");
		noteY = tag.func_74762_e("NoteY");
		noteZ = tag.func_74762_e("NoteZ");
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.allay.ambient_without_item";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.allay.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.allay.death";
	}
}
