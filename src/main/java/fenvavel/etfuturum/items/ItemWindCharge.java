/*
 * Defines a wind charge that spawns an EntityWindCharge and then blocks further throws for 10
 * units of world time.
 */
package fenvavel.etfuturum.items;

import fenvavel.etfuturum.entities.EntityWindCharge;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemWindCharge extends BaseItem {

	public ItemWindCharge() {
		super("wind_charge");
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// The player's entity data holds the world time until which throwing is on cooldown
		if (!world.field_72995_K && player.getEntityData().func_74763_f("EFRWindCooldown") <= world.func_82737_E()) {
			if (world.func_72838_d(new EntityWindCharge(world, player))) {
				// The cooldown is set only after a successful spawn; a throw at time 100 allows
				// the next at 110, since the check uses <=.
				player.getEntityData().func_74772_a("EFRWindCooldown", world.func_82737_E() + 10);
				if (!player.field_71075_bZ.field_75098_d)
					stack.field_77994_a--;
			}
		}
		return stack;
	}
}
