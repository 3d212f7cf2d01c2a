/*
 * Places the overworld's added structures while each chunk is populated, and keeps their per-world
 * generators in step with the world's life. registerStructures must run before saved starts are
 * loaded. register hooks one instance into population and onto the event bus, so the unload
 * handler reaches it. Each generate call finds and builds the structures in a fixed order and ends
 * with seagrass.
 */
package fenvavel.etfuturum.world.structure;

import cpw.mods.fml.common.IWorldGenerator;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.world.MobSpawning;
import fenvavel.etfuturum.world.structure.surface.SurfaceStructures;
import fenvavel.etfuturum.world.structure.underground.UndergroundStructures;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.structure.MapGenStructureIO;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Joins the overworld's new structures (and its seagrass) to chunk population, their saved
 * starts to the structure registry, and their per-world generators to world unloading.
 */
public final class StructureGeneration implements IWorldGenerator {

	/** Registers the starts and pieces under the names they are saved by. */
	public static void registerStructures() {
		// Starts and pieces are read back by these names, so renaming one leaves those already
		// saved unreadable.
		MapGenStructureIO.func_143034_b(UndergroundStructures.Start.class, "EFRUnderground");
		MapGenStructureIO.func_143031_a(UndergroundStructures.Piece.class, "EFRUndergroundPiece");
		MapGenStructureIO.func_143034_b(SurfaceStructures.Start.class, "UABSurfaceStructures");
		MapGenStructureIO.func_143031_a(SurfaceStructures.Piece.class, "UABSurfacePiece");
		MapGenStructureIO.func_143034_b(MapGenOceanMonument.Start.class, "EFROceanMonument");
		MapGenStructureIO.func_143031_a(MapGenOceanMonument.Piece.class, "EFROceanMonumentPiece");
	}

	public static void register() {
		StructureGeneration generation = new StructureGeneration();
		GameRegistry.registerWorldGenerator(generation, 5);
		MinecraftForge.EVENT_BUS.register(generation);
	}

	/** Drops every world's structure generator when the server stops. */
	public static void clear() {
		UndergroundStructures.clear();
		SurfaceStructures.clear();
		MapGenOceanMonument.clear();
	}

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {
		// Only dimension 0 gets these structures; every other dimension returns before anything is
		// placed.
		if (world.field_73011_w.field_76574_g != 0)
			return;
		UndergroundStructures.populate(world, chunkGenerator, chunkX, chunkZ);
		SurfaceStructures.populate(world, chunkGenerator, chunkX, chunkZ);
		OceanSites.populate(world, chunkX, chunkZ);
		OceanTreasure.generate(world, chunkX, chunkZ);
		// The same switches as the locate command's monument search.
		if (ConfigWorld.enableOceanMonuments && ModBlocks.PRISMARINE_BLOCK.isEnabled() && ModBlocks.SEA_LANTERN.isEnabled()) {
			// Looks up the generator kept for this world, which unload later drops.
			MapGenOceanMonument monument = MapGenOceanMonument.get(world);
			// Records any monument start near this chunk first, with no block array since the
			// chunk already exists; the next call then builds the parts that meet this chunk.
			monument.func_151539_a(chunkGenerator, world, chunkX, chunkZ, null);
			monument.func_75051_a(world, random, chunkX, chunkZ);
		}
		// Seagrass goes in last, after every structure in the chunk has been placed.
		MobSpawning.seagrass(world, random, chunkX, chunkZ);
	}

	@SubscribeEvent
	public void unload(WorldEvent.Unload event) {
		// Each generator set forgets the unloading world so its state is not kept past it.
		UndergroundStructures.unload(event.world);
		SurfaceStructures.unload(event.world);
		MapGenOceanMonument.unload(event.world);
	}
}
