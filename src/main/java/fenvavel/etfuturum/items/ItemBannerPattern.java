/*
 * Banner pattern item whose damage values index the list of patterns that have a crafting stack,
 * kept in the order of EnumBannerPattern.VALUES. patterns() rebuilds that list on each call, and
 * pattern(), the name method, the creative listing and icon registration all share its positions,
 * so meta 0 is the first craftable pattern, meta 1 the second, and so on. Adding or reordering
 * craftable patterns shifts which pattern every existing meta refers to.
 */
package fenvavel.etfuturum.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.tileentities.TileEntityBanner;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBannerPattern extends Item {

	private IIcon[] icons;

	public ItemBannerPattern() {
		func_77627_a(true);
		func_77656_e(0);
		func_77625_d(1);
		func_77655_b("etfuturum.banner_pattern");
		func_77637_a(EtFuturum.creativeTabItems);
	}

	/**
	 * Filters VALUES by hasCraftingStack and keeps enum order; a new ArrayList is built on every
	 * call.
	 */
	public static List<TileEntityBanner.EnumBannerPattern> patterns(){
		List<TileEntityBanner.EnumBannerPattern> result = new ArrayList<>();
		for (TileEntityBanner.EnumBannerPattern pattern : TileEntityBanner.EnumBannerPattern.VALUES)
			if (pattern.hasCraftingStack())
				result.add(pattern);

		return result;
	}

	/**
	 * Returns null for a null stack, a stack of another item, or a damage outside 0..size-1; e.g.
	 * with three craftable patterns, meta 3 or -1 gives null.
	 */
	public static TileEntityBanner.EnumBannerPattern pattern(ItemStack stack){
		if (stack == null || stack.func_77973_b() != ModItems.BANNER_PATTERN.get())
			return null;

		List<TileEntityBanner.EnumBannerPattern> patterns = patterns();
		return stack.func_77960_j() >= 0 && stack.func_77960_j() < patterns.size() ? patterns.get(stack.func_77960_j()) : null;
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		TileEntityBanner.EnumBannerPattern pattern = pattern(stack);
		// Metas with no pattern get the suffix "unknown" instead of a pattern name.
		return super.func_77658_a() + "." + (pattern == null ? "unknown" : pattern.getPatternName());
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_150895_a(Item itm, CreativeTabs tab, List items) {
		// One stack per craftable pattern, each meta equal to its list index.
		for(int i = 0; i < patterns().size(); ++i)
			items.add(new ItemStack(itm, 1, i));
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister register) {
		List<TileEntityBanner.EnumBannerPattern> patterns = patterns();
		// Icons share the list positions used as metas; each texture name is the pattern name plus
		// "_banner_pattern".
		icons = new IIcon[patterns.size()];
		for(int i = 0; i < icons.length; ++i)
			icons[i] = register.func_94245_a(patterns.get(i).getPatternName() + "_banner_pattern");
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IIcon func_77617_a(int meta) {
		// Clamps meta into 0..length-1, so out-of-range metas reuse the first or last icon; e.g.
		// with 5 icons, meta 9 shows icon 4.
		return this.icons[Math.max(0, Math.min(meta, icons.length - 1))];
	}

}
