/*
 * Defines a helmet on a newly added armor material, with one fixed texture and the turtle scute as
 * an extra repair item.
 */
package fenvavel.etfuturum.items;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModItems;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.EnumHelper;

public class ItemTurtleHelmet extends ItemArmor {

    public ItemTurtleHelmet() {
        super(EnumHelper.addArmorMaterial("EFR_TURTLE", 25, new int[] { 2, 6, 5, 2 }, 9), 0, 0);
		func_77656_e(275);
		this.func_77655_b("etfuturum.turtle_helmet");
		this.func_111206_d("turtle_helmet");
		this.func_77637_a(EtFuturum.creativeTabItems);
    }

	@Override
	public String getArmorTexture(ItemStack stack, Entity entity, int slot, String type) {
		// Every slot and type gets the same layer-1 path.
		return "etfuturum:textures/models/armor/turtle_layer_1.png";
	}

	@Override
	public boolean func_82789_a(ItemStack stack, ItemStack ingredient) {
		// Either the scute or anything the superclass accepts counts.
		return ingredient.func_77973_b() == ModItems.TURTLE_SCUTE.get() || super.func_82789_a(stack, ingredient);
	}
}
