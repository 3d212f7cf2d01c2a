/*
 * A zombie that steers itself while in water and falls back to the inherited movement on land. Its
 * AI is rebuilt so melee runs only on land without a trident, while ranged trident throws run only
 * when one is held. Targets are players, chosen more strictly depending on func_72935_r, and
 * villagers. Spawning needs dark, deep water in river or ocean biomes. Equipment, a rare nautilus
 * shell flag and extra drops are chosen when the mob is set up; only the shell flag goes to NBT.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.world.MobSpawning;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.ai.EntityAIArrowAttack;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary;

public class EntityDrowned extends EntityZombie implements IRangedAttackMob {

    private int attackTicks;
    private boolean carriesShell;
    /**
     * swimX/Y/Z hold the steering point used by func_70612_e while in water. swimTicks counts down
     * between random wander points.
     */
    private double swimX;
    private double swimY;
    private double swimZ;
    private int swimTicks;

    public EntityDrowned(World world) {
        super(world);
        // The inherited task lists are emptied, so only the tasks added below run.
        this.field_70714_bg.field_75782_a.clear();
        this.field_70715_bh.field_75782_a.clear();
        this.func_70661_as().func_75491_a(false);
        this.func_146070_a(false);

        this.field_70714_bg.func_75776_a(2, new EntityAIAttackOnCollide(this, 1.0D, false) {

            @Override
            public boolean func_75250_a() {
                // Melee is limited to land and an empty trident slot; in water, func_70612_e
                // handles melee itself.
                return !EntityDrowned.this.func_70090_H() && !EntityDrowned.this.hasTrident() && super.func_75250_a();
            }
        });
        // With a trident it fires every 40 updates within range 10, which ends in func_82196_d.
        this.field_70714_bg.func_75776_a(2, new EntityAIArrowAttack(this, 1.0D, 40, 10.0F) {

            @Override
            public boolean func_75250_a() {
                return EntityDrowned.this.hasTrident() && super.func_75250_a();
            }
        });
        this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 1.0D));
        this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        // When func_72935_r is false any player qualifies; otherwise only players in water do.
        // func_70612_e drops targets by the same rule.
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 20, true, false, entity -> !this.field_70170_p.func_72935_r() || entity.func_70090_H()));
        this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntityVillager.class, 20, true));
    }

    public boolean hasTrident() {
        return this.func_70694_bm() != null && this.func_70694_bm().func_77973_b() == ModItems.TRIDENT.get();
    }

    @Override
    protected String func_70639_aQ() {
        return "minecraft_1.21.11:entity.drowned." + (this.func_70090_H() ? "ambient_water" : "ambient");
    }

    @Override
    protected String func_70621_aR() {
        return "minecraft_1.21.11:entity.drowned.hurt";
    }

    @Override
    protected String func_70673_aS() {
        return "minecraft_1.21.11:entity.drowned.death";
    }

    @Override
    public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
        return type == MobSpawning.DROWNED;
    }

    @Override
    public boolean func_70648_aU() {
        return true;
    }

    @Override
    public boolean func_70601_bi() {
        int x = MathHelper.func_76128_c(this.field_70165_t);
        int y = MathHelper.func_76128_c(this.field_70163_u);
        int z = MathHelper.func_76128_c(this.field_70161_v);
        BiomeGenBase biome = this.field_70170_p.func_72807_a(x, z);
        boolean river = BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.RIVER);
        boolean ocean = BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.OCEAN);
        return this.field_70170_p.field_73011_w.field_76574_g == 0 && this.field_70170_p.field_73013_u != EnumDifficulty.PEACEFUL
                && (river || ocean)
                && y < (river ? 63 : 58)
                && this.field_70170_p.func_72899_e(x, y + 1, z)
                && this.field_70170_p.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h
                && this.field_70170_p.func_147439_a(x, y + 1, z).func_149688_o() == Material.field_151586_h
                && this.field_70170_p.func_72972_b(EnumSkyBlock.Block, x, y, z) == 0
                && this.field_70170_p.func_72957_l(x, y, z) <= 7
                && (!this.field_70170_p.func_72935_r() || y < 58 || this.field_70170_p.func_72972_b(EnumSkyBlock.Sky, x, y, z) == 0)
                && this.field_70146_Z.nextInt(river ? 15 : 40) == 0
                && this.field_70170_p.func_72855_b(this.field_70121_D)
                && this.field_70170_p.func_72945_a(this, this.field_70121_D).isEmpty();
    }

    @Override
    public IEntityLivingData func_110161_a(IEntityLivingData data) {
        super.func_110161_a(data);
        // After super, slot 0 is always overwritten: a trident with chance 0.0625 (1 in 16) and
        // drop chance 0.085, otherwise null. This removes anything super put there.
        this.func_82229_g(false);
        if (this.field_70146_Z.nextFloat() < 0.0625F) {
            this.func_70062_b(0, ModItems.TRIDENT.newItemStack());
            this.field_82174_bp[0] = 0.085F;
        } else {
            this.func_70062_b(0, null);
        }
        // The shell flag is rolled once here at 3% and kept in NBT, so it survives reloads.
        this.carriesShell = this.field_70146_Z.nextFloat() < 0.03F;
        return data;
    }

    @Override
    public void func_82196_d(EntityLivingBase target, float power) {
        // Ends on the client, without a trident, or when func_70685_l fails for the target.
        if (this.field_70170_p.field_72995_K || !this.hasTrident() || !this.func_70685_l(target)) {
            return;
        }

        EntityTrident trident = new EntityTrident(this.field_70170_p, this, null);
        double dx = target.field_70165_t - this.field_70165_t;
        double dz = target.field_70161_v - this.field_70161_v;
        double dy = target.field_70163_u + target.func_70047_e() - trident.field_70163_u;
        // Aims at the target's y plus func_70047_e and raises the shot by 0.2 times the horizontal
        // distance to arc it. Inaccuracy is 14 minus 4 times func_151525_a; for example 1 gives 10
        // and 3 gives 2.
        trident.func_70186_c(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz, 1.6F, 14 - this.field_70170_p.field_73013_u.func_151525_a() * 4);
        this.field_70170_p.func_72838_d(trident);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Lowered only on the server, matching where func_70612_e sets it to 20 after an in-water
        // hit.
        if (!this.field_70170_p.field_72995_K && this.attackTicks > 0) {
            --this.attackTicks;
        }
    }

    @Override
    public void func_70612_e(float strafe, float forward) {
        if (!this.func_70090_H()) {
            super.func_70612_e(strafe, forward);
            return;
        }

        // In water the client does nothing here; position changes come from the server.
        if (this.field_70170_p.field_72995_K) {
            return;
        }

        EntityLivingBase target = this.func_70638_az();
        // Drops a target that is dead or beyond the 256 bound. It is also dropped when
        // func_72935_r is true and the target has left the water, mirroring the targeting
        // predicate.
        if (target != null && (!target.func_70089_S() || this.func_70068_e(target) > 256.0D || this.field_70170_p.func_72935_r() && !target.func_70090_H())) {
            this.func_70624_b(null);
            target = null;
        }

        if (target != null) {
            this.swimX = target.field_70165_t;
            this.swimY = target.field_70163_u + target.field_70131_O * 0.5D;
            this.swimZ = target.field_70161_v;
            if (!this.hasTrident() && this.attackTicks == 0 && this.func_70068_e(target) < 3.0D && this.func_70685_l(target)) {
                this.func_70652_k(target);
                this.attackTicks = 20;
            }
        } else if (--this.swimTicks <= 0 || this.field_70123_F) {
            this.swimTicks = 40;
            this.swimX = this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * 8.0D;
            this.swimY = this.field_70163_u + (this.field_70146_Z.nextDouble() - 0.5D) * 4.0D;
            this.swimZ = this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * 8.0D;
        }

        double dx = this.swimX - this.field_70165_t;
        double dy = this.swimY - this.field_70163_u;
        double dz = this.swimZ - this.field_70161_v;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // The mob steers only if the point is more than 0.5 away, loaded, and the ray from one
        // block above the mob to it hits nothing. Otherwise, if field_70123_F is set, it only
        // gains 0.04 upward.
        if (length > 0.5D && this.field_70170_p.func_72899_e(MathHelper.func_76128_c(this.swimX), MathHelper.func_76128_c(this.swimY), MathHelper.func_76128_c(this.swimZ))
                && this.field_70170_p.func_147447_a(Vec3.func_72443_a(this.field_70165_t, this.field_70163_u + 1.0D, this.field_70161_v), Vec3.func_72443_a(this.swimX, this.swimY, this.swimZ), false, true, false) == null) {
            this.field_70159_w += dx / length * 0.015D;
            this.field_70181_x += dy / length * 0.015D;
            this.field_70179_y += dz / length * 0.015D;
            // The yaw is the atan2 angle in degrees minus 90, and the body yaw is set to match.
            this.field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            this.field_70761_aq = this.field_70177_z;
        } else if (this.field_70123_F) {
            this.field_70181_x += 0.04D;
        }

        this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
        // Damping of 0.9 after each move means a steady push of 0.015 per call settles at a
        // velocity of 0.135 once damped (0.015 × 9).
        this.field_70159_w *= 0.9D;
        this.field_70181_x *= 0.9D;
        this.field_70179_y *= 0.9D;
    }

    @Override
    protected void func_70628_a(boolean recentlyHit, int lootingLevel) {
        super.func_70628_a(recentlyHit, lootingLevel);
        if (this.carriesShell) {
            // The shell drops through ContentAvailability.drop, with the flag rolled in
            // func_110161_a.
            ContentAvailability.drop(this, ModItems.NAUTILUS_SHELL.newItemStack(), 0.0F);
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74757_a("HasNautilusShell", this.carriesShell);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        this.carriesShell = tag.func_74767_n("HasNautilusShell");
    }

    @Override
    protected void func_70600_l(int lootingLevel) {
        if (ModItems.COPPER_INGOT.isEnabled()) {
            ContentAvailability.drop(this, ModItems.COPPER_INGOT.newItemStack(), 0.0F);
        }
    }
}
