// Stand-in for Minecraft 1.7.10: tells the client where an entity is, in fixed-point thirty-seconds of a block.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;
import net.minecraft.util.MathHelper;

public class S18PacketEntityTeleport extends Packet {
    public int field_149458_a;
    public int field_149456_b;
    public int field_149457_c;
    public int field_149454_d;
    public byte field_149455_e;
    public byte field_149453_f;

    public S18PacketEntityTeleport(Entity entity) {
        field_149458_a = entity.func_145782_y();
        field_149456_b = MathHelper.func_76128_c(entity.field_70165_t * 32.0D);
        field_149457_c = MathHelper.func_76128_c(entity.field_70163_u * 32.0D);
        field_149454_d = MathHelper.func_76128_c(entity.field_70161_v * 32.0D);
        field_149455_e = (byte) (int) (entity.field_70177_z * 256.0F / 360.0F);
        field_149453_f = (byte) (int) (entity.field_70125_A * 256.0F / 360.0F);
    }
}
