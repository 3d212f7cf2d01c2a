/*
 * Registers the mod with FML and drives its three phases. Pre-init loads the configuration, builds
 * the enchantments, potions, blocks and items in a fixed order, then registers the network
 * messages and structure names. Init adds the entities, event handlers, dimension providers,
 * spawning and recipes. Server start and stop bracket each running server: the packet executor and
 * commands start with it, and the executor is stopped and several classes are cleared when it
 * stops. Two event methods on this instance send the potion ids to each player who logs in and run
 * soul speed on living entities.
 */
package fenvavel.etfuturum;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.NetworkCheckHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import fenvavel.etfuturum.command.CommandGameplayAudit;
import fenvavel.etfuturum.command.CommandLocateEndCity;
import fenvavel.etfuturum.command.CommandLocateStructure;
import fenvavel.etfuturum.compat.ModsList;
import fenvavel.etfuturum.configuration.ConfigBase;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.configuration.SpawnSettings;
import fenvavel.etfuturum.configuration.UabConfiguration;
import fenvavel.etfuturum.configuration.configs.ConfigExperiments;
import fenvavel.etfuturum.configuration.configs.ConfigMixins;
import fenvavel.etfuturum.core.handlers.BlockWorldEvents;
import fenvavel.etfuturum.core.handlers.ExplorationEvents;
import fenvavel.etfuturum.core.handlers.GuiHandler;
import fenvavel.etfuturum.core.handlers.MobContentEvents;
import fenvavel.etfuturum.core.handlers.NetherContentEvents;
import fenvavel.etfuturum.core.handlers.WorldEventHandler;
import fenvavel.etfuturum.core.proxy.CommonProxy;
import fenvavel.etfuturum.enchantment.SoulSpeed;
import fenvavel.etfuturum.entities.EntityArmourStand;
import fenvavel.etfuturum.entities.EntityNewBoat;
import fenvavel.etfuturum.entities.EntityNewBoatWithChest;
import fenvavel.etfuturum.entities.ModEntityList;
import fenvavel.etfuturum.items.equipment.ItemArmorElytra;
import fenvavel.etfuturum.network.ArmourStandInteractHandler;
import fenvavel.etfuturum.network.ArmourStandInteractMessage;
import fenvavel.etfuturum.network.AttackYawHandler;
import fenvavel.etfuturum.network.AttackYawMessage;
import fenvavel.etfuturum.network.BlackHeartParticlesHandler;
import fenvavel.etfuturum.network.BlackHeartParticlesMessage;
import fenvavel.etfuturum.network.BoatMoveHandler;
import fenvavel.etfuturum.network.BoatMoveMessage;
import fenvavel.etfuturum.network.ChestBoatOpenInventoryHandler;
import fenvavel.etfuturum.network.ChestBoatOpenInventoryMessage;
import fenvavel.etfuturum.network.PotionIdsHandler;
import fenvavel.etfuturum.network.PotionIdsMessage;
import fenvavel.etfuturum.network.ServerPacketExecutor;
import fenvavel.etfuturum.network.StartElytraFlyingHandler;
import fenvavel.etfuturum.network.StartElytraFlyingMessage;
import fenvavel.etfuturum.network.WoodSignOpenHandler;
import fenvavel.etfuturum.network.WoodSignOpenMessage;
import fenvavel.etfuturum.potion.ModPotions;
import fenvavel.etfuturum.recipes.ExplorationRecipes;
import fenvavel.etfuturum.recipes.MobRecipes;
import fenvavel.etfuturum.recipes.OceanRecipes;
import fenvavel.etfuturum.recipes.PaleGardenRecipes;
import fenvavel.etfuturum.recipes.SmithingTableRecipes;
import fenvavel.etfuturum.recipes.StonecuttingRecipes;
import fenvavel.etfuturum.tileentities.TileEntityLightningRod;
import fenvavel.etfuturum.tileentities.TileEntitySculkShrieker;
import fenvavel.etfuturum.world.MobSpawning;
import fenvavel.etfuturum.world.ModernMobs;
import fenvavel.etfuturum.world.end.EndGatewayProgress;
import fenvavel.etfuturum.world.end.dimension.WorldProviderEFREnd;
import fenvavel.etfuturum.world.nether.NetherSpawning;
import fenvavel.etfuturum.world.nether.biome.utils.NetherBiomeManager;
import fenvavel.etfuturum.world.nether.dimension.WorldProviderEFRNether;
import fenvavel.etfuturum.world.nether.structure.MapGenBastion;
import fenvavel.etfuturum.world.structure.MonumentSpawning;
import fenvavel.etfuturum.world.structure.StructureGeneration;
import fenvavel.etfuturum.world.structure.StructureMesaMineshaftStart;
import fenvavel.etfuturum.world.surface.SurfaceBiomeManager;

