/*
 * A villager subclass that cannot breed, builds its trade list once and keeps it, and removes
 * itself after a countdown. func_70934_b fills offers on its first call with five random trades
 * priced in Items.field_151166_bC plus one fixed trade. The update method counts down despawnDelay
 * and adds or removes a potion effect depending on func_72935_r(). despawnDelay and offers survive
 * saving because they are written to and read back from NBT.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.MathHelper;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.World;

public class EntityWanderingTrader extends EntityVillager {
	/**
	 * Counts down by one per server-side update while func_70940_q() is false; 48000 is also the
	 * default and the cap on load.
	 */
	private int despawnDelay = 48000;
	/**
	 * Null until it is first requested or loaded; after that the same list is returned, so a
	 * trader keeps its offers.
	 */
	private MerchantRecipeList offers;

	public EntityWanderingTrader(World world) {
		super(world, 0);
	}

	@Override
	public boolean func_70941_o() {
		return false;
	}

	@Override
	public EntityVillager func_90011_a(EntityAgeable mate) {
		return null;
	}

	@Override
	public MerchantRecipeList func_70934_b(EntityPlayer player) {
		if (offers == null) {
			offers = new MerchantRecipeList();
			Item[] items = {
					Item.func_150898_a(Blocks.field_150345_g),
					Item.func_150898_a(Blocks.field_150328_O),
					Item.func_150898_a(Blocks.field_150354_m),
					Items.field_151100_aR,
					Items.field_151120_aE,
					Items.field_151123_aH
			};
			// Items are drawn five times with replacement, so one item can appear twice. Choice 2
			// gives a stack of 8, choice 0 gets metadata 0 to 5, choice 3 metadata 0 to 15, and
			// every other choice gives 1 item with metadata 0; the price is 1 to 4.
			for (int i = 0; i < 5; ++i) {
				int choice = field_70146_Z.nextInt(items.length);
				offers.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC, 1 + field_70146_Z.nextInt(4)),
						new ItemStack(items[choice], choice == 2 ? 8 : 1,
								choice == 0 ? field_70146_Z.nextInt(6) :
										choice == 3 ? field_70146_Z.nextInt(16) :
												0
						)
				));
			}
			// A sixth trade of 5 Items.field_151166_bC for one Items.field_151131_as is always
			// appended last.
			offers.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC, 5), new ItemStack(Items.field_151131_as)));
		}
		return offers;
	}

	@Override
	public void func_70933_a(MerchantRecipe recipe) {
		recipe.func_77399_f();
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
		if (!field_70170_p.field_72995_K) {
			// Because of the &&, the pre-decrement runs only while func_70940_q() is false, so the
			// countdown pauses otherwise. From 48000 it takes 48000 unpaused updates to reach 0.
			if (!func_70940_q() && --despawnDelay <= 0) {
				func_70106_y();
			}
			// While func_72935_r() is false, the effect is added only when it is absent, lasting
			// 24000 with amplifier 0; otherwise it is removed.
			if (!field_70170_p.func_72935_r()) {
				if (!func_70644_a(Potion.field_76441_p)) {
					func_70690_d(new PotionEffect(Potion.field_76441_p.field_76415_H, 24000, 0));
				}
			} else {
				func_82170_o(Potion.field_76441_p.field_76415_H);
			}
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);
		tag.func_74768_a("DespawnDelay", despawnDelay);
		if (offers != null) {
			tag.func_74782_a("WanderingOffers", offers.func_77202_a());
		}
	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// A missing key gives the full 48000. Stored values are clamped to 0..48000, so a negative
		// value becomes 0 and the trader is removed on its next unpaused update.
		despawnDelay = tag.func_74764_b("DespawnDelay") ? MathHelper.func_76125_a(tag.func_74762_e("DespawnDelay"), 0, 48000) : 48000;
		// Type 10 is the NBT compound id, so offers are restored only from a compound tag;
		// otherwise the list is built fresh on first request.
		if (tag.func_150297_b("WanderingOffers", 10)) {
			offers = new MerchantRecipeList(tag.func_74775_l("WanderingOffers"));
		}
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.wandering_trader.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.wandering_trader.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.wandering_trader.death";
	}
}
