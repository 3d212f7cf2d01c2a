/*
 * Holds a block's three integer coordinates as an immutable value that can serve as a hash map or
 * set key.
 */
package fenvavel.etfuturum.core.utils.helpers;

/**
 * An immutable block position, equal to any other with the same coordinates.
 */
public final class BlockPos {

	private final int x, y, z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof BlockPos && ((BlockPos) other).x == x && ((BlockPos) other).y == y && ((BlockPos) other).z == z;
	}

	@Override
	public int hashCode() {
		// Example: (1, 2, 3) gives (2 + 3 * 31) * 31 + 1 = 2946.
		return (y + z * 31) * 31 + x;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
