/*
 * Wires the client half of the mod. init first takes two block render ids, then registers the
 * block, entity, tile entity and item renderers. It then subscribes this proxy to the Forge bus so
 * that its two event methods run. Each client player update may send boat state and an elytra
 * takeoff request, with jumpHeld carrying the jump key's state from one update to the next.
 * handleClientPacket dispatches incoming messages by class.
 */
package fenvavel.etfuturum.core.proxy;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.client.renderer.block.ReleasedBlockRenderer;
import fenvavel.etfuturum.client.renderer.block.StonecutterRenderer;
import fenvavel.etfuturum.client.renderer.entity.AmphibianRenderer;
import fenvavel.etfuturum.client.renderer.entity.AquaticMobRenderer;
import fenvavel.etfuturum.client.renderer.entity.FallingDripstoneRenderer;
import fenvavel.etfuturum.client.renderer.entity.GuardianRenderer;
import fenvavel.etfuturum.client.renderer.entity.MobVisualEffects;
import fenvavel.etfuturum.client.renderer.entity.ModernMobRenderer;
import fenvavel.etfuturum.client.renderer.entity.NetherMobRenderer;
import fenvavel.etfuturum.client.renderer.entity.NewBoatRenderer;
import fenvavel.etfuturum.client.renderer.entity.PhantomRenderer;
import fenvavel.etfuturum.client.renderer.item.ItemCrossbowRenderer;
import fenvavel.etfuturum.client.renderer.tileentity.CopperMobBlockRenderer;
import fenvavel.etfuturum.client.renderer.tileentity.TileEntityBrushableRenderer;
import fenvavel.etfuturum.client.renderer.tileentity.TileEntityDecoratedPotRenderer;
import fenvavel.etfuturum.entities.EntityArmourStand;
import fenvavel.etfuturum.entities.EntityAxolotl;
import fenvavel.etfuturum.entities.EntityCod;
import fenvavel.etfuturum.entities.EntityCreaking;
import fenvavel.etfuturum.entities.EntityDolphin;
import fenvavel.etfuturum.entities.EntityFallingDripstone;
import fenvavel.etfuturum.entities.EntityFrog;
import fenvavel.etfuturum.entities.EntityGuardian;
import fenvavel.etfuturum.entities.EntityHoglin;
import fenvavel.etfuturum.entities.EntityNewBoat;
import fenvavel.etfuturum.entities.EntityNewBoatWithChest;
import fenvavel.etfuturum.entities.EntityPhantom;
import fenvavel.etfuturum.entities.EntityPiglin;
import fenvavel.etfuturum.entities.EntityPiglinBrute;
import fenvavel.etfuturum.entities.EntityPufferfish;
import fenvavel.etfuturum.entities.EntitySalmon;
import fenvavel.etfuturum.entities.EntityStrider;
import fenvavel.etfuturum.entities.EntityTadpole;
import fenvavel.etfuturum.entities.EntityTrident;
import fenvavel.etfuturum.entities.EntityTropicalFish;
import fenvavel.etfuturum.entities.EntityTurtle;
import fenvavel.etfuturum.entities.EntityZoglin;
import fenvavel.etfuturum.items.equipment.ItemArmorElytra;
import fenvavel.etfuturum.lib.RenderIDs;
import fenvavel.etfuturum.network.AttackYawMessage;
import fenvavel.etfuturum.network.BlackHeartParticlesMessage;
import fenvavel.etfuturum.network.BoatMoveMessage;
import fenvavel.etfuturum.network.ChestBoatOpenInventoryMessage;
import fenvavel.etfuturum.network.StartElytraFlyingMessage;
import fenvavel.etfuturum.network.WoodSignOpenMessage;
import fenvavel.etfuturum.tileentities.TileEntityBrushable;
import fenvavel.etfuturum.tileentities.TileEntityDecoratedPot;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.inventory.GuiEditSign;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderSnowball;
import net.minecraft.client.renderer.entity.RendererLivingEntity;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * The client side's proxy: registers the renderers, acts on the client-bound messages and sends
 * the server-bound ones that the client player's input causes.
 */
public class ClientProxy extends CommonProxy {

	/** Whether the client player held jump on its last update. */
	private boolean jumpHeld;

