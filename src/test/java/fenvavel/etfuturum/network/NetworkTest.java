/*
 * Drives the mod's network messages through the booted test server. The helpers attach a named
 * player to world 0 with a fresh server handler, push a message through the channel wrapper's
 * encode and receive, and tick so the queued actions run. Client cases build an in-process client
 * world and player whose entity ids match the server's, so both copies can be checked. asClient
 * swaps the shared proxy while a server-side cause runs, so messages bound for the client reach
 * that in-process client. The executor cases cover the per-connection cap, stop and start, and the
 * player checks made just before an action runs.
 */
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
import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.client.ClientProxyTest;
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
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S18PacketEntityTeleport;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import org.junit.Test;

/**
 * Messages go through the mod's channel as bytes and are handled for a player connected to the
 * booted server, whose tick runs the queued actions; they are sent from their causes on the server
 * or on the in-process client playing as that player. Region x, z around 80000.
 */
public class NetworkTest {

	/**
	 * The assertions on teleports compare floor(x * 32) with the packet's field_149456_b. For
	 * example, X alone gives floor(80000.5 * 32) = 2560016, and X + 3 gives floor(80003.5 * 32) =
	 * 2560112.
	 */
	private static final double X = 80000.5D, Y = 64D, Z = 80000.5D;

	/**
	 * Messages and executor actions are keyed to the handler returned here. Its field_147371_a is
	 * the NetworkManager built with false, whose sentPackets list lastTeleport and the boat tests
	 * read.
	 */
	private static <T extends EntityPlayerMP> NetHandlerPlayServer connect(T player) {
		WorldServer world = (WorldServer) player.field_70170_p;
		player.func_70107_b(X, Y, Z);
		world.func_72838_d(player);
		return new NetHandlerPlayServer(MinecraftServer.func_71276_C(), new NetworkManager(false), player);
	}

	/**
	 * Each test passes a name of its own, so every test gets a new player in dimension 0 of the
	 * test server.
	 */
	private static NetHandlerPlayServer connect(String name) {
		return connect(new EntityPlayerMP(TestServer.get().func_71218_a(0), name));
	}

	/** Writes the message to bytes, reads it back on the server and ticks once. */
	private static void send(IMessage message, NetHandlerPlayServer handler) {
		// Going through encode and then receive runs the message through its real byte form, so a
		// field that is written but not read back, or read in the wrong order, shows up as a wrong
		// value. The context gives the server side and the handler whose player acts.
		EtFuturum.networkWrapper.receive(EtFuturum.networkWrapper.encode(message), new MessageContext(handler, Side.SERVER));
		// The handlers only queue their work, so one tick must pass before any effect can be
		// asserted.
		TestServer.get().tick(1);
	}

	/**
	 * Being generic, this lets callers keep the concrete entity type without a cast. Anything that
	 * is not an Entity fails the cast with a ClassCastException.
	 */
	private static <T> T spawn(T entity, double x, double y, double z) {
		net.minecraft.entity.Entity spawned = (net.minecraft.entity.Entity) entity;
		spawned.func_70107_b(x, y, z);
		TestServer.get().func_71218_a(0).func_72838_d(spawned);
		return entity;
	}

	/**
	 * The in-process client playing as the server's player: its own copy of the world, and its
	 * player with the server player's id, as the host's join packet gives it.
	 */
	private static EntityClientPlayerMP client(EntityPlayerMP player) {
		// Setting the open screen to null first keeps a screen left by an earlier test from
		// deciding a later assertion on field_71462_r.
		Minecraft mc = ClientProxyTest.client();
		mc.field_71462_r = null;
		// A new ClientWorld each time also starts the particle count at zero.
		mc.field_71441_e = new ClientWorld();
		mc.field_71439_g = mirror(new EntityClientPlayerMP(mc, mc.field_71441_e), player);
		return mc.field_71439_g;
	}

