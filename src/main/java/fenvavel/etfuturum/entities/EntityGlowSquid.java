/*
 * Adds a glow cycle to a squid. Slot 16 of field_70180_af counts down dark ticks, and isGlowing is
 * true only at 0. A hit accepted on the server sets the count to 100, and func_70636_d lowers it
 * by one per server call while it is nonzero. While glowing, the two brightness methods return
 * fixed values instead of the superclass's.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.world.MobSpawning;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityGlowSquid extends EntitySquid {

	public EntityGlowSquid(World worldIn) {
		super(worldIn);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Ticks left before the squid glows again
		field_70180_af.func_75682_a(16, 0);
	}

	public boolean isGlowing() {
		return field_70180_af.func_75679_c(16) == 0;
	}

	@Override
	public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
		// Only MobSpawning.GLOW_SQUID matches, so this entity counts under that creature type
		// alone.
		return type == MobSpawning.GLOW_SQUID;
	}

	@Override
	public int func_70070_b(float partialTicks) {
		return isGlowing() ? 15728880 : super.func_70070_b(partialTicks);
	}

	@Override
	public float func_70013_c(float luminance) {
		return isGlowing() ? 1F : super.func_70013_c(luminance);
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.glow_squid.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.glow_squid.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.glow_squid.death";
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		final boolean result = super.func_70097_a(source, amount);
		if (result && !field_70170_p.field_72995_K) {
			// Only a hit that super accepted restarts the timer. At one step per call, glowing
			// resumes after 100 calls.
			field_70180_af.func_75692_b(16, 100);
		}
		return result;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (!field_70170_p.field_72995_K && !isGlowing()) {
			// The isGlowing guard stops the countdown at 0, so it never goes negative.
			field_70180_af.func_75692_b(16, field_70180_af.func_75679_c(16) - 1);
		}
	}

	@Override
	public boolean func_70601_bi() {
		final int x = MathHelper.func_76128_c(field_70165_t);
		final int y = MathHelper.func_76128_c(field_70163_u);
		final int z = MathHelper.func_76128_c(field_70161_v);
		// Every test must pass: dimension id 0, y below 30, water material at the block,
		// func_72937_j false, func_72957_l equal to 0, and both collision checks.
		return field_70170_p.field_73011_w.field_76574_g == 0 && y < 30 && field_70170_p.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h && !field_70170_p.func_72937_j(x, y, z) && field_70170_p.func_72957_l(x, y, z) == 0 && field_70170_p.func_72855_b(field_70121_D) && field_70170_p.func_72945_a(this, field_70121_D).isEmpty();
	}

	@Override
	protected void func_70628_a(boolean wasHitByPlayer, int lootingModifier) {
		// Count is 1 + nextInt(3) + nextInt(looting + 1), so 1..3 without looting and up to 6 with
		// looting 3 (1 + 2 + 3).
		ContentAvailability.drop(this, ModItems.GLOW_INK_SAC.newItemStack(1 + field_70146_Z.nextInt(3) + field_70146_Z.nextInt(lootingModifier + 1)), 0F);
	}

	@Override
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74768_a("DarkTicksRemaining", field_70180_af.func_75679_c(16));
	}

	@Override
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		// Clamped to 0..100, so a saved -5 loads as 0 and the squid glows at once.
		field_70180_af.func_75692_b(16, Math.max(0, Math.min(100, nbt.func_74762_e("DarkTicksRemaining"))));
	}
}
