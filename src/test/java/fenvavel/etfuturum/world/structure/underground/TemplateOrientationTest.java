/*
 * Checks that a chest or a torch placed between UndergroundStructures.beginTemplate and
 * endTemplate keeps the metadata it was given, while the same placements outside that span have
 * their metadata changed.
 */
package fenvavel.etfuturum.world.structure.underground;

import static org.junit.Assert.assertEquals;

import fenvavel.etfuturum.TestServer;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;

import org.junit.Test;

public class TemplateOrientationTest {

	/** A chest or torch set while a template is being placed keeps the template's metadata; set otherwise, it turns. */
	@Test
	public void templateBlocksKeepTheirOrientation() {
		World world = TestServer.get().func_71218_a(0);
		int x = 104000, y = 100, z = 100000;
		world.func_147465_d(x, y - 1, z, Blocks.field_150348_b, 0, 3);
		world.func_147465_d(x + 4, y - 1, z, Blocks.field_150348_b, 0, 3);
		world.func_147465_d(x + 4, y - 1, z + 4, Blocks.field_150348_b, 0, 3);
		// beginTemplate returns the earlier state, which endTemplate takes back in finally so
		// template mode ends even if a placement throws.
		boolean previous = UndergroundStructures.beginTemplate();
		try {
			world.func_147465_d(x, y, z, Blocks.field_150486_ae, 4, 3);
			world.func_147465_d(x + 4, y, z, Blocks.field_150478_aa, 0, 3);
		} finally {
			UndergroundStructures.endTemplate(previous);
		}
		assertEquals(4, world.func_72805_g(x, y, z));
		assertEquals(0, world.func_72805_g(x + 4, y, z));
		world.func_147465_d(x, y, z + 4, Blocks.field_150486_ae, 4, 3);
		world.func_147465_d(x + 4, y, z + 4, Blocks.field_150478_aa, 0, 3);
		// Placed outside the template span, the chest given 4 ends with 3 and the torch given 0
		// ends with 5.
		assertEquals(3, world.func_72805_g(x, y, z + 4));
		assertEquals(5, world.func_72805_g(x + 4, y, z + 4));
	}
}
