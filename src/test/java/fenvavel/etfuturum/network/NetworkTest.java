package fenvavel.etfuturum.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.core.proxy.ClientProxy;
import fenvavel.etfuturum.core.proxy.CommonProxy;
import fenvavel.etfuturum.elytra.IElytraPlayer;
import fenvavel.etfuturum.entities.EntityArmourStand;
import fenvavel.etfuturum.entities.EntityNewBoat;
import fenvavel.etfuturum.entities.EntityNewBoatWithChest;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.inventory.GuiEditSign;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S18PacketEntityTeleport;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import org.junit.Test;

/**
 * Messages go through the mod's channel as bytes and are handled for a player connected to the
 * booted server, whose tick runs the queued actions. Region x, z around 80000.
 */
public class NetworkTest {

	private static final double X = 80000.5D, Y = 64D, Z = 80000.5D;

	private static <T extends EntityPlayerMP> NetHandlerPlayServer connect(T player) {
		WorldServer world = (WorldServer) player.field_70170_p;
		player.func_70107_b(X, Y, Z);
		world.func_72838_d(player);
		return new NetHandlerPlayServer(MinecraftServer.func_71276_C(), new NetworkManager(false), player);
	}

	private static NetHandlerPlayServer connect(String name) {
		return connect(new EntityPlayerMP(TestServer.get().func_71218_a(0), name));
	}

	/** Writes the message to bytes, reads it back on the server and ticks once. */
	private static void send(IMessage message, NetHandlerPlayServer handler) {
		EtFuturum.networkWrapper.receive(EtFuturum.networkWrapper.encode(message), new MessageContext(handler, Side.SERVER));
		TestServer.get().tick(1);
	}

	private static <T> T spawn(T entity, double x, double y, double z) {
		net.minecraft.entity.Entity spawned = (net.minecraft.entity.Entity) entity;
		spawned.func_70107_b(x, y, z);
		TestServer.get().func_71218_a(0).func_72838_d(spawned);
		return entity;
	}

	private static S18PacketEntityTeleport lastTeleport(NetHandlerPlayServer handler) {
		List<Packet> sent = handler.field_147371_a.sentPackets;
		return (S18PacketEntityTeleport) sent.get(sent.size() - 1);
	}

	@Test
	public void boatRiderMovesTheBoat() {
		NetHandlerPlayServer handler = connect("netBoatRider");
		EntityNewBoat boat = spawn(new EntityNewBoat(handler.field_147369_b.field_70170_p), X, Y, Z);
		handler.field_147369_b.func_70078_a(boat);
		send(new BoatMoveMessage(0, boat.func_145782_y(), X + 3, Y, Z + 1, 90F, 0F), handler);
		assertEquals(X + 3, boat.field_70165_t, 0);
		assertEquals(Z + 1, boat.field_70161_v, 0);
		assertEquals(90F, boat.field_70177_z, 0);
		assertEquals((int) Math.floor((X + 3) * 32), lastTeleport(handler).field_149456_b);
	}

	@Test
	public void refusedBoatMovesAnswerWithTheBoatsPosition() {
		NetHandlerPlayServer handler = connect("netBoatCheat");
		EntityNewBoat boat = spawn(new EntityNewBoat(handler.field_147369_b.field_70170_p), X, Y, Z);
		handler.field_147369_b.func_70078_a(boat);
		List<Packet> sent = handler.field_147371_a.sentPackets;
		// Not finite, and a jump of 10 blocks from standing (101 > 100).
		send(new BoatMoveMessage(0, boat.func_145782_y(), Double.NaN, Y, Z, 0F, 0F), handler);
		send(new BoatMoveMessage(0, boat.func_145782_y(), X + 10, Y + 1, Z, 0F, 0F), handler);
		assertEquals(2, sent.size());
		assertEquals(X, boat.field_70165_t, 0);
		assertEquals((int) Math.floor(X * 32), lastTeleport(handler).field_149456_b);
		// Another boat's id, the wrong dimension, or a boat the player has left: dropped unanswered.
		send(new BoatMoveMessage(0, boat.func_145782_y() + 1000, X + 1, Y, Z, 0F, 0F), handler);
		send(new BoatMoveMessage(-1, boat.func_145782_y(), X + 1, Y, Z, 0F, 0F), handler);
		handler.field_147369_b.func_70078_a(null);
		send(new BoatMoveMessage(0, boat.func_145782_y(), X + 1, Y, Z, 0F, 0F), handler);
		assertEquals(2, sent.size());
		assertEquals(X, boat.field_70165_t, 0);
	}

