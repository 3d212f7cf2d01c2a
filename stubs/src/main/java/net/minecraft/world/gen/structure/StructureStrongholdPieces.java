// Stand-in for Minecraft 1.7.10: the vanilla StructureStrongholdPieces piece classes the mod tells apart; the stand-in world builds none.
package net.minecraft.world.gen.structure;

public class StructureStrongholdPieces {
    public abstract static class Library extends StructureComponent {
    }

    public abstract static class ChestCorridor extends StructureComponent {
    }
}
