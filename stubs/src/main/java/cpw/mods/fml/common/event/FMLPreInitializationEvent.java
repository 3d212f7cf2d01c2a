// Stand-in for FML (Minecraft 1.7.10): pre-initialisation.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent extends FMLEvent {
}
