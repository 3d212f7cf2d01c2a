// Stand-in for Minecraft 1.7.10: the vanilla StructureNetherBridgePieces piece classes the mod tells apart; the stand-in world builds none.
package net.minecraft.world.gen.structure;

public class StructureNetherBridgePieces {
    public abstract static class Corridor extends StructureComponent {
    }

    public abstract static class Corridor2 extends StructureComponent {
    }
}
