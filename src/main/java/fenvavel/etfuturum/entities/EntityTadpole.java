/*
 * Makes a small water animal that drifts at random, ages only while in water and turns into a frog
 * once its age reaches 24000. A player can speed up its aging with one item, or scoop it into a
 * TADPOLE_BUCKET stack that keeps its age and name. setFromBucket restores that age and sets the
 * flag that makes func_70692_ba return false. Age and that flag are saved, and age is clamped on
 * reload.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;

import net.minecraft.block.material.Material;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityWaterMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityTadpole extends EntityWaterMob {

	private int age;
	private boolean fromBucket;

	public EntityTadpole(World world) {
		super(world);
		func_70105_a(0.3F, 0.3F);
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(6.0D);
	}

	protected boolean func_70692_ba() {
		return !fromBucket;
	}

	public void setFromBucket(int age) {
		fromBucket = true;
		// A bucket age of 24000 or more is clamped to 24000, which makes a frog on the first tick
		// in water.
		this.age = Math.max(0, Math.min(24000, age));
	}

	/** In water by the block at its middle: the host's flag misses a box this low at about half of all heights. */
	@Override
	public boolean func_70090_H() {
		// The box middle is sampled: height 0.3 at y 64.9 tests the block at 65.
		return field_70170_p.func_147439_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u + field_70131_O * 0.5D), MathHelper.func_76128_c(field_70161_v)).func_149688_o() == Material.field_151586_h;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (field_70170_p.field_72995_K) {
			return;
		}
		if (func_70090_H()) {
			// A new velocity is picked every 30 ticks or when the tadpole is blocked sideways, up
			// to 0.06 each way horizontally and 0.025 vertically.
			if (field_70173_aa % 30 == 0 || field_70123_F) {
				field_70159_w = (field_70146_Z.nextDouble() - 0.5D) * 0.12D;
				field_70179_y = (field_70146_Z.nextDouble() - 0.5D) * 0.12D;
				field_70181_x = (field_70146_Z.nextDouble() - 0.5D) * 0.05D;
			}
			// Grows into a frog once fully aged
			if (++age >= 24000) {
				EntityFrog frog = new EntityFrog(field_70170_p);
				frog.func_82149_j(this);
				frog.chooseVariant();
				frog.func_110163_bv();
				if (func_94056_bM()) {
					frog.func_94058_c(func_94057_bL());
				}
				// The tadpole is removed only if the frog was added; otherwise age stays at 24000
				// or more and the change is tried again next tick.
				if (field_70170_p.func_72838_d(frog)) {
					func_70106_y();
				}
			}
		}
	}

	@Override
	public void func_70612_e(float strafe, float forward) {
		// The inputs are ignored and motion is not reduced here, so each random velocity lasts
		// until the next pick.
		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		ItemStack held = player.func_70694_bm();
		if (held != null && held.func_77973_b() == Items.field_151123_aH) {
			if (!field_70170_p.field_72995_K) {
				// Each feed adds a tenth of the age still left, at least 20: age 0 gains 2400, age
				// 23900 gains 20.
				age = Math.min(24000, age + Math.max(20, (24000 - age) / 10));
				if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0) {
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
				}
				field_70170_p.func_72960_a(this, (byte) 7);
			}
			return true;
		}
		if (held != null && held.func_77973_b() == Items.field_151131_as && !field_70128_L) {
			if (!field_70170_p.field_72995_K) {
				ItemStack bucket = ModItems.TADPOLE_BUCKET.newItemStack();
				NBTTagCompound nbt = new NBTTagCompound();
				nbt.func_74768_a("Age", age);
				bucket.func_77982_d(nbt);
				if (func_94056_bM()) {
					bucket.func_151001_c(func_94057_bL());
				}
				// Without field_75098_d, a single bucket is swapped in place; otherwise one bucket
				// may be used, and the new stack goes to the inventory or is dropped when it does
				// not fit.
				if (!player.field_71075_bZ.field_75098_d && held.field_77994_a == 1) {
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, bucket);
				} else {
					if (!player.field_71075_bZ.field_75098_d) {
						held.field_77994_a--;
					}
					if (!player.field_71071_by.func_70441_a(bucket)) {
						player.func_71019_a(bucket, false);
					}
				}
				func_70106_y();
			}
			return true;
		}
		return super.func_70085_c(player);
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("Age", age);
		tag.func_74757_a("FromBucket", fromBucket);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		age = Math.max(0, Math.min(24000, tag.func_74762_e("Age")));
		fromBucket = tag.func_74767_n("FromBucket");
	}
}
