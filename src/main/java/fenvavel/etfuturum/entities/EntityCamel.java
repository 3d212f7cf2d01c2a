/*
 * Models a rideable animal with a sitting state held in flag 2, room for two passengers and a
 * lower mount height while sitting. A sneaking, empty-handed player with no rider present toggles
 * sitting. An idle, riderless camel may also toggle it by chance every 200 ticks. While it sits
 * without a rider, func_70612_e applies only vertical motion. func_70601_bi holds the spawn rules,
 * with extra conditions when the instance is an EntityCamelHusk.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityCamel extends EntityRideableMob {

	public EntityCamel(World world) {
		super(world);
		func_70105_a(1.7F, 2.375F);
		field_70138_W = 1.5F;
        field_70714_bg.func_75776_a(2, new EntityAITempt(this, 1.0D, Item.func_150898_a(Blocks.field_150434_aF), false));
	}
	
	@Override
	public boolean func_70601_bi() {
		int x = MathHelper.func_76128_c(field_70165_t);
		int y = MathHelper.func_76128_c(field_70163_u);
		int z = MathHelper.func_76128_c(field_70161_v);
		// Spawning needs field_76574_g == 0, y above 60, a solid block below, no collisions and no
		// liquid; for EntityCamelHusk, func_72935_r must also be false, func_72957_l at most 7 and
		// difficulty not PEACEFUL.
		return field_70170_p.field_73011_w.field_76574_g == 0 && y > 60 && field_70170_p.func_147439_a(x, y - 1, z).func_149688_o().func_76220_a() && field_70170_p.func_72855_b(field_70121_D) && field_70170_p.func_72945_a(this, field_70121_D).isEmpty() && !field_70170_p.func_72953_d(field_70121_D) && (!(this instanceof EntityCamelHusk) || (!field_70170_p.func_72935_r() && field_70170_p.func_72957_l(x, y, z) <= 7 && this.field_70170_p.field_73013_u != EnumDifficulty.PEACEFUL));
	}
	
	public boolean isSitting() {
		return flag(2);
	}

	@Override
	public int passengerCount() {
		return 2;
	}
	
    public double func_70042_X() {
        // The passenger height drops from 2.2 to 0.9 while flag 2 is set.
        return isSitting() ? 0.9D : 2.2D;
    }

	@Override
	public EntityAgeable func_90011_a(EntityAgeable entity) {
		return new EntityCamel(field_70170_p);
	}

	@Override
	public boolean func_70877_b(ItemStack stack) {
		return stack != null && stack.func_77973_b() == Item.func_150898_a(Blocks.field_150434_aF);
	}
	
    public boolean func_70085_c(EntityPlayer player) {
    	// Sitting is only toggled by a sneaking player with an empty hand while field_70153_n is
    	// null; the toggle itself happens only when field_72995_K is false.
    	if (player.func_70093_af() && player.func_70694_bm() == null && this.field_70153_n == null) {
    		if (!field_70170_p.field_72995_K)
    			flag(2, !flag(2));
    		
    		return true;
    	}
    	
    	// Any other interaction clears the sitting flag on both sides before the parent handles
    	// it.
    	flag(2, false);
    	return super.func_70085_c(player);
    }
    
    @Override
    public void func_70612_e(float strafe, float forward) {
    	// While sitting without a rider, x and z motion are zero and y falls by 0.08 then is
    	// scaled by 0.98; from rest, one tick gives -0.0784.
    	if (flag(2) && this.field_70153_n == null) {
    		func_70091_d(0, field_70181_x, 0);
    		field_70181_x -= 0.08D;
    		field_70181_x *= 0.98D;
    		return;
    	}

    	super.func_70612_e(strafe, forward);
    }
    
    @Override
    public void func_70636_d() {
    	super.func_70636_d();
    	
    	if (!field_70170_p.field_72995_K && this.field_70153_n == null && this.func_70661_as().func_75500_f()) {
    		// Checked once every 200 ticks with a 1-in-3 chance, and only while riderless with
    		// func_75500_f true.
    		if (field_70173_aa % 200 == 0 && field_70146_Z.nextInt(3) == 0) {
    			flag(2, !flag(2));
    		}
    	}
    }
	
	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.camel.ambient";
	}
	
	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.camel.hurt";
	}
	
	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.camel.death";
	}

}
