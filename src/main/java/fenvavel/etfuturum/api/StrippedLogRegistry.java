package fenvavel.etfuturum.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

/**
 * Which log an axe strips a log into: a block and metadata mapped to the stripped block and
 * metadata.
 */
public final class StrippedLogRegistry {

	/** A block with one metadata. */
	public record Log(Block block, int meta) {
	}

	/**
	 * Record keys compare by block and metadata, so a fresh Log built from the same pair finds the
	 * entry.
	 */
	private static final Map<Log, Log> STRIPPED = new HashMap<>();

	private StrippedLogRegistry() {
	}

	public static void addLog(Block log, int meta, Block stripped, int strippedMeta) {
		// A second mapping for the same log and metadata replaces the first.
		STRIPPED.put(new Log(log, meta), new Log(stripped, strippedMeta));
	}

	/** The stripped form of the log, or null when it has none. */
	public static Log getStripped(Block log, int meta) {
		return STRIPPED.get(new Log(log, meta));
	}
}
