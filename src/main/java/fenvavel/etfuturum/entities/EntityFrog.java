/*
 * Defines a frog animal whose variant lives in the low bits of slot 20 of field_70180_af.
 * chooseVariant picks it from the biome at the frog's position when func_110161_a runs, and
 * func_70037_a restores it clamped to 0..2. Breeding creates no child; it sets the private
 * pregnant flag, and func_70636_d on the server checks that flag every 40 ticks to place frogspawn
 * on air above water near the frog. Combat hits only slimes whose func_70809_q is 1, and killing a
 * magma cube drops the froglight for the current variant.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeDictionary;

public class EntityFrog extends EntityAnimal {

	/**
	 * Set by func_90011_a and cleared only once a frogspawn block is placed. While it is true,
	 * func_70877_b rejects every stack. It is saved as "Pregnant".
	 */
	private boolean pregnant;

	public EntityFrog(World worldIn) {
		super(worldIn);
		this.func_70105_a(0.5F, 0.5F);
		this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
		this.field_70714_bg.func_75776_a(1, new EntityAIPanic(this, 1.5D));
		this.field_70714_bg.func_75776_a(2, new EntityAIMate(this, 1.0D));
		this.field_70714_bg.func_75776_a(3, new EntityAITempt(this, 1.2D, Items.field_151123_aH, false));
		this.field_70714_bg.func_75776_a(4, new EntityAIAttackOnCollide(this, 1.2D, true));
		this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 1.0D));
		this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
		// Targets only EntitySlime instances whose func_70809_q returns 1, the same test
		// func_70652_k applies before dealing damage.
		this.field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget(this, EntitySlime.class, 20, true, false, entity -> ((EntitySlime) entity).func_70809_q() == 1));
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Low two bits hold the variant
		field_70180_af.func_75682_a(20, (byte) 0);
	}

	public int getVariant() {
		// Masking with 3 keeps the low two bits, so any stored byte reads as 0..3 even though
		// chooseVariant and func_70037_a only write 0..2.
		return field_70180_af.func_75683_a(20) & 3;
	}

	public void chooseVariant() {
		final BiomeGenBase biome = field_70170_p.func_72807_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70161_v));
		// Gives 2 when the biome's field_76750_F is below 0.2F, else 1 for a HOT biome or when the
		// provider's field_76575_d is set, else 0. For example, 0.1F yields 2 even in a HOT biome,
		// because the first test wins.
		field_70180_af.func_75692_b(20, (byte) (biome.field_76750_F < 0.2F ? 2 : BiomeDictionary.isBiomeOfType(biome, BiomeDictionary.Type.HOT) || field_70170_p.field_73011_w.field_76575_d ? 1 : 0));
	}

	@Override
	public IEntityLivingData func_110161_a(IEntityLivingData livingData) {
		chooseVariant();
		return super.func_110161_a(livingData);
	}

	@Override
	protected boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.2D);
	}

	@Override
	public boolean func_70648_aU() {
		return true;
	}

	@Override
	public boolean func_70877_b(ItemStack stack) {
		// A null stack returns false before func_77973_b is called. A pregnant frog refuses even
		// field_151123_aH until it lays spawn.
		return !pregnant && stack != null && stack.func_77973_b() == Items.field_151123_aH;
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable otherMate) {
		// Only the frog running this becomes pregnant. Both partners get func_70873_a(6000) and
		// func_70875_t, and returning null means no child entity is made.
		pregnant = true;
		func_70873_a(6000);
		otherMate.func_70873_a(6000);
		func_70875_t();
		((EntityFrog) otherMate).func_70875_t();

		return null;
	}

	@Override
	public boolean func_70652_k(Entity entity) {
		if (entity instanceof EntitySlime && ((EntitySlime) entity).func_70809_q() == 1) {
			// Deals a fixed 10 damage. The froglight drop below needs the hit to land and leave
			// health at or below zero.
			final boolean flag = entity.func_70097_a(DamageSource.func_76358_a(this), 10.0F);

			if (flag && ((EntitySlime) entity).func_110143_aJ() <= 0.0F && entity instanceof EntityMagmaCube) {
				// Variant 0 maps to OCHRE, 1 to PEARLESCENT, and any other value (2 or a masked 3)
				// to VERDANT.
				final ModBlocks light = getVariant() == 0 ? ModBlocks.OCHRE_FROGLIGHT : getVariant() == 1 ? ModBlocks.PEARLESCENT_FROGLIGHT : ModBlocks.VERDANT_FROGLIGHT;

				if (light.isEnabled() && field_70170_p.func_82736_K().func_82766_b("doMobLoot")) {
					func_70099_a(light.newItemStack(), 0.1F);
				}
			}

			return flag;
		}

		return false;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		// Everything below runs only when field_72995_K is false.
		if (field_70170_p.field_72995_K) return;
		if (field_70122_E && func_70661_as().func_75505_d() != null && field_70173_aa % 40 == 0) {
			func_70664_aZ();
		}

		if (pregnant && field_70173_aa % 40 == 0) {
			final int x = MathHelper.func_76128_c(field_70165_t);
			final int y = MathHelper.func_76128_c(field_70163_u);
			final int z = MathHelper.func_76128_c(field_70161_v);

			for (int i = -3; i <= 3; i++) { // Check a square area for air just above water near the frog's height
				for (int j = -3; j <= 3; j++) {
					final int xi = x + i;
					final int zj = z + j;

					// Columns where func_72899_e is false are skipped. In each remaining column, k
					// runs from y-1 to y+1, so at most 7*7*3 = 147 positions are tested.
					if (field_70170_p.func_72899_e(xi, y, zj))
						for (int k = y - 1; k <= y + 1; k++) {
							// Needs air at k, water material at k-1, the block enabled,
							// mobGriefing on, and func_147465_d returning true. Because &&
							// short-circuits, the block is set only after every earlier check has
							// passed.
							if (field_70170_p.func_147437_c(xi, k, zj) && field_70170_p.func_147439_a(xi, k - 1, zj).func_149688_o() == Material.field_151586_h && ModBlocks.FROGSPAWN.isEnabled() && field_70170_p.func_82736_K().func_82766_b("mobGriefing") && field_70170_p.func_147465_d(xi, k, zj, ModBlocks.FROGSPAWN.get(), 0, 2)) {
								// Clearing the flag and returning on the first success places
								// exactly one spawn block per pregnancy.
								pregnant = false;
								return;
							}
						}
				}
			}
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74768_a("Variant", getVariant());
		nbt.func_74757_a("Pregnant", pregnant);
	}

	@Override
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		// Clamped to 0..2, so a saved value such as 7 loads as 2.
		field_70180_af.func_75692_b(20, (byte) Math.max(0, Math.min(2, nbt.func_74762_e("Variant"))));
		pregnant = nbt.func_74767_n("Pregnant");
	}
}
