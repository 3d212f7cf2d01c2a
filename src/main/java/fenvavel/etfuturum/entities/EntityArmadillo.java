/*
 * Land animal that rolls up when frightened. A nearby-entity scan every ten ticks, or any
 * successful hit, sets calmTicks to 100. Each server tick then rewrites the rolled byte at index
 * 20 of field_70180_af from calmTicks, so isRolled reflects calmTicks and is not saved on its own.
 * While rolled, it drops its path, refuses its breeding item and takes reduced damage. When
 * func_70631_g_ is false, it also drops scutes on a timer and when brushed.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.ContentAvailability;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityArmadillo extends EntityAnimal {

	/**
	 * Counts down once per server tick; any value above zero keeps it rolled, except while
	 * func_70090_H or func_70027_ad is true.
	 */
	private int calmTicks;
	/**
	 * Ticks until the next scute drop; a new entity waits the full 12000.
	 */
	private int scuteTicks = 12000;

	public EntityArmadillo(World world) {
		super(world);
		func_70105_a(0.7F, 0.65F);
		field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
		field_70714_bg.func_75776_a(2, new EntityAIMate(this, 1.0D));
		field_70714_bg.func_75776_a(3, new EntityAITempt(this, 1.1D, Items.field_151070_bp, false));
		field_70714_bg.func_75776_a(4, new EntityAIFollowParent(this, 1.1D));
		field_70714_bg.func_75776_a(5, new EntityAIWander(this, 1.0D));
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		field_70180_af.func_75682_a(20, (byte) 0);
	}

	@Override
	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(12.0D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.14D);
	}

	public boolean isRolled() {
		return field_70180_af.func_75683_a(20) != 0;
	}

	@Override
	public boolean func_70877_b(ItemStack stack) {
		// The breeding item is refused while the armadillo is rolled.
		return !isRolled() && stack != null && stack.func_77973_b() == Items.field_151070_bp;
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable mate) {
		return new EntityArmadillo(field_70170_p);
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		ItemStack held = player.func_70694_bm();
		// Brushing needs func_70631_g_ false. It returns true on both sides, but only the server
		// drops the scute and takes 16 durability.
		if (held != null && held.func_77973_b() == ModItems.BRUSH.get() && !func_70631_g_()) {
			if (!field_70170_p.field_72995_K) {
				ContentAvailability.drop(this, ModItems.ARMADILLO_SCUTE.newItemStack(), 0.1F);
				held.func_77972_a(16, player);
			}
			return true;
		}
		return super.func_70085_c(player);
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// Rolled damage becomes (amount − 1) × 0.5, floored at 0: 5 becomes 2, and 1 or less
		// becomes 0. Sources where func_76363_c is true keep full damage.
		if (isRolled() && !source.func_76363_c()) amount = Math.max(0.0F, amount - 1.0F) * 0.5F;
		boolean hit = super.func_70097_a(source, amount);
		if (hit && !field_70170_p.field_72995_K) calmTicks = 100;
		return hit;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (field_70170_p.field_72995_K) return;
		// Runs every ten ticks and is skipped in water. The first qualifying entity within 7
		// blocks across and 3 vertically resets calmTicks and ends the scan.
		if (field_70173_aa % 10 == 0 && !func_70090_H()) {
			for (Object object : field_70170_p.func_72872_a(EntityLivingBase.class, field_70121_D.func_72314_b(7.0D, 3.0D, 7.0D))) {
				EntityLivingBase entity = (EntityLivingBase) object;
				// Undead always scare it; of the rest, only players sprinting or riding who can be hurt
				if (!entity.func_70662_br()) {
					if (!(entity instanceof EntityPlayer)) continue;
					EntityPlayer player = (EntityPlayer) entity;
					if (player.field_71075_bZ.field_75102_a || (!player.func_70051_ag() && player.field_70154_o == null)) continue;
				}
				calmTicks = 100;
				break;
			}
		}
		if (calmTicks > 0) calmTicks--;
		// Rewritten every tick, so after loading, the flag follows the restored ScaredTicks from
		// the next server tick on.
		field_70180_af.func_75692_b(20, (byte) (calmTicks > 0 && !func_70090_H() && !func_70027_ad() ? 1 : 0));
		if (isRolled()) {
			func_70661_as().func_75499_g();
			// Only horizontal motion is zeroed; vertical motion is kept, so a rolled armadillo
			// still falls.
			field_70179_y = 0.0D;
			field_70159_w = 0.0D;
		}
		if (!func_70631_g_() && --scuteTicks <= 0) {
			// After the first 12000-tick wait, each interval is 6000 plus 0..5999 ticks. The timer
			// resets even when doMobLoot is off, so that drop is skipped rather than delayed.
			scuteTicks = 6000 + field_70146_Z.nextInt(6000);
			if (field_70170_p.func_82736_K().func_82766_b("doMobLoot")) ContentAvailability.drop(this, ModItems.ARMADILLO_SCUTE.newItemStack(), 0.1F);
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("ScuteTime", scuteTicks);
		tag.func_74768_a("ScaredTicks", calmTicks);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// ScuteTime is clamped to 0..12000 and defaults to 12000 when absent; ScaredTicks is
		// clamped to 0..100.
		scuteTicks = tag.func_74764_b("ScuteTime") ? MathHelper.func_76125_a(tag.func_74762_e("ScuteTime"), 0, 12000) : 12000;
		calmTicks = MathHelper.func_76125_a(tag.func_74762_e("ScaredTicks"), 0, 100);
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.armadillo.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.armadillo.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.armadillo.death";
	}
}
