/*
 * Runs a conduit that checks its 5x5x5 surroundings and counts prismarine or sea lantern frame
 * blocks around it. refresh recomputes the count, with zero on any failed check, and
 * getEffectRange turns it into a radius. The server tick runs the check once every 40 ticks, plays
 * a sound when the frame crosses 16 blocks, gives effects to players in water within range and,
 * with a full frame, damages one hostile mob nearby.
 */
package fenvavel.etfuturum.tileentities;

import fenvavel.etfuturum.ModBlocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;

public final class TileEntityConduit extends TileEntity {
	private int frameBlocks;

	public int getFrameBlocks() {
		return frameBlocks;
	}

	/**
	 * Under 16 frame blocks there is no range; otherwise it is whole sevenths times 16, so 16
	 * blocks give 32 and 42 give 96.
	 */
	public int getEffectRange() {
		return frameBlocks < 16 ? 0 : (frameBlocks / 7) * 16;
	}

	private boolean frame(Block block) {
		return block == ModBlocks.PRISMARINE_BLOCK.get() || block == ModBlocks.SEA_LANTERN.get();
	}

	public void refresh() {
		// Zeroing first means every early return leaves the conduit inactive.
		frameBlocks = 0;
		if (!ModBlocks.CONDUIT.isEnabled() || func_145838_q() != ModBlocks.CONDUIT_UNDERWATER.get()) {
			return;
		}
		// The whole 5x5x5 area must be loaded and the inner 3x3x3 must be water
		for (int x = -2; x <= 2; x++) {
			for (int y = -2; y <= 2; y++) {
				for (int z = -2; z <= 2; z++) {
					if (!field_145850_b.func_72899_e(field_145851_c + x, field_145848_d + y, field_145849_e + z)) {
						frameBlocks = 0;
						return;
					}
					if (Math.abs(x) <= 1 && Math.abs(y) <= 1 && Math.abs(z) <= 1 && field_145850_b.func_147439_a(field_145851_c + x, field_145848_d + y, field_145849_e + z).func_149688_o() != Material.field_151586_h) {
						frameBlocks = 0;
						return;
					}
				}
			}
		}
		// Count frame blocks on the outer shell's axis-aligned rings
		for (int x = -2; x <= 2; x++) {
			for (int y = -2; y <= 2; y++) {
				for (int z = -2; z <= 2; z++) {
					// Selects shell positions, where some coordinate is ±2, that also have a zero
					// coordinate. The shell holds 98 positions, 56 of them with no zero
					// coordinate, which leaves the 42 that make a full frame.
					if ((x == 0 || y == 0 || z == 0) && (Math.abs(x) == 2 || Math.abs(y) == 2 || Math.abs(z) == 2)
							&& frame(field_145850_b.func_147439_a(field_145851_c + x, field_145848_d + y, field_145849_e + z))) {
						frameBlocks++;
					}
				}
			}
		}
	}

	@Override
	public void func_145845_h() {
		// Adding x and z spreads conduits over different ticks of the 40-tick cycle.
		if (field_145850_b.field_72995_K || (field_145850_b.func_82737_E() + field_145851_c + field_145849_e) % 40 != 0) {
			return;
		}
		int previous = frameBlocks;
		refresh();
		int range = getEffectRange();
		// The sound plays only when the frame crosses the 16-block threshold in either direction,
		// not on every refresh.
		if (previous >= 16 != frameBlocks >= 16) {
			field_145850_b.func_72908_a(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5, "minecraft_1.21.11:block.conduit." + (range > 0 ? "activate" : "deactivate"), 1.0F, 1.0F);
		}
		if (range == 0) {
			return;
		}
		for (Object object : field_145850_b.field_73010_i) {
			EntityPlayer player = (EntityPlayer) object;
			// Compares squared distances, so range 32 admits players within 1024 squared blocks,
			// and only players in water qualify.
			if (player.func_70026_G() && player.func_70092_e(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5) <= range * range) {
				// Each effect lasts 260 ticks, longer than the 40-tick refresh interval, so
				// effects stay on while the conduit stays active.
				player.func_70690_d(new PotionEffect(Potion.field_76427_o.field_76415_H, 260, 0));
				player.func_70690_d(new PotionEffect(Potion.field_76439_r.field_76415_H, 260, 0));
				player.func_70690_d(new PotionEffect(Potion.field_76422_e.field_76415_H, 260, 0));
			}
		}
		// A complete frame also attacks one nearby hostile mob in water
		if (frameBlocks == 42) {
			// The box is only a coarse filter; the squared distance of 64 limits targets to 8
			// blocks, and the return limits damage to one mob per cycle.
			for (Object object : field_145850_b.func_72872_a(EntityLivingBase.class, AxisAlignedBB.func_72330_a(field_145851_c - 8, field_145848_d - 8, field_145849_e - 8, field_145851_c + 9, field_145848_d + 9, field_145849_e + 9))) {
				EntityLivingBase target = (EntityLivingBase) object;
				if (target instanceof IMob && target.func_70089_S() && target.func_70026_G() && target.func_70092_e(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5) <= 64) {
					target.func_70097_a(DamageSource.field_76376_m, 4);
					field_145850_b.func_72908_a(target.field_70165_t, target.field_70163_u, target.field_70161_v, "minecraft_1.21.11:block.conduit.attack.target", 1.0F, 1.0F);
					return;
				}
			}
		}
	}
}
