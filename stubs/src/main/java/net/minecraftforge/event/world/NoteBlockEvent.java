// Stand-in for Forge (Minecraft 1.7.10): a note block about to play; cancelling silences it.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Cancelable;

import net.minecraft.world.World;

public class NoteBlockEvent extends BlockEvent {
    private final int noteId;

    protected NoteBlockEvent(World world, int x, int y, int z, int meta, int note) {
        super(x, y, z, world, world.func_147439_a(x, y, z), meta);
        noteId = note;
    }

    @Cancelable
    public static class Play extends NoteBlockEvent {
        public Play(World world, int x, int y, int z, int meta, int note, int instrument) {
            // The instrument argument is ignored here; Forge's Play keeps it.
            super(world, x, y, z, meta, note);
        }
    }
}
