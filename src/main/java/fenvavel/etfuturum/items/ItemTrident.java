/*
 * Makes a trident that is drawn like a bow and, on release, is thrown or, with riptide, launches
 * the player. func_77659_a starts the use, and func_77615_a checks time held and damage before
 * acting. It then either pushes the player along their look vector or spawns an EntityTrident
 * carrying a one-count copy and empties the held slot.
 */
package fenvavel.etfuturum.items;

import com.google.common.collect.Multimap;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModEnchantments;
import fenvavel.etfuturum.entities.EntityTrident;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemTrident extends Item {

	public ItemTrident() {
		func_77625_d(1);
		func_77656_e(250);
		func_77655_b("etfuturum.trident");
		func_111206_d("trident");
		func_77637_a(EtFuturum.creativeTabItems);
	}

	@Override
	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.bow;
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		return 72000;
	}

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// Use starts only while func_77960_j is below func_77958_k minus one; if that limit is
		// 250, a value of 248 passes and 249 does not.
		if (stack.func_77960_j() < stack.func_77958_k() - 1) {
			player.func_71008_a(stack, func_77626_a(stack));
		}
		return stack;
	}

	@Override
	public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int remaining) {
		// Held time is the full 72000 minus remaining, so a release with 71995 left gives 5 and
		// does nothing; it also returns when field_72995_K is set.
		if (world.field_72995_K || func_77626_a(stack) - remaining < 10) {
			return;
		}
		if (stack.func_77960_j() >= stack.func_77958_k() - 1) return;

		int riptide = ModEnchantments.level(ModEnchantments.riptide, stack);
		if (riptide > 0) {
			// Riptide launches the player instead of throwing the trident, and only works in water
			if (!player.func_70026_G()) return;

			Vec3 look = player.func_70040_Z();
			// Level 1 gives 1.2 and level 3 gives 2.4.
			float speed = 0.6F + 0.6F * (float)riptide;

			player.func_70024_g(look.field_72450_a * (double)speed, look.field_72448_b * (double)speed + (player.field_70122_E ? 0.4 : 0), look.field_72449_c * (double)speed);
			player.field_70133_I = true;
			stack.func_77972_a(1, player);
		} else {
			ItemStack copy = stack.func_77946_l();
			// When field_75098_d is false the copy takes one damage and goes into the entity; when
			// it is true the entity gets null.
			copy.field_77994_a = 1;
			if (!player.field_71075_bZ.field_75098_d) copy.func_77972_a(1, player);
			EntityTrident trident = new EntityTrident(world, player, player.field_71075_bZ.field_75098_d ? null : copy);
			// The slot is emptied and the sound played only if the world accepted the entity.
			if (world.func_72838_d(trident)) {
				if (!player.field_71075_bZ.field_75098_d) {
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
				}
				world.func_72956_a(player, "random.bow", 1, 0.8F);
			}
		}
	}

	@Override
	public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
		stack.func_77972_a(1, attacker);
		return true;
	}
	
	@Override
	public int func_77619_b() {
		return 1;
	}

	@Override
	public Multimap func_111205_h() {
		Multimap multimap = super.func_111205_h();
		// Adds a modifier of 8 with operation 0 under field_111210_e on top of what the superclass
		// returns.
		multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", 8, 0));
		return multimap;
	}
}
