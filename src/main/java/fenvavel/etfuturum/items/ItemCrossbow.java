/*
 * Crossbow whose charge lives in the stack's NBT as "Charged" and "CreativeCharge". func_77615_a
 * sets the charge once use has lasted at least chargeTime ticks, taking an arrow unless the player
 * is in creative. The next func_77659_a call fires one or three bolts and clears the charge. While
 * uncharged, use starts only for a creative player or one who carries an arrow. Client icons show
 * the loaded texture when charged, or one of three pulling frames from elapsed use time.
 */
package fenvavel.etfuturum.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModEnchantments;
import fenvavel.etfuturum.entities.EntityCrossbowBolt;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemCrossbow extends Item {

	@SideOnly(Side.CLIENT)
	private IIcon loaded;

	@SideOnly(Side.CLIENT)
	private IIcon[] pulling;

	public ItemCrossbow() {
		func_77655_b("etfuturum.crossbow");
		func_111206_d("crossbow_standby");
		func_77625_d(1);
		func_77656_e(465);
		func_77637_a(EtFuturum.creativeTabItems);
	}

	/**
	 * False for a stack without a tag, so a new crossbow starts uncharged.
	 */
	public static boolean charged(ItemStack stack) {
		return stack.func_77942_o() && stack.func_77978_p().func_74767_n("Charged");
	}

	/**
	 * Ticks needed to charge: 25 with no quick-charge, then 20, 15 and 10; levels above 3 stay at
	 * 10.
	 */
	public static int chargeTime(ItemStack stack) {
		return 25 - 5 * Math.min(3, ModEnchantments.level(ModEnchantments.quickCharge, stack));
	}

	@SideOnly(Side.CLIENT)
	public IIcon getChargingIcon(ItemStack stack, float ticks) {
		// Splits the charge time into thirds; e.g. chargeTime 25 and ticks 10 give 10*3/25 = 1.2,
		// so frame 1; results are clamped to 0..2.
		return pulling[Math.min(2, Math.max(0, (int) (ticks * 3f / chargeTime(stack))))];
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister icons) {
		super.func_94581_a(icons);
		loaded = icons.func_94245_a("crossbow_arrow");
		pulling = new IIcon[] { icons.func_94245_a("crossbow_pulling_0"), icons.func_94245_a("crossbow_pulling_1"), icons.func_94245_a("crossbow_pulling_2") };
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IIcon getIcon(ItemStack stack, int pass) {
		return charged(stack) ? loaded : field_77791_bV;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IIcon getIcon(ItemStack stack, int pass, EntityPlayer player, ItemStack using, int timeLeft) {
		if (charged(stack))
			return loaded;

		// Pulling frames appear only when this exact stack instance is the one in use; elapsed
		// time is 72000 minus timeLeft.
		if (using == stack)
			return pulling[Math.min(2, (func_77626_a(stack) - timeLeft) * 3 / chargeTime(stack))];

		return field_77791_bV;
	}

	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.bow;
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		return 72000;
	}

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (charged(stack)) {
			if (!world.field_72995_K) {
				// Multishot at any level fires three bolts, the extra two built with -10 and 10 as
				// the last constructor argument.
				int count = ModEnchantments.level(ModEnchantments.multishot, stack) > 0 ? 3 : 1;
				boolean fired = false;

				for (int i = 0; i < count; i++) {
					EntityCrossbowBolt arrow = new EntityCrossbowBolt(world, player, ModEnchantments.level(ModEnchantments.piercing, stack), i == 0 ? 0F : i == 1 ? -10F : 10F);
					// Only the centre bolt of a survival charge can be picked up
					arrow.field_70251_a = i == 0 && !stack.func_77978_p().func_74767_n("CreativeCharge") ? 1 : 2;
					fired |= world.func_72838_d(arrow);
				}

				// The charge clears only if at least one bolt spawned; durability loss equals the
				// bolt count, e.g. 3 with multishot.
				if (fired) {
					stack.func_77978_p().func_74757_a("Charged", false);
					stack.func_77972_a(count, player);
					world.func_72956_a(player, "minecraft_1.21.11:item.crossbow.shoot", 1F, 0.8F);
				}
			}
		} else if (player.field_71075_bZ.field_75098_d || player.field_71071_by.func_146028_b(Items.field_151032_g))
			player.func_71008_a(stack, func_77626_a(stack));

		return stack;
	}

	public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int count) {
		// Needs the server side, no charge yet and elapsed use (72000 minus count) of at least
		// chargeTime; e.g. count 71975 gives 25, enough without quick-charge.
		if (!world.field_72995_K && !charged(stack) && func_77626_a(stack) - count >= chargeTime(stack)) {
			// The inventory call runs only for non-creative players, because the creative check
			// short-circuits first, so creative charging keeps arrows.
			if (player.field_71075_bZ.field_75098_d || player.field_71071_by.func_146026_a(Items.field_151032_g)) {
				// A new crossbow has no tag, so one is created before the flags are written.
				if (!stack.func_77942_o())
					stack.func_77982_d(new NBTTagCompound());

				stack.func_77978_p().func_74757_a("Charged", true);
				// Read back when firing to decide the centre bolt's field_70251_a.
				stack.func_77978_p().func_74757_a("CreativeCharge", player.field_71075_bZ.field_75098_d);
				world.func_72956_a(player, "minecraft_1.21.11:item.crossbow.loading_end", 1, 1);
			}
		}
	}

	public int func_77619_b() {
		return 1;
	}

}
