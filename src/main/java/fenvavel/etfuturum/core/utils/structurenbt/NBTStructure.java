package fenvavel.etfuturum.core.utils.structurenbt;

import fenvavel.etfuturum.core.utils.helpers.BlockPos;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;

/**
 * Readers for the parts of a structure template file.
 */
public final class NBTStructure {

	private NBTStructure() {
	}

	/** A position saved as a list of three ints. */
	public static BlockPos getPosFromTagList(NBTTagList list) {
		// The list needs at least three int tags in x, y, z order; other tag types fail the cast.
		return new BlockPos(((NBTTagInt) list.field_74747_a.get(0)).func_150287_d(), ((NBTTagInt) list.field_74747_a.get(1)).func_150287_d(),
				((NBTTagInt) list.field_74747_a.get(2)).func_150287_d());
	}

	/** A palette entry's block state properties as a new mutable map, empty when it has none. */
	public static Map<String, String> getProperties(NBTTagCompound paletteEntry) {
		Map<String, String> properties = new HashMap<>();
		// A missing Properties tag reads as an empty compound, which gives an empty map.
		NBTTagCompound tag = paletteEntry.func_74775_l("Properties");
		for (String key : tag.func_150296_c())
			properties.put(key, tag.func_74779_i(key));
		return properties;
	}
}
