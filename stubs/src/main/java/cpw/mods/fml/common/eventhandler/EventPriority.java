// Stand-in for FML's event bus (Minecraft 1.7.10): handler order, highest first.
package cpw.mods.fml.common.eventhandler;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
