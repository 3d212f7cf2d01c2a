/*
 * Defines a hostile mob that fires arrows and repeatedly turns itself invisible. The constructor
 * gives it a bow and an arrow-attack AI task, and that task calls back into the ranged-attack
 * method to spawn each arrow. The living-update hook adds the invisibility and blindness cycle
 * after the inherited update and acts only on the server.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIArrowAttack;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityIllusioner extends EntityIllager implements IRangedAttackMob {
	public EntityIllusioner(World world) {
		super(world);
		func_70062_b(0, new ItemStack(Items.field_151031_f));
		// Attacks at most once every 20 ticks from up to 15 blocks away, moving at 0.5 speed while
		// engaging.
		field_70714_bg.func_75776_a(2, new EntityAIArrowAttack(this, 0.5D, 20, 15.0F));
	}

	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(32.0D);
	}

	public void func_82196_d(EntityLivingBase target, float distance) {
		if (!field_70170_p.field_72995_K) {
			// Spread shrinks as difficulty rises: 14 minus 4 times the difficulty id, so peaceful
			// gives 14, easy 10, normal 6 and hard 2.
			EntityArrow arrow = new EntityArrow(field_70170_p, this, target, 1.6F, 14 - field_70170_p.field_73013_u.func_151525_a() * 4);
			arrow.func_70239_b(2.0D);
			field_70170_p.func_72838_d(arrow);
		}
	}

	public void func_70636_d() {
		super.func_70636_d();
		// Every minute while targeting: turn invisible, and blind the target on hard difficulty
		if (!field_70170_p.field_72995_K && func_70638_az() != null && (field_70173_aa % 1200) == 0) {
			// The effect lasts 1200 ticks, the same as the check period, so a mob that keeps a
			// target stays invisible almost without a gap.
			func_70690_d(new PotionEffect(Potion.field_76441_p.field_76415_H, 1200, 0));
			if (field_70170_p.field_73013_u == EnumDifficulty.HARD) {
				func_70638_az().func_70690_d(new PotionEffect(Potion.field_76440_q.field_76415_H, 400, 0));
			}
		}
	}

	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.illusioner.ambient";
	}

	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.illusioner.hurt";
	}

	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.illusioner.death";
	}
}
