/*
 * Defines an invisible, invulnerable, zero-size passenger seat that gives a rideable mob extra
 * riders in numbered slots. Each tick the seat finds its mount, first by the entity id in watched
 * slot 16 and then on the server by the saved UUID. It places itself at its slot, moves its rider
 * onto the mount when the mount's own seat is free, and removes itself after 200 ticks with no
 * mount or no rider. Only the mount's UUID and the slot number are saved.
 */
package fenvavel.etfuturum.entities;

import java.util.Iterator;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityMobSeat extends Entity {
	private UUID ownerId;
	private EntityRideableMob owner;
	private int missingTicks;

	public EntityMobSeat(World world) {
		super(world);
		func_70105_a(0.0F, 0.0F);
		field_70145_X = true;
		func_82142_c(true);
	}

	/**
	 * Fills both watched slots before the mount positions the seat, so clients receive the mount
	 * id and the slot number.
	 */
	public EntityMobSeat(World world, EntityRideableMob owner, int slot) {
		this(world);
		this.owner = owner;
		ownerId = owner.func_110124_au();
		field_70180_af.func_75692_b(16, Integer.valueOf(owner.func_145782_y()));
		field_70180_af.func_75692_b(17, Integer.valueOf(slot));
		owner.positionPassenger(this, slot);
	}

	protected void func_70088_a() {
		// 16: mount entity id, 17: seat slot
		field_70180_af.func_75682_a(16, Integer.valueOf(0));
		field_70180_af.func_75682_a(17, Integer.valueOf(1));
	}

	public boolean belongsTo(EntityRideableMob mob, int slot) {
		return ownerId != null && ownerId.equals(mob.func_110124_au()) && field_70180_af.func_75679_c(17) == slot;
	}

	public boolean func_85032_ar() {
		return true;
	}

	public void func_70071_h_() {
		super.func_70071_h_();
		if (owner == null) {
			Entity candidate = field_70170_p.func_73045_a(field_70180_af.func_75679_c(16));
			if (candidate instanceof EntityRideableMob) {
				EntityRideableMob mount = (EntityRideableMob) candidate;
				// Clients have no UUID, so they trust the watched id alone. The server also
				// requires the UUID to match, because an entity id may belong to another entity
				// after a reload.
				if (field_70170_p.field_72995_K || (ownerId != null && ownerId.equals(mount.func_110124_au())))
					owner = mount;
			}
			// Fall back to searching nearby mobs for the saved mount UUID
			if (!field_70170_p.field_72995_K && owner == null && (field_70173_aa % 20) == 0) {
				Iterator iterator = field_70170_p.func_72872_a(EntityRideableMob.class, field_70121_D.func_72314_b(8.0D, 8.0D, 8.0D)).iterator();
				while (iterator.hasNext()) {
					EntityRideableMob mount = (EntityRideableMob) iterator.next();
					if (ownerId != null && ownerId.equals(mount.func_110124_au())) {
						owner = mount;
						field_70180_af.func_75692_b(16, Integer.valueOf(mount.func_145782_y()));
						break;
					}
				}
			}
		}
		if (owner == null || owner.field_70128_L) {
			// After more than 200 ticks without a living mount, the server drops the rider and
			// removes the seat.
			if (!field_70170_p.field_72995_K && ++missingTicks > 200) {
				if (field_70153_n != null)
					field_70153_n.func_70078_a(null);
				func_70106_y();
			}
		} else {
			missingTicks = 0;
			owner.positionPassenger(this, field_70180_af.func_75679_c(17));
			// When the mount has no rider of its own, this seat's rider moves onto the mount.
			if (!field_70170_p.field_72995_K && owner.field_70153_n == null && field_70153_n != null)
				field_70153_n.func_70078_a(owner);
		}
		// Runs even while a mount exists, so an empty seat older than 200 ticks is removed.
		if (!field_70170_p.field_72995_K && field_70153_n == null && field_70173_aa > 200)
			func_70106_y();
	}

	public void func_70043_V() {
		if (field_70153_n != null)
			field_70153_n.func_70107_b(field_70165_t, field_70163_u + field_70153_n.func_70033_W(), field_70161_v);
	}

	protected void func_70014_b(NBTTagCompound tag) {
		if (ownerId != null)
			tag.func_74778_a("MountUUID", ownerId.toString());
		tag.func_74768_a("Seat", field_70180_af.func_75679_c(17));
	}

	protected void func_70037_a(NBTTagCompound tag) {
		try {
			ownerId = UUID.fromString(tag.func_74779_i("MountUUID"));
		} catch (IllegalArgumentException e) {
			ownerId = null;
		}
		// Clamps the slot to 1 to 3. The mount reference itself is rebuilt by the UUID scan in the
		// update.
		field_70180_af.func_75692_b(17, Integer.valueOf(Math.max(1, Math.min(3, tag.func_74762_e("Seat")))));
	}
}
