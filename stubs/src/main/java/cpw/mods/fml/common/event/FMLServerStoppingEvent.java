// Stand-in for FML (Minecraft 1.7.10): the server is stopping.
package cpw.mods.fml.common.event;

public class FMLServerStoppingEvent extends FMLEvent {
}
