package fenvavel.etfuturum.core.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public final class Utils {

	private Utils() {
	}

	/** The unlocalised name of the mod's blocks and items: "etfuturum." and the name. */
	public static String getUnlocalisedName(String name) {
		return "etfuturum." + name;
	}

	/** The ore dictionary names the stack is registered under. */
	public static Iterable<String> getOreNames(ItemStack stack) {
		// A new list on each call; it is empty when the stack has no ore names.
		List<String> names = new ArrayList<>();
		for (int id : OreDictionary.getOreIDs(stack))
			names.add(OreDictionary.getOreName(id));
		return names;
	}
}
