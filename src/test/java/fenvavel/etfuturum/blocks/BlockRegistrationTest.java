/*
 * Checks that every tile entity class in the tileentities source folder comes back as the same
 * class after a save and reload through the tile entity registry. It also checks that each coral
 * type has its fan item, wall fan and block, that the sniffer crops and shrieker use their block
 * classes, and that the underwater conduit has no item.
 */
package fenvavel.etfuturum.blocks;

import static fenvavel.etfuturum.blocks.BlocksTestWorld.block;
import static fenvavel.etfuturum.blocks.BlocksTestWorld.world;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.blocks.itemblocks.ItemBlockCoral;

import java.io.File;

import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

import org.junit.Test;

public class BlockRegistrationTest {

	@Test
	public void everyTileEntityAndNamedBlockIsRegistered() throws ReflectiveOperationException {
		world();
		// The class list is read from the source tree on disk, so the test relies on the working
		// directory being the project root; each file name minus .java is loaded as a class and
		// must have a no-argument constructor.
		File[] sources = new File("src/main/java/fenvavel/etfuturum/tileentities").listFiles();
		assertNotNull(sources);
		for (File source : sources) {
			String name = source.getName().replace(".java", "");
			TileEntity tile = (TileEntity) Class.forName("fenvavel.etfuturum.tileentities." + name).getDeclaredConstructor().newInstance();
			NBTTagCompound saved = new NBTTagCompound();
			// Writing the tile to NBT and building a tile from that NBT through
			// TileEntity.func_145827_c must give the same class, which needs the id written to map
			// back to that class.
			tile.func_145841_b(saved);
			assertSame(name, tile.getClass(), TileEntity.func_145827_c(saved).getClass());
		}
		// For each coral type the dead fan has an ItemBlockCoral item, the underwater wall fan has
		// no item, and the coral block exists.
		for (String color : CoralContent.TYPES) {
			assertTrue(Item.func_150898_a(block("dead_" + color + "_coral_fan")) instanceof ItemBlockCoral);
			assertNull(Item.func_150898_a(block(color + "_coral_wall_fan_underwater")));
			assertNotNull(block(color + "_coral_block"));
		}
		assertTrue(block("torchflower_crop") instanceof BlockSnifferCrop);
		assertTrue(block("pitcher_crop") instanceof BlockSnifferCrop);
		assertTrue(ModBlocks.SCULK_SHRIEKER.get() instanceof BlockSculkShrieker);
		assertNull(ModBlocks.CONDUIT_UNDERWATER.getItem());
	}
}
