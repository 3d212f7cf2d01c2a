// Stand-in for FML (Minecraft 1.7.10): post-initialisation.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent extends FMLEvent {
}
