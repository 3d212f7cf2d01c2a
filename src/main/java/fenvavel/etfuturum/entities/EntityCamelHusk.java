/*
 * Defines a hostile, non-breeding form of EntityCamel that reports itself as the monster creature
 * type. On its first server tick it spawns riders: an EntityHusk holding ModItems.IRON_SPEAR as
 * the direct passenger, and an EntityParched mounted on an EntityMobSeat tied to this camel with
 * index 1. jockeyInitialized, saved as "JockeyInitialized", keeps that from running again after a
 * reload. Each tick it removes itself on PEACEFUL difficulty. Every 10 ticks it paths toward the
 * attack target of an EntityMob passenger.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModItems;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.IMob;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

public class EntityCamelHusk extends EntityCamel implements IMob {

	@Override
	public boolean isCreatureType(EnumCreatureType type, boolean checkReasonablePeaceful) {
		return type == EnumCreatureType.monster;
	}
	
	/**
	 * Becomes true once the rider setup has run, whether or not any rider was actually added.
	 */
	private boolean jockeyInitialized;
	
	
	@Override
	public void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		
        compound.func_74757_a("JockeyInitialized", jockeyInitialized);
	}
	
	@Override
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		
		jockeyInitialized = compound.func_74767_n("JockeyInitialized");
	}

	public EntityCamelHusk(World world) {
		super(world);
	}
	
	@Override
	protected void func_70628_a(boolean recentlyHit, int looting) {
		super.func_70628_a(recentlyHit, looting);
		// On top of the parent's drops it gives 2 + nextInt(2) + nextInt(looting + 1) of
		// Items.field_151078_bh, which is 2–3 with no looting.
		func_145779_a(Items.field_151078_bh, 2 + field_70146_Z.nextInt(2) + field_70146_Z.nextInt(looting + 1));
	}
	
	@Override
	public EnumCreatureAttribute func_70668_bt() {
		return EnumCreatureAttribute.UNDEAD;
	}

	@Override
	public boolean func_70877_b(ItemStack stack) {
		return false;
	}
	
	@Override
	public EntityAgeable func_90011_a(EntityAgeable entity) {
		return null;
	}
	
	@Override
	public void func_70636_d() {
		super.func_70636_d();

		if (!field_70170_p.field_72995_K && !jockeyInitialized) {
			// The flag is set before spawning, so a failed spawn is not retried on later ticks.
			jockeyInitialized = true;
			
			// A camel that already has a passenger gets no extra riders.
			if (this.field_70153_n == null) {
				EntityHusk husk = new EntityHusk(field_70170_p);
				husk.func_82149_j(this);
				husk.func_70062_b(0, ModItems.IRON_SPEAR.newItemStack());
				// The husk is mounted only if func_72838_d reports that it was added.
				if (field_70170_p.func_72838_d(husk))
					husk.func_70078_a(this);
				
				EntityParched parched = new EntityParched(field_70170_p);
				parched.func_82149_j(this);
				EntityMobSeat attackMobSeat = new EntityMobSeat(field_70170_p, this, 1);
				// The seat is added first; if that fails, the && skips adding the parched, and the
				// parched is mounted only when both were added.
				if (field_70170_p.func_72838_d(attackMobSeat) && field_70170_p.func_72838_d(parched)) {
					parched.func_70078_a(attackMobSeat);
				}
			}
		}
		
		if (!field_70170_p.field_72995_K && field_70170_p.field_73013_u == EnumDifficulty.PEACEFUL) {
			this.func_70106_y();
		}
		
		if (!field_70170_p.field_72995_K) {
			Entity passenger = this.field_70153_n;
			if (passenger instanceof EntityMob) {
				EntityMob rider = ((EntityMob) passenger);
				if (rider.func_70638_az() != null) {
					// The path toward the rider's target is refreshed every 10 ticks at speed 1.2.
					if (field_70173_aa % 10 == 0) {
						func_70661_as().func_75497_a(rider.func_70638_az(), 1.2D);
					}
				}
			}
		}
		
	}
	
	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.camel_husk.ambient";
	}
	
	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.camel_husk.hurt";
	}
	
	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.camel_husk.death";
	}

}
