// Stand-in for Minecraft 1.7.10: a potion effect type, registered in the fixed id array by its constructor.
package net.minecraft.potion;

/**
 * Keeps only an id, a name and the id-array entry; the host's effect behaviour, such as
 * performEffect and isReady, is absent here.
 */
public class Potion {
    public static final Potion[] field_76425_a = new Potion[32];

    public final int field_76415_H;
    private final boolean bad;
    private final int color;
    private String name = "";
    public static final Potion field_76421_d = new Potion(2, true, 5926017).func_76390_b("potion.moveSlowdown");
    public static final Potion field_76422_e = new Potion(3, false, 14270531).func_76390_b("potion.digSpeed");
    public static final Potion field_76419_f = new Potion(4, true, 4866583).func_76390_b("potion.digSlowDown");
    public static final Potion field_76430_j = new Potion(8, false, 7889559).func_76390_b("potion.jump");
    public static final Potion field_76431_k = new Potion(9, true, 5578058).func_76390_b("potion.confusion");
    public static final Potion field_76428_l = new Potion(10, false, 13458603).func_76390_b("potion.regeneration");
    public static final Potion field_76427_o = new Potion(13, false, 3035801).func_76390_b("potion.waterBreathing");
    public static final Potion field_76441_p = new Potion(14, false, 8356754).func_76390_b("potion.invisibility");
    public static final Potion field_76440_q = new Potion(15, true, 2039587).func_76390_b("potion.blindness");
    public static final Potion field_76439_r = new Potion(16, false, 2039713).func_76390_b("potion.nightVision");
    public static final Potion field_76438_s = new Potion(17, true, 5797459).func_76390_b("potion.hunger");
    public static final Potion field_76437_t = new Potion(18, true, 4738376).func_76390_b("potion.weakness");
    public static final Potion field_76436_u = new Potion(19, true, 5149489).func_76390_b("potion.poison");
    public static final Potion field_76443_y = new Potion(23, false, 16262179).func_76390_b("potion.saturation");
    public static final Potion field_76420_g = new Potion(5, false, 9643043).func_76390_b("potion.damageBoost");

    static {
        // The other vanilla effects, plain, in their host slots and with their host names.
        new Potion(1, false, 8171462).func_76390_b("potion.moveSpeed");
        // Unlike the host, these effects get no public static fields, so reach them through the id
        // array.
        new Potion(6, false, 16262179).func_76390_b("potion.heal");
        new Potion(7, true, 4393481).func_76390_b("potion.harm");
        new Potion(11, false, 10044730).func_76390_b("potion.resistance");
        new Potion(12, false, 14981690).func_76390_b("potion.fireResistance");
        new Potion(20, true, 3484199).func_76390_b("potion.wither");
        new Potion(21, false, 16284963).func_76390_b("potion.healthBoost");
        new Potion(22, false, 2445989).func_76390_b("potion.absorption");
    }

    protected Potion(int id, boolean bad, int color) {
        field_76415_H = id;
        field_76425_a[id] = this;
        this.bad = bad;
        this.color = color;
    }

    public Potion func_76390_b(String name) {
        this.name = name;
        return this;
    }

    public String func_76393_a() {
        return name;
    }
}
