/*
 * Drinkable bottle: func_77659_a starts a 32-tick use. When it finishes, the server stores a Bad
 * Omen duration and amplifier in the player's entity data, and the stack becomes a new
 * Items.field_151069_bo stack unless the player is in creative.
 */
package fenvavel.etfuturum.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class ItemOminousBottle extends BaseItem {

	public ItemOminousBottle() {
		super("ominous_bottle");
		func_77625_d(1);
	}

	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.drink;
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		return 32;
	}

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		player.func_71008_a(stack, 32);
		return stack;
	}

	public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) {
		if (!world.field_72995_K) {
			// 20*60*100 = 120000 ticks under "EFRBadOmen"; the amplifier is the damage value
			// clamped to 0..4, e.g. meta 7 gives 4.
			player.getEntityData().func_74768_a("EFRBadOmen", 20 * 60 * 100);
			player.getEntityData().func_74768_a("EFRBadOmenAmplifier", MathHelper.func_76125_a(stack.func_77960_j(), 0, 4));
		}

		return player.field_71075_bZ.field_75098_d ? stack : new ItemStack(Items.field_151069_bo);
	}

}
