// Stand-in for FML's config screens (Minecraft 1.7.10): the kind of value a config screen element edits.
package cpw.mods.fml.client.config;

/**
 * FML's enum also has COLOR and MOD_ID.
 */
public enum ConfigGuiType {
    STRING, INTEGER, BOOLEAN, DOUBLE, CONFIG_CATEGORY
}
