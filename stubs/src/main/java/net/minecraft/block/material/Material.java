// Stand-in for Minecraft 1.7.10: block materials.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, false); // air
    public static final Material field_151577_b = new Material(true, false); // grass
    public static final Material field_151578_c = new Material(true, false); // ground
    public static final Material field_151575_d = new Material(true, false); // wood
    public static final Material field_151576_e = new Material(true, false); // rock
    public static final Material field_151573_f = new Material(true, false); // iron
    public static final Material field_151586_h = new Material(false, true); // water
    public static final Material field_151587_i = new Material(false, true); // lava
    public static final Material field_151585_k = new Material(false, false); // plants
    public static final Material field_151580_n = new Material(true, false); // cloth
    public static final Material field_151592_s = new Material(true, false); // glass
    /**
     * This stub makes carpet solid, but vanilla's carpet material is a non-solid logic material.
     */
    public static final Material field_151593_r = new Material(true, false); // carpet
    public static final Material field_151595_p = new Material(true, false); // sand
    public static final Material field_151566_D = new Material(true, false); // dragon egg
    public static final Material field_151568_F = new Material(true, false); // cake
    public static final Material field_151572_C = new Material(true, false); // gourd

    private final boolean solid;
    private final boolean liquid;

    public Material(boolean solid, boolean liquid) {
        this.solid = solid;
        this.liquid = liquid;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76224_d() {
        return liquid;
    }

    /**
     * This stub counts every non-solid material as replaceable, plants included. Vanilla keeps a
     * separate replaceable flag, which is set for air, water and lava but not for plants.
     */
    public boolean func_76222_j() {
        return !solid;
    }
}
