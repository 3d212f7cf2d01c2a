/*
 * Carries a boat's dimension, entity id, position and rotation as two ints, three doubles and two
 * floats, 40 bytes; fromBytes must read the fields in exactly the order toBytes writes them.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Sent by a boat's rider: where the rider's client has moved the boat.
 */
public class BoatMoveMessage implements IMessage {
	public int dimensionId;
	public int entityId;
	public double x;
	public double y;
	public double z;
	public float yaw;
	public float pitch;

	/**
	 * Needed so the message can be created empty and then filled by fromBytes.
	 */
	public BoatMoveMessage() {
	}

	public BoatMoveMessage(int dimensionId, int entityId, double x, double y, double z, float yaw, float pitch) {
		this.dimensionId = dimensionId;
		this.entityId = entityId;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Any change to the field order here must be matched in toBytes, or every later field is
		// read from the wrong bytes.
		dimensionId = buf.readInt();
		entityId = buf.readInt();
		x = buf.readDouble();
		y = buf.readDouble();
		z = buf.readDouble();
		yaw = buf.readFloat();
		pitch = buf.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(dimensionId);
		buf.writeInt(entityId);
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
		buf.writeFloat(yaw);
		buf.writeFloat(pitch);
	}
}
