package fenvavel.etfuturum.core.utils.structurenbt;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A block with its metadata and, for blocks whose state lives in a tile entity, the tile data to
 * load into it (null when there is none).
 */
public class BlockStateContainer {

	private final Block block;
	private final int meta;
	private final NBTTagCompound compound;

	public BlockStateContainer(Block block) {
		// Metadata 0 and no tile data.
		this(block, 0);
	}

	public BlockStateContainer(Block block, int meta) {
		// No tile data, so getCompound returns null and callers must check before loading it.
		this(block, meta, null);
	}

	public BlockStateContainer(Block block, int meta, NBTTagCompound compound) {
		this.block = block;
		this.meta = meta;
		this.compound = compound;
	}

	public Block getBlock() {
		return block;
	}

	public int getMeta() {
		return meta;
	}

	public NBTTagCompound getCompound() {
		return compound;
	}
}
