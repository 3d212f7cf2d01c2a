// Stand-in for Minecraft 1.7.10: the overworld's chunk generator, flat: stone up to just below sea level on land;
// under ocean biomes a lower stone floor with water up to sea level, the biome's surface laid through its terrain method.
// Its mineshaft generator is the one mods may put in its place; population builds the mineshafts, tries dungeons and runs
// the biome's decoration.
package net.minecraft.world.gen;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.feature.WorldGenDungeons;
import net.minecraft.world.gen.structure.MapGenMineshaft;
import net.minecraftforge.event.terraingen.InitMapGenEvent;
import net.minecraftforge.event.terraingen.TerrainGen;

import java.util.Random;

public class ChunkProviderGenerate implements IChunkProvider {
    private final World world;
    private MapGenMineshaft field_73223_w;
    private final Block[] terrainBlocks = new Block[65536];
    private final byte[] terrainMetadata = new byte[65536];
    private final Random terrainRandom;

    public ChunkProviderGenerate(World world, long seed, boolean mapFeatures) {
        this.world = world;
        terrainRandom = new Random(seed);
        if (mapFeatures)
            field_73223_w = (MapGenMineshaft) TerrainGen.getModdedMapGen(new MapGenMineshaft(), InitMapGenEvent.EventType.MINESHAFT);
    }

    @Override
    public Chunk func_73154_d(int chunkX, int chunkZ) {
        Chunk chunk = new Chunk(world, chunkX, chunkZ);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BiomeGenBase biome = world.func_72807_a(chunkX * 16 + x, chunkZ * 16 + z);
                chunk.func_76605_m()[z << 4 | x] = (byte) biome.field_76756_M;
                fillColumn(chunk, x, z, biome);
            }
        }
        if (field_73223_w != null)
            field_73223_w.func_151539_a(this, world, chunkX, chunkZ, null);
        return chunk;
    }

    /**
     * Lays the column's stone and water in the chunk arrays (y innermost inside (z * 16 + x) columns), lets the biome
     * lay its surface there through its terrain method, and copies the column into the chunk.
     */
    private void fillColumn(Chunk chunk, int x, int z, BiomeGenBase biome) {
        boolean ocean = biome.field_76791_y != null && biome.field_76791_y.contains("Ocean");
        int floor = ocean ? 45 : 62;
        int column = (z * 16 + x) * 256;
        for (int y = 0; y < 256; y++) {
            terrainBlocks[column + y] = y == 0 ? Blocks.field_150357_h : y <= floor ? Blocks.field_150348_b : y <= 62 ? Blocks.field_150355_j : Blocks.field_150350_a;
            terrainMetadata[column + y] = 0;
        }
        // Vanilla reseeds its random from the chunk position first; here the draws depend on
        // generation order.
        biome.func_150573_a(world, terrainRandom, terrainBlocks, terrainMetadata, chunk.field_76635_g * 16 + x, chunk.field_76647_h * 16 + z, 0.0D);
        for (int y = 0; y < 256; y++) {
            if (terrainBlocks[column + y] != Blocks.field_150350_a)
                chunk.setBlockAndMeta(x, y, z, terrainBlocks[column + y], terrainMetadata[column + y]);
        }
    }

    /** Fills the array with the chunk's raw terrain, indexed (x * 16 + z) * 256 + y. */
    public void func_147424_a(int chunkX, int chunkZ, Block[] blocks) {
        Chunk chunk = func_73154_d(chunkX, chunkZ);
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = 0; y < 256; y++)
                    blocks[(x * 16 + z) * 256 + y] = chunk.func_150810_a(x, y, z);
    }

    /** Builds the mineshaft parts meeting the chunk, tries eight dungeons, then decorates it with the biome at its far corner. */
    @Override
    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        // Vanilla derives this seed through two random longs, so the draws here differ.
        Random random = new Random(world.func_72905_C() ^ (chunkX * 341873128712L + chunkZ * 132897987541L));
        // Vanilla posts populate events around this step; none are posted here.
        if (field_73223_w != null)
            field_73223_w.func_75051_a(world, random, chunkX, chunkZ);
        for (int i = 0; i < 8; i++)
            new WorldGenDungeons().func_76484_a(world, random, chunkX * 16 + random.nextInt(16) + 8, random.nextInt(256), chunkZ * 16 + random.nextInt(16) + 8);
        world.func_72807_a(chunkX * 16 + 16, chunkZ * 16 + 16).func_76728_a(world, random, chunkX * 16, chunkZ * 16);
    }
}
