/*
 * Handles full coral blocks. A living block schedules an update 60 to 99 ticks ahead whenever it
 * is added or a neighbour changes. On that update it turns into the dead block with meta 0 if
 * CoralContent finds no water nearby. Living and dead blocks both drop the dead block item.
 */
package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.client.sound.ModSounds;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.world.World;

public final class BlockCoralBlock extends BaseBlock {

	public final String color;
	public final boolean dead;

	public BlockCoralBlock(String color, boolean dead) {
		super(Material.field_151576_e);
		this.color = color;
		this.dead = dead;
		setNames((dead ? "dead_" : "") + color + "_coral_block");
		func_149711_c(1.5F);
		func_149752_b(6F);
		setBlockSound(ModSounds.soundCoralBlock);
		setHarvestLevel("pickaxe", 0);
	}

	@Override
	public Item func_149650_a(int meta, Random random, int fortune) {
		return Item.func_150898_a(CoralContent.get(color, true, "_block", false));
	}

	@Override
	public void func_149726_b(World world, int x, int y, int z) {
		if (!dead && !world.field_72995_K) world.func_147464_a(x, y, z, this, 60 + world.field_73012_v.nextInt(40));
	}

	@Override
	public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
		// Any neighbour change reschedules the check, so removing adjacent water is noticed within
		// 60 to 99 ticks.
		func_149726_b(world, x, y, z);
	}

	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random) {
		if (!world.field_72995_K && !dead && !CoralContent.hasWater(world, x, y, z)) {
			world.func_147465_d(x, y, z, CoralContent.get(color, true, "_block", false), 0, 3);
		}
	}
}
