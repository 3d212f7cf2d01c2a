package fenvavel.etfuturum.core.proxy;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import fenvavel.etfuturum.lib.RenderIDs;
import fenvavel.etfuturum.network.AttackYawMessage;
import fenvavel.etfuturum.network.BlackHeartParticlesMessage;
import fenvavel.etfuturum.network.WoodSignOpenMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiEditSign;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntitySign;

/**
 * The client side's proxy: registers the renderers and acts on the client-bound messages.
 */
public class ClientProxy extends CommonProxy {

	/** The block render types first: the block renderers are made with them. */
	@Override
	public void init() {
		RenderIDs.RELEASED_BLOCK = RenderingRegistry.getNextAvailableRenderId();
		RenderIDs.STONECUTTER = RenderingRegistry.getNextAvailableRenderId();
	}

	/**
	 * The hurt camera tilts from the side the player was hit on; the black hearts rise from the
	 * entity the player hurt; the sign editor opens on the sign the player placed.
	 */
	@Override
	public void handleClientPacket(IMessage message, MessageContext ctx) {
		Minecraft mc = Minecraft.func_71410_x();
		WorldClient world = mc.field_71441_e;
		if (message instanceof AttackYawMessage attackYaw) {
			mc.field_71439_g.field_70739_aP = attackYaw.attackedAtYaw;
		} else if (message instanceof BlackHeartParticlesMessage hearts) {
			Entity entity = world.func_73045_a(hearts.entityId);
			if (entity == null) {
				return;
			}
			for (int i = 0; i < hearts.count; i++) {
				double x = entity.field_70165_t + (world.field_73012_v.nextDouble() - 0.5D) * entity.field_70130_N;
				double z = entity.field_70161_v + (world.field_73012_v.nextDouble() - 0.5D) * entity.field_70130_N;
				world.func_72869_a("heart", x, entity.field_70163_u + entity.field_70131_O * 0.5D, z, 0.0D, 0.2D, 0.0D);
			}
		} else if (message instanceof WoodSignOpenMessage sign) {
			TileEntity tile = world.func_147438_o(sign.x, sign.y, sign.z);
			if (tile instanceof TileEntitySign) {
				mc.func_147108_a(new GuiEditSign((TileEntitySign) tile));
			}
		}
	}
}
