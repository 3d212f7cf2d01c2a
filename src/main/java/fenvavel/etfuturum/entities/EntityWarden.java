/*
 * A hostile mob driven by a per-entity anger table, vibration events and an animation state byte.
 * vibration() and func_70097_a raise anger through increaseAnger, which sets the target once anger
 * reaches 80. The update method decays anger, drops invalid targets, finds suspects, charges and
 * fires a ranged blast, and counts idle time until the warden digs away and is removed. While
 * emergeTicks is positive or idleTicks is above 1200, the warden ignores vibrations, melee and all
 * damage except DamageSource.field_76380_i.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.potion.ModPotions;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityWarden extends EntityMob {
	/**
	 * Maps a suspect's UUID to anger from 0 to 150 in insertion order, so the first key is the
	 * oldest entry and the first one evicted.
	 */
	private final Map<UUID, Integer> anger = new LinkedHashMap<>();
	/**
	 * The cooldowns count down once per active update and sonicCharge counts up while charging. An
	 * idleTicks value above 1200 means digging. Neither cooldown is saved, so both restart at 0
	 * after loading.
	 */
	private int vibrationCooldown, sonicCooldown, sonicCharge, idleTicks;
	/**
	 * Starting at 134, a new warden plays the emerge sound once and stays frozen for 134 updates.
	 */
	private int emergeTicks = 134;

	public EntityWarden(World world) {
		super(world);
		this.func_70105_a(0.9f, 2.9f);
		this.field_70178_ae = true;
		this.field_70714_bg.func_75776_a(2, new EntityAIAttackOnCollide(this, 1.2, true));
		this.field_70714_bg.func_75776_a(6, new EntityAIWander(this, 0.8));
		this.field_70728_aV = 5;
	}

	@Override
	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		field_70180_af.func_75682_a(20, (byte) 0); // 0 = idle, 1 = sonic charge, 2 = emerge, 3 = dig
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(500);
		func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(30d);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3d);
		func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0);
		func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24);
	}

	public void vibration(Entity source, double x, double y, double z) {
		// Ignored on the client, during cooldown, emerging or digging, from itself or other wardens, beyond
		// 16 blocks (256 squared), or when the source's func_70093_af() is true. A null source
		// still draws the warden but adds no anger.
		if (field_70170_p.field_72995_K || vibrationCooldown > 0 || emergeTicks > 0 || idleTicks > 1200 || source == this || source instanceof EntityWarden || func_70092_e(x, y, z) > 256 || source != null && source.func_70093_af()) {
			return;
		}
		// wool or unloaded blocks along the path muffle the vibration
		double dx = this.field_70165_t - x;
		double dy = this.field_70163_u + this.func_70047_e() - y;
		double dz = this.field_70161_v - z;
		int steps = Math.max(1, (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 2));
		for (int i = 0; i <= steps; ++i) {
			int bx = MathHelper.func_76128_c(x + (dx * i / steps));
			int by = MathHelper.func_76128_c(y + (dy * i / steps));
			int bz = MathHelper.func_76128_c(z + (dz * i / steps));
			if (!field_70170_p.func_72899_e(bx, by, bz) || field_70170_p.func_147439_a(bx, by, bz) == Blocks.field_150325_L) {
				return;
			}
		}
		// The 40-update cooldown and the idleTicks reset apply only to unmuffled vibrations, and
		// the warden then paths to the point at speed 1.
		vibrationCooldown = 40;
		idleTicks = 0;
		func_70661_as().func_75492_a(x, y, z, 1);
		// A player with field_75102_a set still draws the warden but gains no anger. Any other
		// living source gains 35, so three vibrations close together reach about 105 and cross the
		// 80 target threshold.
		if (source instanceof EntityLivingBase living) {
			if (source instanceof EntityPlayer player && player.field_71075_bZ.field_75102_a) {
				return;
			}
			increaseAnger(living, 35);
		}
	}

	/**
	 * At 16 entries, a new suspect first evicts the oldest key, while an existing suspect evicts
	 * nobody. Anger is capped at 150, and reaching 80 targets the entity at once; for example, 60
	 * + 35 = 95.
	 */
	private void increaseAnger(EntityLivingBase entity, int amount) {
		// cap at 16 entries
		if (anger.size() >= 16 && !anger.containsKey(entity.func_110124_au())) {
			anger.remove(anger.keySet().iterator().next());
		}
		int value = Math.min(150, anger.getOrDefault(entity.func_110124_au(), 0) + amount);
		anger.put(entity.func_110124_au(), value);
		if (value >= 80) {
			func_70624_b(entity);
		}
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// Only DamageSource.field_76380_i gets through while emerging or digging; every other
		// source returns false before the parent sees it.
		if ((emergeTicks > 0 || idleTicks > 1200) && source != DamageSource.field_76380_i) {
			return false;
		}
		boolean hit = super.func_70097_a(source, amount);
		// A hit from a living attacker adds 100 anger, which alone passes 80 and makes it the
		// target, and resets idleTicks; a hit without a living attacker adds none.
		if (hit && !field_70170_p.field_72995_K) {
			Entity entity = source.func_76346_g();
			if (entity instanceof EntityLivingBase) {
				increaseAnger((EntityLivingBase) entity, 100);
				idleTicks = 0;
			}
		}
		return hit;
	}

	@Override
	public boolean func_70652_k(Entity target) {
		if (emergeTicks > 0 || idleTicks > 1200) {
			return false;
		}
		boolean hit = super.func_70652_k(target);
		if (hit) {
			// A landed melee hit sets sonicCooldown to 40, which delays the blast. The knockback
			// takes field_70177_z in degrees times 0.0174533, scales it to 0.5 horizontally, and
			// adds 0.4 upward.
			sonicCooldown = 40;
			target.func_70024_g(-MathHelper.func_76126_a(this.field_70177_z * 0.0174533F) * 0.5, 0.4d, MathHelper.func_76134_b(this.field_70177_z * 0.0174533F) * 0.5);
			target.field_70133_I = true;
		}
		return hit;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (field_70170_p.field_72995_K) {
			return;
		}
		// While emerging, the sound plays only at 134, the state is 2, and navigation and
		// horizontal motion are cleared on every update; nothing below runs until the counter
		// reaches 0.
		if (emergeTicks > 0) {
			if (emergeTicks == 134) {
				func_85030_a("minecraft_1.21.11:entity.warden.emerge", 1.0F, 1.0F);
			}
			field_70180_af.func_75692_b(20, (byte) 2);
			emergeTicks--;
			func_70661_as().func_75499_g();
			this.field_70159_w = 0d;
			this.field_70179_y = 0d;
			return;
		}
		// Digging counts up from 1201 to 1300, so the warden is removed after 99 more updates,
		// frozen in state 3.
		if (idleTicks > 1200) {
			field_70180_af.func_75692_b(20, (byte) 3);
			func_70661_as().func_75499_g();
			this.field_70159_w = 0d;
			this.field_70179_y = 0d;

			idleTicks++;
			if (idleTicks >= 1300) {
				func_70106_y();
			}
			return;
		}

		field_70180_af.func_75692_b(20, (byte) 0);

		if (vibrationCooldown > 0) {
			vibrationCooldown--;
		}
		if (sonicCooldown > 0) {
			sonicCooldown--;
		}

		// Every 20 updates, each anger value drops by 1 and entries at 1 or less are removed
		// through the iterator. A current target is not dropped here even if its anger falls below
		// 80.
		if (field_70173_aa % 20 == 0) {
			Iterator<Map.Entry<UUID, Integer>> it = anger.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<UUID, Integer> entry = it.next();
				if (entry.getValue() <= 1) {
					it.remove();
				} else {
					entry.setValue(entry.getValue() - 1);
				}
			}
		}

		// With no target, every 20 updates the first living entity in the 24,20,24 box with anger
		// of at least 80 becomes the target, in the order the world query returns them.
		if (func_70638_az() == null && field_70173_aa % 20 == 0 && !anger.isEmpty()) {
			for (EntityLivingBase entity : (List<EntityLivingBase>) field_70170_p.func_72872_a(EntityLivingBase.class, field_70121_D.func_72314_b(24, 20, 24))) {
				if (anger.getOrDefault(entity.func_110124_au(), 0) >= 80 && entity.func_70089_S()) {
					func_70624_b(entity);
					break;
				}
			}
		}

		// A target is dropped if it is dead, is a player with field_75102_a set, or is more than
		// 32 blocks away (squared distance over 1024).
		EntityLivingBase target = this.func_70638_az();
		if (target != null) {
			if (!target.func_70089_S()) {
				func_70624_b(null);
				target = null;
			} else if (target instanceof EntityPlayer player && player.field_71075_bZ.field_75102_a) {
				func_70624_b(null);
				target = null;
			} else if (func_70068_e(target) > 32 * 32) {
				func_70624_b(null);
				target = null;
			}
		}

		// Every 100 updates without a target, the nearest living non-warden inside the 6,5,6 box
		// and strictly under 6 blocks (squared 36) gains 35 anger.
		if (target == null && field_70173_aa % 100 == 0) {
			EntityLivingBase closest = null;
			double distance = 36D;
			for (EntityLivingBase entity : (List<EntityLivingBase>) field_70170_p.func_72872_a(EntityLivingBase.class, field_70121_D.func_72314_b(6, 5, 6))) {
				if (entity != this && !(entity instanceof EntityWarden)) {
					if (entity instanceof EntityPlayer player && player.field_71075_bZ.field_75102_a) {
						continue;
					}
					if (func_70068_e(entity) < distance) {
						closest = entity;
						distance = func_70068_e(entity);
					}
				}
			}
			if (closest != null) {
				increaseAnger(closest, 35);
			}
		}

		// Every 120 updates, players in the 20-block box without field_75102_a get
		// ModPotions.darkness for 260 with amplifier 0; this is skipped when that potion is null.
		if (field_70173_aa % 120 == 0) {
			for (EntityPlayer player : (List<EntityPlayer>) field_70170_p.func_72872_a(EntityPlayer.class, this.field_70121_D.func_72314_b(20, 20, 20))) {
				if (!player.field_71075_bZ.field_75102_a && ModPotions.darkness != null) {
					player.func_70690_d(new PotionEffect(ModPotions.darkness.field_76415_H, 260, 0));
				}
			}
		}

		if (target != null) {
			idleTicks = 0;
			// Charging needs a squared distance above 9 and up to 225, a height gap of 20 or less,
			// and sonicCooldown at 0; leaving that range resets the charge. After 34 updates the
			// blast deals 10 damage and sets a 60 cooldown.
			if (func_70068_e(target) <= 15 * 15 && Math.abs(target.field_70163_u - field_70163_u) <= 20 && func_70068_e(target) > 3 * 3 && sonicCooldown == 0) {
				if (sonicCharge == 0) {
					func_85030_a("minecraft_1.21.11:entity.warden.sonic_charge", 3.0F, 1.0F);
				}
				sonicCharge++;
				if (sonicCharge >= 34) {
					func_85030_a("minecraft_1.21.11:entity.warden.sonic_boom", 3.0F, 1.0F);
					target.func_70097_a(new EntityDamageSource("sonic_boom", this).func_76348_h().func_82726_p(), 10f);
					double dx = target.field_70165_t - this.field_70165_t;
					double dz = target.field_70161_v - this.field_70161_v;
					// The 0.1 floor prevents division by zero when the target is straight above or
					// below; the push is 1 unit horizontally away plus 0.5 up.
					double length = Math.max(0.1, Math.sqrt(dx * dx + dz * dz));
					target.func_70024_g(dx / length, 0.5d, dz / length);
					target.field_70133_I = true;
					sonicCharge = 0;
					sonicCooldown = 60;
					field_70180_af.func_75692_b(20, (byte) 0);
				} else {
					field_70180_af.func_75692_b(20, (byte) 1);
				}
			} else {
				sonicCharge = 0;
				field_70180_af.func_75692_b(20, (byte) 0);
			}
		} else if (!this.func_94056_bM()) {
			// unnamed wardens dig back down after 1 min without a target
			if (++idleTicks > 1200) {
				func_70624_b(null);
				func_85030_a("minecraft_1.21.11:entity.warden.dig", 1.0F, 1.0F);
			}
		}
	}

	public int getAnimationState() {
		return this.field_70180_af.func_75683_a(20);
	}

	@Override
	protected void func_70628_a(boolean recentlyHit, int looting) {
		if (ModBlocks.SCULK_CATALYST.isEnabled()) {
			func_70099_a(ModBlocks.SCULK_CATALYST.newItemStack(), 0f);
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("EmergeTicks", emergeTicks);
		tag.func_74768_a("IdleTicks", idleTicks);

		// Anger is stored as a list of compounds holding the UUID as a string and its value.
		NBTTagList list = new NBTTagList();
		for (Map.Entry<UUID, Integer> entry : anger.entrySet()) {
			NBTTagCompound value = new NBTTagCompound();
			value.func_74778_a("Suspect", entry.getKey().toString());
			value.func_74768_a("Anger", entry.getValue());
			list.func_74742_a(value);
		}
		tag.func_74782_a("Anger", list);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// A tag without EmergeTicks reads as 0, so that warden skips emerging; both counters are
		// clamped to their ranges.
		emergeTicks = MathHelper.func_76125_a(tag.func_74762_e("EmergeTicks"), 0, 134);
		idleTicks = MathHelper.func_76125_a(tag.func_74762_e("IdleTicks"), 0, 1300);

		anger.clear();
		NBTTagList list = tag.func_150295_c("Anger", 10);
		// Only the first 16 entries are read, with anger clamped to 0..150. A malformed UUID
		// string makes UUID.fromString throw, and that entry is skipped.
		for (int i = 0; i < Math.min(16, list.func_74745_c()); ++i) {
			NBTTagCompound entry = list.func_150305_b(i);
			try {
				anger.put(UUID.fromString(entry.func_74779_i("Suspect")), MathHelper.func_76125_a(entry.func_74762_e("Anger"), 0, 150));
			} catch (IllegalArgumentException ignored) {
			}
		}
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.warden.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.warden.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.warden.death";
	}
}
