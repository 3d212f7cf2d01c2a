package fenvavel.etfuturum.compat;

import cpw.mods.fml.common.Loader;

/**
 * Other mods whose presence changes what this mod does.
 */
public enum ModsList {
	NETHERLICIOUS("netherlicious");

	private final String modID;

	ModsList(String modID) {
		this.modID = modID;
	}

	public boolean isLoaded() {
		// Asks the loader on every call; nothing is cached here.
		return Loader.isModLoaded(modID);
	}
}
