package fenvavel.etfuturum.world.structure;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureMineshaftStart;

/**
 * A mineshaft in a mesa biome: laid out as a normal mineshaft, then lifted so its middle sits five
 * blocks above sea level, where mesa mineshafts break out of the terraced hills.
 */
public class StructureMesaMineshaftStart extends StructureMineshaftStart {

    public StructureMesaMineshaftStart() {
    }

    /**
     * The normal layout runs first. With no pieces there is nothing to move, so the bounds stay
     * where the parent put them.
     */
    public StructureMesaMineshaftStart(World world, Random random, int chunkX, int chunkZ) {
        super(world, random, chunkX, chunkZ);
        if (field_75075_a.isEmpty()) {
            return;
        }
        // Puts the midpoint of the two bounds at 63 + 5 = 68. For example, 20 and 40 give midpoint
        // 30 and lift 38. Integer division drops a half.
        int lift = 63 + 5 - (field_75074_b.field_78895_b + field_75074_b.field_78894_e) / 2;
        for (StructureComponent piece : field_75075_a) {
            piece.func_74874_b().func_78886_a(0, lift, 0);
        }
        // Runs only after every piece has been moved, so it sees the lifted pieces.
        func_75072_c();
    }
}
