package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.core.utils.Utils;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * A block of the mod: named from its id, in the blocks tab.
 */
public class BaseBlock extends Block {

	public BaseBlock(Material material) {
		super(material);
	}

	/** Sets the unlocalised name, the texture and the creative tab from the block's id. */
	public BaseBlock setNames(String name) {
		func_149663_c(Utils.getUnlocalisedName(name));
		// The texture is looked up under the etfuturum domain by the block's id, so the texture
		// must share that name.
		func_149658_d("etfuturum:" + name);
		func_149647_a(EtFuturum.creativeTabBlocks);
		return this;
	}

	public BaseBlock setBlockSound(SoundType sound) {
		func_149672_a(sound);
		return this;
	}
}
