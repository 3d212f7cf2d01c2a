// Stand-in for FML (Minecraft 1.7.10): the server has started.
package cpw.mods.fml.common.event;

public class FMLServerStartedEvent extends FMLEvent {
}