	/**
	 * The block render types first: the block renderers are made with them. An aquatic renderer's
	 * number picks its model (AquaticMobRenderer, ModelAquaticMob); a Nether renderer's picks the
	 * piglin, hoglin, strider or creaking model, with its texture under textures/entity/.
	 */
	@Override
	public void init() {
		// Each call to getNextAvailableRenderId hands out a new id, so the released-block and
		// stonecutter types never share one.
		RenderIDs.RELEASED_BLOCK = RenderingRegistry.getNextAvailableRenderId();
		RenderIDs.STONECUTTER = RenderingRegistry.getNextAvailableRenderId();
		// registerBlockHandler files each handler under the id its getRenderId reports, which for
		// StonecutterRenderer is RenderIDs.STONECUTTER as set just above.
		RenderingRegistry.registerBlockHandler(new ReleasedBlockRenderer());
		RenderingRegistry.registerBlockHandler(new StonecutterRenderer());
		ModernMobRenderer.register();
		CopperMobBlockRenderer.register();
		// Each aquatic class gets its own renderer instance; the numbers used here are 0, 1, 2 and
		// 7 to 10, skipping 3 to 6.
		RenderingRegistry.registerEntityRenderingHandler(EntityCod.class, new AquaticMobRenderer(0));
		RenderingRegistry.registerEntityRenderingHandler(EntitySalmon.class, new AquaticMobRenderer(1));
		RenderingRegistry.registerEntityRenderingHandler(EntityTropicalFish.class, new AquaticMobRenderer(2));
		RenderingRegistry.registerEntityRenderingHandler(EntityDolphin.class, new AquaticMobRenderer(7));
		RenderingRegistry.registerEntityRenderingHandler(EntityAxolotl.class, new AquaticMobRenderer(8));
		RenderingRegistry.registerEntityRenderingHandler(EntityTurtle.class, new AquaticMobRenderer(9));
		RenderingRegistry.registerEntityRenderingHandler(EntityPufferfish.class, new AquaticMobRenderer(10));
		RenderingRegistry.registerEntityRenderingHandler(EntityFrog.class, new AmphibianRenderer(false));
		RenderingRegistry.registerEntityRenderingHandler(EntityTadpole.class, new AmphibianRenderer(true));
		// Piglin and brute share model 0 and differ only by texture path; hoglin and zoglin
		// likewise share model 1.
		RenderingRegistry.registerEntityRenderingHandler(EntityPiglin.class, new NetherMobRenderer(0, "piglin/piglin"));
		RenderingRegistry.registerEntityRenderingHandler(EntityPiglinBrute.class, new NetherMobRenderer(0, "piglin/piglin_brute"));
		RenderingRegistry.registerEntityRenderingHandler(EntityHoglin.class, new NetherMobRenderer(1, "hoglin/hoglin"));
		RenderingRegistry.registerEntityRenderingHandler(EntityZoglin.class, new NetherMobRenderer(1, "hoglin/zoglin"));
		RenderingRegistry.registerEntityRenderingHandler(EntityStrider.class, new NetherMobRenderer(2, "strider"));
		RenderingRegistry.registerEntityRenderingHandler(EntityCreaking.class, new NetherMobRenderer(3, "creaking"));
		RenderingRegistry.registerEntityRenderingHandler(EntityPhantom.class, new PhantomRenderer());
		RenderingRegistry.registerEntityRenderingHandler(EntityGuardian.class, new GuardianRenderer());
		RenderingRegistry.registerEntityRenderingHandler(EntityFallingDripstone.class, new FallingDripstoneRenderer());
		// The trident is drawn by the host's RenderSnowball as a flat sprite of ModItems.TRIDENT's
		// icon.
		RenderingRegistry.registerEntityRenderingHandler(EntityTrident.class, new RenderSnowball(ModItems.TRIDENT.get()));
		// The plain and chest boats each get their own NewBoatRenderer instance, drawn with the
		// same model and texture.
		RenderingRegistry.registerEntityRenderingHandler(EntityNewBoat.class, new NewBoatRenderer());
		RenderingRegistry.registerEntityRenderingHandler(EntityNewBoatWithChest.class, new NewBoatRenderer());
		// An anonymous living renderer with a biped model and a 0.0F shadow size gives the armour
		// stand one fixed texture from the etfuturum domain.
		RenderingRegistry.registerEntityRenderingHandler(EntityArmourStand.class, new RendererLivingEntity(new ModelBiped(), 0.0F) {
			@Override
			protected ResourceLocation func_110775_a(Entity entity) {
				return new ResourceLocation("etfuturum", "textures/entity/armorstand/wood.png");
			}
		});
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityBrushable.class, new TileEntityBrushableRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityDecoratedPot.class, new TileEntityDecoratedPotRenderer());
		MinecraftForgeClient.registerItemRenderer(ModItems.CROSSBOW.get(), new ItemCrossbowRenderer());
		// Registering this proxy is what makes clientPlayerUpdate and openChestBoat run; without
		// it neither event method is ever called.
		MinecraftForge.EVENT_BUS.register(new MobVisualEffects());
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * The client player riding the mod's boat sends where the boat is; a jump pressed while falling
	 * with an elytra worn asks to take off.
	 */
	@SubscribeEvent
	public void clientPlayerUpdate(LivingEvent.LivingUpdateEvent event) {
		// LivingUpdateEvent fires for every living entity; only the local client player goes on.
		if (!(event.entityLiving instanceof EntityClientPlayerMP player)) {
			return;
		}
		// Sent on every update while the player rides an EntityNewBoat, with the dimension, entity
		// id and further fields read from that boat.
		if (player.field_70154_o instanceof EntityNewBoat boat) {
			EtFuturum.networkWrapper.sendToServer(new BoatMoveMessage(boat.field_71093_bK, boat.func_145782_y(), boat.field_70165_t, boat.field_70163_u, boat.field_70161_v, boat.field_70177_z, boat.field_70125_A));
		}
		// getElytra may give null, so the condition below checks chest for null before asking for
		// its item.
		ItemStack chest = ItemArmorElytra.getElytra(player);
		// All tests must hold at once. Trace: on update n the key is down and jumpHeld is false,
		// so the request is sent if the rest holds; on update n+1 the key is still down, but
		// jumpHeld is now true, so nothing is sent. Holding the key therefore sends one request,
		// not one per tick.
		if (player.field_71158_b.field_78901_c && !jumpHeld && !player.field_70122_E && player.field_70181_x < 0.0D && chest != null && chest.func_77973_b() instanceof ItemArmorElytra) {
			EtFuturum.networkWrapper.sendToServer(new StartElytraFlyingMessage());
		}
		// Stored after the check on every update, including those that sent nothing, so the next
		// update compares against this one's key state.
		jumpHeld = player.field_71158_b.field_78901_c;
	}

