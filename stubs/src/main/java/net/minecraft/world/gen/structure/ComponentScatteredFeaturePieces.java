// Stand-in for Minecraft 1.7.10: the vanilla ComponentScatteredFeaturePieces piece classes the mod tells apart; the stand-in
// world builds none, and a desert pyramid built by hand lays only its four treasure chests.
package net.minecraft.world.gen.structure;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.ChestGenHooks;

import java.util.Random;

public class ComponentScatteredFeaturePieces {
    public static class DesertPyramid extends StructureComponent {
        private final boolean[] field_74940_h = new boolean[4];

        public DesertPyramid() {
        }

        public DesertPyramid(Random random, int x, int z) {
            // Vanilla also draws a random orientation here; this stub draws nothing.
            super(0);
            field_74887_e = new StructureBoundingBox(x, 64, z, x + 20, 78, z + 20);
        }

        /** Fills the chests two blocks from the centre of the hidden room, each once (its walls and trap are not rebuilt). */
        @Override
        public boolean func_74875_a(World world, Random random, StructureBoundingBox clip) {
            ChestGenHooks loot = ChestGenHooks.getInfo("pyramidDesertyChest");
            int[][] offsets = {{0, 2}, {-2, 0}, {0, -2}, {2, 0}};
            for (int i = 0; i < 4; i++) {
                if (!field_74940_h[i])
                    field_74940_h[i] = func_74879_a(world, clip, random, 10 + offsets[i][0], -11, 10 + offsets[i][1], loot.getItems(random), loot.getCount(random));
            }
            return true;
        }

        @Override
        protected void func_143012_a(NBTTagCompound tag) {
            for (int i = 0; i < 4; i++)
                tag.func_74757_a("hasPlacedChest" + i, field_74940_h[i]);
        }

        @Override
        protected void func_143011_b(NBTTagCompound tag) {
            for (int i = 0; i < 4; i++)
                field_74940_h[i] = tag.func_74767_n("hasPlacedChest" + i);
        }
    }

    public abstract static class JunglePyramid extends StructureComponent {
    }
}
