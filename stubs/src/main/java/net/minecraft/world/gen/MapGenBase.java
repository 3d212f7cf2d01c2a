// Stand-in for Minecraft 1.7.10: a generator that visits every chunk within its range of the chunk being made.
package net.minecraft.world.gen;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

import java.util.Random;

public class MapGenBase {
    protected int field_75040_a = 8;
    protected Random field_75038_b = new Random();
    protected World field_75039_c;

    public void func_151539_a(IChunkProvider provider, World world, int chunkX, int chunkZ, Block[] blocks) {
        field_75039_c = world;
        field_75038_b.setSeed(world.func_72905_C());
        long a = field_75038_b.nextLong();
        long b = field_75038_b.nextLong();
        for (int x = chunkX - field_75040_a; x <= chunkX + field_75040_a; x++) {
            for (int z = chunkZ - field_75040_a; z <= chunkZ + field_75040_a; z++) {
                field_75038_b.setSeed((long) x * a ^ (long) z * b ^ world.func_72905_C());
                func_151538_a(world, x, z, chunkX, chunkZ, blocks);
            }
        }
    }

    protected void func_151538_a(World world, int chunkX, int chunkZ, int originX, int originZ, Block[] blocks) {
    }
}
