// Stand-in for Minecraft 1.7.10: a mob dungeon: a cobblestone room with a monster spawner, built where its walls meet
// one to five openings (its chests are not rebuilt).
package net.minecraft.world.gen.feature;

import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.world.World;

import java.util.Random;

public class WorldGenDungeons extends WorldGenerator {
    /**
     * Forge draws the mob from DungeonHooks' weighted list, which mods can extend; this fixed list
     * ignores such additions.
     */
    private static final String[] MOBS = {"Skeleton", "Zombie", "Zombie", "Spider"};

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        int height = 3;
        int halfX = random.nextInt(2) + 2;
        int halfZ = random.nextInt(2) + 2;
        int openings = 0;
        for (int bx = x - halfX - 1; bx <= x + halfX + 1; bx++) {
            for (int by = y - 1; by <= y + height + 1; by++) {
                for (int bz = z - halfZ - 1; bz <= z + halfZ + 1; bz++) {
                    boolean solid = world.func_147439_a(bx, by, bz).func_149688_o().func_76220_a();
                    if ((by == y - 1 || by == y + height + 1) && !solid)
                        return false;
                    if ((bx == x - halfX - 1 || bx == x + halfX + 1 || bz == z - halfZ - 1 || bz == z + halfZ + 1) && by == y
                            && world.func_147437_c(bx, by, bz) && world.func_147437_c(bx, by + 1, bz))
                        openings++;
                }
            }
        }
        if (openings < 1 || openings > 5)
            return false;
        for (int bx = x - halfX - 1; bx <= x + halfX + 1; bx++) {
            for (int by = y + height; by >= y - 1; by--) {
                for (int bz = z - halfZ - 1; bz <= z + halfZ + 1; bz++) {
                    boolean wall = bx == x - halfX - 1 || bx == x + halfX + 1 || bz == z - halfZ - 1 || bz == z + halfZ + 1
                            || by == y - 1;
                    // Vanilla also clears a wall block that stands on a non-solid block, but this
                    // stub leaves it.
                    if (!wall)
                        world.func_147468_f(bx, by, bz);
                    else if (world.func_147439_a(bx, by, bz).func_149688_o().func_76220_a())
                        world.func_147465_d(bx, by, bz, by == y - 1 && random.nextInt(4) != 0 ? Blocks.field_150341_Y : Blocks.field_150347_e, 0, 2);
                }
            }
        }
        world.func_147465_d(x, y, z, Blocks.field_150474_ac, 0, 2);
        TileEntityMobSpawner spawner = (TileEntityMobSpawner) world.func_147438_o(x, y, z);
        if (spawner != null)
            spawner.func_145881_a().func_98272_a(MOBS[random.nextInt(MOBS.length)]);
        return true;
    }
}
