package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.blocks.BlockPointedDripstone;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityFallingDripstone extends EntityFallingBlock {

	private int fallHurtMax = 40;
	private float fallHurtAmount = 4.0F;
	private boolean hurtEntities = true;
	private boolean sourceRemoved;

	public EntityFallingDripstone(World world) {
		super(world);
	}

	public EntityFallingDripstone(World world, double x, double y, double z) {
		super(world, x, y, z, ModBlocks.POINTED_DRIPSTONE.get());
	}

	public EntityFallingDripstone(World world, double x, double y, double z, int metadata, int count) {
		super(world, x, y, z, ModBlocks.POINTED_DRIPSTONE.get(), metadata);
		// The count is clamped to 1..256, and sourceRemoved keeps the first tick from looking for
		// a block to clear.
		field_70180_af.func_75692_b(20, MathHelper.func_76125_a(count, 1, 256));
		sourceRemoved = true;
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Slot 20 holds 1 until a constructor or an NBT read sets the count.
		field_70180_af.func_75682_a(20, 1);
	}

	public int getCount() {
		return field_70180_af.func_75679_c(20);
	}

	@Override
	public void func_70071_h_() {
		// The tick counter is 0 only before its first increment below, so this runs on the first
		// server tick at most.
		if (!field_70170_p.field_72995_K && field_145812_b == 0 && !sourceRemoved) {
			int x = MathHelper.func_76128_c(field_70165_t);
			int y = MathHelper.func_76128_c(field_70163_u);
			int z = MathHelper.func_76128_c(field_70161_v);
			if (field_70170_p.func_147439_a(x, y, z) != ModBlocks.POINTED_DRIPSTONE.get()) {
				func_70106_y();
				return;
			}
			// The metadata is copied before the block is cleared, so it is not lost.
			field_145814_a = field_70170_p.func_72805_g(x, y, z);
			field_70170_p.func_147468_f(x, y, z);
			sourceRemoved = true;
		}

		field_70169_q = field_70165_t;
		field_70167_r = field_70163_u;
		field_70166_s = field_70161_v;
		++field_145812_b;
		// Gravity of 0.04 per tick, then 0.98 drag on every axis after the move.
		field_70181_x -= 0.04D;
		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
		field_70159_w *= 0.98D;
		field_70181_x *= 0.98D;
		field_70179_y *= 0.98D;

		if (!field_70170_p.field_72995_K
				&& (field_70122_E || field_145812_b > 600 || (field_145812_b > 100 && (field_70163_u < 1.0D || field_70163_u > field_70170_p.func_72940_L())))) {
			func_70106_y();
			if (field_145813_c && field_70170_p.func_82736_K().func_82766_b("doTileDrops")) {
				// Drops go out in stacks of at most 64; a count of 150 gives 64, 64 and 22.
				for (int remaining = getCount(); remaining > 0; remaining -= 64) {
					func_70099_a(new ItemStack(ModBlocks.POINTED_DRIPSTONE.get(), Math.min(64, remaining), 0), 0.0F);
				}
			}
		}
	}

	@Override
	protected void func_70069_a(float fallDistance) {
		if (!field_70170_p.field_72995_K && hurtEntities) {
			// The ceiling of distance minus one: a fall of 1.0 gives 0 and no damage, while 3.2
			// gives 3.
			int fallBlocks = MathHelper.func_76123_f(fallDistance - 1.0F);
			if (fallBlocks <= 0) {
				return;
			}
			// For example, 3 blocks × 4 × count 2 = 24, under the default cap of 40; a count of 4
			// gives 48, capped to 40.
			float damage = Math.min(fallBlocks * fallHurtAmount * getCount(), fallHurtMax);
			for (Entity entity : (List<Entity>) field_70170_p.func_72839_b(this, field_70121_D)) {
				entity.func_70097_a(BlockPointedDripstone.STALACTITE_DAMAGE, damage);
			}
			return;
		}
	}

	@Override
	protected void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74757_a("HurtEntities", hurtEntities);
		nbt.func_74776_a("FallHurtAmount", fallHurtAmount);
		nbt.func_74768_a("FallHurtMax", fallHurtMax);
		nbt.func_74768_a("Count", getCount());
		nbt.func_74757_a("SourceRemoved", sourceRemoved);
	}

	@Override
	protected void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		// Missing or bad values fall back: HurtEntities to true, a non-finite or negative amount
		// to 4, a negative max to 0, and a missing Count to 1, clamped to 1..256.
		hurtEntities = !nbt.func_74764_b("HurtEntities") || nbt.func_74767_n("HurtEntities");
		fallHurtAmount = nbt.func_74764_b("FallHurtAmount") ? nbt.func_74760_g("FallHurtAmount") : 4.0F;
		if (!Float.isFinite(fallHurtAmount) || fallHurtAmount < 0.0F) {
			fallHurtAmount = 4.0F;
		}
		fallHurtMax = nbt.func_74764_b("FallHurtMax") ? Math.max(0, nbt.func_74762_e("FallHurtMax")) : 40;
		field_70180_af.func_75692_b(20, MathHelper.func_76125_a(nbt.func_74764_b("Count") ? nbt.func_74762_e("Count") : 1, 1, 256));
		// An absent key reads false, so an entity whose tick count is still 0 looks for its block
		// again on the first tick.
		sourceRemoved = nbt.func_74767_n("SourceRemoved");
	}
}
