// Stand-in for NotEnoughItems (Minecraft 1.7.10): a plugin's configuration, found by its class name NEI*Config.
package codechicken.nei.api;

public interface IConfigureNEI {
    void loadConfig();

    String getName();

    String getVersion();
}
