package fenvavel.etfuturum;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.NetworkCheckHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import fenvavel.etfuturum.configuration.ConfigBase;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.configuration.SpawnSettings;
import fenvavel.etfuturum.configuration.UabConfiguration;
import fenvavel.etfuturum.core.handlers.BlockWorldEvents;
import fenvavel.etfuturum.core.handlers.GuiHandler;
import fenvavel.etfuturum.core.proxy.CommonProxy;
import fenvavel.etfuturum.enchantment.SoulSpeed;
import fenvavel.etfuturum.entities.ModEntityList;
import fenvavel.etfuturum.potion.ModPotions;
import fenvavel.etfuturum.recipes.ExplorationRecipes;
import fenvavel.etfuturum.recipes.MobRecipes;
import fenvavel.etfuturum.recipes.OceanRecipes;
import fenvavel.etfuturum.recipes.PaleGardenRecipes;
import fenvavel.etfuturum.recipes.SmithingTableRecipes;
import fenvavel.etfuturum.recipes.StonecuttingRecipes;
import fenvavel.etfuturum.tileentities.TileEntityLightningRod;
import fenvavel.etfuturum.tileentities.TileEntitySculkShrieker;
import fenvavel.etfuturum.world.nether.NetherSpawning;

import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * The mod's start: loads the configuration and registers the content in pre-init, then sets the
 * parts going in init and when the server starts and stops.
 */
@Mod(modid = EtFuturum.MODID, name = "Universal Adaptive Backporter", version = "1.0", acceptedMinecraftVersions = "[1.7.10]", guiFactory = "fenvavel.etfuturum.configuration.GuiFactory")
public class EtFuturum {

	public static final String MODID = "etfuturum";

	@Mod.Instance(MODID)
	public static EtFuturum instance;

	@SidedProxy(clientSide = "fenvavel.etfuturum.core.proxy.ClientProxy", serverSide = "fenvavel.etfuturum.core.proxy.CommonProxy")
	public static CommonProxy proxy;

	public static CreativeTabs creativeTabBlocks = new CreativeTabs("etfuturum.blocks") {
		@Override
		public Item func_78016_d() {
			return ModBlocks.STONECUTTER.getItem();
		}
	};

	public static CreativeTabs creativeTabItems = new CreativeTabs("etfuturum.items") {
		@Override
		public Item func_78016_d() {
			return ModItems.TRIDENT.get();
		}
	};

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		ConfigBase.load();
		ContentAvailability.initialize();
		SpawnSettings.initialize();
		ModEnchantments.register();
		ModPotions.register();
		MinecraftForge.EVENT_BUS.register(this);
		ModBlocks.register();
		ModItems.register();
		ContentAvailability.indexContent();
		UabConfiguration.get().nativeConfig().save();
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		proxy.init();
		MinecraftForge.EVENT_BUS.register(new BlockWorldEvents());
		NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());
		ModEntityList.init();
		NetherSpawning.init();
		OceanRecipes.init();
		MobRecipes.init();
		ExplorationRecipes.init();
		PaleGardenRecipes.init();
		StonecuttingRecipes.init();
		SmithingTableRecipes.init();
	}

	@Mod.EventHandler
	public void serverStarting(FMLServerStartingEvent event) {
	}

	/** FML's check of the other side's mod list: the potion ids must match too. */
	@NetworkCheckHandler
	public boolean checkRemote(Map<String, String> mods, Side side) {
		return ModPotions.IDS.matches(mods);
	}

	/** Soul speed runs on every living entity's tick. */
	@SubscribeEvent
	public void livingUpdate(LivingEvent.LivingUpdateEvent event) {
		SoulSpeed.update(event.entityLiving);
	}

	@Mod.EventHandler
	public void serverStopping(FMLServerStoppingEvent event) {
		TileEntityLightningRod.clearAll();
		TileEntitySculkShrieker.clear();
	}
}
