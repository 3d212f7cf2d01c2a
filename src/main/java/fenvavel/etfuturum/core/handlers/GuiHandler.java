/*
 * Maps four screen ids to containers and screens. getServerGuiElement builds a container from the
 * player's inventory and the block position; for the llama it instead looks the entity up by id.
 * getClientGuiElement reuses that result and wraps it in GuiWorkstation, so every screen here
 * shares one screen class.
 */
package fenvavel.etfuturum.core.handlers;

import cpw.mods.fml.common.network.IGuiHandler;

import fenvavel.etfuturum.client.gui.GuiWorkstation;
import fenvavel.etfuturum.entities.EntityLlama;
import fenvavel.etfuturum.inventory.ContainerCartography;
import fenvavel.etfuturum.inventory.ContainerLlama;
import fenvavel.etfuturum.inventory.ContainerLoom;
import fenvavel.etfuturum.inventory.ContainerStonecutter;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

/**
 * The mod's screens by id. The server side gets the container; the client gets a screen over the
 * same container.
 */
public class GuiHandler implements IGuiHandler {

	/**
	 * Ids 8 to 11 are taken here and must match the ids that the code opening each screen passes.
	 */
	public static final int STONECUTTER = 8;
	public static final int LOOM = 9;
	public static final int CARTOGRAPHY_TABLE = 10;
	/** The llama's chest; x is the llama's entity id. */
	public static final int LLAMA = 11;

	@Override
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
		switch (id) {
			case STONECUTTER:
				return new ContainerStonecutter(player.field_71071_by, world, x, y, z);
			case LOOM:
				return new ContainerLoom(player.field_71071_by, world, x, y, z);
			case CARTOGRAPHY_TABLE:
				return new ContainerCartography(player.field_71071_by, world, x, y, z);
			case LLAMA:
				// x carries the entity id here, so y and z go unused; a missing entity, or one
				// that is not an EntityLlama, gives null.
				Entity llama = world.func_73045_a(x);
				return llama instanceof EntityLlama ? new ContainerLlama(player.field_71071_by, (EntityLlama) llama) : null;
			default:
				return null;
		}
	}

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
		// Building through the server method gives both sides the same container type for each id;
		// an unknown id or a failed llama look-up returns null on both sides.
		Object container = getServerGuiElement(id, player, world, x, y, z);
		return container == null ? null : new GuiWorkstation((Container) container);
	}
}
