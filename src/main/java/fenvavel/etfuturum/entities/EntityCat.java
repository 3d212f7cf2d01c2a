/*
 * Implements an ocelot subclass that stores a variant in slot 20 and a collar colour in slot 21 of
 * field_70180_af, both read back masked to four bits. A spawn picks a random variant from 0 to 10.
 * Breeding gives the kitten one parent's variant and, if that parent is tamed, its owner. An owner
 * holding Items.field_151100_aR rewrites the collar. A server check every 20 ticks notes when the
 * owner sleeps nearby and may drop a gift once the owner is awake again.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.BiomeDictionary;

public class EntityCat extends EntityOcelot {

	/**
	 * Set at a 20-tick check when the owner is asleep within 4 blocks, and cleared at the first
	 * later check where the owner is awake.
	 */
	private boolean sleptWithOwner;

	public EntityCat(World world) {
		super(world);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		field_70180_af.func_75682_a(20, (byte) 0);
		// The collar defaults to 14, the same value func_70037_a uses when "CollarColor" is
		// absent.
		field_70180_af.func_75682_a(21, (byte) 14);
	}

    public int getVariant() {
        // Masking with 15 keeps the result in 0–15 whatever byte is stored.
        return field_70180_af.func_75683_a(20) & 15;
    }
    
    public int getCollarColor() {
    	return (int)(field_70180_af.func_75683_a(21) & 15);
    }
    
    @Override
    public IEntityLivingData func_110161_a(IEntityLivingData data) {
    	// The ocelot's own spawn would add two wild ocelot kittens one time in seven, so only the
    	// living entity's random follow-range bonus is applied.
    	func_110148_a(SharedMonsterAttributes.field_111265_b).func_111121_a(new AttributeModifier("Random spawn bonus", field_70146_Z.nextGaussian() * 0.05D, 1));
    	// nextInt(11) gives variants 0 to 10, the same range func_70037_a clamps to.
    	field_70180_af.func_75692_b(20, (byte) field_70146_Z.nextInt(11));
    	return data;
    }
    
    @Override
    public boolean func_70601_bi() {
		int x = MathHelper.func_76128_c(field_70165_t);
		int y = MathHelper.func_76128_c(field_70163_u);
		int z = MathHelper.func_76128_c(field_70161_v);
        // A spawn needs field_76574_g == 0, no collision or liquid, a block below passing
        // func_149721_r, either a field_72982_D result within 32 or a SWAMP biome, and fewer than
        // 5 EntityCat within a box grown by 48, 16, 48.
        return field_70170_p.field_73011_w.field_76574_g == 0 && field_70170_p.func_72855_b(field_70121_D) && field_70170_p.func_72945_a(this, field_70121_D).isEmpty() && !field_70170_p.func_72953_d(field_70121_D) && field_70170_p.func_147439_a(x, y - 1, z).func_149721_r()  && (field_70170_p.field_72982_D.func_75550_a(x, y, z, 32) != null || BiomeDictionary.isBiomeOfType(field_70170_p.func_72807_a(x, z), BiomeDictionary.Type.SWAMP)) && field_70170_p.func_72872_a(EntityCat.class, field_70121_D.func_72314_b(48, 16, 48)).size() < 5;
	}
    
    @Override
    public boolean func_70877_b(ItemStack stack) {
        // Only Items.field_151115_aP with a damage value of 0 or 1 counts as breeding food.
        return stack != null && stack.func_77973_b() == Items.field_151115_aP && stack.func_77960_j() < 2;
    }
    
    @Override
    public boolean func_70878_b(EntityAnimal animal) {
        return animal instanceof EntityCat && super.func_70878_b(animal);
    }

    @Override
    public EntityOcelot func_90011_a(EntityAgeable entity) {
        EntityCat cat = new EntityCat(field_70170_p);
        // The kitten takes either parent's variant with equal chance; the cast relies on the
        // partner being an EntityCat, which func_70878_b requires for mating.
        cat.field_70180_af.func_75692_b(20, (byte) (field_70146_Z.nextBoolean() ? this.getVariant() : ((EntityCat) entity).getVariant()));
        if (func_70909_n()) {
            cat.func_152115_b(func_152113_b());
            cat.func_70903_f(true);
            cat.func_70912_b(1);
        }
        return cat;
    }
    
    @Override
    public boolean func_70085_c(EntityPlayer player) {
    	ItemStack stack = player.func_70694_bm();

        if (func_70909_n() && func_70902_q() == player) {
            if (stack != null) {
                if (stack.func_77973_b() == Items.field_151100_aR) {
                	if (!field_70170_p.field_72995_K) {
                        // The collar is stored as 15 minus the dye's damage, so a damage of 1
                        // gives 14 and a damage of 15 gives 0.
                        field_70180_af.func_75692_b(21, (byte) (15 - stack.func_77960_j()));
                        // One item is used up unless field_75098_d is set, and an emptied stack is
                        // replaced with null in the current slot.
                        if (!player.field_71075_bZ.field_75098_d && --stack.field_77994_a == 0)
                        	player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, (ItemStack) null);
                	}
                	// true is returned on both sides; a non-owner or any other held item goes to
                	// the ocelot handling instead.
                	return true;
                }
            }
        }

        return super.func_70085_c(player);
    }
    
    @Override
    public void func_70636_d() {
    	super.func_70636_d();
    	
    	if (!field_70170_p.field_72995_K) {
    		if (field_70173_aa % 20 == 0 && func_70909_n()) {
    			EntityLivingBase owner = this.func_70902_q();
    			if (owner instanceof EntityPlayer) {
    				EntityPlayer player = (EntityPlayer) owner;
    				// 16 is a squared distance, so the owner must be within 4 blocks.
    				if (player.func_70608_bn() && this.func_70068_e(player) < 16) {
    					sleptWithOwner = true;
    				} else if (sleptWithOwner && !player.func_70608_bn()) {
    					sleptWithOwner = false;
    					// The gift comes with a 70% chance and only if the owner is still within 4
    					// blocks; sleptWithOwner is cleared either way.
    					if (field_70146_Z.nextFloat() < 0.7F && this.func_70068_e(player) < 16) {
        					// Each of the five items has an equal chance of being dropped.
        					Item[] gifts = new Item[] {Items.field_151007_F, Items.field_151008_G, Items.field_151078_bh, Items.field_151103_aS, ModItems.PHANTOM_MEMBRANE.get()};
    						func_70099_a(new ItemStack(gifts[field_70146_Z.nextInt(gifts.length)]), 0F);
    					}
    				}
    			}
    		}
    	}
    }
    
    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        
        compound.func_74768_a("CatType", getVariant());
        compound.func_74768_a("CollarColor", getCollarColor());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        
        // CatType is clamped to 0–10; a missing CollarColor gives 14, and a present one is masked
        // to 0–15.
        field_70180_af.func_75692_b(20, (byte) MathHelper.func_76125_a(compound.func_74762_e("CatType"), 0, 10));
        field_70180_af.func_75692_b(21, (byte)(compound.func_74764_b("CollarColor") ? compound.func_74762_e("CollarColor") & 15 : 14));
    }

	
	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.cat.ambient";
	}
	
	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.cat.hurt";
	}
	
	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.cat.death";
	}
	
}
