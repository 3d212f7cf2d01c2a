// Stand-in for Minecraft 1.7.10: a village: its doors, and the centre and radius they give.
package net.minecraft.village;

import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.List;

public class Village {
    private final List<ChunkCoordinates> doors = new ArrayList<>();
    private final ChunkCoordinates center = new ChunkCoordinates(0, 0, 0);
    private int villageRadius;

    public Village() {
    }

    /**
     * Ignores the world, which Minecraft's Village keeps.
     */
    public Village(World world) {
    }

    /** Adds a door; the centre is the doors' mean and the radius reaches the farthest door, 32 at least. */
    public void func_75576_a(VillageDoorInfo door) {
        doors.add(new ChunkCoordinates(door.field_75481_a, door.field_75479_b, door.field_75480_c));
        int x = 0, y = 0, z = 0;
        for (ChunkCoordinates each : doors) {
            x += each.field_71574_a;
            y += each.field_71572_b;
            z += each.field_71573_c;
        }
        center.func_71571_b(x / doors.size(), y / doors.size(), z / doors.size());
        float farthest = 0;
        for (ChunkCoordinates each : doors)
            farthest = Math.max(farthest, center.func_71569_e(each.field_71574_a, each.field_71572_b, each.field_71573_c));
        villageRadius = Math.max(32, (int) Math.sqrt(farthest) + 1);
    }

    public ChunkCoordinates func_75577_a() {
        return center;
    }

    public int func_75568_b() {
        return villageRadius;
    }

    public int func_75562_e() {
        return doors.size();
    }
}
