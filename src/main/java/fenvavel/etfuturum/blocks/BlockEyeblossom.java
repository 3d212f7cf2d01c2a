/*
 * A bush-type flower whose item keeps only whether it is open.
 */
package fenvavel.etfuturum.blocks;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.core.utils.Utils;

import net.minecraft.block.BlockBush;

/**
 * Eyeblossom flower. Metadata bit 0: 0 closed, 1 open; the item keeps it.
 */
public class BlockEyeblossom extends BlockBush {

	public BlockEyeblossom() {
		func_149663_c(Utils.getUnlocalisedName("eyeblossom"));
		func_149658_d("etfuturum:eyeblossom");
		func_149672_a(field_149779_h);
		func_149647_a(EtFuturum.creativeTabBlocks);
	}

	@Override
	public int func_149692_a(int meta) {
		// Only bit 0 survives, so metadata 3 drops as item damage 1 and metadata 2 as 0.
		return meta & 1;
	}
}
