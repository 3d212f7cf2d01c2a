// Stand-in for FML (Minecraft 1.7.10): a coremod, named by a jar's FMLCorePlugin manifest entry or -Dfml.coreMods.load.
package cpw.mods.fml.relauncher;

import java.util.Map;

public interface IFMLLoadingPlugin {
    String[] getASMTransformerClass();

    String getModContainerClass();

    String getSetupClass();

    void injectData(Map<String, Object> data);

    String getAccessTransformerClass();
}
