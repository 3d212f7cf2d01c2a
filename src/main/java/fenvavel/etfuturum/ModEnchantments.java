package fenvavel.etfuturum;

import fenvavel.etfuturum.configuration.configs.ConfigEnchantsPotions;
import fenvavel.etfuturum.core.utils.RegistrySafety;
import fenvavel.etfuturum.enchantment.Mending;
import fenvavel.etfuturum.enchantment.MobEquipmentEnchantment;
import fenvavel.etfuturum.enchantment.SoulSpeed;
import fenvavel.etfuturum.enchantment.SwiftSneak;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;

/**
 * The mod's enchantments, each built under its configured id whatever its switch; an id another
 * enchantment already holds stops the start. Frost walker has no class in the mod, so its field
 * stays null.
 */
public final class ModEnchantments {

	public static Enchantment mending, frostWalker, swiftSneak, soulSpeed;
	public static Enchantment quickCharge, multishot, piercing;
	public static Enchantment loyalty, impaling, riptide, channeling;

	private ModEnchantments() {
	}

	public static void register() {
		// Each id is checked before its enchantment is built, so a taken id fails with the
		// enchantment's name in the message.
		vacant(ConfigEnchantsPotions.mendingID, "mending");
		mending = new Mending();
		vacant(ConfigEnchantsPotions.swiftSneakID, "swift_sneak");
		swiftSneak = new SwiftSneak();
		vacant(ConfigEnchantsPotions.soulSpeedID, "soul_speed");
		soulSpeed = new SoulSpeed();
		// Crossbow enchantments with their top levels: quick charge 3, multishot 1, piercing 4.
		quickCharge = equipment(ConfigEnchantsPotions.quickChargeID, "quick_charge", 3, 0);
		multishot = equipment(ConfigEnchantsPotions.multishotID, "multishot", 1, 0);
		piercing = equipment(ConfigEnchantsPotions.piercingID, "piercing", 4, 0);
		// Trident enchantments with their top levels: loyalty 3, impaling 5, riptide 3, channeling
		// 1.
		loyalty = equipment(ConfigEnchantsPotions.loyaltyID, "loyalty", 3, 1);
		impaling = equipment(ConfigEnchantsPotions.impalingID, "impaling", 5, 1);
		riptide = equipment(ConfigEnchantsPotions.riptideID, "riptide", 3, 1);
		channeling = equipment(ConfigEnchantsPotions.channelingID, "channeling", 1, 1);
	}

	/** The enchantment's level on the stack; 0 for a missing enchantment or stack. */
	public static int level(Enchantment enchantment, ItemStack stack) {
		return enchantment == null || stack == null ? 0 : EnchantmentHelper.func_77506_a(enchantment.field_77352_x, stack);
	}

	/** A crossbow (family 0) or trident (family 1) enchantment. */
	private static Enchantment equipment(int id, String name, int max, int family) {
		// The id is checked first, since the arguments are worked out before the constructor runs.
		return new MobEquipmentEnchantment(vacant(id, name), name, max, family);
	}

	/** The id; throws when it is out of range or taken. */
	private static int vacant(int id, String name) {
		return RegistrySafety.requireVacant(Enchantment.field_77331_b, id, "Enchantment " + name);
	}
}
