package fenvavel.etfuturum.configuration;

import fenvavel.etfuturum.configuration.configs.ConfigBlocksItems;
import fenvavel.etfuturum.configuration.configs.ConfigEnchantsPotions;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.configuration.configs.ConfigExperiments;
import fenvavel.etfuturum.configuration.configs.ConfigMixins;
import fenvavel.etfuturum.configuration.configs.ConfigTweaks;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills the public static fields of the configs classes from the catalogue: each field is the
 * legacy key of a row whose source names its class. A field's initial value is its default, unless
 * the row has one.
 */
public final class ConfigBase {

	/**
	 * Keys are the catalogue's source names. fill walks the catalogue rows and looks each source
	 * up here.
	 */
	private static final Map<String, Class<?>> SOURCES = new LinkedHashMap<>();

	static {
		SOURCES.put("entities", ConfigEntities.class);
		SOURCES.put("world", ConfigWorld.class);
		SOURCES.put("experiments", ConfigExperiments.class);
		SOURCES.put("mixins", ConfigMixins.class);
		SOURCES.put("blocksitems", ConfigBlocksItems.class);
		SOURCES.put("enchantspotions", ConfigEnchantsPotions.class);
		SOURCES.put("tweaks", ConfigTweaks.class);
	}

	private ConfigBase() {
	}

	public static void load() {
		fill(false);
	}

	/**
	 * Refreshes the options that can be reloaded while running from the values the config screen
	 * set, and writes those values to the file.
	 */
	public static void reloadClient() {
		fill(true);
	}

	private static void fill(boolean liveOnly) {
		UabConfiguration config = UabConfiguration.get();
		for (FeatureRegistry.Option option : FeatureRegistry.options()) {
			Class<?> holder = SOURCES.get(option.source);
			// Rows from other sources are skipped. On reload only rows marked "live" are
			// refreshed, so restart-only fields keep what load gave them.
			if (holder == null || (liveOnly && !option.reload.equals("live")))
				continue;
			String key = option.legacyKey;
			try {
				// BiomeModernSurface reads enableRabbit where the mob switch is enableRabbits: one row.
				Field field = holder.getField(key.equals("enableRabbits") ? "enableRabbit" : key);
				// The field's current value is the default, so a reload keeps it unless the file
				// differs. Ids are clamped to at most 255, other numbers to at most 100000.
				if (field.getType() == boolean.class)
					field.setBoolean(null, config.bool(option.source, key, field.getBoolean(null)));
				else
					field.setInt(null, config.integer(option.source, key, field.getInt(null), minimum(option), key.endsWith("ID") ? 255 : 100000));
			} catch (NoSuchFieldException error) {
				// A switch that only ContentAvailability reads is still written with its default.
				config.bool(option.source, key, true);
			} catch (IllegalAccessException error) {
				// An inaccessible public static field is a programming error, not a bad setting,
				// so loading stops.
				throw new IllegalStateException(error);
			}
		}
		// Saves only when a read added or changed an entry, so an unchanged file is not rewritten.
		if (config.nativeConfig().hasChanged())
			config.nativeConfig().save();
	}

	/**
	 * Ids start at 0, or at -1 where the description offers it (a biome left out, a potion's free
	 * slot); spacings divide, so they start at one, and bastions draw their offset below the
	 * spacing less four, so theirs starts at five.
	 */
	private static int minimum(FeatureRegistry.Option option) {
		String key = option.legacyKey;
		// darknessID, with -1 in its description, gives -1; bastionSpacing gives 5;
		// netherWastesWeight gives 0.
		return key.endsWith("ID") && option.description.contains("-1") ? -1 : key.equals("bastionSpacing") ? 5 : key.endsWith("Spacing") ? 1 : 0;
	}
}