	/** The client's copy of a server entity: the same id and place. */
	private static <T extends Entity> T mirror(T copy, Entity entity) {
		// The copied id is what lets a message naming an entity id mean the same entity on both
		// sides. The position and both angles are copied before the copy joins its own world.
		copy.func_145769_d(entity.func_145782_y());
		copy.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A);
		copy.field_70170_p.func_72838_d(copy);
		return copy;
	}

	/** A client's world that counts the particles it is asked to show. */
	private static final class ClientWorld extends WorldClient {
		/**
		 * This count is raised by the override below in place of showing anything, and the
		 * dark-hearts test reads it.
		 */
		int particles;

		ClientWorld() {
			// This uses the dimension 0 provider, the same dimension the server players are in,
			// and a fixed seed of 1.
			super(DimensionManager.createProviderFor(0), 1L);
		}

		@Override
		public void func_72869_a(String particle, double x, double y, double z, double motionX, double motionY, double motionZ) {
			particles++;
		}
	}

	/** Runs a server-side cause with the client's proxy taking the client-bound messages, as on a client. */
	private static void asClient(Runnable cause) {
		// The proxy is a static field, so the finally restores the server's proxy even when the
		// cause throws. Without that, every later test would send through the client proxy.
		CommonProxy serverProxy = EtFuturum.proxy;
		EtFuturum.proxy = new ClientProxy();
		try {
			cause.run();
		} finally {
			EtFuturum.proxy = serverProxy;
		}
	}

	private static S18PacketEntityTeleport lastTeleport(NetHandlerPlayServer handler) {
		// This takes the last packet sent on the connection to be the teleport. A
		// ClassCastException here means some other packet was sent after it.
		List<Packet> sent = handler.field_147371_a.sentPackets;
		return (S18PacketEntityTeleport) sent.get(sent.size() - 1);
	}

	@Test
	public void boatRidersClientMovesTheBoat() {
		NetHandlerPlayServer handler = connect("netBoatRider");
		EntityNewBoat boat = spawn(new EntityNewBoat(handler.field_147369_b.field_70170_p), X, Y, Z);
		handler.field_147369_b.func_70078_a(boat);
		EntityClientPlayerMP rider = client(handler.field_147369_b);
		EntityNewBoat steered = mirror(new EntityNewBoat(rider.field_70170_p), boat);
		rider.func_70078_a(steered);
		steered.func_70012_b(X + 3, Y, Z + 1, 90F, 0F);
		// One update of the client rider, whose mirrored boat was just moved, sends the move. The
		// tick after it applies the move to the server boat.
		rider.func_70071_h_();
		TestServer.get().tick(1);
		assertEquals(X + 3, boat.field_70165_t, 0);
		assertEquals(Z + 1, boat.field_70161_v, 0);
		assertEquals(90F, boat.field_70177_z, 0);
		// The accepted move is answered with a teleport whose x is floor(80003.5 * 32) = 2560112.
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
		// Each refused move is answered by exactly one teleport back to where the boat is, so two
		// refusals make two packets and the boat stays at X.
		assertEquals(2, sent.size());
		assertEquals(X, boat.field_70165_t, 0);
		assertEquals((int) Math.floor(X * 32), lastTeleport(handler).field_149456_b);
		// Another boat's id, the wrong dimension, or a boat the player has left: dropped unanswered.
		send(new BoatMoveMessage(0, boat.func_145782_y() + 1000, X + 1, Y, Z, 0F, 0F), handler);
		send(new BoatMoveMessage(-1, boat.func_145782_y(), X + 1, Y, Z, 0F, 0F), handler);
		handler.field_147369_b.func_70078_a(null);
		send(new BoatMoveMessage(0, boat.func_145782_y(), X + 1, Y, Z, 0F, 0F), handler);
		// Still two packets, so none of the three later sends was answered, and the boat has not
		// moved.
		assertEquals(2, sent.size());
		assertEquals(X, boat.field_70165_t, 0);
	}

	@Test
	public void inventoryKeyInAChestBoatOpensItsChest() {
		NetHandlerPlayServer handler = connect("netChestBoat");
		EntityPlayerMP player = handler.field_147369_b;
		EntityNewBoatWithChest boat = spawn(new EntityNewBoatWithChest(player.field_70170_p), X, Y, Z);
		player.func_70078_a(boat);
		EntityClientPlayerMP client = client(player);
		Minecraft mc = Minecraft.func_71410_x();
		// When the player is not riding a chest boat, the inventory screen opens as usual. This is
		// the control case for what follows.
		mc.func_147108_a(new GuiInventory(client));
		assertTrue(mc.field_71462_r instanceof GuiInventory);
		mc.func_147108_a(null);
		// Once the client rides the mirrored chest boat, opening the inventory screen becomes a
		// request to the server. After the tick no screen is open on the client, and the server
		// player's open container is a chest backed by the server boat.
		client.func_70078_a(mirror(new EntityNewBoatWithChest(client.field_70170_p), boat));
		mc.func_147108_a(new GuiInventory(client));
		TestServer.get().tick(1);
		assertNull(mc.field_71462_r);
		assertSame(boat, ((ContainerChest) player.field_71070_bA).func_85151_d());
		// What the chest holds is saved with the boat and loaded back.
		boat.func_70299_a(5, new ItemStack(Items.field_151055_y, 7));
		EntityNewBoatWithChest loaded = (EntityNewBoatWithChest) EntityList.func_75615_a(saved(boat), player.field_70170_p);
		assertEquals(7, loaded.func_70301_a(5).field_77994_a);
		assertSame(Items.field_151055_y, loaded.func_70301_a(5).func_77973_b());
	}

	private static NBTTagCompound saved(Entity entity) {
		NBTTagCompound tag = new NBTTagCompound();
		// The write into the new compound must return true; otherwise the test fails here instead
		// of in the loader.
		assertTrue(entity.func_70039_c(tag));
		return tag;
	}

	@Test
	public void clientsClickOnTheStandsHeadPutsTheHelmetOn() {
		NetHandlerPlayServer handler = connect("netStandClick");
		EntityPlayerMP player = handler.field_147369_b;
		EntityArmourStand stand = spawn(new EntityArmourStand(player.field_70170_p), X + 2, Y, Z);
		ItemStack helmet = ModItems.TURTLE_HELMET.newItemStack();
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, helmet);
		EntityClientPlayerMP client = client(player);
		// On its client the player stands at its eyes; it looks along x, at the stand's head.
		client.func_70012_b(X, Y + 1.62D, Z, -90F, 0F);
		// The interaction on the client copy must return true. The tick then puts the helmet on
		// the server's stand.
		assertTrue(client.func_70998_m(mirror(new EntityArmourStand(client.field_70170_p), stand)));
		TestServer.get().tick(1);
		// The stand holds the very same stack in slot 4, and the player's hand is empty, so the
		// helmet moved and was not copied.
		assertSame(helmet, stand.func_71124_b(4));
		assertNull(player.func_70694_bm());
	}

	@Test
	public void armourStandClickSwapsThePieceOfThePartHit() {
		NetHandlerPlayServer handler = connect("netStand");
		EntityPlayerMP player = handler.field_147369_b;
		EntityArmourStand stand = spawn(new EntityArmourStand(player.field_70170_p), X + 2, Y, Z);
		ItemStack helmet = ModItems.TURTLE_HELMET.newItemStack();
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, helmet);
		// The vector is where the stand was hit. A height of 1.8 counts as the head, so the held
		// helmet goes into slot 4.
		send(new ArmourStandInteractMessage(0, player.func_145782_y(), stand.func_145782_y(), Vec3.func_72443_a(0, 1.8, 0)), handler);
		assertSame(helmet, stand.func_71124_b(4));
		assertNull(player.func_70694_bm());
		// A click on the legs of the stand takes nothing from the head.
		send(new ArmourStandInteractMessage(0, player.func_145782_y(), stand.func_145782_y(), Vec3.func_72443_a(0, 0.7, 0)), handler);
		assertNull(player.func_70694_bm());
		// A hit slightly off centre at 1.9 still counts as the head. With an empty hand it gives
		// the helmet back and empties slot 4.
		send(new ArmourStandInteractMessage(0, player.func_145782_y(), stand.func_145782_y(), Vec3.func_72443_a(0.1, 1.9, -0.1)), handler);
		assertSame(helmet, player.func_70694_bm());
		assertNull(stand.func_71124_b(4));
	}

	@Test
	public void armourStandWearsArmourInItsOwnSlotAndHoldsTheRest() {
		NetHandlerPlayServer handler = connect("netStandSlots");
		EntityPlayerMP player = handler.field_147369_b;
		EntityArmourStand stand = spawn(new EntityArmourStand(player.field_70170_p), X + 2, Y, Z);
		ItemStack boots = new ItemStack(Items.field_151167_ab), stick = new ItemStack(Items.field_151055_y);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, boots);
		// Boots clicked at height 1.2 still go into slot 1 and leave slot 3 empty.
		send(new ArmourStandInteractMessage(0, player.func_145782_y(), stand.func_145782_y(), Vec3.func_72443_a(0, 1.2, 0)), handler);
		assertSame(boots, stand.func_71124_b(1));
		assertNull(stand.func_71124_b(3));
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stick);
		// A stick is not armour, so the click puts it in the stand's hand.
		send(new ArmourStandInteractMessage(0, player.func_145782_y(), stand.func_145782_y(), Vec3.func_72443_a(0, 0.7, 0)), handler);
		assertSame(stick, stand.func_70694_bm());
		// An empty hand takes back the piece of the part hit.
		send(new ArmourStandInteractMessage(0, player.func_145782_y(), stand.func_145782_y(), Vec3.func_72443_a(0, 0.2, 0)), handler);
		assertSame(boots, player.func_70694_bm());
		assertNull(stand.func_71124_b(1));
		// The elytra is a chest piece.
		ItemStack elytra = new ItemStack(GameRegistry.findItem("etfuturum", "elytra"));
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, elytra);
		// Even when clicked at the head height of 1.8 the elytra lands in slot 3, so the slot
		// follows the item and not the part hit.
		send(new ArmourStandInteractMessage(0, player.func_145782_y(), stand.func_145782_y(), Vec3.func_72443_a(0, 1.8, 0)), handler);
		assertSame(elytra, stand.func_71124_b(3));
		// The stand's pieces are saved with it and loaded back in their slots.
		EntityArmourStand loaded = (EntityArmourStand) EntityList.func_75615_a(saved(stand), player.field_70170_p);
		// Slot 1 was emptied before saving, so it loads empty, while the elytra and the stick come
		// back in their slots.
		assertSame(elytra.func_77973_b(), loaded.func_71124_b(3).func_77973_b());
		assertSame(Items.field_151055_y, loaded.func_70694_bm().func_77973_b());
		assertNull(loaded.func_71124_b(1));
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
		// These are six refused clicks, each for its own reason. They are a stand 6 blocks away,
		// the near stand hit at x 0.6, at height 2.3 and at a NaN height, a player id other than
		// the sender's, and the player itself given as the stand.
		send(new ArmourStandInteractMessage(0, id, far.func_145782_y(), Vec3.func_72443_a(0, 1.8, 0)), handler);
		send(new ArmourStandInteractMessage(0, id, near.func_145782_y(), Vec3.func_72443_a(0.6, 1.8, 0)), handler);
		send(new ArmourStandInteractMessage(0, id, near.func_145782_y(), Vec3.func_72443_a(0, 2.3, 0)), handler);
		send(new ArmourStandInteractMessage(0, id, near.func_145782_y(), Vec3.func_72443_a(0, Double.NaN, 0)), handler);
		send(new ArmourStandInteractMessage(0, id + 1, near.func_145782_y(), Vec3.func_72443_a(0, 1.8, 0)), handler);
		send(new ArmourStandInteractMessage(0, id, player.func_145782_y(), Vec3.func_72443_a(0, 1.8, 0)), handler);
		// The helmet is still in hand and neither stand wears it, so every one of the six was
		// dropped.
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
		// The elytra goes at index 2 of field_70460_b. Later a helmet put at that index is the
		// last refused case.
		player.field_71071_by.field_70460_b[2] = elytra;
		player.field_70181_x = -0.5D;
		send(new StartElytraFlyingMessage(), handler);
		assertTrue(flight.etfu$isElytraFlying());
		// A second request while flying stops the flight, so the same message both starts and
		// stops it.
		send(new StartElytraFlyingMessage(), handler);
		assertFalse(flight.etfu$isElytraFlying());
		// Damage 431 is refused. It is then set back to 430, so each later case fails for its own
		// reason: field_70122_E set true, and then no elytra at index 2.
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
	public void jumpWhileFallingWithAnElytraTakesOff() {
		EntityPlayerMP player = new EntityPlayerMP(TestServer.get().func_71218_a(0), "netElytraJump");
		connect(player);
		ItemStack elytra = new ItemStack(GameRegistry.findItem("etfuturum", "elytra"));
		player.field_71071_by.field_70460_b[2] = elytra;
		player.field_70181_x = -0.5D;
		EntityClientPlayerMP client = client(player);
		// The client keeps its own inventory, so the same elytra is put in its armour array too.
		// field_78901_c is held true through both updates.
		client.field_71071_by.field_70460_b[2] = elytra;
		client.field_71158_b.field_78901_c = true;
		// Held on, the jump asks once: a second request would stop the flight.
		for (int i = 0; i < 2; i++) {
			client.field_70181_x = -0.5D;
			client.func_70071_h_();
		}
		// The client updated twice, yet the player is flying after the tick, so only one request
		// reached the server.
		TestServer.get().tick(1);
		assertTrue(((IElytraPlayer) player).etfu$isElytraFlying());
	}

	@Test
	public void hurtPlayersViewTiltsFromTheSideOfTheHit() {
		NetHandlerPlayServer handler = connect("netHurt");
		EntityPlayerMP player = handler.field_147369_b;
		EntityZombie zombie = spawn(new EntityZombie(player.field_70170_p), X, Y, Z + 1);
		EntityClientPlayerMP client = client(player);
		// The damage runs on the server while the client proxy takes the resulting message, which
		// updates the in-process client player directly.
		asClient(() -> player.func_70097_a(DamageSource.func_76358_a(zombie), 2F));
		// With the zombie one block along +z, the tilt asserted for that side is 90, within 1e-4.
		assertEquals(90F, client.field_70739_aP, 1e-4);
	}

	@Test
	public void playersHitShowsDarkHeartsOnTheTarget() {
		NetHandlerPlayServer handler = connect("netHitter");
		EntityPlayerMP player = handler.field_147369_b;
		EntityZombie zombie = spawn(new EntityZombie(player.field_70170_p), X + 1, Y, Z);
		EntityClientPlayerMP client = client(player);
		// The client copy, with the zombie's id, is the entity the hit is shown on in the client
		// world.
		mirror(new EntityZombie(client.field_70170_p), zombie);
		asClient(() -> zombie.func_70097_a(DamageSource.func_76365_a(player), 6F));
		// The hit for 6 damage leads to exactly 3 particle calls in the client's ClientWorld.
		assertEquals(3, ((ClientWorld) client.field_70170_p).particles);
	}

	@Test
	public void placingTheModsSignOpensItsEditor() {
		NetHandlerPlayServer handler = connect("netSign");
		EntityPlayerMP player = handler.field_147369_b;
		World clientWorld = client(player).field_70170_p;
		// The client places the block in its own copy of the world as well.
		clientWorld.func_147465_d(80000, 70, 80000, ModBlocks.PALE_OAK_SIGN.get(), 0, 3);
		ItemStack sign = ModBlocks.PALE_OAK_SIGN.newItemStack();
		// The item is used with the server player while the client proxy is in place, so the
		// open-editor message reaches the in-process client. The editor must point at the client's
		// own tile entity at that block.
		asClient(() -> sign.func_77973_b().func_77648_a(sign, player, player.field_70170_p, 80000, 70, 80000, 1, 0.5F, 0.5F, 0.5F));
		assertSame(clientWorld.func_147438_o(80000, 70, 80000), ((GuiEditSign) Minecraft.func_71410_x().field_71462_r).field_146848_f);
	}

	@Test
	public void executorCapsEachConnectionsQueue() {
		NetHandlerPlayServer first = connect("netCapA");
		NetHandlerPlayServer second = connect("netCapB");
		int[] ran = new int[1];
		// First come 130 actions on one connection, then one on another. The tick runs 129, that
		// is 128 from the first plus 1 from the second, so the cap applies to each connection on
		// its own.
		for (int i = 0; i < 130; i++)
			ServerPacketExecutor.execute(new MessageContext(first, Side.SERVER), player -> ran[0]++);
		ServerPacketExecutor.execute(new MessageContext(second, Side.SERVER), player -> ran[0]++);
		TestServer.get().tick(1);
		assertEquals(129, ran[0]);
		// The queue is free again once the tick ran it.
		ServerPacketExecutor.execute(new MessageContext(first, Side.SERVER), player -> ran[0]++);
		TestServer.get().tick(1);
		// The count goes from 129 to 130, so the new action was accepted and run.
		assertEquals(130, ran[0]);
	}

	@Test
	public void executorDropsActionsAfterStopUntilStarted() {
		NetHandlerPlayServer handler = connect("netStop");
		MessageContext context = new MessageContext(handler, Side.SERVER);
		int[] ran = new int[1];
		try {
			ServerPacketExecutor.execute(context, player -> ran[0]++);
			// stop also drops the action queued before it, since the count is still 0 after the
			// tick and not 1.
			ServerPacketExecutor.stop();
			ServerPacketExecutor.execute(context, player -> ran[0]++);
			TestServer.get().tick(1);
			assertEquals(0, ran[0]);
		} finally {
			// Restarting in finally keeps a failed assertion from leaving the static executor
			// stopped for later tests.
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
		// Each of the five players queues one action before anything changes, so the checks must
		// run at tick time and not at queue time.
		for (NetHandlerPlayServer handler : new NetHandlerPlayServer[] {dead, closed, moved, replaced, kept})
			ServerPacketExecutor.execute(new MessageContext(handler, Side.SERVER), player -> ran[0]++);
		// After queuing, four players are changed: field_70128_L is set on one, one connection is
		// closed, one player's world becomes dimension -1, and one player gets a new handler. Only
		// the unchanged player's action runs.
		dead.field_147369_b.field_70128_L = true;
		closed.field_147371_a.func_150718_a(null);
		moved.field_147369_b.field_70170_p = TestServer.get().func_71218_a(-1);
		new NetHandlerPlayServer(TestServer.get(), new NetworkManager(false), replaced.field_147369_b);
		TestServer.get().tick(1);
		assertEquals(1, ran[0]);
	}
}
