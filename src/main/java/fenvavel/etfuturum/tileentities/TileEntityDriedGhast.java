/*
 * Hydrates a dried ghast block while it is waterlogged and turns it into water once a young ghast
 * spawns from it, on the server only. progress counts ticks from 0 to 24000; each 6000 ticks is
 * one stage, kept in the low two metadata bits. Out of water the block loses one stage every 6000
 * ticks. progress, dryTicks and lastWet are saved so the process resumes after reload.
 */
package fenvavel.etfuturum.tileentities;

import fenvavel.etfuturum.entities.EntityHappyGhast;

import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;

public class TileEntityDriedGhast extends TileEntity {

	/**
	 * -1 means not yet seeded; the first update sets it from the metadata stage.
	 */
	private int progress = -1;
	private int ticks;
	private int dryTicks;
	private boolean lastWet;

	@Override
	public void func_145845_h() {
		if (field_145850_b.field_72995_K) return;
		// Metadata: low two bits are the hydration stage, bit 4 marks the block as waterlogged
		int meta = func_145832_p();
		if (progress < 0) progress = (meta & 3) * 6000;
		boolean wet = (meta & 4) != 0;
		if (wet != lastWet) {
			// Switching between wet and dry restarts progress at the current stage's start, so
			// stage 2 gives 12000.
			progress = (meta & 3) * 6000;
			dryTicks = 0;
		}
		if (wet) progress = Math.min(24000, progress + 1);
		else if (progress > 0 && ++dryTicks >= 6000) {
			// Drops from the stage start, not from progress, so stage 2 goes to 6000, which is
			// stage 1.
			progress = Math.max(0, (meta & 3) * 6000 - 6000);
			dryTicks = 0;
		}
		lastWet = wet;
		int stage = Math.min(3, progress / 6000);
		if (stage != (meta & 3)) {
			// The waterlogged bit is kept and only the stage bits are replaced.
			field_145850_b.func_72921_c(field_145851_c, field_145848_d, field_145849_e, (meta & 4) | stage, 2);
			field_145850_b.func_72908_a(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5, "minecraft_1.21.11:block.dried_ghast.transition", 1, 1);
		}
		if (++ticks % 20 == 0) func_70296_d();
		// Spawning needs full progress and a 20th tick, so a spawn the world refuses is retried
		// each 20 ticks.
		if (!wet || progress < 24000 || ticks % 20 != 0) return;
		EntityHappyGhast ghast = new EntityHappyGhast(field_145850_b);
		ghast.func_70873_a(-24000);
		ghast.func_70012_b(field_145851_c + 0.5, field_145848_d, field_145849_e + 0.5, 0, 0);
		if (field_145850_b.func_72838_d(ghast)) {
			field_145850_b.func_72908_a(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5, "minecraft_1.21.11:block.dried_ghast.spawn", 1, 1);
			field_145850_b.func_147465_d(field_145851_c, field_145848_d, field_145849_e, Blocks.field_150355_j, 0, 3);
		}
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		tag.func_74768_a("HydrationTicks", progress);
		tag.func_74768_a("DryTicks", dryTicks);
		tag.func_74757_a("LastWaterlogged", lastWet);
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		// A missing tag gives -1, so progress is reseeded from the metadata on the next update.
		progress = tag.func_74764_b("HydrationTicks") ? MathHelper.func_76125_a(tag.func_74762_e("HydrationTicks"), -1, 24000) : -1;
		dryTicks = MathHelper.func_76125_a(tag.func_74762_e("DryTicks"), 0, 5999);
		lastWet = tag.func_74767_n("LastWaterlogged");
	}
}
