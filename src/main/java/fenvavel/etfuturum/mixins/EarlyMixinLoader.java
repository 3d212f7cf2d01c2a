package fenvavel.etfuturum.mixins;

import com.gtnewhorizon.gtnhmixins.IEarlyMixinLoader;

/**
 * The mod's coremod entry: the early mixin loader applies the mixins of this configuration before
 * the game's classes load.
 */
public class EarlyMixinLoader implements IEarlyMixinLoader {

	@Override
	public String getMixinConfig() {
		return "mixins.etfuturum.early.json";
	}
}
