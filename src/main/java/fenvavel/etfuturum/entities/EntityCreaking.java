/*
 * Runs a hostile mob tied to a creaking heart at stored coordinates, where heartY −1 means
 * unbound. On the server, a bound creaking freezes while the heart's chunk is unloaded. Every 5
 * ticks it despawns if the heart is inactive or more than 32 blocks away, and it recomputes
 * whether any player is looking at it. While watched, its AI update is replaced by stopping in
 * place. A bound creaking ignores all damage except falling out of the world, and player hits make
 * the heart create resin instead.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.api.spectator.SpectatorUtils;
import fenvavel.etfuturum.blocks.BlockCreakingHeart;
import fenvavel.etfuturum.tileentities.TileEntityCreakingHeart;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class EntityCreaking extends EntityMob {

    /**
     * Heart position, set by bind and saved to NBT. heartY −1 marks an unbound creaking, which
     * skips every heart check.
     */
    private int heartX;
    private int heartY = -1;
    private int heartZ;
    /**
     * Gaze result shared between the living update, which computes it, and the AI update, which
     * acts on it.
     */
    private boolean watched;

    public EntityCreaking(World world) {
        super(world);
        func_70105_a(.9F, 2.7F);
        // The creaking is fire-immune, gives no experience, and is marked persistent, so removal
        // comes from the heart checks rather than normal despawning.
        field_70178_ae = true;
        field_70728_aV = 0;
        func_110163_bv();
        field_70714_bg.func_75776_a(1, new EntityAIAttackOnCollide(this, 1D, true));
        field_70714_bg.func_75776_a(6, new EntityAIWander(this, .7D));
        field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 10, true));
    }

    public void bind(int x, int y, int z) {
        heartX = x;
        heartY = y;
        heartZ = z;
    }

    @Override
    public boolean func_70104_M() {
        return false;
    }

    /**
     * Needs an exact coordinate match. An unbound creaking never matches a heart at y ≥ 0.
     */
    public boolean belongsTo(int x, int y, int z) {
        return heartX == x && heartY == y && heartZ == z;
    }

    protected boolean func_70650_aV() {
        return true;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Sets 1 health, 3 attack damage and 0.4 speed. The low health matters only once unbound,
        // since a bound creaking cancels damage.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1.0D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4D);
    }

    @Override
    public void func_70636_d() {
        // Heart and gaze checks run on the server only and only every 5 ticks, except the
        // unloaded-heart freeze, which runs every tick; watched keeps its last value in between.
        // Freeze while the heart's chunk is unloaded
        if (!field_70170_p.field_72995_K && heartY >= 0 && !field_70170_p.func_72899_e(heartX, heartY, heartZ)) {
            // Returning before super skips movement and AI entirely for this tick, not just the
            // watched handling.
            field_70179_y = 0D;
            field_70159_w = 0D;
            return;
        }
        if (!field_70170_p.field_72995_K && field_70173_aa % 5 == 0) {
            if (heartY >= 0) {
                // 1024 is 32 blocks squared, measured to the heart block's center.
                if (!BlockCreakingHeart.isActive(field_70170_p, heartX, heartY, heartZ) || func_70092_e(heartX + .5D, heartY + .5D, heartZ + .5D) > 1024D) {
                    func_70106_y();
                    return;
                }
            }
            // A player looking at the creaking without a carved pumpkin on the head stops it
            watched = false;
            for (Object value : field_70170_p.field_73010_i) {
                EntityPlayer player = (EntityPlayer) value;
                // Dead players, spectators and players more than 32 blocks away are ignored.
                if (player.field_70128_L || SpectatorUtils.isSpectator(player) || func_70068_e(player) > 1024D) continue;
                if (player.func_71124_b(4) != null && player.func_71124_b(4).func_77973_b() == Item.func_150898_a(Blocks.field_150423_aK)) continue;
                // The aim point is three quarters up the creaking's height, measured from the
                // player's eye.
                Vec3 view = Vec3.func_72443_a(field_70165_t - player.field_70165_t, field_70163_u + field_70131_O * .75D - player.field_70163_u - player.func_70047_e(), field_70161_v - player.field_70161_v);
                double distance = view.func_72433_c();
                // The distance > 0 check avoids dividing by zero. The look vector's dot product
                // with the normalized direction must exceed 1 − 0.5/distance: 0.95 at 10 blocks
                // but 0.75 at 2, so closer players count at wider angles. A clear line of sight is
                // also required.
                if (distance > 0D && player.func_70676_i(1F).func_72430_b(view.func_72432_b()) > 1D - .5D / distance && player.func_70685_l(this)) {
                    watched = true;
                    break;
                }
            }
        }
        super.func_70636_d();
    }

    @Override
    protected void func_70619_bc() {
        // While watched, the path is cleared, horizontal motion is zeroed and the attack target is
        // dropped instead of running the AI tasks. This lasts until the next 5-tick check clears
        // watched.
        if (watched) {
            func_70661_as().func_75499_g();
            field_70179_y = 0D;
            field_70159_w = 0D;
            func_70624_b(null);
        } else super.func_70619_bc();
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Only the out-of-world source bypasses the binding. Every other hit is cancelled, and
        // hits credited to a player make the loaded heart create resin.
        if (heartY >= 0 && source != DamageSource.field_76380_i) {
            if (!field_70170_p.field_72995_K && field_70170_p.func_72899_e(heartX, heartY, heartZ)) {
                TileEntity tile = field_70170_p.func_147438_o(heartX, heartY, heartZ);
                if (tile instanceof TileEntityCreakingHeart && source.func_76346_g() instanceof EntityPlayer) ((TileEntityCreakingHeart) tile).createResin();
            }
            return false;
        }
        return super.func_70097_a(source, amount);
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("HeartX", heartX);
        nbt.func_74768_a("HeartY", heartY);
        nbt.func_74768_a("HeartZ", heartZ);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        heartX = nbt.func_74762_e("HeartX");
        // A missing HeartY loads as −1, so the creaking is unbound; the X and Z keys then default
        // to 0.
        heartY = nbt.func_74764_b("HeartY") ? nbt.func_74762_e("HeartY") : -1;
        heartZ = nbt.func_74762_e("HeartZ");
    }
}
