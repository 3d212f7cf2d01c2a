// Stand-in for Minecraft 1.7.10: a potion effect with its duration and amplifier; counted down each tick.
package net.minecraft.potion;

import net.minecraft.nbt.NBTTagCompound;

public class PotionEffect {
    private final int id;
    private int duration;
    private int amplifier;

    public PotionEffect(int id, int duration) {
        this(id, duration, 0);
    }

    public PotionEffect(int id, int duration, int amplifier) {
        this.id = id;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffect(PotionEffect other) {
        this(other.id, other.duration, other.amplifier);
    }

    public int func_76456_a() {
        return id;
    }

    public int func_76459_b() {
        return duration;
    }

    public int func_76458_c() {
        return amplifier;
    }

    /** Takes the longer or stronger of the two, as the host does when an effect is added again. */
    public void func_76452_a(PotionEffect other) {
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
        } else if (other.amplifier == amplifier && duration < other.duration) {
            duration = other.duration;
        }
    }

    /** Counts one tick down; false once it has run out. */
    public boolean func_76455_a(net.minecraft.entity.EntityLivingBase entity) {
        // The entity is ignored and no effect is applied here, unlike the host, which applies it
        // on its interval.
        if (duration > 0)
            duration--;
        return duration > 0;
    }

    @Override
    public String toString() {
        return id + " x " + (amplifier + 1) + ", Duration: " + duration;
    }

    public NBTTagCompound func_82719_a(NBTTagCompound tag) {
        tag.func_74774_a("Id", (byte) id);
        tag.func_74774_a("Amplifier", (byte) amplifier);
        tag.func_74768_a("Duration", duration);
        return tag;
    }

    public static PotionEffect func_82722_b(NBTTagCompound tag) {
        int id = tag.func_74771_c("Id") & 255;
        return id < Potion.field_76425_a.length && Potion.field_76425_a[id] != null ? new PotionEffect(id, tag.func_74762_e("Duration"), tag.func_74771_c("Amplifier")) : null;
    }
}
