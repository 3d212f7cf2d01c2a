/*
 * A projectile that overrides two float getters with 0.0 and 1.5 and removes itself after 100
 * updates. On server-side impact it deals 1 damage to an entity it hits directly and pushes each
 * nearby living non-breeze entity that has a clear line. It also toggles a trapdoor, lever, button
 * or door it hits when allowed. Finally it fires world event 2004 and removes itself.
 */
package fenvavel.etfuturum.entities;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class EntityWindCharge extends EntityThrowable {

	public EntityWindCharge(World world) {
		super(world);
	}

	public EntityWindCharge(World world, EntityLivingBase shooter) {
		super(world, shooter);
	}

	@Override
	protected float func_70185_h() {
		return 0.0F;
	}

	@Override
	protected float func_70182_d() {
		return 1.5F;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// A charge that hits nothing is removed on the first server update where field_70173_aa
		// exceeds 100.
		if (!this.field_70170_p.field_72995_K && this.field_70173_aa > 5 * 20) {
			func_70106_y();
		}
	}

	@Override
	protected void func_70184_a(MovingObjectPosition hit) {
		if (field_70170_p.field_72995_K) {
			return;
		}

		if (hit.field_72308_g != null) {
			// The directly hit entity takes 1 damage from a source built from this and
			// func_85052_h(), and can still be pushed by the loop below.
			hit.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, func_85052_h()), 1);
		}

		final float maxDist = 4F;
		// The box reaches 4 blocks each way, but distance is measured to each entity's mid-height,
		// so entities in the box corners beyond 4 are skipped.
		for (EntityLivingBase entity : (List<EntityLivingBase>) field_70170_p.func_72872_a(EntityLivingBase.class, field_70121_D.func_72314_b(maxDist, maxDist, maxDist))) {
			if (entity instanceof EntityBreeze) {
				continue;
			}
			double dx = entity.field_70165_t - this.field_70165_t;
			double dy = entity.field_70163_u + entity.field_70131_O * 0.5d - this.field_70163_u;
			double dz = entity.field_70161_v - this.field_70161_v;
			double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
			if (distance >= maxDist) {
				continue;
			}
			if (this.field_70170_p.func_72933_a(Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v), Vec3.func_72443_a(entity.field_70165_t, entity.field_70163_u + entity.field_70131_O * 0.5, entity.field_70161_v)) != null) {
				continue; // block in the way
			}
			// Strength falls linearly to 0 at 4 blocks and is scaled by 0.8 for a breeze thrower
			// and 1.2 otherwise. For example, 2 blocks from a non-breeze charge gives (1 - 0.5) *
			// 1.2 = 0.6. The 0.2 divisor floor limits the push very close in, and the vertical
			// push is at least 0.2.
			double strength = (1.0 - (distance / maxDist)) * (func_85052_h() instanceof EntityBreeze ? 0.8 : 1.2);
			double divisor = Math.max(0.2, distance);
			entity.func_70024_g(dx / divisor * strength, Math.max(0.2, dy / divisor * strength), dz / divisor * strength);
			// field_70143_R is reset to 0.0, and the launch Y and the world time plus 200 are
			// stored under the EFR keys in getEntityData().
			entity.field_70143_R = 0.0F;
			entity.field_70133_I = true;
			entity.getEntityData().func_74780_a("EFRWindLaunchY", entity.field_70163_u);
			entity.getEntityData().func_74772_a("EFRWindLaunchUntil", this.field_70170_p.func_82737_E() + 200L);
		}

		// Blocks are affected only on a block hit, and only when the thrower is a player or the
		// mobGriefing rule is on.
		if (hit.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK && (func_85052_h() instanceof EntityPlayer || this.field_70170_p.func_82736_K().func_82766_b("mobGriefing"))) {
			int x = hit.field_72311_b;
			int y = hit.field_72312_c;
			int z = hit.field_72309_d;
			int meta = this.field_70170_p.func_72805_g(x, y, z);
			Block block = this.field_70170_p.func_147439_a(x, y, z);

			if (block instanceof BlockTrapDoor) {
				// Trapdoor bit 4 and lever bit 8 are toggled. A button only sets bit 8 and
				// schedules a tick 20 ticks later. A door is passed the inverse of its lower half's bit 4.
				this.field_70170_p.func_72921_c(x, y, z, meta ^ 4, 3);
			} else if (block instanceof BlockLever) {
				this.field_70170_p.func_72921_c(x, y, z, meta ^ 8, 3);
				this.field_70170_p.func_147459_d(x, y, z, block);
				notifyAttachedBlock(x, y, z, meta & 7, block, true);
			} else if (block instanceof BlockButton) {
				this.field_70170_p.func_72921_c(x, y, z, meta | 8, 3);
				this.field_70170_p.func_147459_d(x, y, z, block);
				notifyAttachedBlock(x, y, z, meta & 7, block, false);
				this.field_70170_p.func_147464_a(x, y, z, block, 20);
			} else if (block instanceof BlockDoor) {
				BlockDoor door = (BlockDoor) block;
				// When bit 8 is set, the metadata is taken from the block at y - 1.
				int doorMeta = (meta & 8) != 0 ? this.field_70170_p.func_72805_g(x, y - 1, z) : meta;
				door.func_150014_a(this.field_70170_p, x, y, z, (doorMeta & 4) == 0);
			}
		}

		// The event position is cast to int, and the charge is then removed so it cannot act
		// twice.
		this.field_70170_p.func_72926_e(2004, (int) field_70165_t, (int) field_70163_u, (int) field_70161_v, 0);
		func_70106_y();
	}

	/**
	 * Moves one block according to side: 1 and 2 shift x, 3 and 4 shift z, and a lever with 0 or 7
	 * moves up. Every other value, including a button's 0 and 5, moves down; that neighbour is
	 * then notified. For example, a lever with side 5 notifies y - 1.
	 */
	private void notifyAttachedBlock(int x, int y, int z, int side, Block block, boolean lever) {
		if (side == 1) {
			x--;
		} else if (side == 2) {
			x++;
		} else if (side == 3) {
			z--;
		} else if (side == 4) {
			z++;
		} else if (lever && (side == 0 || side == 7)) {
			y++;
		} else {
			y--;
		}
		this.field_70170_p.func_147459_d(x, y, z, block);
	}

}
