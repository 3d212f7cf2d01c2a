/*
 * Defines a skeleton variant with 16 health that carries a bow and is never burned by daylight. It
 * is immune to one potion effect, and its shots are status arrows that apply that same effect for
 * 600 ticks. The constructor removes the sun-avoiding AI tasks. After each combat-task refresh, it
 * swaps in its own ranged attack task with custom timing.
 */
package fenvavel.etfuturum.entities;

import java.util.ArrayList;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIArrowAttack;
import net.minecraft.entity.ai.EntityAIFleeSun;
import net.minecraft.entity.ai.EntityAIRestrictSun;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityParched extends EntitySkeleton {

	/**
	 * True only while the living update runs, and makes brightness read as 0 during that time.
	 */
	private boolean checkingSun;

	public EntityParched(World world) {
		super(world);
		this.func_70062_b(0, new ItemStack(Items.field_151031_f));
		// It never burns, so the tasks for avoiding and fleeing the sun are removed.
		field_70714_bg.field_75782_a.removeIf((obj) -> {
			EntityAITasks.EntityAITaskEntry task = (EntityAITasks.EntityAITaskEntry) obj;
			return task.field_75733_a instanceof EntityAIRestrictSun || task.field_75733_a instanceof EntityAIFleeSun;
		});
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
	}

	@Override
	public boolean func_70687_e(PotionEffect potion) {
		// Rejects only the effect whose id matches the one its arrows apply; everything else goes
		// to the parent.
		return potion.func_76456_a() != Potion.field_76437_t.field_76415_H && super.func_70687_e(potion);
	}

	@Override
	public void func_82196_d(EntityLivingBase target, float distanceFactor) {
		if (!this.field_70170_p.field_72995_K) {
			// Server only. It spawns a status arrow that carries that effect id with a duration of
			// 600.
			this.field_70170_p.func_72838_d(new EntityStatusArrow(this.field_70170_p, this, target, Potion.field_76437_t.field_76415_H, 600));
			func_85030_a("random.bow", 1.0F, 1.0F);
		}
	}

	@Override
	public void func_70636_d() {
		// While updating, brightness reads as dark so daylight never sets this mob on fire
		this.checkingSun = true;
		try {
			super.func_70636_d();
		} finally {
			// The finally block resets the flag even if the update throws, so brightness reads
			// normally outside the update.
			this.checkingSun = false;
		}
	}

	@Override
	public float func_70013_c(float partialTicks) {
		return this.checkingSun ? 0.0F : super.func_70013_c(partialTicks);
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.parched.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.parched.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.parched.death";
	}

	@Override
	public void func_85036_m() {
		super.func_85036_m();
		if (this.func_70694_bm() != null && this.func_70694_bm().func_77973_b() == Items.field_151031_f) {
			// Iterates over a copy of the task list, because removal changes the list. This
			// removes every existing ranged attack task, so only one remains.
			for (Object obj : new ArrayList(field_70714_bg.field_75782_a)) {
				EntityAITasks.EntityAITaskEntry task = (EntityAITasks.EntityAITaskEntry) obj;
				if (task.field_75733_a instanceof EntityAIArrowAttack) {
					field_70714_bg.func_85156_a(task.field_75733_a);
				}
			}

			// Priority 4, with an interval of 50 on hard and 70 otherwise, and a range of 15.
			field_70714_bg.func_75776_a(4, new EntityAIArrowAttack(this, 1.0D, field_70170_p.field_73013_u == EnumDifficulty.HARD ? 50 : 70, 15.0F));
		}
	}
}
