/*
 * A hostile illager that starts with a one-item stack of Items.field_151036_c in slot 0, sets a
 * navigator flag, and adds a door-breaking task and a melee-on-collision task to its task list.
 * Its attribute setup raises field_111264_e to 7.0, and its three sound getters return fixed
 * resource strings.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIBreakDoor;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityVindicator extends EntityIllager {

	public EntityVindicator(World world) {
		super(world);
		func_70062_b(0, new ItemStack(Items.field_151036_c));
		func_70661_as().func_75498_b(true);
		// Priority 1 puts door breaking ahead of the priority-2 collision attack in the same
		// field_70714_bg list; the attack task gets speed 1.0 and false as its last flag.
		field_70714_bg.func_75776_a(1, new EntityAIBreakDoor(this));
		field_70714_bg.func_75776_a(2, new EntityAIAttackOnCollide(this, 1.0, false));
		// only a vindicator named "Johnny" targets other non-illager mobs
		field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityLiving.class, 20, true, false,
				entity -> "Johnny".equals(func_94057_bL()) && !(entity instanceof EntityIllager) &&
						!(entity instanceof EntityVex)));
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		// The super call runs first, so this 7.0 base value replaces whatever the parent set for
		// field_111264_e.
		func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(7.0);
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.vindicator.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.vindicator.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.vindicator.death";
	}

}
