/*
 * Keeps one creaking mob tied to this heart and grows resin on nearby pale oak logs. Once every 20
 * ticks on the server, outside peaceful difficulty and while the block is active, it looks for a
 * qualifying player within 16 blocks. If one is there, it adopts a creaking within 32 blocks that
 * is bound to this heart, or tries to spawn and bind a new one. createResin is called from
 * elsewhere and places resin clumps no more than once every 100 ticks. The creaking's UUID and the
 * resin cooldown are saved with the block.
 */
package fenvavel.etfuturum.tileentities;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.api.spectator.SpectatorUtils;
import fenvavel.etfuturum.blocks.BlockCreakingHeart;
import fenvavel.etfuturum.entities.EntityCreaking;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.EnumDifficulty;

public class TileEntityCreakingHeart extends TileEntity {
	/**
	 * The UUID of the creaking last adopted or spawned; it is saved as a string.
	 */
	private UUID creakingId;
	/**
	 * World time before which createResin does nothing.
	 */
	private long nextResinTime;

	@Override
	public void func_145845_h() {
		// Adding x and z spreads hearts over different ticks of the 20-tick cycle.
		if (field_145850_b.field_72995_K || (field_145850_b.func_82737_E() + field_145851_c + field_145849_e) % 20 != 0 || field_145850_b.field_73013_u == EnumDifficulty.PEACEFUL || !BlockCreakingHeart.isActive(field_145850_b, field_145851_c, field_145848_d, field_145849_e)) {
			return;
		}
		boolean playerNearby = false;
		for (Object value : field_145850_b.field_73010_i) {
			EntityPlayer player = (EntityPlayer) value;
			// The value 256 is 16 squared. Dead players, spectators and players with damage
			// disabled in their capabilities do not count.
			if (!player.field_70128_L && !player.field_71075_bZ.field_75102_a && !SpectatorUtils.isSpectator(player) && player.func_70092_e(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5) <= 256) {
				playerNearby = true;
				break;
			}
		}
		if (!playerNearby) {
			return;
		}
		// An existing creaking bound to this heart is adopted instead of spawning a new one
		@SuppressWarnings("unchecked")
		List<EntityCreaking> mobs = field_145850_b.func_72872_a(EntityCreaking.class, AxisAlignedBB.func_72330_a(field_145851_c - 32, field_145848_d - 32, field_145849_e - 32, field_145851_c + 33, field_145848_d + 33, field_145849_e + 33));
		for (EntityCreaking mob : mobs) {
			if (!mob.field_70128_L && mob.belongsTo(field_145851_c, field_145848_d, field_145849_e)) {
				// The heart is marked changed only when the found creaking's UUID differs; either
				// way it returns without spawning.
				if (!mob.func_110124_au().equals(creakingId)) {
					creakingId = mob.func_110124_au();
					func_70296_d();
				}
				return;
			}
		}
		// If a creaking was recorded but the area within 32 blocks is not fully loaded, spawning
		// is skipped so a creaking that may be in unloaded chunks is not duplicated.
		if (creakingId != null && !field_145850_b.func_72904_c(field_145851_c - 32, 0, field_145849_e - 32, field_145851_c + 32, 255, field_145849_e + 32)) {
			return;
		}
		// Tries up to 12 random columns, each between 8 blocks below and 8 above the heart's x and
		// z.
		for (int attempt = 0; attempt < 12; attempt++) {
			int x = field_145851_c + field_145850_b.field_73012_v.nextInt(17) - 8;
			int z = field_145849_e + field_145850_b.field_73012_v.nextInt(17) - 8;
			if (!field_145850_b.func_72899_e(x, field_145848_d, z)) {
				continue;
			}
			// Scans down from 8 above to 16 below the heart, clamped to 1..254, for a solid block
			// under three air blocks.
			for (int y = Math.min(254, field_145848_d + 8); y >= Math.max(1, field_145848_d - 16); y--) {
				if (field_145850_b.func_147439_a(x, y - 1, z).func_149721_r() && field_145850_b.func_147437_c(x, y, z) && field_145850_b.func_147437_c(x, y + 1, z) && field_145850_b.func_147437_c(x, y + 2, z)) {
					EntityCreaking mob = new EntityCreaking(field_145850_b);
					mob.bind(field_145851_c, field_145848_d, field_145849_e);
					mob.func_70012_b(x + 0.5, y, z + 0.5, field_145850_b.field_73012_v.nextFloat() * 360, 0);
					// The UUID is only recorded if the mob's box overlaps no entity or block
					// collision box and joining the world succeeds.
					if (field_145850_b.func_72855_b(mob.field_70121_D) && field_145850_b.func_72945_a(mob, mob.field_70121_D).isEmpty() && field_145850_b.func_72838_d(mob)) {
						creakingId = mob.func_110124_au();
						func_70296_d();
						return;
					}
				}
			}
		}
	}

	/**
	 * Does nothing while the 100-tick cooldown runs or when the mobGriefing rule is off.
	 */
	public void createResin() {
		long now = field_145850_b.func_82737_E();
		if (now < nextResinTime || !field_145850_b.func_82736_K().func_82766_b("mobGriefing")) {
			return;
		}
		// The cooldown is set before any placement, so a call that places nothing still uses it
		// up.
		nextResinTime = now + 100;
		func_70296_d();
		// Aims for one to three clumps, with at most 48 random picks inside a 9x9x9 cube.
		int count = 1 + field_145850_b.field_73012_v.nextInt(3);
		for (int tries = 0; tries < 48 && count > 0; tries++) {
			int x = field_145851_c + field_145850_b.field_73012_v.nextInt(9) - 4;
			int y = field_145848_d + field_145850_b.field_73012_v.nextInt(9) - 4;
			int z = field_145849_e + field_145850_b.field_73012_v.nextInt(9) - 4;
			if (!field_145850_b.func_72899_e(x, y, z) || field_145850_b.func_147439_a(x, y, z) != ModBlocks.PALE_OAK_LOG.get()) {
				continue;
			}
			int side = field_145850_b.field_73012_v.nextInt(4);
			// Picks one of four horizontal neighbours of the log; for example, side 1 gives dx -1,
			// and a clump there gets meta 8.
			int dx = side == 0 ? 1 : side == 1 ? -1 : 0;
			int dz = side == 2 ? 1 : side == 3 ? -1 : 0;
			if (field_145850_b.func_72899_e(x + dx, y, z + dz) && field_145850_b.func_147437_c(x + dx, y, z + dz)) {
				// Metadata encodes which side of the clump faces the log
				int meta = dx == 1 ? 2 : dx == -1 ? 8 : dz == 1 ? 4 : 1;
				// Flag 2 sends the change to clients.
				field_145850_b.func_147465_d(x + dx, y, z + dz, ModBlocks.RESIN_CLUMP.get(), meta, 2);
				count--;
			}
		}
	}

	@Override
	public void func_145841_b(NBTTagCompound compound) {
		super.func_145841_b(compound);
		if (creakingId != null) {
			compound.func_74778_a("Creaking", creakingId.toString());
		}
		compound.func_74772_a("NextResinTime", nextResinTime);
	}

	@Override
	public void func_145839_a(NBTTagCompound compound) {
		super.func_145839_a(compound);
		nextResinTime = compound.func_74763_f("NextResinTime");
		// A malformed stored UUID clears the link instead of failing the load.
		try {
			creakingId = compound.func_74764_b("Creaking") ? UUID.fromString(compound.func_74779_i("Creaking")) : null;
		} catch (IllegalArgumentException ignored) {
			creakingId = null;
		}
	}
}
