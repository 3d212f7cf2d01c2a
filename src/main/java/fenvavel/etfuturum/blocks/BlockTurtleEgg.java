/*
 * Runs a stackable egg block whose one metadata value packs both the crack stage and the egg
 * count, and every behaviour reads and rewrites that packed value. func_149674_a advances the
 * crack stage inside a narrow celestial-angle window, or on a 1-in-500 roll outside it. Once the
 * stage reaches 2, it spawns one baby EntityTurtle per egg and removes or shrinks the block by how
 * many spawned. Right clicks with the block's own item add eggs up to four, and trampling removes
 * them one at a time. On the client, getReleasedModel maps the same metadata onto one of twelve
 * models.
 */
package fenvavel.etfuturum.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fenvavel.etfuturum.client.renderer.block.ReleasedBlockModel;
import fenvavel.etfuturum.client.sound.ModSounds;
import fenvavel.etfuturum.entities.EntityTurtle;
import fenvavel.etfuturum.lib.RenderIDs;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

// Turtle egg. Metadata: bits 0-1 crack stage and bits 2-3 egg count - 1.
public class BlockTurtleEgg extends BaseBlock {

	/**
	 * Null until func_149651_a fills it, so that method must run before getReleasedModel is
	 * called.
	 */
	@SideOnly(Side.CLIENT)
	private ReleasedBlockModel[] models;

