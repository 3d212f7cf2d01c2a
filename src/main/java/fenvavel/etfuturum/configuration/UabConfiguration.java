package fenvavel.etfuturum.configuration;

import java.io.File;

import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

/**
 * The mod's one Forge configuration file, config/etfuturum.cfg under the game folder. Each setting
 * is a catalogued option, stored at its category and field with its description as the comment.
 */
public final class UabConfiguration {

	private static UabConfiguration instance;

	private final Configuration config;

	private UabConfiguration(File file) {
		config = new Configuration(file);
	}

	/**
	 * Synchronized so that two first callers cannot make two Configuration objects over the same
	 * file.
	 */
	public static synchronized UabConfiguration get() {
		if (instance == null)
			instance = new UabConfiguration(new File(new File(Launch.minecraftHome, "config"), "etfuturum.cfg"));
		return instance;
	}

	public Configuration nativeConfig() {
		return config;
	}

	/** Reads a switch; the catalogue's default, when it has one, wins over the caller's. */
	public boolean bool(String source, String legacyKey, boolean def) {
		FeatureRegistry.Option option = FeatureRegistry.option(source, legacyKey);
		// The default is bound before reading, so a new entry is written with the catalogue's
		// default when it has one, else the caller's.
		option.bindDefault(def);
		boolean value = (Boolean) option.defaultValue();
		return property(option, Boolean.toString(value), Property.Type.BOOLEAN).getBoolean(value);
	}

	/** Reads a number, clamped to [min, max]. */
	public int integer(String source, String legacyKey, int def, int min, int max) {
		FeatureRegistry.Option option = FeatureRegistry.option(source, legacyKey);
		option.bindDefault(def);
		// An unparseable entry falls back to the caller's default, not the catalogue's.
		int value = property(option, option.defaultValue().toString(), Property.Type.INTEGER).getInt(def);
		// With min 1 and max 100000, a stored 0 reads as 1.
		return Math.max(min, Math.min(max, value));
	}

	private Property property(FeatureRegistry.Option option, String def, Property.Type type) {
		return config.get(option.category, option.field, def, option.description + " [" + option.restartBehavior() + "]", type);
	}
}
