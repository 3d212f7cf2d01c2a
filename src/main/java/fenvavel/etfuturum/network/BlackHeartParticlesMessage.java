package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Sent to a player whose hit hurt an entity: how many dark heart particles to show on it.
 */
public class BlackHeartParticlesMessage implements IMessage {
	public int entityId;
	public int count;

	public BlackHeartParticlesMessage() {
	}

	public BlackHeartParticlesMessage(int entityId, int count) {
		this.entityId = entityId;
		this.count = count;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Read in write order: two ints, 8 bytes.
		entityId = buf.readInt();
		count = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(entityId);
		buf.writeInt(count);
	}
}
