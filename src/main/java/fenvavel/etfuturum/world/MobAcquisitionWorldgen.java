/*
 * Runs two spawning paths for dimension 0. As a world generator, each chunk first lets
 * OutpostStructures place pending pieces, then a 1 in 600 roll may start an outpost tower in
 * plains, savanna, sandy or forest biomes. playerSpawns, given a player, separately tries to place
 * a wandering trader with two llamas and a pillager patrol near that player. Both paths are gated
 * by ConfigEntities flags and draw on world randomness.
 */
package fenvavel.etfuturum.world;

import cpw.mods.fml.common.IWorldGenerator;

import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.entities.EntityPillager;
import fenvavel.etfuturum.entities.EntityTraderLlama;
import fenvavel.etfuturum.entities.EntityWanderingTrader;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.BiomeDictionary;

public final class MobAcquisitionWorldgen implements IWorldGenerator {
    @Override
    public void generate(Random random, int cx, int cz, World world, IChunkProvider generator, IChunkProvider provider) {
        if (!ConfigEntities.enableOutposts || world.field_73011_w.field_76574_g != 0 || !world.func_72912_H().func_76089_r())
            return;
        // Runs before the rarity roll, so pending pieces are placed in every chunk that passes the
        // first gate.
        OutpostStructures.populatePending(world, random, cx, cz);
        if (random.nextInt(600) != 0)
            return;
        // Biome and height are sampled near the chunk centre, offset 7 on each axis.
        int x = cx * 16 + 7, z = cz * 16 + 7;
        if (!BiomeDictionary.isBiomeOfType(world.func_72807_a(x, z), BiomeDictionary.Type.PLAINS)
                && !BiomeDictionary.isBiomeOfType(world.func_72807_a(x, z), BiomeDictionary.Type.SAVANNA)
                && !BiomeDictionary.isBiomeOfType(world.func_72807_a(x, z), BiomeDictionary.Type.SANDY)
                && !BiomeDictionary.isBiomeOfType(world.func_72807_a(x, z), BiomeDictionary.Type.FOREST))
            return;
        int y = world.func_72825_h(x, z);
        // Surface height from func_72825_h must lie in 60 to 230, and the lookup on field_72982_D
        // must find nothing within 80 blocks.
        if (y < 60 || y > 230 || world.field_72982_D.func_75550_a(x, y, z, 80) != null)
            return;
        OutpostStructures.tower(world, random, cx, cz);
    }

    public static void playerSpawns(EntityPlayer player) {
        World world = player.field_70170_p;
        // Skipped outside dimension 0, on peaceful, with the doMobSpawning rule off, or when the
        // player's field_75102_a flag is set.
        if (world.field_73011_w.field_76574_g != 0 || world.field_73013_u == EnumDifficulty.PEACEFUL
                || !world.func_82736_K().func_82766_b("doMobSpawning") || player.field_71075_bZ.field_75102_a)
            return;
        int x = MathHelper.func_76128_c(player.field_70165_t), z = MathHelper.func_76128_c(player.field_70161_v);
        // Trader attempt: world time past 24000, a 1 in 10 roll, and no wandering trader within 96
        // blocks horizontally and 48 vertically.
        if (ConfigEntities.enableModernPassiveSpawning && world.func_82737_E() > 24000L && world.field_73012_v.nextInt(10) == 0
                && world.func_72872_a(EntityWanderingTrader.class, player.field_70121_D.func_72314_b(96.0D, 48.0D, 96.0D)).isEmpty()) {
            // nextInt(17) and nextInt(49) place the trader 24 to 40 blocks toward positive x and
            // up to 24 blocks either way in z.
            int px = x + 24 + world.field_73012_v.nextInt(17), pz = z + world.field_73012_v.nextInt(49) - 24;
            if (world.func_72899_e(px, 64, pz)) {
                int y = world.func_72825_h(px, pz);
                EntityWanderingTrader trader = new EntityWanderingTrader(world);
                trader.func_70012_b(px + 0.5D, y, pz + 0.5D, 0, 0);
                // Llamas are created only if the trader's space is clear and it joined the world;
                // each llama is tied to the trader only after its own join succeeds.
                if (!world.func_72953_d(trader.field_70121_D) && world.func_72945_a(trader, trader.field_70121_D).isEmpty() && world.func_72838_d(trader))
                    for (int i = 0; i < 2; i++) {
                        EntityTraderLlama llama = new EntityTraderLlama(world);
                        llama.func_70012_b(px + i + 0.5D, y, pz + 2.5D, 0, 0);
                        llama.func_110161_a(null);
                        if (world.func_72838_d(llama))
                            llama.func_110162_b(trader, true);
                    }
            }
        }
        // Patrol attempt: world time at least 120000, func_72935_r true, a 1 in 5 roll and no
        // pillager in the same 96 by 48 box.
        if (ConfigEntities.enablePatrols && world.func_82737_E() >= 120000L && world.func_72935_r()
                && world.field_73012_v.nextInt(5) == 0
                && world.func_72872_a(EntityPillager.class, player.field_70121_D.func_72314_b(96.0D, 48.0D, 96.0D)).isEmpty()) {
            // 32 to 47 blocks east or west, and up to 32 blocks either way in z.
            int px = x + (world.field_73012_v.nextBoolean() ? 1 : -1) * (32 + world.field_73012_v.nextInt(16));
            int pz = z + world.field_73012_v.nextInt(65) - 32;
            if (!world.func_72899_e(px, 64, pz))
                return;
            int y = world.func_72825_h(px, pz);
            if (world.field_72982_D.func_75550_a(px, y, pz, 32) != null)
                return;
            // Size is 3 plus the difficulty's func_151525_a; every member uses the same spot and
            // is checked on its own, and only index 0 becomes captain, so if that one is blocked
            // the patrol has no captain.
            for (int i = 0; i < 3 + world.field_73013_u.func_151525_a(); i++) {
                EntityPillager mob = new EntityPillager(world);
                mob.func_70012_b(px + 0.5D, y, pz + 0.5D, 0, 0);
                if (!world.func_72953_d(mob.field_70121_D) && world.func_72945_a(mob, mob.field_70121_D).isEmpty()) {
                    mob.setCaptain(i == 0);
                    // Each member gets the player's block position and 48 through func_110171_b.
                    mob.func_110171_b(x, MathHelper.func_76128_c(player.field_70163_u), z, 48);
                    world.func_72838_d(mob);
                }
            }
        }
    }
}
