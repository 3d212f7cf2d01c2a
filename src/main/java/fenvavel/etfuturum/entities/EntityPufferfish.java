/*
 * A fish that swells through three puff states (0, 1 and 2) kept in byte slot 17 of
 * field_70180_af, which is the only place the state lives. Each pass of func_70636_d resizes the
 * fish to match its state. On the side where field_72995_K is false, and while func_70089_S holds,
 * every tenth value of field_70173_aa it looks for threats within 2 blocks and updates the two
 * counters and the state; while puffed, it damages and applies an effect to entities close by. The
 * state is saved and loaded under "PuffState".
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityPufferfish extends EntityFish {

	/**
	 * Both counters move in steps of 10, one step per check. inflationTicks resets when no threat
	 * is found, and deflationTicks resets when one is.
	 */
	private int inflationTicks, deflationTicks;

	public EntityPufferfish(World world) {
		super(world);
		func_70105_a(0.35F, 0.35F);
	}

	@Override
	public int fishType() {
		return 3;
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Slot 17 starts at 0, so a new fish begins deflated; getPuffState and puff both depend on
		// this slot being registered.
		field_70180_af.func_75682_a(17, (byte) 0);
	}

	public int getPuffState() {
		return field_70180_af.func_75683_a(17);
	}

	private void puff(int state) {
		field_70180_af.func_75692_b(17, (byte) state);
	}

	/**
	 * Other fish never count as a threat, and neither does a player whose
	 * field_71075_bZ.field_75102_a flag is set; every other living entity does.
	 */
	private boolean scares(EntityLivingBase entity) {
		if (entity instanceof EntityFish)
			return false;
		if (entity instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) entity;
			if (player.field_71075_bZ.field_75102_a)
				return false;
		}
		return true;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();

		int state = getPuffState();
		// State 2 gives 0.7, state 1 gives 0.5 and any other value gives 0.35, which is the
		// constructor's size.
		float size = state == 2 ? 0.7F : state == 1 ? 0.5F : 0.35F;
		if (field_70130_N != size)
			func_70105_a(size, size);

		if (field_70170_p.field_72995_K || !func_70089_S())
			return;

		if (field_70173_aa % 10 == 0) {
			boolean danger = false;
			for (Object object : field_70170_p.func_72872_a(EntityLivingBase.class, field_70121_D.func_72314_b(2, 2, 2))) {
				if (object != this && scares((EntityLivingBase) object)) {
					danger = true;
					break;
				}
			}

			if (danger) {
				inflationTicks += 10;
				deflationTicks = 0;
				// Each check that finds a threat adds 10, so the first such check gives state 1
				// and the fifth (inflationTicks 50) gives state 2.
				puff(inflationTicks > 40 ? 2 : 1);
			} else {
				inflationTicks = 0;
				deflationTicks += 10;
				// With no threat, state 2 drops to 1 after seven clear checks (70 > 60) and to 0
				// after eleven (110 > 100).
				if (deflationTicks > 100)
					puff(0);
				else if (deflationTicks > 60 && state == 2)
					puff(1);
			}
		}

		// The state is read again because the block above may have just changed it. Damage is 1 +
		// state, and the effect lasts 60 per state level, applied only when the hit lands.
		if (getPuffState() > 0 && field_70173_aa % 10 == 0) {
			for (Object object : field_70170_p.func_72872_a(EntityLivingBase.class, field_70121_D.func_72314_b(0.3, 0.3, 0.3))) {
				EntityLivingBase entity = (EntityLivingBase) object;
				if (entity != this && scares(entity) && entity.func_70097_a(DamageSource.func_76358_a(this), 1 + getPuffState()))
					entity.func_70690_d(new PotionEffect(Potion.field_76436_u.field_76415_H, 60 * getPuffState(), 0));
			}
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("PuffState", getPuffState());
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// Clamping to 0..2 keeps a bad saved value from producing a state the size code doesn't
		// handle.
		puff(Math.max(0, Math.min(2, tag.func_74762_e("PuffState"))));
	}
}
