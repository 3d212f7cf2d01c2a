/*
 * Defines a skeleton variant that keeps a sheared flag as one extra byte in slot 20 of
 * field_70180_af, and fires EntityStatusArrow projectiles in place of the parent's shot. The flag
 * is set only through func_70085_c and read through isSheared. It is copied to and from the
 * "Sheared" NBT key, so it survives saving. func_85036_m replaces the inherited
 * EntityAIArrowAttack task with one that uses its own intervals, but only while
 * Items.field_151031_f is held.
 */
package fenvavel.etfuturum.entities;

import java.util.ArrayList;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIArrowAttack;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityBogged extends EntitySkeleton {

	public EntityBogged(World world) {
		super(world);
        // Equipment slot 0 gets Items.field_151031_f here; func_85036_m checks for this same item
        // before it rebuilds the attack task.
        func_70062_b(0, new ItemStack(Items.field_151031_f));
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Slot 20 is registered here, before anything reads it; isSheared, func_70085_c and
		// func_70037_a all use this index.
		field_70180_af.func_75682_a(20, (byte)0);
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16D);
	}
	
    public boolean isSheared() {
        // Any nonzero byte counts as sheared; this class only ever writes 0 or 1.
        return field_70180_af.func_75683_a(20) != 0;
    }
	
	@Override
	public void func_82196_d(EntityLivingBase target, float power) {
        // Nothing is spawned while field_72995_K is true, so the arrow is only added on the other
        // side.
        if (field_70170_p.field_72995_K)
        	return;
        
        // The potion's id and the value 100 are handed to EntityStatusArrow together with the
        // shooter and the target.
        EntityStatusArrow entityarrow = new EntityStatusArrow(field_70170_p, this, target, Potion.field_76436_u.field_76415_H, 100);
        field_70170_p.func_72838_d(entityarrow);
        func_85030_a("random.bow", 1.0F, 1.0F);
	}
	
    public boolean func_70085_c(EntityPlayer player) {
    	ItemStack held = player.func_70694_bm();
    	// Only a non-null held stack of Items.field_151097_aZ on an unsheared mob is handled here;
    	// a second attempt falls through to the parent handler.
    	if (held != null && held.func_77973_b() == Items.field_151097_aZ && !isSheared()) {
    		// Setting the flag, dropping the two blocks and damaging the held item by 1 happen
    		// only when field_72995_K is false, but true is returned on both sides.
    		if (!field_70170_p.field_72995_K) {
                field_70180_af.func_75692_b(20, (byte) 1);
                func_70099_a(new ItemStack(Blocks.field_150337_Q), 0F);
                func_70099_a(new ItemStack(Blocks.field_150338_P), 0F);
                held.func_77972_a(1, player);
    		}
    		return true;
    	}
    	return super.func_70085_c(player);
    }

    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("Sheared", isSheared());
    }

    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // An absent "Sheared" key reads as false, so the mob loads unsheared.
        field_70180_af.func_75692_b(20, (byte)(compound.func_74767_n("Sheared") ? 1 : 0));
    }
	
	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.bogged.ambient";
	}
	
	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.bogged.hurt";
	}
	
	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.bogged.death";
	}
	
	@Override
	public void func_85036_m() {
		super.func_85036_m();
		
        if (this.func_70694_bm() != null && this.func_70694_bm().func_77973_b() == Items.field_151031_f) {
            // Replace the skeleton's ranged attack task with one using the bogged's timings
            for (Object o : new ArrayList<>(field_70714_bg.field_75782_a)) {
                EntityAITasks.EntityAITaskEntry entry = (EntityAITasks.EntityAITaskEntry) o;
                if (entry.field_75733_a instanceof EntityAIArrowAttack)
                    field_70714_bg.func_85156_a(entry.field_75733_a);
            }

            // The new task goes in at priority 4, with an interval of 50 on HARD and 70 on any
            // other difficulty, and 15.0F as its range argument.
            this.field_70714_bg.func_75776_a(4, new EntityAIArrowAttack(this, 1.0D, this.field_70170_p.field_73013_u == EnumDifficulty.HARD ? 50 : 70, 15.0F));
        }
	}
}