	@Test
	public void chestBoatRiderOpensItsChest() {
		NetHandlerPlayServer handler = connect("netChestBoat");
		EntityPlayerMP player = handler.field_147369_b;
		player.func_70078_a(spawn(new EntityNewBoat(player.field_70170_p), X, Y, Z));
		send(new ChestBoatOpenInventoryMessage(), handler);
		assertNull(player.field_71070_bA);
		EntityNewBoatWithChest boat = spawn(new EntityNewBoatWithChest(player.field_70170_p), X, Y, Z);
		player.func_70078_a(boat);
		send(new ChestBoatOpenInventoryMessage(), handler);
		assertSame(boat, ((ContainerChest) player.field_71070_bA).func_85151_d());
	}

	@Test
	public void armourStandClickSwapsThePieceOfThePartHit() {
		NetHandlerPlayServer handler = connect("netStand");
		EntityPlayerMP player = handler.field_147369_b;
		EntityArmourStand stand = spawn(new EntityArmourStand(player.field_70170_p), X + 2, Y, Z);
		ItemStack helmet = ModItems.TURTLE_HELMET.newItemStack();
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, helmet);
		send(new ArmourStandInteractMessage(0, player.func_145782_y(), stand.func_145782_y(), Vec3.func_72443_a(0, 1.8, 0)), handler);
		assertSame(helmet, stand.func_71124_b(4));
		assertNull(player.func_70694_bm());
		// A click on the legs of the stand takes nothing from the head.
		send(new ArmourStandInteractMessage(0, player.func_145782_y(), stand.func_145782_y(), Vec3.func_72443_a(0, 0.7, 0)), handler);
		assertNull(player.func_70694_bm());
		send(new ArmourStandInteractMessage(0, player.func_145782_y(), stand.func_145782_y(), Vec3.func_72443_a(0.1, 1.9, -0.1)), handler);
		assertSame(helmet, player.func_70694_bm());
		assertNull(stand.func_71124_b(4));
	}

	@Test
	public void armourStandClicksOutOfReachOrOffTheStandAreDropped() {
		NetHandlerPlayServer handler = connect("netStandFar");
		EntityPlayerMP player = handler.field_147369_b;
		EntityArmourStand near = spawn(new EntityArmourStand(player.field_70170_p), X + 2, Y, Z);
		EntityArmourStand far = spawn(new EntityArmourStand(player.field_70170_p), X + 6, Y, Z);
		ItemStack helmet = ModItems.TURTLE_HELMET.newItemStack();
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, helmet);
		int id = player.func_145782_y();
		send(new ArmourStandInteractMessage(0, id, far.func_145782_y(), Vec3.func_72443_a(0, 1.8, 0)), handler);
		send(new ArmourStandInteractMessage(0, id, near.func_145782_y(), Vec3.func_72443_a(0.6, 1.8, 0)), handler);
		send(new ArmourStandInteractMessage(0, id, near.func_145782_y(), Vec3.func_72443_a(0, 2.3, 0)), handler);
		send(new ArmourStandInteractMessage(0, id, near.func_145782_y(), Vec3.func_72443_a(0, Double.NaN, 0)), handler);
		send(new ArmourStandInteractMessage(0, id + 1, near.func_145782_y(), Vec3.func_72443_a(0, 1.8, 0)), handler);
		send(new ArmourStandInteractMessage(0, id, player.func_145782_y(), Vec3.func_72443_a(0, 1.8, 0)), handler);
		assertSame(helmet, player.func_70694_bm());
		assertNull(near.func_71124_b(4));
		assertNull(far.func_71124_b(4));
	}

	@Test
	public void elytraTakeOffNeedsAnUnbrokenElytraAndAnotherRequestStopsFlight() {
		EntityPlayerMP player = new EntityPlayerMP(TestServer.get().func_71218_a(0), "netElytra");
		IElytraPlayer flight = (IElytraPlayer) player;
		NetHandlerPlayServer handler = connect(player);
		ItemStack elytra = new ItemStack(GameRegistry.findItem("etfuturum", "elytra"));
		player.field_71071_by.field_70460_b[2] = elytra;
		player.field_70181_x = -0.5D;
		send(new StartElytraFlyingMessage(), handler);
		assertTrue(flight.etfu$isElytraFlying());
		send(new StartElytraFlyingMessage(), handler);
		assertFalse(flight.etfu$isElytraFlying());
		elytra.func_77964_b(431);
		send(new StartElytraFlyingMessage(), handler);
		assertFalse(flight.etfu$isElytraFlying());
		elytra.func_77964_b(430);
		player.field_70122_E = true;
		send(new StartElytraFlyingMessage(), handler);
		assertFalse(flight.etfu$isElytraFlying());
		player.field_70122_E = false;
		player.field_71071_by.field_70460_b[2] = ModItems.TURTLE_HELMET.newItemStack();
		send(new StartElytraFlyingMessage(), handler);
		assertFalse(flight.etfu$isElytraFlying());
	}

	@Test
	public void clientMessagesReachTheClientProxy() {
		Minecraft mc = new Minecraft();
		mc.field_71441_e = new WorldClient(DimensionManager.createProviderFor(0), 1L);
		mc.field_71439_g = new EntityClientPlayerMP(mc, mc.field_71441_e);
		TileEntitySign sign = new TileEntitySign();
		mc.field_71441_e.func_147455_a(80000, 70, 80000, sign);
		CommonProxy serverProxy = EtFuturum.proxy;
		EtFuturum.proxy = new ClientProxy();
		try {
			MessageContext client = new MessageContext(null, Side.CLIENT);
			EtFuturum.networkWrapper.receive(EtFuturum.networkWrapper.encode(new AttackYawMessage(135F)), client);
			EtFuturum.networkWrapper.receive(EtFuturum.networkWrapper.encode(new WoodSignOpenMessage(80000, 70, 80000)), client);
			EtFuturum.networkWrapper.receive(EtFuturum.networkWrapper.encode(new BlackHeartParticlesMessage(mc.field_71439_g.func_145782_y(), 3)), client);
		} finally {
			EtFuturum.proxy = serverProxy;
		}
		assertEquals(135F, mc.field_71439_g.field_70739_aP, 0);
		assertSame(sign, ((GuiEditSign) mc.field_71462_r).field_146848_f);
	}

	@Test
	public void executorCapsEachConnectionsQueue() {
		NetHandlerPlayServer first = connect("netCapA");
		NetHandlerPlayServer second = connect("netCapB");
		int[] ran = new int[1];
		for (int i = 0; i < 130; i++)
			ServerPacketExecutor.execute(new MessageContext(first, Side.SERVER), player -> ran[0]++);
		ServerPacketExecutor.execute(new MessageContext(second, Side.SERVER), player -> ran[0]++);
		TestServer.get().tick(1);
		assertEquals(129, ran[0]);
		// The queue is free again once the tick ran it.
		ServerPacketExecutor.execute(new MessageContext(first, Side.SERVER), player -> ran[0]++);
		TestServer.get().tick(1);
		assertEquals(130, ran[0]);
	}

	@Test
	public void executorDropsActionsAfterStopUntilStarted() {
		NetHandlerPlayServer handler = connect("netStop");
		MessageContext context = new MessageContext(handler, Side.SERVER);
		int[] ran = new int[1];
		try {
			ServerPacketExecutor.execute(context, player -> ran[0]++);
			ServerPacketExecutor.stop();
			ServerPacketExecutor.execute(context, player -> ran[0]++);
			TestServer.get().tick(1);
			assertEquals(0, ran[0]);
		} finally {
			ServerPacketExecutor.start();
		}
		ServerPacketExecutor.execute(context, player -> ran[0]++);
		TestServer.get().tick(1);
		assertEquals(1, ran[0]);
	}

	@Test
	public void executorChecksThePlayerAgainBeforeRunning() {
		NetHandlerPlayServer dead = connect("netDead");
		NetHandlerPlayServer closed = connect("netClosed");
		NetHandlerPlayServer moved = connect("netMoved");
		NetHandlerPlayServer replaced = connect("netReplaced");
		NetHandlerPlayServer kept = connect("netKept");
		int[] ran = new int[1];
		for (NetHandlerPlayServer handler : new NetHandlerPlayServer[] {dead, closed, moved, replaced, kept})
			ServerPacketExecutor.execute(new MessageContext(handler, Side.SERVER), player -> ran[0]++);
		dead.field_147369_b.field_70128_L = true;
		closed.field_147371_a.func_150718_a(null);
		moved.field_147369_b.field_70170_p = TestServer.get().func_71218_a(-1);
		new NetHandlerPlayServer(TestServer.get(), new NetworkManager(false), replaced.field_147369_b);
		TestServer.get().tick(1);
		assertEquals(1, ran[0]);
	}
}
