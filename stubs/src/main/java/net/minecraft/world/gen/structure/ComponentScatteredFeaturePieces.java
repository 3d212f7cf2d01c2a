// Stand-in for Minecraft 1.7.10: the vanilla ComponentScatteredFeaturePieces piece classes the mod tells apart; the stand-in world builds none.
package net.minecraft.world.gen.structure;

public class ComponentScatteredFeaturePieces {
    public abstract static class DesertPyramid extends StructureComponent {
    }

    public abstract static class JunglePyramid extends StructureComponent {
    }
}
