package fenvavel.etfuturum.compat.nei;

import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;

/**
 * NEI finds this class by its name and loads it: it adds the cartography, loom, smithing and
 * stonecutting pages for both recipe and usage lookups.
 */
public class NEIEtFuturumConfig implements IConfigureNEI {

	@Override
	public void loadConfig() {
		CartographyHandler cartography = new CartographyHandler();
		LoomHandler loom = new LoomHandler();
		SmithingHandler smithing = new SmithingHandler();
		StonecuttingHandler stonecutting = new StonecuttingHandler();
		// Each handler is registered twice, once per lookup direction, so one instance serves both
		// recipe and usage queries.
		API.registerRecipeHandler(cartography);
		API.registerUsageHandler(cartography);
		API.registerRecipeHandler(loom);
		API.registerUsageHandler(loom);
		API.registerRecipeHandler(smithing);
		API.registerUsageHandler(smithing);
		API.registerRecipeHandler(stonecutting);
		API.registerUsageHandler(stonecutting);
	}

	@Override
	public String getName() {
		// NEI lists this plugin under this name and version.
		return "Universal Adaptive Backporter";
	}

	@Override
	public String getVersion() {
		return "1.0";
	}
}
