package fenvavel.etfuturum.mixins;

import com.gtnewhorizon.gtnhmixins.IEarlyMixinLoader;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.util.Map;

/**
 * The mod's coremod: FML loads it from the jar's manifest (FMLCorePlugin), and the early mixin loader
 * applies the mixins of this configuration before the game's classes load.
 */
public class EarlyMixinLoader implements IFMLLoadingPlugin, IEarlyMixinLoader {

	@Override
	public String getMixinConfig() {
		// The mixin loader reads this resource from the jar root.
		return "mixins.etfuturum.early.json";
	}

	@Override
	public String[] getASMTransformerClass() {
		// The plugin adds no transformers, mod container, setup class or access transformer; only
		// the mixins do any work.
		return null;
	}

	@Override
	public String getModContainerClass() {
		return null;
	}

	@Override
	public String getSetupClass() {
		return null;
	}

	@Override
	public void injectData(Map<String, Object> data) {
	}

	@Override
	public String getAccessTransformerClass() {
		return null;
	}
}
