/*
 * Carries one float, attackedAtYaw. toBytes writes it as a single float and fromBytes reads it
 * back the same way, so both sides must keep this layout.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class AttackYawMessage implements IMessage {
	public float attackedAtYaw;

	/**
	 * The empty constructor lets the network wrapper create the message before fromBytes fills in
	 * the field.
	 */
	public AttackYawMessage() {
	}
	public AttackYawMessage(float attackedAtYaw) {
		this.attackedAtYaw = attackedAtYaw;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		attackedAtYaw = buf.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeFloat(attackedAtYaw);
	}
}
