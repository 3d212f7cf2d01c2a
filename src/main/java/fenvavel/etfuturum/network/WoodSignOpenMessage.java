package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Sent to a player who placed a sign: the position of the sign whose text editor opens.
 */
public class WoodSignOpenMessage implements IMessage {
	public int x;
	public int y;
	public int z;

	public WoodSignOpenMessage() {
	}

	public WoodSignOpenMessage(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Read in write order: three ints, 12 bytes.
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
	}
}
