/*
 * Runs a server-side sculk sensor that reacts to a moving player within 8 blocks: it sets metadata
 * 4, plays a click and makes each registered shrieker in range shriek for that player. Each
 * trigger starts a 40 tick cooldown; metadata returns to 0 when it reaches 10, and no detection
 * runs until it reaches 0. Players are checked every 10 ticks, on a tick offset by the block's x
 * and z.
 */
package fenvavel.etfuturum.tileentities;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.blocks.BlockSculkShrieker;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;

public class TileEntitySculkSensor extends TileEntity {

	private int cooldown;

	@Override
	public void func_145845_h() {
		if (field_145850_b.field_72995_K) return;
		if (cooldown > 0) {
			// After a trigger sets 40, metadata resets 30 ticks later and the sensor listens again
			// 10 ticks after that.
			if (--cooldown == 10) {
				field_145850_b.func_72921_c(field_145851_c, field_145848_d, field_145849_e, 0, 3);
				func_70296_d();
			}
			return;
		}
		// Adding x and z lets sensors at different positions check on different ticks.
		if ((field_145850_b.func_82737_E() + field_145851_c + field_145849_e) % 10 != 0) return;
		for (Object playerObject : field_145850_b.field_73010_i) {
			EntityPlayer player = (EntityPlayer) playerObject;
			// A player is ignored when either of the first two player checks holds, when farther
			// than 8 blocks (squared distance 64), or when they moved under 0.01 blocks since the
			// previous tick position (squared 0.0001).
			if (player.field_71075_bZ.field_75102_a || player.func_70093_af() || player.func_70092_e(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5) > 64 || player.func_70092_e(player.field_70169_q, player.field_70167_r, player.field_70166_s) < 0.0001) continue;

			// Steps on wool or carpet make no vibration
			int groundX = MathHelper.func_76128_c(player.field_70165_t);
			// Samples just below the feet so the block stood on is found.
			int groundY = MathHelper.func_76128_c(player.field_70121_D.field_72338_b - 0.01);
			int groundZ = MathHelper.func_76128_c(player.field_70161_v);
			// Ground at a position the world reports as not present also counts as no vibration.
			if (!field_145850_b.func_72899_e(groundX, groundY, groundZ) || field_145850_b.func_147439_a(groundX, groundY, groundZ) == Blocks.field_150325_L
					|| field_145850_b.func_147439_a(groundX, groundY, groundZ) == Blocks.field_150404_cg) continue;

			// Wool between the sensor and the player blocks the vibration
			boolean blocked = false;
			// Takes 17 samples in sixteenths from the sensor's centre to the player; a sample at a
			// position the world reports as not present also blocks.
			for (int i = 0; i <= 16; i++) {
				double progress = i / 16D;
				int x = MathHelper.func_76128_c(field_145851_c + 0.5 + (player.field_70165_t - field_145851_c - 0.5) * progress);
				int y = MathHelper.func_76128_c(field_145848_d + 0.5 + (player.field_70163_u - field_145848_d - 0.5) * progress);
				int z = MathHelper.func_76128_c(field_145849_e + 0.5 + (player.field_70161_v - field_145849_e - 0.5) * progress);
				if (!field_145850_b.func_72899_e(x, y, z) || field_145850_b.func_147439_a(x, y, z) == Blocks.field_150325_L) {
					blocked = true;
					break;
				}
			}
			if (blocked) continue;

			cooldown = 40;
			field_145850_b.func_72921_c(field_145851_c, field_145848_d, field_145849_e, 4, 3);
			func_70296_d();
			field_145850_b.func_72908_a(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5, "minecraft_1.21.11:block.sculk_sensor.clicking", 1, 1);
			for (TileEntitySculkShrieker shrieker : TileEntitySculkShrieker.nearby(field_145850_b, field_145851_c, field_145848_d, field_145849_e))
				((BlockSculkShrieker) ModBlocks.SCULK_SHRIEKER.get()).shriek(field_145850_b, shrieker.field_145851_c, shrieker.field_145848_d, shrieker.field_145849_e, player);
			// Only the first qualifying player triggers during a check.
			break;
		}
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		tag.func_74768_a("Cooldown", cooldown);
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		// Clamped to the 0..40 range that the cooldown logic uses.
		cooldown = MathHelper.func_76125_a(tag.func_74762_e("Cooldown"), 0, 40);
	}
}