import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.world.gen.structure.MapGenStructureIO;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * The mod's start: loads the configuration and registers the content in pre-init, then sets the
 * parts going in init and when the server starts and stops.
 */
@Mod(modid = EtFuturum.MODID, name = "Universal Adaptive Backporter", version = "1.0", acceptedMinecraftVersions = "[1.7.10]", guiFactory = "fenvavel.etfuturum.configuration.GuiFactory")
public class EtFuturum {

	/**
	 * Serves as the channel name, the key FML uses to find the instance, and the key that
	 * checkRemote looks for in the other side's mod list.
	 */
	public static final String MODID = "etfuturum";

	/**
	 * Filled in by FML; init passes it to the GUI handler registration.
	 */
	@Mod.Instance(MODID)
	public static EtFuturum instance;

	/**
	 * FML picks the client or server class by side; init calls its init method.
	 */
	@SidedProxy(clientSide = "fenvavel.etfuturum.core.proxy.ClientProxy", serverSide = "fenvavel.etfuturum.core.proxy.CommonProxy")
	public static CommonProxy proxy;

	/** The mod's channel: server-bound messages first, then client-bound, each with a fixed discriminator. */
	public static final SimpleNetworkWrapper networkWrapper = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);

	/**
	 * The icon comes from the stonecutter's item, so it only resolves once ModBlocks.register has
	 * built the blocks.
	 */
	public static CreativeTabs creativeTabBlocks = new CreativeTabs("etfuturum.blocks") {
		@Override
		public Item func_78016_d() {
			return ModBlocks.STONECUTTER.getItem();
		}
	};

	/**
	 * Resolves to the trident only after ModItems.register has run.
	 */
	public static CreativeTabs creativeTabItems = new CreativeTabs("etfuturum.items") {
		@Override
		public Item func_78016_d() {
			return ModItems.TRIDENT.get();
		}
	};

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// The configuration must be loaded first, because the availability, spawn settings and
		// enchantment ids below read it.
		ConfigBase.load();
		ContentAvailability.initialize();
		SpawnSettings.initialize();
		// Throws when a configured enchantment id is out of range or already taken, which stops
		// the start.
		ModEnchantments.register();
		ModPotions.register();
		// The Forge bus delivers livingUpdate and the FML bus delivers playerLoggedIn, so this
		// instance needs both registrations.
		MinecraftForge.EVENT_BUS.register(this);
		FMLCommonHandler.instance().bus().register(this);
		// Blocks come before items because ModItems.seeds finds the crop blocks by name:
		// pitcher_pod looks up "pitcher_crop", which only exists once this call has run.
		ModBlocks.register();
		ModItems.register();
		// The elytra has no ModItems entry and is registered only when its switch is on.
		if (ConfigMixins.enableElytra)
			GameRegistry.registerItem(new ItemArmorElytra(), "elytra");
		// Runs after every block and item above has been registered.
		ContentAvailability.indexContent();
		// Discriminators 0 to 3 are handled on the server and 4 to 7 on the client; both sides
		// register the same numbers, so renumbering or reordering one of them breaks play against
		// a peer that has the old numbering.
		networkWrapper.registerMessage(ArmourStandInteractHandler.class, ArmourStandInteractMessage.class, 0, Side.SERVER);
		networkWrapper.registerMessage(BoatMoveHandler.class, BoatMoveMessage.class, 1, Side.SERVER);
		networkWrapper.registerMessage(ChestBoatOpenInventoryHandler.class, ChestBoatOpenInventoryMessage.class, 2, Side.SERVER);
		networkWrapper.registerMessage(StartElytraFlyingHandler.class, StartElytraFlyingMessage.class, 3, Side.SERVER);
		networkWrapper.registerMessage(AttackYawHandler.class, AttackYawMessage.class, 4, Side.CLIENT);
		networkWrapper.registerMessage(BlackHeartParticlesHandler.class, BlackHeartParticlesMessage.class, 5, Side.CLIENT);
		networkWrapper.registerMessage(WoodSignOpenHandler.class, WoodSignOpenMessage.class, 6, Side.CLIENT);
		networkWrapper.registerMessage(PotionIdsHandler.class, PotionIdsMessage.class, 7, Side.CLIENT);
		// These names are written into saved structure data, so renaming one leaves saved bastions
		// and mesa mineshafts unreadable; starts and pieces use separate registration calls.
		MapGenStructureIO.func_143034_b(StructureMesaMineshaftStart.class, "EFRMesaMineshaft");
		MapGenStructureIO.func_143034_b(MapGenBastion.Start.class, "EFRBastion");
		MapGenStructureIO.func_143031_a(MapGenBastion.Piece.class, "EFRBastionPiece");
		StructureGeneration.registerStructures();
		// Saved only after every read above, so any default that was filled in is written to the
		// file.
		UabConfiguration.get().nativeConfig().save();
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		// The ids 32 to 34 are local to the mod. The armour stand tracks at 64 blocks without
		// velocity updates; the boats track at 80 and send velocity. All three update every 3
		// ticks.
		EntityRegistry.registerModEntity(EntityArmourStand.class, "armour_stand", 32, this, 64, 3, false);
		EntityRegistry.registerModEntity(EntityNewBoat.class, "new_boat", 33, this, 80, 3, true);
		EntityRegistry.registerModEntity(EntityNewBoatWithChest.class, "new_boat_with_chest", 34, this, 80, 3, true);
		// Registered here but started only in serverStarting.
		FMLCommonHandler.instance().bus().register(ServerPacketExecutor.INSTANCE);
		proxy.init();
		StructureGeneration.register();
		// Dimension 1's provider is swapped only with end cities on; the false flag does not keep
		// the dimension loaded.
		if (ConfigExperiments.enableEndCities) {
			DimensionManager.unregisterProviderType(1);
			DimensionManager.registerProviderType(1, WorldProviderEFREnd.class, false);
		}
		FMLCommonHandler.instance().bus().register(EndGatewayProgress.EVENTS);
		MinecraftForge.TERRAIN_GEN_BUS.register(WorldEventHandler.INSTANCE);
		SurfaceBiomeManager.init();
		SurfaceBiomeManager.finishSpawns();
		// The nether provider is replaced only when the option is on and the Netherlicious mod is
		// absent; the biome manager is set up first, and the true flag keeps dimension -1 loaded.
		if (ConfigExperiments.netherDimensionProvider && !ModsList.NETHERLICIOUS.isLoaded()) {
			NetherBiomeManager.init();
			DimensionManager.unregisterProviderType(-1);
			DimensionManager.registerProviderType(-1, WorldProviderEFRNether.class, true);
		}
		// Block and world events, mob, nether and exploration handlers all go on the Forge bus;
		// MobContentEvents also listens on the FML bus.
		MinecraftForge.EVENT_BUS.register(new BlockWorldEvents());
		NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());
		MobSpawning.init();
		ModernMobs.init();
		MonumentSpawning.init();
		ModEntityList.init();
		NetherSpawning.init();
		MinecraftForge.EVENT_BUS.register(MobContentEvents.INSTANCE);
		FMLCommonHandler.instance().bus().register(MobContentEvents.INSTANCE);
		MinecraftForge.EVENT_BUS.register(NetherContentEvents.INSTANCE);
		MinecraftForge.EVENT_BUS.register(new ExplorationEvents());
		// Recipes come last. RecipeHelper skips any recipe whose content is switched off.
		OceanRecipes.init();
		MobRecipes.init();
		ExplorationRecipes.init();
		PaleGardenRecipes.init();
		StonecuttingRecipes.init();
		SmithingTableRecipes.init();
	}

	@Mod.EventHandler
	public void serverStarting(FMLServerStartingEvent event) {
		// Paired with stop in serverStopping, so each server run gets its own start and stop.
		ServerPacketExecutor.start();
		event.registerServerCommand(new CommandLocateEndCity());
		event.registerServerCommand(new CommandLocateStructure());
		event.registerServerCommand(new CommandGameplayAudit());
	}

	/** FML's check of the other side's mod list: it must have the mod. The potion ids are compared at login. */
	@NetworkCheckHandler
	public boolean checkRemote(Map<String, String> mods, Side side) {
		// The side and version strings are ignored; only the mod's presence is required, and
		// returning false refuses the connection.
		return mods.containsKey(MODID);
	}

	/** Each player who logs in is sent the server's potion ids, which the client compares with its own. */
	@SubscribeEvent
	public void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The cast holds because this event is raised for server-side players.
		networkWrapper.sendTo(new PotionIdsMessage(ModPotions.IDS.handshake()), (EntityPlayerMP) event.player);
	}

	/** Soul speed runs on every living entity's tick. */
	@SubscribeEvent
	public void livingUpdate(LivingEvent.LivingUpdateEvent event) {
		SoulSpeed.update(event.entityLiving);
	}

	@Mod.EventHandler
	public void serverStopping(FMLServerStoppingEvent event) {
		// Runs once per server stop, so a later server in the same game starts again from
		// serverStarting.
		ServerPacketExecutor.stop();
		StructureGeneration.clear();
		TileEntityLightningRod.clearAll();
		TileEntitySculkShrieker.clear();
	}
}
