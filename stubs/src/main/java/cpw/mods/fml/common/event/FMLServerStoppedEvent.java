// Stand-in for FML (Minecraft 1.7.10): the server has stopped.
package cpw.mods.fml.common.event;

public class FMLServerStoppedEvent extends FMLEvent {
}
