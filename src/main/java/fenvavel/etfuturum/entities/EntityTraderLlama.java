/*
 * Makes a llama that removes itself after 48000 server ticks unless it is tamed or func_110166_bE
 * returns a player, and saves the time left.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityTraderLlama extends EntityLlama {

	private static final int DESPAWN_DELAY = 48000;
	private int despawnDelay = DESPAWN_DELAY;

	public EntityTraderLlama(World world) {
		super(world);
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		// The countdown pauses while tamed or held by a player, because the decrement is skipped,
		// and it resumes from where it stopped.
		if (!field_70170_p.field_72995_K && !isTamed() && !(func_110166_bE() instanceof EntityPlayer) && --despawnDelay <= 0) {
			func_70106_y();
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("DespawnDelay", despawnDelay);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// A missing key gives the full delay; stored values are clamped to 0..48000, so 0 removes
		// it on its next eligible tick.
		despawnDelay = tag.func_74764_b("DespawnDelay") ? MathHelper.func_76125_a(tag.func_74762_e("DespawnDelay"), 0, DESPAWN_DELAY) : DESPAWN_DELAY;
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.llama.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.llama.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.llama.death";
	}
}
