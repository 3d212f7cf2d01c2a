// Stand-in for Minecraft 1.7.10: an entity in a world, with position, motion and the update its world calls.
package net.minecraft.entity;

import net.minecraft.util.MovingObjectPosition;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import java.util.List;
import java.util.Random;
import java.util.UUID;

public abstract class Entity {
    private static int nextEntityId;

    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public boolean field_70128_L;
    public int field_70173_aa;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public int field_71093_bK;
    public Entity field_70154_o;
    public Entity field_70153_n;
    public boolean field_70122_E;
    protected boolean field_70171_ac;
    protected Random field_70146_Z = new Random();
    private int entityId = nextEntityId++;
    protected UUID field_96093_i = UUID.randomUUID();
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    public float field_70126_B;
    public float field_70127_C;
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);
    public boolean field_70123_F;
    public boolean field_70124_G;
    public boolean field_70145_X;
    public boolean field_70160_al;
    public boolean field_70133_I;
    public boolean field_70178_ae;
    public float field_70143_R;
    public float field_70138_W;
    public float field_70129_M;
    public int field_70172_ad;
    protected DataWatcher field_70180_af;
    private int fire;
    private NBTTagCompound customEntityData;
    public boolean field_70156_m;

    public Entity(World world) {
        field_70170_p = world;
        if (world != null)
            field_71093_bK = world.field_73011_w.field_76574_g;
        field_70180_af = new DataWatcher(this);
        field_70180_af.func_75682_a(0, (byte) 0);
        field_70180_af.func_75682_a(1, (short) 300);
        func_70107_b(0, 0, 0);
        func_70088_a();
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    public int func_145782_y() {
        return entityId;
    }

    /** The client gives its copy of an entity the server's id. */
    public void func_145769_d(int id) {
        entityId = id;
    }

    /** Moves the entity to the point, its box following. */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        double halfWidth = field_70130_N / 2.0F;
        double bottom = y - field_70129_M;
        field_70121_D.func_72324_b(x - halfWidth, bottom, z - halfWidth, x + halfWidth, bottom + field_70131_O, z + halfWidth);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        field_70177_z = yaw;
        field_70125_A = pitch;
    }

    public void func_70071_h_() {
        func_70030_z();
    }

    public void func_70106_y() {
        field_70128_L = true;
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.field_77994_a == 0 || stack.func_77973_b() == null)
            return null;
        EntityItem drop = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        field_70170_p.func_72838_d(drop);
        return drop;
    }

    /** Rides the entity (null: dismounts), unlinking the old mount and the new mount's old rider. */
    public void func_70078_a(Entity entity) {
        // Dismounting here leaves the rider where it is, unlike Minecraft, which places it on top
        // of the old mount.
        if (field_70154_o != null)
            field_70154_o.field_70153_n = null;
        field_70154_o = entity;
        if (entity != null) {
            if (entity.field_70153_n != null)
                entity.field_70153_n.field_70154_o = null;
            entity.field_70153_n = this;
        }
    }

    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        func_70012_b(x, y, z, yaw, pitch);
    }

    public double func_70068_e(Entity entity) {
        double dx = field_70165_t - entity.field_70165_t;
        double dy = field_70163_u - entity.field_70163_u;
        double dz = field_70161_v - entity.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean func_70090_H() {
        return field_70171_ac;
    }

    /** The subclass's own data set up, last in the constructor. */
    protected abstract void func_70088_a();

    protected abstract void func_70037_a(NBTTagCompound tag);

    protected abstract void func_70014_b(NBTTagCompound tag);

    public DataWatcher func_70096_w() {
        return field_70180_af;
    }

    protected void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /** Every tick: the last position, fire, water and the void. */
    public void func_70030_z() {
        field_70173_aa++;
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        if (field_70172_ad > 0)
            field_70172_ad--;
        // This only sets the in-water flag; Minecraft's water handling also pushes the entity
        // along with the current.
        field_70171_ac = field_70170_p.func_72875_a(field_70121_D.func_72314_b(-0.001D, -0.4D, -0.001D), Material.field_151586_h);
        if (field_70171_ac) {
            field_70143_R = 0;
            fire = 0;
        }
        if (fire > 0) {
            if (field_70178_ae)
                fire -= 4;
            else {
                if (fire % 20 == 0)
                    func_70097_a(DamageSource.field_76370_b, 1.0F);
                fire--;
            }
            if (fire < 0)
                fire = 0;
        }
        if (func_70058_J() && !field_70178_ae) {
            func_70097_a(DamageSource.field_76371_c, 4.0F);
            func_70015_d(15);
        }
        if (field_70163_u < -64.0D)
            func_70106_y();
    }

    public boolean func_70058_J() {
        return field_70170_p.func_72875_a(field_70121_D.func_72314_b(-0.1D, -0.4D, -0.1D), Material.field_151587_i);
    }

    public boolean func_70026_G() {
        return field_70171_ac;
    }

    public boolean func_70027_ad() {
        return fire > 0;
    }

    public void func_70015_d(int seconds) {
        // The full time is kept; Minecraft first lets the fire protection enchantment shorten it.
        if (fire < seconds * 20)
            fire = seconds * 20;
    }

    protected boolean func_70083_f(int flag) {
        return (field_70180_af.func_75683_a(0) & 1 << flag) != 0;
    }

    protected void func_70052_a(int flag, boolean value) {
        byte flags = field_70180_af.func_75683_a(0);
        field_70180_af.func_75692_b(0, (byte) (value ? flags | 1 << flag : flags & ~(1 << flag)));
    }

    public boolean func_70093_af() {
        return func_70083_f(1);
    }

    public void func_70095_a(boolean sneaking) {
        func_70052_a(1, sneaking);
    }

    public boolean func_70051_ag() {
        return func_70083_f(3);
    }

    public boolean func_82150_aj() {
        return func_70083_f(5);
    }

    public void func_82142_c(boolean invisible) {
        func_70052_a(5, invisible);
    }

    public int func_70086_ai() {
        return field_70180_af.func_75693_b(1);
    }

    public void func_70050_g(int air) {
        field_70180_af.func_75692_b(1, (short) air);
    }

    public float func_70047_e() {
        return 0.0F;
    }

    public double func_70042_X() {
        return field_70131_O * 0.75D;
    }

    public double func_70033_W() {
        return field_70129_M;
    }

    /** Places the rider on top of this entity. */
    public void func_70043_V() {
        if (field_70153_n != null)
            field_70153_n.func_70107_b(field_70165_t, field_70163_u + func_70042_X() + field_70153_n.func_70033_W(), field_70161_v);
    }

    /** A tick of a riding entity: its own update, then its mount places it. */
    public void func_70098_U() {
        if (field_70154_o.field_70128_L) {
            field_70154_o = null;
            return;
        }
        field_70159_w = 0;
        field_70181_x = 0;
        field_70179_y = 0;
        func_70071_h_();
        if (field_70154_o != null)
            field_70154_o.func_70043_V();
    }

    public AxisAlignedBB func_70046_E() {
        return null;
    }

    public boolean func_70067_L() {
        return false;
    }

    public boolean func_70104_M() {
        return false;
    }

    public boolean func_85032_ar() {
        return false;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public boolean func_130002_c(EntityPlayer player) {
        return false;
    }

    /**
     * This stub gives a fixed value, unlike Minecraft, which reads the light where the entity is.
     */
    public float func_70013_c(float partialTicks) {
        return 1.0F;
    }

    /**
     * This stub gives a fixed value, unlike Minecraft, which reads the light where the entity is.
     */
    public int func_70070_b(float partialTicks) {
        return 0xF000F0;
    }

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
        field_70160_al = true;
    }

    public Vec3 func_70040_Z() {
        float yawCos = MathHelper.func_76134_b(-field_70177_z * 0.017453292F - (float) Math.PI);
        float yawSin = MathHelper.func_76126_a(-field_70177_z * 0.017453292F - (float) Math.PI);
        float pitchCos = -MathHelper.func_76134_b(-field_70125_A * 0.017453292F);
        float pitchSin = MathHelper.func_76126_a(-field_70125_A * 0.017453292F);
        return Vec3.func_72443_a(yawSin * pitchCos, pitchSin, yawCos * pitchCos);
    }

    public void func_82149_j(Entity entity) {
        func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A);
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public EntityItem func_145779_a(Item item, int count) {
        return func_70099_a(new ItemStack(item, count, 0), 0.0F);
    }

    /**
     * Empty here; Minecraft plays the sound through the world.
     */
    public void func_85030_a(String sound, float volume, float pitch) {
    }

    protected void func_70069_a(float distance) {
        if (field_70153_n != null)
            field_70153_n.func_70069_a(distance);
    }

    /** Moves by the offset, stopped by the solid blocks in the way, and lands. */
    public void func_70091_d(double x, double y, double z) {
        // Unlike Minecraft's version, this one has no step-up by field_70138_W, no cobweb
        // slowdown, no stop at edges while sneaking and no calls to the blocks walked on.
        if (field_70145_X) {
            field_70121_D.func_72317_d(x, y, z);
            syncPosition();
            return;
        }
        double wantedX = x, wantedY = y, wantedZ = z;
        List<AxisAlignedBB> boxes = field_70170_p.func_72945_a(this, field_70121_D.func_72321_a(x, y, z));
        for (AxisAlignedBB box : boxes)
            y = box.func_72323_b(field_70121_D, y);
        field_70121_D.func_72317_d(0, y, 0);
        for (AxisAlignedBB box : boxes)
            x = box.func_72316_a(field_70121_D, x);
        field_70121_D.func_72317_d(x, 0, 0);
        for (AxisAlignedBB box : boxes)
            z = box.func_72322_c(field_70121_D, z);
        field_70121_D.func_72317_d(0, 0, z);
        syncPosition();
        field_70123_F = wantedX != x || wantedZ != z;
        field_70124_G = wantedY != y;
        field_70122_E = wantedY != y && wantedY < 0;
        if (wantedX != x)
            field_70159_w = 0;
        if (wantedY != y)
            field_70181_x = 0;
        if (wantedZ != z)
            field_70179_y = 0;
        if (field_70122_E) {
            if (field_70143_R > 0) {
                func_70069_a(field_70143_R);
                field_70143_R = 0;
            }
        } else if (y < 0) {
            field_70143_R -= y;
        }
    }

    private void syncPosition() {
        field_70165_t = (field_70121_D.field_72340_a + field_70121_D.field_72336_d) / 2.0D;
        field_70163_u = field_70121_D.field_72338_b + field_70129_M;
        field_70161_v = (field_70121_D.field_72339_c + field_70121_D.field_72334_f) / 2.0D;
    }

    public String func_70022_Q() {
        return EntityList.func_75621_b(this);
    }

    /** Saves the entity with its id, as a chunk does; false when it has no registered name. */
    public boolean func_70039_c(NBTTagCompound tag) {
        String name = func_70022_Q();
        // An entity with a rider is still saved here; Minecraft skips it.
        if (field_70128_L || name == null)
            return false;
        tag.func_74778_a("id", name);
        func_70109_d(tag);
        return true;
    }

    public void func_70109_d(NBTTagCompound tag) {
        // Unlike Minecraft, this writes no Invulnerable, PortalCooldown or Riding keys.
        tag.func_74782_a("Pos", doubles(field_70165_t, field_70163_u + field_70129_M, field_70161_v));
        tag.func_74782_a("Motion", doubles(field_70159_w, field_70181_x, field_70179_y));
        NBTTagList rotation = new NBTTagList();
        rotation.func_74742_a(new NBTTagFloat(field_70177_z));
        rotation.func_74742_a(new NBTTagFloat(field_70125_A));
        tag.func_74782_a("Rotation", rotation);
        tag.func_74776_a("FallDistance", field_70143_R);
        tag.func_74777_a("Fire", (short) fire);
        tag.func_74777_a("Air", (short) func_70086_ai());
        tag.func_74757_a("OnGround", field_70122_E);
        tag.func_74768_a("Dimension", field_71093_bK);
        tag.func_74772_a("UUIDMost", field_96093_i.getMostSignificantBits());
        tag.func_74772_a("UUIDLeast", field_96093_i.getLeastSignificantBits());
        if (customEntityData != null)
            tag.func_74782_a("ForgeData", customEntityData);
        func_70014_b(tag);
    }

    public void func_70020_e(NBTTagCompound tag) {
        NBTTagList position = tag.func_150295_c("Pos", 6);
        NBTTagList motion = tag.func_150295_c("Motion", 6);
        NBTTagList rotation = tag.func_150295_c("Rotation", 5);
        // Motion is kept as saved; Minecraft sets any component larger than 10 to zero.
        field_70159_w = motion.func_150309_d(0);
        field_70181_x = motion.func_150309_d(1);
        field_70179_y = motion.func_150309_d(2);
        field_70177_z = rotation.func_150308_e(0);
        field_70125_A = rotation.func_150308_e(1);
        func_70107_b(position.func_150309_d(0), position.func_150309_d(1) - field_70129_M, position.func_150309_d(2));
        field_70143_R = tag.func_74760_g("FallDistance");
        fire = tag.func_74765_d("Fire");
        func_70050_g(tag.func_74765_d("Air"));
        field_70122_E = tag.func_74767_n("OnGround");
        field_71093_bK = tag.func_74762_e("Dimension");
        if (tag.func_74764_b("UUIDMost"))
            field_96093_i = new UUID(tag.func_74763_f("UUIDMost"), tag.func_74763_f("UUIDLeast"));
        if (tag.func_74764_b("ForgeData"))
            customEntityData = tag.func_74775_l("ForgeData");
        func_70037_a(tag);
    }

    private static NBTTagList doubles(double... values) {
        NBTTagList list = new NBTTagList();
        for (double value : values)
            list.func_74742_a(new NBTTagDouble(value));
        return list;
    }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null)
            customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
        // Always false here; Forge checks whether the entity's class fits the type's creature
        // class.
        return false;
    }

    /** Whether the block at the entity's eyes is of the material. */
    public boolean func_70055_a(Material material) {
        int x = MathHelper.func_76128_c(field_70165_t);
        int y = MathHelper.func_76128_c(field_70163_u + func_70047_e());
        int z = MathHelper.func_76128_c(field_70161_v);
        // Any block of the material counts here; for a liquid, Minecraft also compares the eye
        // height with the liquid's surface.
        return field_70170_p.func_72899_e(x, y, z) && field_70170_p.func_147439_a(x, y, z).func_149688_o() == material;
    }

    /** The step sound for the block walked on; sounds are not played here. */
    protected void func_145780_a(int x, int y, int z, Block block) {
    }

    /** Forge: the stack a middle-click picks for this entity. */
    public ItemStack getPickedResult(MovingObjectPosition target) {
        // Forge gives an item for known kinds, such as a spawn egg for a registered mob, where
        // this stub gives null.
        return null;
    }
}
