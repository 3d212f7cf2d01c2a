// Stand-in for FML (Minecraft 1.7.10): the base of the mod lifecycle events.
package cpw.mods.fml.common.event;

public class FMLEvent {
}
