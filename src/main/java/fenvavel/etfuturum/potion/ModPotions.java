package fenvavel.etfuturum.potion;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.configuration.UabConfiguration;
import fenvavel.etfuturum.configuration.configs.ConfigEnchantsPotions;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.potion.Potion;
import net.minecraftforge.common.MinecraftForge;

/**
 * The mod's potion effects, under the ids {@link PotionIdRegistry} keeps in
 * config/legacy-potion-ids.properties. Each effect comes with the mob that gives it and is null
 * while that mob is switched off.
 */
public final class ModPotions {

	/**
	 * Keyed by the mod id, so these ids stay apart from other mods'.
	 */
	public static final PotionIdRegistry IDS = new PotionIdRegistry(EtFuturum.MODID);

	public static Potion darkness, dolphinGrace, nautilusBreath;

	private ModPotions() {
	}

	/** Pre-init: reserves and allocates the ids, builds the effects, and checks each world on load. */
	public static void register() {
		// Each config id overrides the allocation for that effect name. The linked map keeps the
		// names in a fixed order.
		Map<String, Integer> overrides = new LinkedHashMap<>();
		overrides.put("darkness", ConfigEnchantsPotions.darknessID);
		overrides.put("dolphin_grace", ConfigEnchantsPotions.dolphinGraceID);
		overrides.put("nautilus_breath", ConfigEnchantsPotions.nautilusBreathID);
		// An effect is enabled only with its mob; a mob missing from the config counts as on.
		Set<String> enabled = new HashSet<>();
		if (mobEnabled("warden"))
			enabled.add("darkness");
		if (mobEnabled("dolphin"))
			enabled.add("dolphin_grace");
		if (mobEnabled("nautilus"))
			enabled.add("nautilus_breath");
		// Reserve and allocate must both run before the effects are built, because effect() reads
		// its id from IDS.
		IDS.reserve(overrides, enabled);
		IDS.allocate();
		// A disabled effect stays null, so every user must check for null.
		darkness = enabled.contains("darkness") ? effect("darkness", true, 0x292721) : null;
		dolphinGrace = enabled.contains("dolphin_grace") ? effect("dolphin_grace", false, 0x88A3BE) : null;
		nautilusBreath = enabled.contains("nautilus_breath") ? effect("nautilus_breath", false, 0x2D8CA8) : null;
		// Verify runs only after every enabled effect has been tracked.
		IDS.verify();
		MinecraftForge.EVENT_BUS.register(IDS);
	}

	private static boolean mobEnabled(String mob) {
		return UabConfiguration.get().bool("mobs", mob, true);
	}

	private static Potion effect(String name, boolean bad, int color) {
		// The translation key is "effect." plus the name, for example "effect.darkness".
		Potion potion = new Effect(IDS.id(name), bad, color).func_76390_b("effect." + name);
		// Tracking ties the name to the built potion for verify.
		IDS.track(name, potion);
		return potion;
	}

	/** Potion's constructor is protected: the effects need a subclass, and nothing more. */
	private static final class Effect extends Potion {
		Effect(int id, boolean bad, int color) {
			super(id, bad, color);
		}
	}
}
