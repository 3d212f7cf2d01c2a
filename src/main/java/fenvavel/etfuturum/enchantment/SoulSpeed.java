/*
 * Defines a boots enchantment with up to three levels that is never offered at an enchanting
 * table. update reads the boots' level and checks whether the entity stands on soul sand or
 * enabled soul soil. It keeps a single movement-speed modifier, keyed by a fixed UUID, in step
 * with that state. While the bonus is active and the entity moves, the boots occasionally lose a
 * point of durability and are cleared from the slot when the stack runs out.
 */
package fenvavel.etfuturum.enchantment;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModEnchantments;
import fenvavel.etfuturum.configuration.configs.ConfigEnchantsPotions;

import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;

public class SoulSpeed extends Enchantment {
	/**
	 * A fixed UUID lets each call find the modifier added on an earlier call and replace it,
	 * rather than stacking new ones.
	 */
	private static final UUID SPEED_ID = UUID.fromString("b10c9628-e8b7-4a56-b928-891b21aa491d");

	public SoulSpeed() {
		super(ConfigEnchantsPotions.soulSpeedID, 1, EnumEnchantmentType.armor_feet);
		func_77322_b("soul_speed");
	}

	@Override
	public int func_77325_b() {
		return 3;
	}

	@Override
	public int func_77321_a(int level) {
		return level * 10;
	}

	@Override
	public int func_77317_b(int level) {
		return func_77321_a(level) + 15;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		return false;
	}

	public static int level(EntityLivingBase entity) {
		// Returns 0 when the enchantment was never registered; update then removes any old
		// modifier and adds none.
		return ModEnchantments.soulSpeed == null ? 0 : EnchantmentHelper.func_77506_a(ModEnchantments.soulSpeed.field_77352_x, entity.func_71124_b(1));
	}

	public static void update(EntityLivingBase entity) {
		IAttributeInstance speed = entity.func_110148_a(SharedMonsterAttributes.field_111263_d);
		if (speed == null) return;

		AttributeModifier previous = speed.func_111127_a(SPEED_ID);
		int level = level(entity);
		boolean active = false;
		if (level > 0 && entity.field_70122_E) {
			int x = MathHelper.func_76128_c(entity.field_70165_t);
			// The position is sampled 0.1 below the bounding box's bottom so that the block
			// underfoot is read, not the one the feet are in.
			int y = MathHelper.func_76128_c(entity.field_70121_D.field_72338_b - 0.1);
			int z = MathHelper.func_76128_c(entity.field_70161_v);
			// Positions in unloaded chunks leave active false.
			if (entity.field_70170_p.func_72899_e(x, y, z)) {
				Block block = entity.field_70170_p.func_147439_a(x, y, z);
				active = block == net.minecraft.init.Blocks.field_150425_aM || (ModBlocks.SOUL_SOIL.isEnabled() && block == ModBlocks.SOUL_SOIL.get());
			}
		}

		// The flat bonus is added to speed: level 1 gives 0.03 × 1.35 = 0.0405, and level 3 gives
		// 0.03 × 2.05 = 0.0615.
		double amount = 0.03D * (1.0D + level * 0.35D);
		// A modifier is dropped when the entity leaves the soil or the boots' level changes the
		// amount; the next step then re-adds it with the current value.
		if (previous != null && (!active || previous.func_111164_d() != amount)) {
			speed.func_111124_b(previous);
			previous = null;
		}
		if (active && previous == null)
			speed.func_111121_a(new AttributeModifier(SPEED_ID, "Soul speed", amount, 0).func_111168_a(false));
		// Wear happens on about one tick in 25: only every fifth tick, then only on a 1-in-5 roll,
		// and only while X or Z changed since the last tick.
		if (active && entity.field_70173_aa % 5 == 0 && entity.func_70681_au().nextInt(5) == 0 && (entity.field_70165_t != entity.field_70169_q || entity.field_70161_v != entity.field_70166_s)) {
			ItemStack boots = entity.func_71124_b(1);
			if (boots != null) {
				boots.func_77972_a(1, entity);
				// A player's armour slots count from 0, the boots.
				if (boots.field_77994_a <= 0) entity.func_70062_b(entity instanceof EntityPlayer ? 0 : 1, null);
			}
		}
	}
}
