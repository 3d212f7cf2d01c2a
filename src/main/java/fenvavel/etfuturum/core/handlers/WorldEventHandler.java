package fenvavel.etfuturum.core.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.world.structure.MapGenMesaMineshaft;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraftforge.event.terraingen.InitMapGenEvent;

/**
 * World generation joins: the mesa mineshaft generator in place of the vanilla one (on the
 * terrain-generation bus), and bee nests on freshly grown trees.
 */
public class WorldEventHandler {

    public static final WorldEventHandler INSTANCE = new WorldEventHandler();

    @SubscribeEvent
    public void initMapGen(InitMapGenEvent event) {
        // Only the mineshaft generator is replaced; other types keep whatever they had.
        if (event.type == InitMapGenEvent.EventType.MINESHAFT)
            event.newGen = new MapGenMesaMineshaft();
    }

    /**
     * Tries to hang a bee nest on the trunk of the tree standing at the position, two blocks above
     * its base: up to the given number of random sides are tried, and the nest goes on the first
     * one that is air beside a trunk block. The nest's metadata is that side: 0 north, 1 south,
     * 2 west, 3 east. Returns whether a nest was placed.
     */
    public static boolean tryPlaceBeeNest(World world, int x, int y, int z, Random random, int attempts) {
        int[][] sides = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
        for (int i = 0; i < attempts; i++) {
            // Sides are drawn with replacement, so four attempts need not cover all four sides.
            int side = random.nextInt(4);
            int nx = x + sides[side][0], nz = z + sides[side][1];
            if (!world.func_147437_c(x, y + 2, z) && world.func_147437_c(nx, y + 2, nz)) {
                // Side 0 is {0, -1}, toward lower z. Flag 2 sends the change to clients.
                world.func_147465_d(nx, y + 2, nz, ModBlocks.BEE_NEST.get(), side, 2);
                return true;
            }
        }
        return false;
    }
}
