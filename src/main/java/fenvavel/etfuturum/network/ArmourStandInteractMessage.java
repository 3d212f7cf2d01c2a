/*
 * Carries the dimension, the clicking player's entity id, the stand's entity id and the hit point;
 * it is written and read as three ints followed by three doubles, 36 bytes in all, and both sides
 * must keep that order.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import net.minecraft.util.Vec3;

/**
 * Sent when a player clicks an armour stand: the hit position is relative to the stand's feet.
 */
public class ArmourStandInteractMessage implements IMessage {
	public int dimID;
	public int playerID;
	public int standID;
	public Vec3 hitPos;

	/**
	 * The empty constructor lets the network code create the message before fromBytes fills it.
	 */
	public ArmourStandInteractMessage() {
	}

	public ArmourStandInteractMessage(int dimID, int playerID, int standID, Vec3 hitPos) {
		this.dimID = dimID;
		this.playerID = playerID;
		this.standID = standID;
		this.hitPos = hitPos;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		dimID = buf.readInt();
		playerID = buf.readInt();
		standID = buf.readInt();
		// Java evaluates arguments left to right, so the three doubles are read as x, y and z in
		// the order toBytes wrote them.
		hitPos = Vec3.func_72443_a(buf.readDouble(), buf.readDouble(), buf.readDouble());
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(dimID);
		buf.writeInt(playerID);
		buf.writeInt(standID);
		buf.writeDouble(hitPos.field_72450_a);
		buf.writeDouble(hitPos.field_72448_b);
		buf.writeDouble(hitPos.field_72449_c);
	}
}