	/** The inventory key, pressed in a chest boat, asks the server for the boat's chest instead. */
	@SubscribeEvent
	public void openChestBoat(GuiOpenEvent event) {
		// Only the inventory screen is intercepted, and only while the player rides an
		// EntityNewBoatWithChest; other screens and other mounts pass through untouched.
		if (event.gui instanceof GuiInventory && Minecraft.func_71410_x().field_71439_g.field_70154_o instanceof EntityNewBoatWithChest) {
			// Cancelling keeps the local inventory screen from opening; the message then leaves
			// opening the chest to the server.
			event.setCanceled(true);
			EtFuturum.networkWrapper.sendToServer(new ChestBoatOpenInventoryMessage());
		}
	}

	/**
	 * The hurt camera tilts from the side the player was hit on; the black hearts rise from the
	 * entity the player hurt; the sign editor opens on the sign the player placed.
	 */
	@Override
	public void handleClientPacket(IMessage message, MessageContext ctx) {
		Minecraft mc = Minecraft.func_71410_x();
		WorldClient world = mc.field_71441_e;
		// Messages are matched by class, and a message matching none of the three branches is
		// ignored.
		if (message instanceof AttackYawMessage attackYaw) {
			mc.field_71439_g.field_70739_aP = attackYaw.attackedAtYaw;
		} else if (message instanceof BlackHeartParticlesMessage hearts) {
			// The entity id may not be known to this client, so a null look-up drops the whole
			// message before any particle is spawned.
			Entity entity = world.func_73045_a(hearts.entityId);
			if (entity == null) {
				return;
			}
			// Each particle's x and z are offset by (random - 0.5) times field_70130_N, so with
			// 0.6 each offset lies between -0.3 and 0.3. y adds half of field_70131_O, and the
			// motion is 0.2 on the second axis only.
			for (int i = 0; i < hearts.count; i++) {
				double x = entity.field_70165_t + (world.field_73012_v.nextDouble() - 0.5D) * entity.field_70130_N;
				double z = entity.field_70161_v + (world.field_73012_v.nextDouble() - 0.5D) * entity.field_70130_N;
				world.func_72869_a("heart", x, entity.field_70163_u + entity.field_70131_O * 0.5D, z, 0.0D, 0.2D, 0.0D);
			}
		} else if (message instanceof WoodSignOpenMessage sign) {
			// When there is no tile at the position, or it is not a TileEntitySign, the message
			// has no effect.
			TileEntity tile = world.func_147438_o(sign.x, sign.y, sign.z);
			if (tile instanceof TileEntitySign) {
				mc.func_147108_a(new GuiEditSign((TileEntitySign) tile));
			}
		}
	}
}
