// Stand-in for Minecraft 1.7.10: a living entity; its update runs onLivingUpdate.
package net.minecraft.entity;

import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraft.util.Vec3;
import net.minecraft.entity.ai.attributes.BaseAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.block.material.Material;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class EntityLivingBase extends Entity {
    /** Held item, then boots, leggings, chestplate and helmet. */
    private final ItemStack[] equipment = new ItemStack[5];
    public float field_70739_aP;

    private BaseAttributeMap attributes;
    public int field_70737_aN;
    public int field_70738_aO;
    public int field_70725_aQ;
    public int field_70718_bc;
    public int field_70771_an = 20;
    public float field_110153_bc;
    public float field_70761_aq;
    public float field_70721_aZ;
    public float field_70702_br;
    public float field_70701_bs;
    public float field_70747_aH = 0.02F;
    protected boolean field_70703_bu;
    protected EntityPlayer field_70717_bb;
    private EntityLivingBase entityLivingToAttack;
    private int revengeTimer;
    private float landMovementFactor;
    private final Map<Integer, PotionEffect> activePotionsMap = new LinkedHashMap<>();

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        func_70606_j(func_110138_aP());
        field_70156_m = true;
    }

    /** Registers the entity's attributes: max health, knockback resistance and movement speed. */
    protected void func_110147_ax() {
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111266_c);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111263_d);
    }

    public BaseAttributeMap func_110140_aT() {
        if (attributes == null)
            attributes = new BaseAttributeMap();
        return attributes;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return func_110140_aT().func_111151_a(attribute);
    }

    /** Forge's living update event comes first; cancelling it skips the update. */
    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this)))
            return;
        super.func_70071_h_();
        func_70636_d();
    }

    /** The living update: AI tasks (or the old action update), a jump, then the move by the inputs. */
    public void func_70636_d() {
        if (func_110143_aJ() <= 0.0F) {
            field_70703_bu = false;
            field_70702_br = 0.0F;
            field_70701_bs = 0.0F;
        } else if (!field_70170_p.field_72995_K) {
            if (func_70650_aV())
                func_70619_bc();
            else
                func_70626_be();
        }
        // The host waits 10 ticks between jumps from the ground, but there is no such wait here.
        if (field_70703_bu) {
            if (func_70090_H() || func_70058_J())
                field_70181_x += 0.04D;
            else if (field_70122_E)
                func_70664_aZ();
        }
        field_70702_br *= 0.98F;
        field_70701_bs *= 0.98F;
        func_70612_e(field_70702_br, field_70701_bs);
    }

    public ItemStack func_71124_b(int slot) {
        return equipment[slot];
    }

    public void func_70062_b(int slot, ItemStack stack) {
        equipment[slot] = stack;
    }

    public ItemStack func_70694_bm() {
        return func_71124_b(0);
    }

    public ItemStack[] func_70035_c() {
        return equipment;
    }

    /** Whether nothing blocks the view between the two; the stand-in's blocks never block it. */
    public boolean func_70685_l(Entity entity) {
        return true;
    }

    /** The health slot, 6, kept in the data watcher as the host does. */
    @Override
    protected void func_70088_a() {
        // The host also registers the potion colour (7), the potion ambient flag (8) and the arrow
        // count (9) here.
        field_70180_af.func_75682_a(6, 1.0F);
    }

    public float func_110143_aJ() {
        return field_70180_af.func_111145_d(6);
    }

    public void func_70606_j(float health) {
        field_70180_af.func_75692_b(6, MathHelper.func_76131_a(health, 0.0F, func_110138_aP()));
    }

    public final float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    public void func_70691_i(float amount) {
        if (func_110143_aJ() > 0.0F)
            func_70606_j(func_110143_aJ() + amount);
    }

    @Override
    public boolean func_70089_S() {
        return !field_70128_L && func_110143_aJ() > 0.0F;
    }

    public boolean func_70631_g_() {
        return false;
    }

    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEFINED;
    }

    public boolean func_70648_aU() {
        return false;
    }

    protected boolean func_70650_aV() {
        return false;
    }

    /**
     * This is always 0, while the host sums the armour worn, so blockable damage is not reduced
     * unless this is overridden.
     */
    public int func_70658_aO() {
        return 0;
    }

    public EntityLivingBase func_70643_av() {
        return entityLivingToAttack;
    }

    public void func_70604_c(EntityLivingBase entity) {
        entityLivingToAttack = entity;
        revengeTimer = field_70173_aa;
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    @Override
    public boolean func_70104_M() {
        return !field_70128_L;
    }

    @Override
    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /** A living entity's tick: its timers, death, air under water and potion effects. */
    @Override
    public void func_70030_z() {
        super.func_70030_z();
        if (field_70737_aN > 0)
            field_70737_aN--;
        if (field_70718_bc > 0)
            field_70718_bc--;
        else
            field_70717_bb = null;
        if (entityLivingToAttack != null && (!entityLivingToAttack.func_70089_S() || field_70173_aa - revengeTimer > 100))
            func_70604_c(null);
        if (func_110143_aJ() <= 0.0F)
            func_70609_aI();
        // Air runs down under water (drowning at its end is not rebuilt) and is full again outside.
        if (func_70089_S() && func_70055_a(Material.field_151586_h) && !func_70648_aU() && !func_82165_m(Potion.field_76427_o.field_76415_H))
            func_70050_g(func_70682_h(func_70086_ai()));
        else
            func_70050_g(300);
        func_70679_bo();
    }

    /** The air left after a tick under water. */
    protected int func_70682_h(int air) {
        return air - 1;
    }

    /** The dying entity is removed 20 ticks after its death. */
    protected void func_70609_aI() {
        if (++field_70725_aQ >= 20)
            func_70106_y();
    }

    protected void func_70679_bo() {
        Iterator<PotionEffect> effects = activePotionsMap.values().iterator();
        while (effects.hasNext()) {
            // The host removes ended effects only on the server and undoes their attribute
            // modifiers, but this does neither.
            if (!effects.next().func_76455_a(this))
                effects.remove();
        }
    }

    public Collection<PotionEffect> func_70651_bq() {
        return activePotionsMap.values();
    }

    public boolean func_82165_m(int id) {
        return activePotionsMap.containsKey(id);
    }

    public boolean func_70644_a(Potion potion) {
        return activePotionsMap.containsKey(potion.field_76415_H);
    }

    public PotionEffect func_70660_b(Potion potion) {
        return activePotionsMap.get(potion.field_76415_H);
    }

    /** Adds the effect, or merges it into the one of its type already active; undead refuse regeneration and poison. */
    public void func_70690_d(PotionEffect effect) {
        if (!func_70687_e(effect))
            return;
        PotionEffect active = activePotionsMap.get(effect.func_76456_a());
        if (active != null)
            active.func_76452_a(effect);
        else
            activePotionsMap.put(effect.func_76456_a(), effect);
    }

    public boolean func_70687_e(PotionEffect effect) {
        if (func_70668_bt() == EnumCreatureAttribute.UNDEAD) {
            int id = effect.func_76456_a();
            return id != Potion.field_76428_l.field_76415_H && id != Potion.field_76436_u.field_76415_H;
        }
        return true;
    }

    public void func_82170_o(int id) {
        activePotionsMap.remove(id);
    }

    /** Damage: refused while dead or inside the hurt-resistance time (unless stronger), then taken and perhaps fatal. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_85032_ar() || field_70170_p.field_72995_K || func_110143_aJ() <= 0.0F)
            return false;
        // The host checks the fire-resistance effect here rather than this immunity flag, and it
        // first posts Forge's attack event.
        if (source.func_76347_k() && field_70178_ae)
            return false;
        boolean fresh = true;
        // With the maximum of 20, a hit of 3 and then a hit of 5 while the time is above 10 take 3
        // and then 2; the second returns false here, but true in the host.
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= field_110153_bc)
                return false;
            func_70665_d(source, amount - field_110153_bc);
            field_110153_bc = amount;
            fresh = false;
        } else {
            field_110153_bc = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
            field_70737_aN = field_70738_aO = 10;
        }
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase)
            func_70604_c((EntityLivingBase) attacker);
        if (attacker instanceof EntityPlayer) {
            field_70718_bc = 100;
            field_70717_bb = (EntityPlayer) attacker;
        }
        if (func_110143_aJ() <= 0.0F)
            func_70645_a(source);
        return fresh;
    }

    /** Forge's hurt event may change or cancel the damage; then it comes off the health, less the armour's share for blockable damage. */
    protected void func_70665_d(DamageSource source, float amount) {
        if (func_85032_ar())
            return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.ammount <= 0.0F)
            return;
        amount = hurt.ammount;
        // The host also wears the armour down and applies Resistance, protection enchantments and
        // absorption, none of which happen here; an armour value of 10 would turn 8 damage into 8
        // × 15 / 25 = 4.8.
        if (!source.func_76363_c())
            amount = amount * (25 - Math.min(func_70658_aO(), 24)) / 25.0F;
        if (amount != 0.0F)
            func_70606_j(func_110143_aJ() - amount);
    }

    /** Drops the loot (doMobLoot) and lets the killer know. */
    public void func_70645_a(DamageSource source) {
        if (field_70170_p.field_72995_K)
            return;
        if (field_70170_p.func_82736_K().func_82766_b("doMobLoot")) {
            // Looting is fixed at 0 here rather than read from the killer's weapon, and Forge's
            // death and drops events are not posted.
            func_70628_a(field_70718_bc > 0, 0);
            func_82160_b(field_70718_bc > 0, 0);
            if (field_70718_bc > 0 && field_70146_Z.nextInt(200) < 5)
                func_70600_l(0);
        }
        field_70170_p.func_72960_a(this, (byte) 3);
    }

    protected void func_70628_a(boolean recentlyHit, int looting) {
    }

    protected void func_82160_b(boolean recentlyHit, int looting) {
    }

    protected void func_70600_l(int rare) {
    }

    public boolean func_70652_k(Entity target) {
        return false;
    }

    public float func_70689_ay() {
        return landMovementFactor;
    }

    public void func_70659_e(float speed) {
        landMovementFactor = speed;
    }

    /** Pushes along the facing by the strafe and forward inputs. */
    public void func_70060_a(float strafe, float forward, float factor) {
        float length = strafe * strafe + forward * forward;
        if (length < 1.0E-4F)
            return;
        length = Math.max(1.0F, (float) Math.sqrt(length));
        length = factor / length;
        strafe *= length;
        forward *= length;
        float sin = MathHelper.func_76126_a(field_70177_z * (float) Math.PI / 180.0F);
        float cos = MathHelper.func_76134_b(field_70177_z * (float) Math.PI / 180.0F);
        field_70159_w += strafe * cos - forward * sin;
        field_70179_y += forward * cos + strafe * sin;
    }

    /** Moves by the inputs: swimming in water, walking with gravity and friction on land. */
    public void func_70612_e(float strafe, float forward) {
        if (func_70090_H()) {
            func_70060_a(strafe, forward, 0.02F);
            func_70091_d(field_70159_w, field_70181_x, field_70179_y);
            field_70159_w *= 0.800000011920929D;
            field_70181_x *= 0.800000011920929D;
            field_70179_y *= 0.800000011920929D;
            field_70181_x -= 0.02D;
        } else {
            // Friction is 0.546 on every block rather than the block's slipperiness × 0.91, and
            // lava gets no branch of its own; since 0.546³ ≈ 0.16277, a ground speed of 0.1 pushes
            // by about 0.1.
            float friction = field_70122_E ? 0.546F : 0.91F;
            func_70060_a(strafe, forward, field_70122_E ? func_70689_ay() * 0.16277136F / (friction * friction * friction) : field_70747_aH);
            func_70091_d(field_70159_w, field_70181_x, field_70179_y);
            field_70181_x -= 0.08D;
            field_70181_x *= 0.98D;
            field_70159_w *= friction;
            field_70179_y *= friction;
        }
    }

    /** The jump input: held, the living update jumps from the ground or rises in a liquid. */
    public void func_70637_d(boolean jumping) {
        field_70703_bu = jumping;
    }

    protected void func_70664_aZ() {
        // The host also adds jump boost, a push when sprinting and Forge's jump event.
        field_70181_x = 0.42D;
        field_70160_al = true;
    }

    protected void func_70619_bc() {
    }

    protected void func_70626_be() {
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        // The host also saves each attribute's modifiers and the AbsorptionAmount and AttackTime
        // tags.
        NBTTagList attributes = new NBTTagList();
        for (IAttributeInstance instance : func_110140_aT().func_111146_a()) {
            NBTTagCompound attribute = new NBTTagCompound();
            attribute.func_74778_a("Name", instance.func_111123_a().func_111108_a());
            attribute.func_74780_a("Base", instance.func_111125_b());
            attributes.func_74742_a(attribute);
        }
        tag.func_74782_a("Attributes", attributes);
        tag.func_74776_a("HealF", func_110143_aJ());
        tag.func_74777_a("Health", (short) Math.ceil(func_110143_aJ()));
        tag.func_74777_a("HurtTime", (short) field_70737_aN);
        tag.func_74777_a("DeathTime", (short) field_70725_aQ);
        if (!activePotionsMap.isEmpty()) {
            NBTTagList effects = new NBTTagList();
            for (PotionEffect effect : activePotionsMap.values())
                effects.func_74742_a(effect.func_82719_a(new NBTTagCompound()));
            tag.func_74782_a("ActiveEffects", effects);
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        NBTTagList attributes = tag.func_150295_c("Attributes", 10);
        for (int i = 0; i < attributes.func_74745_c(); i++) {
            IAttributeInstance instance = func_110140_aT().func_111152_a(attributes.func_150305_b(i).func_74779_i("Name"));
            if (instance != null)
                instance.func_111128_a(attributes.func_150305_b(i).func_74769_h("Base"));
        }
        // Without HealF the health is kept, while the host reads the older Health tag or else sets
        // full health.
        if (tag.func_74764_b("HealF"))
            func_70606_j(tag.func_74760_g("HealF"));
        field_70737_aN = tag.func_74765_d("HurtTime");
        field_70725_aQ = tag.func_74765_d("DeathTime");
        NBTTagList effects = tag.func_150295_c("ActiveEffects", 10);
        for (int i = 0; i < effects.func_74745_c(); i++) {
            PotionEffect effect = PotionEffect.func_82722_b(effects.func_150305_b(i));
            if (effect != null)
                activePotionsMap.put(effect.func_76456_a(), effect);
        }
    }

    protected String func_70621_aR() {
        return "game.neutral.hurt";
    }

    protected String func_70673_aS() {
        return "game.neutral.die";
    }

    public java.util.Random func_70681_au() {
        return field_70146_Z;
    }

    public boolean func_70617_f_() {
        return false;
    }

    public boolean func_70662_br() {
        return func_70668_bt() == EnumCreatureAttribute.UNDEAD;
    }

    /** Where the entity looks (its head turns with its body here). */
    public Vec3 func_70676_i(float partialTicks) {
        return func_70040_Z();
    }

    /** Landing: Forge's fall event may change the distance or cancel it; the blocks past the third hurt. */
    @Override
    protected void func_70069_a(float distance) {
        LivingFallEvent event = new LivingFallEvent(this, distance);
        if (MinecraftForge.EVENT_BUS.post(event))
            return;
        super.func_70069_a(event.distance);
        // The host also subtracts the jump-boost amplifier plus one; here a fall of 5.5 deals
        // ceil(2.5) = 3.
        int damage = MathHelper.func_76123_f(event.distance - 3.0F);
        if (damage > 0)
            func_70097_a(DamageSource.field_76379_h, damage);
    }
}
