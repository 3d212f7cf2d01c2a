package fenvavel.etfuturum.blocks;

import net.minecraft.block.material.Material;
import net.minecraft.util.DamageSource;

/**
 * Pointed dripstone; the metadata is kept by the falling dripstone it turns into.
 */
public class BlockPointedDripstone extends BaseBlock {

	/** The damage a falling stalactite deals to what it lands on. */
	public static final DamageSource STALACTITE_DAMAGE = new DamageSource("fallingStalactite");

	public BlockPointedDripstone() {
		super(Material.field_151576_e);
		setNames("pointed_dripstone");
		func_149711_c(1.5F);
		func_149752_b(3.0F);
		// A centred column 6 pixels wide (5/16 to 11/16) and a full block high.
		func_149676_a(0.3125F, 0.0F, 0.3125F, 0.6875F, 1.0F, 0.6875F);
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}
}
