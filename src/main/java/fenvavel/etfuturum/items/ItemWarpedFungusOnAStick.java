/*
 * Defines a stick that, while the player rides an EntityStrider, asks it to boost and takes one
 * damage when boost returns true and field_75098_d is false; a stack whose count then reads zero
 * becomes a fishing rod.
 */
package fenvavel.etfuturum.items;

import fenvavel.etfuturum.entities.EntityStrider;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ItemWarpedFungusOnAStick extends BaseItem {

	public ItemWarpedFungusOnAStick() {
		super("warped_fungus_on_a_stick");
		func_77625_d(1);
		func_77656_e(100);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// With any other mount, no mount, or field_72995_K set, only the zero-count check runs.
		if (!world.field_72995_K && player.field_70154_o instanceof EntityStrider) {
			if (((EntityStrider) player.field_70154_o).boost() && !player.field_71075_bZ.field_75098_d) {
				stack.func_77972_a(1, player);
			}
		}
		// A used-up stick turns back into a fishing rod, keeping its tag
		if (stack.field_77994_a == 0) {
			ItemStack rod = new ItemStack(Items.field_151112_aM);
			if (stack.func_77942_o()) rod.func_77982_d((NBTTagCompound) stack.func_77978_p().func_74737_b());
			return rod;
		}
		return stack;
	}
}
