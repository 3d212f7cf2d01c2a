// Stand-in for Minecraft 1.7.10: a kind of damage and its properties.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();

    public final String field_76373_n;
    private boolean unblockable;
    private boolean allowedInCreative;
    private boolean fire;
    private boolean magic;
    private boolean explosion;
    private boolean projectile;
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76371_c = new DamageSource("lava").func_76361_j();
    public static final DamageSource field_76369_e = new DamageSource("drown").func_76348_h();
    public static final DamageSource field_76366_f = new DamageSource("starve").func_76348_h();

    public DamageSource(String type) {
        field_76373_n = type;
    }

    public static DamageSource func_76365_a(net.minecraft.entity.player.EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    public static DamageSource func_76358_a(net.minecraft.entity.EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob);
    }

    public DamageSource func_76348_h() {
        // The real method also sets the hunger cost to zero; this stub keeps no hunger cost.
        unblockable = true;
        return this;
    }

    public DamageSource func_76359_i() {
        allowedInCreative = true;
        return this;
    }

    public DamageSource func_76361_j() {
        fire = true;
        return this;
    }

    public DamageSource func_82726_p() {
        magic = true;
        return this;
    }

    public DamageSource func_76349_b() {
        projectile = true;
        return this;
    }

    public boolean func_76363_c() {
        return unblockable;
    }

    public boolean func_76347_k() {
        return fire;
    }

    public boolean func_82725_o() {
        return magic;
    }

    public boolean func_94541_c() {
        return explosion;
    }

    public String func_76355_l() {
        return field_76373_n;
    }

    public Entity func_76346_g() {
        return null;
    }

    public Entity func_76364_f() {
        return func_76346_g();
    }

    public static DamageSource func_76356_a(Entity projectile, Entity thrower) {
        return new EntityDamageSourceIndirect("thrown", projectile, thrower).func_76349_b();
    }

    public static DamageSource func_76354_b(Entity source, Entity indirect) {
        return new EntityDamageSourceIndirect("indirectMagic", source, indirect).func_76348_h().func_82726_p();
    }

    public static DamageSource func_92087_a(Entity source) {
        return new EntityDamageSource("thorns", source).func_82726_p();
    }
}
