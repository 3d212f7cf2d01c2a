// Stand-in for FML (Minecraft 1.7.10): initialisation.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent extends FMLEvent {
}
