/*
 * Checks that a configured numeric ID lies inside a registry array and that its slot is empty,
 * then returns the ID unchanged; otherwise it throws IllegalArgumentException naming the entry.
 */
package fenvavel.etfuturum.core.utils;

public final class RegistrySafety {

	private RegistrySafety() {
	}

	/// Validates a configured numeric ID without relocating mod content.
	public static int requireVacant(Object[] registry, int id, String name) {
		// For a 256-slot array, IDs 0 to 255 pass this check, while -1 or 256 throw.
		if (id < 0 || id >= registry.length)
			throw new IllegalArgumentException(name + " ID " + id + " is outside the runtime registry (0.." + (registry.length - 1) + "). Check the configuration and installed ID expansion.");

		if (registry[id] != null)
			throw new IllegalArgumentException(name + " ID " + id + " is already occupied by " + registry[id] + ". Choose an unused ID explicitly; UAB will not remap saved IDs.");

		return id;
	}
}
