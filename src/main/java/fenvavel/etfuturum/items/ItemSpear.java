/*
 * Spear built on ItemSword that, while held in use on the server, thrusts along the look direction
 * every 20 ticks. Each thrust traces blocks up to 4.5 blocks to cap the reach. It then picks the
 * closest living entity whose slightly enlarged box the ray crosses between 2 blocks and that cap.
 * That entity takes base damage plus a bonus from closing speed, and a hit that lands costs one
 * durability and pushes the target along the look.
 */
package fenvavel.etfuturum.items;

import fenvavel.etfuturum.EtFuturum;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSpear extends ItemSword {
	private final float thrustDamage;

	public ItemSpear(Item.ToolMaterial material, String name) {
		super(material);
		// Base is 3 plus the material's func_78000_c value; e.g. a value of 2 gives 5.
		this.thrustDamage = 3f + material.func_78000_c();
		func_77655_b("etfuturum." + name);
		func_111206_d(name);
		func_77637_a(EtFuturum.creativeTabItems);
	}

	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.bow;
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		return 72000;
	}

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		player.func_71008_a(stack, func_77626_a(stack));
		return stack;
	}

	public void onUsingTick(ItemStack stack, EntityPlayer player, int count) {
		// Elapsed ticks; thrusts happen at 10, 30, 50 and so on.
		int used = func_77626_a(stack) - count;
		// Thrust once every 20 ticks after the first 10 ticks of use
		if (player.field_70170_p.field_72995_K || used < 10 || used % 20 != 10)
			return;

		Vec3 eye = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
		Vec3 direction = player.func_70040_Z();
		Vec3 end = eye.func_72441_c(direction.field_72450_a * 4.5, direction.field_72448_b * 4.5, direction.field_72449_c * 4.5);
		MovingObjectPosition block = player.field_70170_p.func_147447_a(eye, end, false, true, false);
		// Reach shrinks to the first block hit, so entities behind a wall are skipped.
		double distance = block == null ? 4.5 : eye.func_72438_d(block.field_72307_f);
		EntityLivingBase nearest = null;

		// Candidates come from the player's box swept 4.5 blocks along the look and grown by 0.5
		// on each side.
		for (Object object : player.field_70170_p.func_72839_b(player, player.field_70121_D.func_72321_a(direction.field_72450_a * 4.5, direction.field_72448_b * 4.5, direction.field_72449_c * 4.5).func_72314_b(0.5, 0.5, 0.5))) {
			if (!(object instanceof EntityLivingBase))
				continue;

			EntityLivingBase target = (EntityLivingBase) object;
			// Skips entities failing func_70067_L and the player's own field_70154_o.
			if (!target.func_70067_L() || target == player.field_70154_o)
				continue;

			MovingObjectPosition hit = target.field_70121_D.func_72314_b(0.2, 0.2, 0.2).func_72327_a(eye, end);
			if (hit == null)
				continue;

			double length = eye.func_72438_d(hit.field_72307_f);
			// Targets closer than 2 blocks are ignored; each nearer valid hit tightens distance
			// for later candidates, so the closest one wins.
			if (length >= 2 && length < distance) {
				nearest = target;
				distance = length;
			}
		}

		if (nearest != null) {
			// Bonus damage from the closing speed along the look direction
			double relative = (player.field_70159_w - nearest.field_70159_w) * direction.field_72450_a + (player.field_70181_x - nearest.field_70181_x) * direction.field_72448_b + (player.field_70179_y - nearest.field_70179_y) * direction.field_72449_c;
			// Adds only the horizontal motion of field_70154_o when it exists.
			if (player.field_70154_o != null)
				relative += player.field_70154_o.field_70159_w * direction.field_72450_a + player.field_70154_o.field_70179_y * direction.field_72449_c;

			// Bonus is relative*12 clamped to 0..20, so moving apart adds nothing; e.g. closing at
			// 0.5 per tick adds 6, making base 5 into 11.
			float damage = thrustDamage + (float) MathHelper.func_151237_a(relative * 12, 0, 20);
			// Durability, knockback and field_70133_I apply only when the damage call returns
			// true.
			if (nearest.func_70097_a(DamageSource.func_76365_a(player), damage)) {
				stack.func_77972_a(1, player);
				nearest.func_70024_g(direction.field_72450_a * 0.3, 0.1, direction.field_72449_c * 0.3);
				nearest.field_70133_I = true;
			}
		}
	}
}
