// Stand-in for Minecraft 1.7.10: the natural spawner. Each world tick it takes the chunks near the players, and for each
// creature kind under its cap picks a spot in each chunk, checks it and spawns groups from the biome's spawn list.
package net.minecraft.world;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.util.MathHelper;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.event.ForgeEventFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SpawnerAnimals {
    /** The chunks within 8 of a player; true marks the outer ring, where nothing spawns. */
    private HashMap<ChunkCoordIntPair, Boolean> field_77193_b = new HashMap<>();

    /** One spawning pass over the world; returns how many mobs it spawned. */
    public int func_77192_a(WorldServer world, boolean spawnHostileMobs, boolean spawnPeacefulMobs, boolean spawnAnimals) {
        if (!spawnHostileMobs && !spawnPeacefulMobs)
            return 0;
        field_77193_b.clear();
        for (Entity player : world.field_73010_i) {
            int chunkX = MathHelper.func_76128_c(player.field_70165_t / 16.0D);
            int chunkZ = MathHelper.func_76128_c(player.field_70161_v / 16.0D);
            for (int dx = -8; dx <= 8; dx++) {
                for (int dz = -8; dz <= 8; dz++) {
                    boolean edge = dx == -8 || dx == 8 || dz == -8 || dz == 8;
                    ChunkCoordIntPair chunk = new ChunkCoordIntPair(chunkX + dx, chunkZ + dz);
                    if (!edge)
                        field_77193_b.put(chunk, false);
                    else if (!field_77193_b.containsKey(chunk))
                        field_77193_b.put(chunk, true);
                }
            }
        }
        int spawned = 0;
        for (EnumCreatureType type : EnumCreatureType.values()) {
            if ((type.func_75599_d() && !spawnPeacefulMobs) || (!type.func_75599_d() && !spawnHostileMobs) || (type.func_82705_e() && !spawnAnimals)
                    || world.countEntities(type, true) > type.func_75601_b() * field_77193_b.size() / 256)
                continue;
            List<ChunkCoordIntPair> chunks = new ArrayList<>(field_77193_b.keySet());
            Collections.shuffle(chunks);
            chunkLoop:
            for (ChunkCoordIntPair chunk : chunks) {
                if (field_77193_b.get(chunk))
                    continue;
                ChunkPosition spot = func_151350_a(world, chunk.field_77276_a, chunk.field_77275_b);
                Block block = world.func_147439_a(spot.field_151329_a, spot.field_151327_b, spot.field_151328_c);
                if (block.func_149721_r() || block.func_149688_o() != type.creatureMaterial())
                    continue;
                int packSize = 0;
                for (int group = 0; group < 3; group++) {
                    int x = spot.field_151329_a, y = spot.field_151327_b, z = spot.field_151328_c;
                    BiomeGenBase.SpawnListEntry entry = null;
                    IEntityLivingData data = null;
                    for (int attempt = 0; attempt < 4; attempt++) {
                        x += world.field_73012_v.nextInt(6) - world.field_73012_v.nextInt(6);
                        z += world.field_73012_v.nextInt(6) - world.field_73012_v.nextInt(6);
                        if (!func_77190_a(type, world, x, y, z))
                            continue;
                        float spawnX = x + 0.5F, spawnY = y, spawnZ = z + 0.5F;
                        // Unlike the game, which also skips spots within 24 blocks of the world's
                        // spawn point, only a nearby player rules a spot out here.
                        if (world.func_72977_a(spawnX, spawnY, spawnZ, 24.0D) != null)
                            continue;
                        if (entry == null) {
                            entry = world.func_73057_a(type, x, y, z);
                            if (entry == null)
                                break;
                        }
                        EntityLiving entity;
                        try {
                            entity = entry.field_76300_b.getConstructor(World.class).newInstance(world);
                        } catch (ReflectiveOperationException error) {
                            error.printStackTrace();
                            return spawned;
                        }
                        entity.func_70012_b(spawnX, spawnY, spawnZ, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
                        Event.Result canSpawn = ForgeEventFactory.canEntitySpawn(entity, world, spawnX, spawnY, spawnZ);
                        if (canSpawn == Event.Result.ALLOW || (canSpawn == Event.Result.DEFAULT && entity.func_70601_bi())) {
                            packSize++;
                            world.func_72838_d(entity);
                            // In the game, Forge's special-spawn event can take the place of this
                            // call; here it always runs.
                            data = entity.func_110161_a(data);
                            // The game takes the pack size from Forge's pack-size event, which
                            // defaults to this value; the stub reads the value directly.
                            if (packSize >= entity.func_70641_bl())
                                continue chunkLoop;
                        }
                        spawned += packSize;
                    }
                }
            }
        }
        return spawned;
    }

    /** A random spot in the chunk, below the world's height (the host stops at the chunk's highest filled section). */
    protected static ChunkPosition func_151350_a(World world, int chunkX, int chunkZ) {
        int x = chunkX * 16 + world.field_73012_v.nextInt(16);
        int z = chunkZ * 16 + world.field_73012_v.nextInt(16);
        return new ChunkPosition(x, world.field_73012_v.nextInt(world.func_72940_L()), z);
    }

    /** Water kinds need liquid at the spot and below; the others stand on a solid block, in air. */
    public static boolean func_77190_a(EnumCreatureType type, World world, int x, int y, int z) {
        if (type.creatureMaterial() == net.minecraft.block.material.Material.field_151586_h)
            return world.func_147439_a(x, y, z).func_149688_o().func_76224_d() && world.func_147439_a(x, y - 1, z).func_149688_o().func_76224_d()
                    && !world.func_147439_a(x, y + 1, z).func_149721_r();
        // Unlike the game, which needs a solid top surface below, asks that block whether the
        // creature may spawn on it and refuses bedrock, this stub accepts any block of solid
        // material.
        return world.func_147439_a(x, y - 1, z).func_149688_o().func_76220_a() && !world.func_147439_a(x, y, z).func_149721_r()
                && !world.func_147439_a(x, y, z).func_149688_o().func_76224_d() && !world.func_147439_a(x, y + 1, z).func_149721_r();
    }
}