	public BlockTurtleEgg() {
		super(Material.field_151566_D);
		setNames("turtle_egg");
		func_149711_c(0.5F);
		func_149675_a(true);
		func_149676_a(0.1875F, 0.0F, 0.1875F, 0.75F, 0.4375F, 0.75F);
		setBlockSound(ModSounds.soundTurtleEgg);
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_149651_a(IIconRegister atlas) {
		// Twelve models are four egg counts times three crack stages.
		models = new ReleasedBlockModel[12];
		String[] counts = { "", "two_", "three_", "four_" };
		String[] cracks = { "", "slightly_cracked_", "very_cracked_" };
		// For example, count 2 and stage 1 give "three_slightly_cracked_turtle_eggs" at index
		// 2*3+1 = 7; only the single egg uses the singular name.
		for (int count = 0; count < 4; count++) {
			for (int stage = 0; stage < 3; stage++)
				models[count * 3 + stage] = new ReleasedBlockModel(atlas, counts[count] + cracks[stage] + (count == 0 ? "turtle_egg" : "turtle_eggs"));
		}
		field_149761_L = models[0].particle;
	}

	@SideOnly(Side.CLIENT)
	public ReleasedBlockModel getReleasedModel(int meta) {
		// Meta 11 (0b1011) gives count bits 2 and stage 3, and the stage is clamped to 2, so the
		// index is 8; the clamp keeps a stage of 3 inside the row.
		return models[(meta >> 2 & 3) * 3 + Math.min(2, meta & 3)];
	}

	@Override
	public int func_149645_b() {
		return RenderIDs.RELEASED_BLOCK;
	}

	@Override
	public boolean isSideSolid(IBlockAccess world, int x, int y, int z, ForgeDirection side) {
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	@Override
	public int func_149745_a(Random random) {
		return 0;
	}

	protected boolean func_149700_E() {
		return true;
	}

	protected ItemStack func_149644_j(int meta) {
		// Drops the whole stack with metadata 0: meta 9 gives 1 + 2 = 3 eggs, because shifting by
		// 2 removes the stage bits.
		return new ItemStack(this, 1 + (meta >> 2), 0);
	}

	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random) {
		// Works only on the server, and only when the block below is Blocks.field_150354_m.
		if (world.field_72995_K || world.func_147439_a(x, y - 1, z) != Blocks.field_150354_m)
			return;
		// Progresses at celestial angle 0.65-0.69, otherwise only rarely.
		float angle = world.func_72826_c(1.0F);
		if (angle < 0.65F || angle > 0.69F) {
			if (random.nextInt(500) != 0)
				return;
		}
		int meta = world.func_72805_g(x, y, z);
		// Stage is in the low bits, so meta + 1 changes only the stage and leaves the count as it
		// is.
		if ((meta & 3) < 2) {
			// Crack the eggs one stage further.
			world.func_72921_c(x, y, z, meta + 1, 2);
			world.func_72908_a(x + 0.5, y, z + 0.5, "minecraft_1.21.11:entity.turtle.egg_crack", 0.7F, 1.0F);
			return;
		}
		// Fully cracked: hatch every egg in the block.
		int count = 1 + (meta >> 2);
		int spawned = 0;
		for (int i = 0; i < count; i++) {
			EntityTurtle turtle = new EntityTurtle(world);
			// Each turtle is shifted 0.13 along x, so four eggs spread from x+0.3 to x+0.69.
			turtle.func_70012_b(x + 0.3 + i * 0.13, y, z + 0.3, 0, 0);
			turtle.func_70873_a(-24000); // Baby
			turtle.setHome(x, y, z);
			if (world.func_72838_d(turtle))
				spawned++;
		}
		if (spawned > 0)
			world.func_72908_a(x + 0.5, y, z + 0.5, "minecraft_1.21.11:entity.turtle.egg_hatch", 0.7F, 1.0F);
		// Eggs whose turtle failed to spawn stay at stage 2 and try again later: count 4 with 1
		// spawned writes 2 | (2 << 2) = 10, three eggs. If none spawn, the metadata is unchanged.
		if (spawned == count)
			world.func_147468_f(x, y, z);
		else if (spawned > 0)
			world.func_72921_c(x, y, z, 2 | ((count - spawned - 1) << 2), 2);
	}

	// Eggs are stackable: right click with another egg to add one.
	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		ItemStack held = player.func_70694_bm();
		int meta = world.func_72805_g(x, y, z);
		// A count field of 3 already means four eggs.
		if (held == null || held.func_77973_b() != Item.func_150898_a(this) || (meta >> 2) >= 3)
			return false;
		if (!world.field_72995_K) {
			// Adding 4 adds one egg and keeps the stage, so meta 5 becomes 9.
			world.func_72921_c(x, y, z, meta + (1 << 2), 2);
			// The held stack shrinks only when the player's field_75098_d flag is false, and an
			// emptied stack is cleared from the current slot.
			if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0)
				player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
		}
		return true;
	}

	// Trampling breaks one egg: stepping on it, or falling onto it.
	private void trample(World world, int x, int y, int z, Entity entity, int chance) {
		// Skips the client, non-living entities, turtles, and entities for which func_70093_af is
		// true.
		if (world.field_72995_K || !(entity instanceof EntityLivingBase) || entity instanceof EntityTurtle || entity.func_70093_af())
			return;
		if (world.field_73012_v.nextInt(chance) != 0)
			return;
		// Players trample regardless of gamerule; mobs require mobGriefing.
		if (entity instanceof EntityPlayer || world.func_82736_K().func_82766_b("mobGriefing")) {
			int meta = world.func_72805_g(x, y, z);
			// At one egg the block is removed; otherwise subtracting 4 drops one egg and keeps the
			// stage.
			if ((meta >> 2) == 0)
				world.func_147468_f(x, y, z);
			else
				world.func_72921_c(x, y, z, meta - (1 << 2), 2);
			world.func_72908_a(x + 0.5, y, z + 0.5, "minecraft_1.21.11:entity.turtle.egg_break", 0.7F, 1.0F);
		}
	}

	@Override
	public void func_149724_b(World world, int x, int y, int z, Entity entity) {
		// A 1 in 100 chance for each call.
		trample(world, x, y, z, entity, 100);
	}

	@Override
	public void func_149746_a(World world, int x, int y, int z, Entity entity, float distance) {
		// A 1 in 3 chance, whatever the fall distance.
		trample(world, x, y, z, entity, 3);
	}

}
