/*
 * Holds seven shared SoundType constants, each built from a sound-group name with volume and pitch
 * of 1.0, for blocks to pass as their sound type. The private constructor keeps the class from
 * being instantiated, so the fields are its only use.
 */
package fenvavel.etfuturum.client.sound;

import net.minecraft.block.Block.SoundType;

/**
 * Step and break sounds of the mod's blocks, named after the modern sound groups.
 */
public final class ModSounds {

	public static final SoundType soundWetGrass = new SoundType("wet_grass", 1.0F, 1.0F);
	public static final SoundType soundCoralBlock = new SoundType("coral_block", 1.0F, 1.0F);
	public static final SoundType soundDriedGhast = new SoundType("dried_ghast", 1.0F, 1.0F);
	public static final SoundType soundSnifferEgg = new SoundType("sniffer_egg", 1.0F, 1.0F);
	public static final SoundType soundTurtleEgg = new SoundType("turtle_egg", 1.0F, 1.0F);
	public static final SoundType soundTrialSpawner = new SoundType("trial_spawner", 1.0F, 1.0F);
	public static final SoundType soundCrops = new SoundType("crop", 1.0F, 1.0F);

	private ModSounds() {
	}
}
