package fenvavel.etfuturum.mixins.early.archaeology;

import net.minecraft.entity.item.EntityFallingBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Added to falling blocks: one marked to break on landing places nothing and drops nothing where
 * it lands. An accessor mixin, so code may cast to it: it sets the host's own flag for an anvil
 * broken by its fall.
 */
@Mixin(EntityFallingBlock.class)
public interface FallingBlockAccess {

	/**
	 * The name must match the host's runtime field name, or the mixin fails to apply.
	 */
	@Accessor("field_145808_f")
	void etfu$breakOnLanding(boolean breakOnLanding);
}
