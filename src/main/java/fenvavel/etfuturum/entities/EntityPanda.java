/*
 * Defines a breedable animal whose traits come from two synced gene bytes: index 20 is the main
 * gene and index 21 the hidden gene. Index 22 flags an eating pause. Genes are rolled on spawn,
 * inherited one from each parent with a 1-in-32 re-roll of the main slot, and clamped to 0–6 on
 * load. Every change passes through genesChanged, which sets max health and speed from the shown
 * gene. On each server tick the shown gene decides whether it halts in thunder, how often a baby
 * sneezes, random hops, and whether it keeps its target after a hit.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityPanda extends EntityAnimal {

	/**
	 * Ticks left in the eating pause; 0 means it is not eating. While above 0, navigation is
	 * cleared every tick.
	 */
	private int eatTicks;

	public EntityPanda(World world) {
		super(world);
		this.func_70105_a(1.3F, 1.25F);
		// Lower numbers run first. Attacking comes only from the hurt-by-target task, so the panda
		// only fights back.
		this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
		this.field_70714_bg.func_75776_a(1, new EntityAIPanic(this, 1.2D));
		this.field_70714_bg.func_75776_a(2, new EntityAIMate(this, 1.0D));
		this.field_70714_bg.func_75776_a(3, new EntityAITempt(this, 1.0D, ModBlocks.BAMBOO.getItem(), false));
		this.field_70714_bg.func_75776_a(4, new EntityAIFollowParent(this, 1.0D));
		this.field_70714_bg.func_75776_a(5, new EntityAIAttackOnCollide(this, 1.2D, true));
		this.field_70714_bg.func_75776_a(6, new EntityAIWander(this, 0.6D));
		this.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Registers the main gene, hidden gene and eating flag slots, all starting at 0.
		this.field_70180_af.func_75682_a(20, (byte) 0);
		this.field_70180_af.func_75682_a(21, (byte) 0);
		this.field_70180_af.func_75682_a(22, (byte) 0);
	}

	@Override
	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.15D);
	}

	public int getGene() {
		// For example, main 4 with hidden 4 shows 4, main 4 with hidden 5 shows 0, and main 3
		// shows 3 whatever the hidden gene is.
		int main = this.field_70180_af.func_75683_a(20);
		// Genes 4 and 5 only show when both gene slots carry them
		if (main == 4 || main == 5) {
			if (main == this.field_70180_af.func_75683_a(21)) {
				return main;
			} else {
				return 0;
			}
		} else {
			return main;
		}
	}

	private int randomGene() {
		// Out of 16 rolls, gene 0 gets 5, genes 1–3 get 2 each, gene 4 gets 1, gene 5 gets 3
		// (rolls 12–14) and gene 6 gets 1 (roll 15).
		int roll = this.field_70146_Z.nextInt(16);
		if (roll < 5) {
			return 0;
		} else if (roll < 7) {
			return 1;
		} else if (roll < 9) {
			return 2;
		} else if (roll < 11) {
			return 3;
		} else if (roll == 11) {
			return 4;
		} else {
			return roll < 15 ? 5 : 6;
		}
	}

	@Override
	public IEntityLivingData func_110161_a(IEntityLivingData data) {
		super.func_110161_a(data);
		// The two slots are rolled independently. The data passed in is returned unchanged.
		this.field_70180_af.func_75692_b(20, (byte) this.randomGene());
		this.field_70180_af.func_75692_b(21, (byte) this.randomGene());
		this.genesChanged();
		return data;
	}

	private void genesChanged() {
		// Gene 5 halves max health to 10. Current health is then clamped to the new maximum, which
		// is why max health is set first. Gene 1 lowers speed to 0.07.
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(this.getGene() == 5 ? 10.0D : 20.0D);
		this.func_70606_j(Math.min(this.func_110143_aJ(), this.func_110138_aP()));
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(this.getGene() == 1 ? 0.07D : 0.15D);
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable other) {
		EntityPanda panda = new EntityPanda(this.field_70170_p);
		// Assumes the mate is a panda.
		EntityPanda mate = (EntityPanda) other;
		// The child's main gene comes from a random slot of this parent, and its hidden gene from
		// a random slot of the mate.
		panda.field_70180_af.func_75692_b(20, this.field_70146_Z.nextBoolean() ? this.field_70180_af.func_75683_a(20) : this.field_70180_af.func_75683_a(21));
		panda.field_70180_af.func_75692_b(21, this.field_70146_Z.nextBoolean() ? mate.field_70180_af.func_75683_a(20) : mate.field_70180_af.func_75683_a(21));
		if (this.field_70146_Z.nextInt(32) == 0) {
			panda.field_70180_af.func_75692_b(20, (byte) this.randomGene());
		}

		// Must run after both slots are set, so the child's attributes match its genes.
		panda.genesChanged();
		return panda;
	}

	@Override
	public boolean func_70877_b(ItemStack stack) {
		return stack != null && stack.func_77973_b() == ModBlocks.BAMBOO.getItem();
	}

	private boolean hasBamboo() {
		int i = MathHelper.func_76128_c(this.field_70165_t);
		int j = MathHelper.func_76128_c(this.field_70163_u);
		int k = MathHelper.func_76128_c(this.field_70161_v);
		int amount = 0;

		// Scans a 7×7 area, 3 blocks high starting at the feet, in loaded blocks only. It returns
		// true on the 8th bamboo block found, so 7 blocks gives false.
		for (int x = -3; x <= 3; ++x) {
			for (int z = -3; z <= 3; ++z) {
				for (int y = 0; y <= 2; ++y) {
					if (this.field_70170_p.func_72899_e(i + x, j + y, k + z) && this.field_70170_p.func_147439_a(i + x, j + y, k + z) == ModBlocks.BAMBOO.get() && ++amount >= 8) {
						return true;
					}
				}
			}
		}

		return false;
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		ItemStack heldItem = player.func_70694_bm();
		if (heldItem != null && (this.func_70877_b(heldItem) || heldItem.func_77973_b() == Items.field_151105_aU)) {
			if (!this.field_70170_p.field_72995_K) {
				// Eating is chosen over breeding when the item is not the breeding item, the panda
				// is a baby, its age is nonzero, or fewer than 8 bamboo are nearby. Otherwise the
				// parent handles breeding.
				if (!this.func_70877_b(heldItem) || this.func_70631_g_() || this.func_70874_b() != 0 || !this.hasBamboo()) {
					// A new pause starts only when not already eating, and creative players keep
					// their item. It still returns true while eating, so the item is not used for
					// anything else.
					if (this.eatTicks == 0) {
						this.eatTicks = 80;
						this.field_70180_af.func_75692_b(22, (byte) 1);
						if (!player.field_71075_bZ.field_75098_d && --heldItem.field_77994_a == 0) {
							player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
						}
					}

					return true;
				}

				return super.func_70085_c(player);
			}

			return true;
		} else {
			return super.func_70085_c(player);
		}
	}

	@Override
	public boolean func_70652_k(Entity target) {
		// Always deals 6 damage. After a hit, only gene 6 keeps its target.
		boolean result = target.func_70097_a(DamageSource.func_76358_a(this), 6.0F);
		if (result && this.getGene() != 6) {
			this.func_70624_b(null);
		}

		return result;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();

		if (this.field_70170_p.field_72995_K)
			return;

		if (this.eatTicks > 0) {
			this.func_70661_as().func_75499_g();
			// When the pause ends, it heals 1 and clears the eating flag.
			if (--this.eatTicks == 0) {
				this.func_70691_i(1.0F);
				this.field_70180_af.func_75692_b(22, (byte) 0);
			}
		}

		// Gene 2 stops moving and drops its target on every tick of a thunderstorm.
		if (this.getGene() == 2 && this.field_70170_p.func_72911_I()) {
			this.func_70661_as().func_75499_g();
			this.func_70624_b(null);
		}

		// A baby sneezes (status 8) with chance 1 in 500 for gene 5 and 1 in 6000 otherwise. Each
		// sneeze has a further 1-in-700 chance of a drop, so gene 5 gives 1 in 350000 per tick.
		if (this.func_70631_g_() && this.field_70146_Z.nextInt(this.getGene() == 5 ? 500 : 6000) == 0) {
			this.field_70170_p.func_72960_a(this, (byte) 8);
			if (this.field_70146_Z.nextInt(700) == 0 && this.field_70170_p.func_82736_K().func_82766_b("doMobLoot")) {
				this.func_145779_a(Items.field_151123_aH, 1);
			}
		}

		// Gene 3 on the ground jumps with chance 1 in 600 per tick, with a 0.2 push worked out
		// from its yaw.
		if (this.getGene() == 3 && this.field_70122_E && this.field_70146_Z.nextInt(600) == 0) {
			this.func_70664_aZ();
			this.field_70159_w += 0.2D * Math.cos(this.field_70177_z);
			this.field_70179_y += 0.2D * Math.sin(this.field_70177_z);
		}
	}

	public boolean func_70113_ah() {
		// True while the eating flag is set, which is during the 80-tick pause.
		return this.field_70180_af.func_75683_a(22) != 0;
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("MainGene", this.field_70180_af.func_75683_a(20));
		tag.func_74768_a("HiddenGene", this.field_70180_af.func_75683_a(21));
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// Clamped to 0..6, so a saved 9 loads as 6 and a missing key loads as 0.
		this.field_70180_af.func_75692_b(20, (byte) MathHelper.func_76125_a(tag.func_74762_e("MainGene"), 0, 6));
		this.field_70180_af.func_75692_b(21, (byte) MathHelper.func_76125_a(tag.func_74762_e("HiddenGene"), 0, 6));
		this.genesChanged();
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.panda.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.panda.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.panda.death";
	}
}
