/*
 * Fires a crossbow arrow that can pass through what it hits. The constructor caps pierces at 4 and
 * rotates the horizontal motion by a spread angle in degrees. Each tick it saves its position and
 * motion before the base update. If that update killed it on the server while pierces remain and
 * it is under 1200 ticks old, it revives the bolt one step further along the saved motion.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityCrossbowBolt extends EntityArrow {

    private int pierces;

    public EntityCrossbowBolt(World world) {
        super(world);
    }

    public EntityCrossbowBolt(World world, EntityPlayer shooter, int pierce, float spread) {
        // Launched at speed 1.6 with base damage 3.
        super(world, shooter, 1.6F);
        pierces = Math.min(4, pierce);
        // Rotate the horizontal motion by the spread angle
        double angle = spread * Math.PI / 180D;
        // deltaX is saved because the next line overwrites the X motion before the Z formula needs
        // the old value. For example, a spread of 0 leaves the motion unchanged, and 90 turns the
        // X motion into Z motion.
        double deltaX = field_70159_w;
        field_70159_w = deltaX * Math.cos(angle) - field_70179_y * Math.sin(angle);
        field_70179_y = deltaX * Math.sin(angle) + field_70179_y * Math.cos(angle);
        func_70239_b(3D);
    }

    @Override
    public void func_70071_h_() {
        double x = field_70165_t;
        double y = field_70163_u;
        double z = field_70161_v;
        double mx = field_70159_w;
        double my = field_70181_x;
        double mz = field_70179_y;
        super.func_70071_h_();
        // Revive the bolt past whatever it hit while it still has pierces left
        if (!field_70170_p.field_72995_K && field_70128_L && pierces > 0 && field_70173_aa < 1200) {
            pierces--;
            field_70128_L = false;
            // Moves the bolt one full saved step past its pre-update position, then applies 0.99
            // drag and 0.05 downward pull.
            func_70107_b(x + mx, y + my, z + mz);
            field_70159_w = mx * .99D;
            field_70181_x = my * .99D - .05D;
            field_70179_y = mz * .99D;
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("Pierces", pierces);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        // Loaded counts are clamped to the constructor's 0..4 range; a missing key gives 0.
        pierces = MathHelper.func_76125_a(nbt.func_74762_e("Pierces"), 0, 4);
    }
}
