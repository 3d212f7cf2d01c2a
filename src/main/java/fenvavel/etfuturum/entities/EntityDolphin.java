/*
 * A water mob whose movement comes from swimDestination, which fills swimX/swimY/swimZ from the
 * first goal that applies, in this order: the current target, surfacing for air, a remembered
 * treasure spot, a loose item used as a toy, then a nearby player. func_70636_d does the
 * server-side bookkeeping those goals depend on. It counts down the moisture, attack and treasure
 * counters, and every 40th call it refreshes the followed player and picks a new toy. func_70085_c
 * starts a treasure hunt by looking up the nearest saved structure position. Moisture and treasure
 * state are written to NBT and restored from it.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.potion.ModPotions;
import fenvavel.etfuturum.world.MobSpawning;
import fenvavel.etfuturum.world.structure.MapGenOceanMonument;
import fenvavel.etfuturum.world.structure.OceanSites;
import fenvavel.etfuturum.world.structure.OceanTreasure;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;

public class EntityDolphin extends EntityAquaticAnimal {

    /**
     * Reset to 2400 whenever func_70026_G is true, otherwise lowered by one per server update. At
     * zero or below, damage lands only on calls where field_70173_aa is a multiple of 20. Loading
     * clamps it to 0..2400, and a missing key gives 2400.
     */
    private int moisture = 2400;
    private int attackTicks;
    private int playTicks;
    private EntityPlayer following;
    private EntityItem toy;
    /**
     * Set to 1200 by feeding, lowered once per server update, and forced to 0 when the dolphin
     * comes within 5 blocks horizontally of the spot. treasureX/Y/Z mean something only while
     * treasureKnown is true.
     */
    private int treasureTicks;
    private int treasureX;
    private int treasureY;
    private int treasureZ;
    private boolean treasureKnown;

    public EntityDolphin(World world) {
        super(world);
        // func_70050_g gets 4800 here, the same value func_70636_d restores whenever the dolphin
        // is out of water.
        this.func_70105_a(0.9F, 0.6F);
        this.func_70050_g(4800);
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
    }

    @Override
	public boolean isCreatureType(EnumCreatureType type, boolean includeNative) {
        return type == MobSpawning.DOLPHINS;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(1.2D);
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable other) {
        return null;
    }

    @Override
    protected boolean func_70692_ba() {
        return !this.func_94056_bM();
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        return false;
    }

    @Override
    public boolean func_70601_bi() {
        return wetSpawn(45, 63);
    }

    @Override
    protected double swimAcceleration() {
        return 0.035D;
    }

    @Override
    public int func_70641_bl() {
        return 5;
    }

    @Override
    protected String func_70639_aQ() {
        return "minecraft_1.21.11:entity.dolphin.ambient_water";
    }

    @Override
    protected String func_70621_aR() {
        return "minecraft_1.21.11:entity.dolphin.hurt";
    }

    @Override
    protected String func_70673_aS() {
        return "minecraft_1.21.11:entity.dolphin.death";
    }

    @Override
    protected void func_70069_a(float fallDistance) {
    }

    @Override
    public boolean func_70085_c(EntityPlayer player) {
        ItemStack held = player.func_70694_bm();
        if (held != null && held.func_77973_b() == Items.field_151115_aP && held.func_77960_j() < 2) {
            if (!this.field_70170_p.field_72995_K) {
                // Clearing the slot when the count hits 0 stops a zero-size stack from staying in
                // the hand. Nothing is consumed while field_75098_d is set.
                if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0) {
                    player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
                }

                this.treasureTicks = 1200;
                // Cleared before the lookup, so coordinates from an earlier feeding are not reused
                // when no site is found this time. In that case treasureTicks still runs down but
                // the treasure branch is skipped.
                this.treasureKnown = false;
                // Fallback order: OceanTreasure first, then OceanSites, then MapGenOceanMonument;
                // the first non-null result wins.
                ChunkPosition position = OceanTreasure.nearestSaved(this.field_70170_p, this.field_70165_t, this.field_70161_v);
                if (position == null) {
                    position = OceanSites.nearestSaved(this.field_70170_p, this.field_70165_t, this.field_70161_v);
                }

                if (position == null) {
                    position = MapGenOceanMonument.nearestSaved(this.field_70170_p, this.field_70165_t, this.field_70161_v);
                }

                if (position != null) {
                    this.treasureKnown = true;
                    this.treasureX = position.field_151329_a;
                    this.treasureY = position.field_151327_b;
                    this.treasureZ = position.field_151328_c;
                }
            }

            return true;
        }
        return super.func_70085_c(player);
    }

    @Override
    protected boolean swimDestination() {
        EntityLivingBase target = this.func_70638_az();
        if (target != null && target.func_70089_S() && target.func_70090_H() && this.func_70068_e(target) < 256.0D) {
            this.swimX = target.field_70165_t;
            this.swimY = target.field_70163_u;
            this.swimZ = target.field_70161_v;
            // attackTicks is set to 20 here and lowered in func_70636_d, so a bite lands at most
            // once per 20 updates, for 3 damage.
            if (this.attackTicks == 0 && this.func_70068_e(target) < 3.0D && this.func_70685_l(target)) {
                this.attackTicks = 20;
                target.func_70097_a(DamageSource.func_76358_a(this), 3.0F);
            }
            return true;
        }

        // Reached when the target is missing, dead, out of water or too far away. Clearing it
        // keeps that target from being checked again on later calls.
        this.func_70624_b(null);
        // Low air outranks treasure, toys and players: the dolphin aims 2 blocks straight up from
        // where it is.
        if (this.func_70086_ai() < 200) {
            this.swimX = this.field_70165_t;
            this.swimY = this.field_70163_u + 2.0D;
            this.swimZ = this.field_70161_v;
            return true;
        }

        if (this.treasureTicks > 0 && this.treasureKnown) {
            double dx = this.treasureX - this.field_70165_t;
            double dz = this.treasureZ - this.field_70161_v;
            double length = Math.sqrt(dx * dx + dz * dz);
            if (length < 5.0D) {
                this.treasureTicks = 0;
                return false;
            }

            // The point lies 6 units ahead along the horizontal direction to the treasure. For
            // example, from (0, 50, 0) toward (30, 40, 40) the length is 50, giving (3.6, 50,
            // 4.8). Y is never above 61.
            this.swimX = this.field_70165_t + dx / length * 6.0D;
            this.swimY = Math.min(61.0D, this.field_70163_u);
            this.swimZ = this.field_70161_v + dz / length * 6.0D;
            return true;
        }

        if (this.toy != null && this.toy.func_70089_S() && this.func_70068_e(this.toy) < 64.0D && this.toy.func_70090_H()) {
            this.swimX = this.toy.field_70165_t;
            this.swimY = this.toy.field_70163_u;
            this.swimZ = this.toy.field_70161_v;
            // playTicks only rises while the toy is this close. On the 20th such call the item is
            // nudged along the look direction and upward. field_145804_b is set to 20 so the scan
            // in func_70636_d, which needs it at or below 0, cannot pick the same item again at
            // once.
            if (this.func_70068_e(this.toy) < 2.0D && ++this.playTicks >= 20) {
                Vec3 look = this.func_70040_Z();
                this.toy.func_70024_g(look.field_72450_a * 0.3D, 0.2D, look.field_72449_c * 0.3D);
                this.toy.field_145804_b = 20;
                this.playTicks = 0;
                this.toy = null;
            }
            return true;
        }

        // The toy is dropped whenever its branch fails, so the next 40-call scan can choose
        // another.
        this.toy = null;
        if (this.following != null && this.following.func_70089_S() && this.following.func_70090_H() && this.func_70068_e(this.following) < 256.0D
                && !this.following.field_71075_bZ.field_75102_a) {
            // Already close enough: no destination, so the dolphin stops chasing and does not
            // crowd the player.
            if (this.func_70068_e(this.following) < 6.0D) {
                return false;
            }

            this.swimX = this.following.field_70165_t;
            this.swimY = this.following.field_70163_u;
            this.swimZ = this.following.field_70161_v;
            return true;
        }

        return false;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Everything below runs only when field_72995_K is false.
        if (this.field_70170_p.field_72995_K) {
            return;
        }

        if (!this.func_70090_H()) {
            this.func_70050_g(4800);
        }

        if (this.func_70026_G()) {
            this.moisture = 2400;
        } else if (--this.moisture <= 0 && this.field_70173_aa % 20 == 0) {
            this.func_70097_a(DamageSource.field_76369_e, 1.0F);
        }

        // Stranded on the ground: every 20th call gives a random horizontal push in [-0.2, 0.2) on
        // each axis and an upward 0.5, and clears field_70122_E.
        if (!this.func_70090_H() && this.field_70122_E && this.field_70173_aa % 20 == 0) {
            this.field_70159_w += (this.field_70146_Z.nextDouble() - 0.5D) * 0.4D;
            this.field_70179_y += (this.field_70146_Z.nextDouble() - 0.5D) * 0.4D;
            this.field_70181_x = 0.5D;
            this.field_70122_E = false;
        }

        if (this.attackTicks > 0) {
            --this.attackTicks;
        }

        if (this.treasureTicks > 0) {
            --this.treasureTicks;
        }

        // The player is re-picked within 16 every 40 calls even while one is being followed.
        // dolphinGrace lasts 100 and is given only if that player is in water and within the
        // tighter 64 bound.
        if (this.field_70173_aa % 40 == 0) {
            this.following = this.field_70170_p.func_72856_b(this, 16.0D);
            if (this.following != null && this.following.func_70090_H() && this.func_70068_e(this.following) < 64.0D) {
                this.following.func_70690_d(new PotionEffect(ModPotions.dolphinGrace.field_76415_H, 100, 0));
            }

            if (this.toy == null) {
                // Takes the first in-water item whose field_145804_b has run out, inside the
                // bounding box grown by 6, 3, 6.
                for (Object object : this.field_70170_p.func_72872_a(EntityItem.class, this.field_70121_D.func_72314_b(6.0D, 3.0D, 6.0D))) {
                    EntityItem item = (EntityItem) object;
                    if (item.func_70090_H() && item.field_145804_b <= 0) {
                        this.toy = item;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void func_70628_a(boolean recentlyHit, int lootingLevel) {
        // 1 in 3 chance, and the item chosen depends on func_70027_ad.
        if (this.field_70146_Z.nextInt(3) == 0) {
            this.func_70099_a(new ItemStack(this.func_70027_ad() ? Items.field_151101_aQ : Items.field_151115_aP), 0.0F);
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("Moistness", this.moisture);
        tag.func_74768_a("TreasureTicks", this.treasureTicks);
        tag.func_74757_a("TreasureKnown", this.treasureKnown);
        tag.func_74768_a("TreasureX", this.treasureX);
        tag.func_74768_a("TreasureY", this.treasureY);
        tag.func_74768_a("TreasureZ", this.treasureZ);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        this.moisture = tag.func_74764_b("Moistness") ? MathHelper.func_76125_a(tag.func_74762_e("Moistness"), 0, 2400) : 2400;
        // treasureTicks is clamped to 0..1200. Coordinates and the flag default to 0 and false
        // when absent, so a missing TreasureKnown turns off the treasure branch.
        this.treasureTicks = MathHelper.func_76125_a(tag.func_74762_e("TreasureTicks"), 0, 1200);
        this.treasureKnown = tag.func_74767_n("TreasureKnown");
        this.treasureX = tag.func_74762_e("TreasureX");
        this.treasureY = tag.func_74762_e("TreasureY");
        this.treasureZ = tag.func_74762_e("TreasureZ");
    }
}
