/*
 * Generates Nether bastions by choosing sites on a spaced chunk grid and growing each site from a
 * start template through jigsaw-style connectors listed in JSON pool files. func_75047_a decides
 * whether a chunk holds a bastion. The Start constructor then grows the layout breadth-first,
 * asking attach for each child piece; attach matches connector names and facings and rejects
 * pieces that leave the bounds or overlap others. Templates and pools sit in static caches shared
 * by every instance. nearestCandidate reruns the same site test over nearby grid cells to find the
 * closest bastion.
 */
package fenvavel.etfuturum.world.nether.structure;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.world.nether.biome.utils.NetherBiomeManager;
import fenvavel.etfuturum.world.nether.dimension.NetherChunkProvider;
import fenvavel.etfuturum.world.structure.NativeStructureReservations;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.gen.structure.MapGenStructure;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureStart;

public class MapGenBastion extends MapGenStructure {

    /**
     * Start template names; the Start constructor picks one of these uniformly at random for each
     * bastion.
     */
    private static final String[] STARTS = {
            "bastion/units/air_base",
            "bastion/hoglin_stable/air_base",
            "bastion/treasure/big_air_full",
            "bastion/bridge/starting_pieces/entrance_base"
    };

    /**
     * Static caches keyed by template location and pool id, filled on first use and shared by
     * every world and instance.
     */
    private static final Map<String, BastionTemplate> TEMPLATES = new HashMap<>();
    private static final Map<String, List<PoolElement>> POOLS = new HashMap<>();
    /**
     * Builds a template once per location, then returns the cached one.
     */
    static BastionTemplate template(String location) { return TEMPLATES.computeIfAbsent(location, BastionTemplate::new); }

    @Override public String func_143025_a() { return "EFRBastion"; }

    @Override
    protected boolean func_75047_a(int chunkX, int chunkZ) {
        // All four feature switches and the world-info check must pass before any grid math runs.
        if (!ConfigWorld.enableBastions || !ModBlocks.BLACKSTONE.isEnabled() || !ModBlocks.BASALT.isEnabled() ||
                !ModBlocks.SMOOTH_QUARTZ.isEnabled() || !field_75039_c.func_72912_H().func_76089_r()) return false;
        // The grid is s chunks per cell, and floorDiv keeps negative chunks in the right cell:
        // with s=27, chunk -1 gives cell -1, which starts at chunk -27.
        int s = ConfigWorld.bastionSpacing;
        int cx = Math.floorDiv(chunkX, s), cz = Math.floorDiv(chunkZ, s);
        // The seed depends only on the cell and world seed, so every chunk in a cell draws the
        // same candidate.
        Random r = new Random(cx * 341873128712L + cz * 132897987541L + field_75039_c.func_72905_C() + 30084232L);
        // Offsets fall in 0..s-5, so the last four chunks of each cell never hold a bastion; s
        // must exceed 4 or nextInt throws.
        if (chunkX != cx * s + r.nextInt(s - 4) || chunkZ != cz * s + r.nextInt(s - 4)) return false;
        // The biome is sampled at the centre block of the chunk, for example block 72 for chunk 4.
        if (field_75039_c.func_72959_q().func_76935_a(chunkX * 16 + 8, chunkZ * 16 + 8) == NetherBiomeManager.basaltDeltas)
            return false;
        // Give way to a candidate of an earlier grid cell that lies too close
        int radius = (256 + s * 16 - 1) / (s * 16) + 1;
        for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) {
            int ox = cx + x, oz = cz + z;
            // Only cells earlier in x-then-z order are checked, so of two close candidates the
            // earlier one is kept whichever chunk is asked first.
            if (ox > cx || (ox == cx && oz >= cz)) continue;
            Random other = new Random(ox * 341873128712L + oz * 132897987541L + field_75039_c.func_72905_C() + 30084232L);
            int pcx = ox * s + other.nextInt(s - 4), pcz = oz * s + other.nextInt(s - 4);
            // The spacing check is per axis, a 256-block square rather than a circle.
            if (Math.abs(pcx - chunkX) * 16 < 256 && Math.abs(pcz - chunkZ) * 16 < 256) return false;
        }
        // Building a full layout just to get its bounding box works because Start is seeded
        // deterministically, so func_75049_b later rebuilds the same pieces.
        Start probe = new Start(field_75039_c, chunkX, chunkZ);
        return !NativeStructureReservations.fortress(field_75039_c, probe.func_75071_a());
    }

    @Override protected StructureStart func_75049_b(int x, int z) { return new Start(field_75039_c, x, z); }

    /**
     * Returns the centre block, at y 33, of the closest accepted candidate among the 5x5 cells
     * around the given block, or null when the world's generator is not the Nether provider.
     */
    public static ChunkCoordinates nearestCandidate(World world, int x, int z) {
        IChunkProvider provider = world.func_72863_F();
        // The server provider wraps the real generator, so the wrapper is unwrapped before the
        // type check.
        if (provider instanceof ChunkProviderServer) provider = ((ChunkProviderServer) provider).field_73246_d;
        if (!(provider instanceof NetherChunkProvider)) return null;
        // A fresh instance with only its world set is enough to reuse the full site test.
        MapGenBastion bastion = new MapGenBastion();
        bastion.field_75039_c = world;
        int spacing = ConfigWorld.bastionSpacing;
        int cx = Math.floorDiv(x >> 4, spacing), cz = Math.floorDiv(z >> 4, spacing);
        ChunkCoordinates best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            int chunkX = cx + dx, chunkZ = cz + dz;
            Random random = new Random(chunkX * 341873128712L + chunkZ * 132897987541L + world.func_72905_C() + 30084232L);
            int targetX = chunkX * spacing + random.nextInt(spacing - 4);
            int targetZ = chunkZ * spacing + random.nextInt(spacing - 4);
            // Candidates are drawn exactly as in func_75047_a, so only chunks that test passes are
            // kept.
            if (!bastion.func_75047_a(targetX, targetZ)) continue;
            int blockX = targetX * 16 + 8, blockZ = targetZ * 16 + 8;
            double distance = ((double) blockX - x) * ((double) blockX - x) + ((double) blockZ - z) * ((double) blockZ - z);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new ChunkCoordinates(blockX, 33, blockZ);
            }
        }
        return best;
    }

    /**
     * Loads and caches a pool's weighted element list; if loading throws, computeIfAbsent caches
     * nothing and the next call tries again.
     */
    private static List<PoolElement> pool(String id) {
        return POOLS.computeIfAbsent(id, pool -> {
            List<PoolElement> elements = new ArrayList<>();
            // The empty pool yields no elements, so attach adds nothing for that connector.
            if (pool.equals("minecraft:empty")) return elements;
            // The namespace prefix is stripped to form the path, so
            // "minecraft:bastion/units/walls" reads /data/bastion_pools/units/walls.json.
            try (InputStream input = MapGenBastion.class.getResourceAsStream("/data/bastion_pools/" + pool.replace("minecraft:bastion/", "") + ".json")) {
                if (input == null) throw new IllegalStateException("Missing bastion pool " + pool);
                JsonObject root = new JsonParser().parse(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonArray list = root.getAsJsonArray("elements");
                for (JsonElement e : list) {
                    JsonObject element = e.getAsJsonObject();
                    JsonObject object = element.getAsJsonObject("element");
                    // Elements without a location get an empty name, which attach treats as an
                    // instruction to end that connector.
                    String name = object.has("location") ? object.get("location").getAsString().replace("minecraft:", "") : "";
                    String processors = "minecraft:empty";
                    if (object.has("processors")) {
                        JsonElement p = object.get("processors");
                        // A string processor list is kept by name; an inline object is accepted
                        // only when its processors array is empty, leaving the default.
                        if (p.isJsonPrimitive()) processors = p.getAsString();
                        else if (!p.isJsonObject() || p.getAsJsonObject().getAsJsonArray("processors").size() != 0)
                            throw new IllegalStateException("Unsupported inline bastion processors in " + pool);
                    }
                    // Each element is repeated by its weight so a uniform shuffle honours the weights
                    int weight = element.get("weight").getAsInt();
                    // A weight of 3 adds three copies and a weight of 0 adds none.
                    for (int i = 0; i < weight; i++) elements.add(new PoolElement(name, processors));
                }
            } catch (Exception e) { throw new IllegalStateException("Cannot load bastion pool " + pool, e); }
            return elements;
        });
    }

    /**
     * The no-argument constructor lets the structure system rebuild a start from saved data.
     */
    public static class Start extends StructureStart {
        public Start() {}

        public Start(World world, int chunkX, int chunkZ) {
            super(chunkX, chunkZ);
            // This seed mixes the same constants as the grid seed by XOR, so layout randomness
            // differs from site selection.
            Random random = new Random(world.func_72905_C() ^ (chunkX * 341873128712L) ^ (chunkZ * 132897987541L));
            // The root sits on the chunk's centre block at y 33 with a rotation from 0 to 3.
            Piece root = new Piece(STARTS[random.nextInt(STARTS.length)], chunkX * 16 + 8, 33, chunkZ * 16 + 8, random.nextInt(4));
            field_75075_a.add(root);
            ArrayDeque<Pending> queue = new ArrayDeque<>();
            queue.add(new Pending(root, 0));
            // Breadth-first growth stops at 192 pieces; depth 7 pieces are added but never
            // expanded.
            while (!queue.isEmpty() && field_75075_a.size() < 192) {
                Pending pending = queue.removeFirst();
                if (pending.depth >= 7) continue;
                BastionTemplate template = MapGenBastion.template(pending.piece.name);
                // The cached connector and pool lists are copied before shuffling so the shared
                // caches keep their order.
                List<NBTTagCompound> connectors = new ArrayList<>(template.connectors);
                Collections.shuffle(connectors, random);
                for (NBTTagCompound connector : connectors) {
                    if (field_75075_a.size() >= 192) break;
                    List<PoolElement> elements = new ArrayList<>(MapGenBastion.pool(connector.func_74775_l("nbt").func_74779_i("pool")));
                    Collections.shuffle(elements, random);
                    Piece child = MapGenBastion.attach(pending.piece, connector, elements, random, field_75075_a, root);
                    if (child != null) {
                        // The parent link exists only during generation, for the overlap rule in
                        // attach.
                        child.parent = pending.piece;
                        field_75075_a.add(child);
                        queue.addLast(new Pending(child, pending.depth + 1));
                    }
                }
            }
            // Recomputes the start's bounding box from all of its pieces, which the fortress check
            // relies on.
            func_75072_c();
        }
    }

    private static class Pending {
        final Piece piece; final int depth;
        Pending(Piece piece, int depth) { this.piece = piece; this.depth = depth; }
    }

    /**
     * Returns the first fitting child for one parent connector, or null. Elements are tried in
     * shuffled order and rotations from a random start, so each choice is reproducible under the
     * same Random.
     */
    private static Piece attach(Piece parentPiece, NBTTagCompound connector, List<PoolElement> elements, Random random, List<StructureComponent> pieces, Piece root) {
        BastionTemplate parent = template(parentPiece.name);
        fenvavel.etfuturum.core.utils.helpers.BlockPos p = BastionTemplate.position(connector, parentPiece.rotation);
        fenvavel.etfuturum.core.utils.helpers.BlockPos facing = parent.front(connector, parentPiece.rotation);
        String target = connector.func_74775_l("nbt").func_74779_i("target");
        for (PoolElement element : elements) {
            String name = element.name;
            // An empty element ends the search for this connector at once, even if later elements
            // could fit.
            if (name.isEmpty()) return null;
            BastionTemplate templateData = template(name);
            int initial = random.nextInt(4);
            for (int turn = 0; turn < 4; turn++) {
                int rotation = (initial + turn) & 3;
                for (NBTTagCompound child : templateData.connectors) {
                    if (!target.equals(child.func_74775_l("nbt").func_74779_i("name"))) continue;
                    fenvavel.etfuturum.core.utils.helpers.BlockPos childFacing = templateData.front(child, rotation);
                    // The child connector must face straight back at the parent's connector.
                    if (childFacing.getX() != -facing.getX() || childFacing.getY() != -facing.getY() || childFacing.getZ() != -facing.getZ()) continue;
                    // Aligned joints also require both connectors' up directions to match, which
                    // fixes the roll of the child.
                    if (connector.func_74775_l("nbt").func_74779_i("joint").equals("aligned")) {
                        fenvavel.etfuturum.core.utils.helpers.BlockPos top = parent.top(connector, parentPiece.rotation);
                        fenvavel.etfuturum.core.utils.helpers.BlockPos childTop = templateData.top(child, rotation);
                        if (top.getX() != childTop.getX() || top.getY() != childTop.getY() || top.getZ() != childTop.getZ()) continue;
                    }
                    fenvavel.etfuturum.core.utils.helpers.BlockPos cp = BastionTemplate.position(child, rotation);
                    // The child's connector lands one block in front of the parent's: parent
                    // origin (100,33,100), p=(5,2,0), facing (0,0,-1), cp=(3,0,8) gives origin
                    // (102,35,91).
                    Piece piece = new Piece(name, parentPiece.x + p.getX() + facing.getX() - cp.getX(),
                            parentPiece.y + p.getY() + facing.getY() - cp.getY(), parentPiece.z + p.getZ() + facing.getZ() - cp.getZ(), rotation);
                    piece.processors = element.processors;
                    StructureBoundingBox box = piece.func_74874_b();
                    // Pieces must stay between y 5 and 122 and within 80 blocks of the root on
                    // each axis.
                    if (box.field_78895_b < 5 || box.field_78894_e > 122 || Math.abs(piece.x - root.x) > 80 || Math.abs(piece.z - root.z) > 80) continue;
                    boolean clear = true;
                    for (StructureComponent other : pieces) {
                        if (!box.func_78884_a(other.func_74874_b())) continue;
                        // Overlap is allowed only when fully inside one of the piece's ancestors
                        boolean cage = false;
                        // Only the chain of ancestors is searched, so overlap with a sibling or an
                        // unrelated piece always rejects the placement.
                        for (Piece walk = parentPiece; walk != null; walk = walk.parent)
                            if (walk == other && contains(walk.func_74874_b(), box)) {
                                cage = true;
                                break;
                            }
                        if (!cage) {
                            clear = false;
                            break;
                        }
                    }
                    if (clear) return piece;
                }
            }
        }
        return null;
    }

    /**
     * Inclusive containment on all six faces; equal boxes count as contained.
     */
    private static boolean contains(StructureBoundingBox outer, StructureBoundingBox inner) {
        return inner.field_78897_a >= outer.field_78897_a && inner.field_78893_d <= outer.field_78893_d &&
                inner.field_78895_b >= outer.field_78895_b && inner.field_78894_e <= outer.field_78894_e &&
                inner.field_78896_c >= outer.field_78896_c && inner.field_78892_f <= outer.field_78892_f;
    }

    /**
     * One weighted pool entry; an empty name means the slot places nothing.
     */
    private static class PoolElement {
        final String name, processors;
        PoolElement(String name, String processors) { this.name = name; this.processors = processors; }
    }

    public static class Piece extends StructureComponent {
        /**
         * The default processor name is used for the root and for saved pieces that lack a
         * Processors tag.
         */
        String name, processors = "minecraft:bastion_generic_degradation";
        int x, y, z, rotation;
        Piece parent;
        public Piece() {}
        Piece(String name, int x, int y, int z, int rotation) {
            this.name = name; this.x = x; this.y = y; this.z = z; this.rotation = rotation;
            // The orientation field is set to -1 so rotation is carried only by the rotation
            // field, and the box comes from the template at that rotation.
            field_74885_f = -1; field_74887_e = template(name).box(x, y, z, rotation);
        }
        /**
         * Name, origin, rotation and processors are enough for the template to redraw the piece;
         * the parent link is not saved.
         */
        @Override protected void func_143012_a(NBTTagCompound tag) {
            tag.func_74778_a("Template", name); tag.func_74768_a("X", x); tag.func_74768_a("Y", y);
            tag.func_74768_a("Z", z); tag.func_74768_a("Rotation", rotation); tag.func_74778_a("Processors", processors);
        }
        @Override protected void func_143011_b(NBTTagCompound tag) {
            name = tag.func_74779_i("Template"); x = tag.func_74762_e("X"); y = tag.func_74762_e("Y");
            // Rotation is masked to 0 to 3 so a stray saved value cannot leave that range.
            z = tag.func_74762_e("Z"); rotation = tag.func_74762_e("Rotation") & 3;
            processors = tag.func_74764_b("Processors") ? tag.func_74779_i("Processors") : "minecraft:bastion_generic_degradation";
        }
        @Override public boolean func_74875_a(World world, Random random, StructureBoundingBox clip) {
            // Placement is limited to the clip box, so each chunk draws only its own slice of the
            // piece.
            template(name).place(world, random, x, y, z, rotation, processors, clip); return true;
        }
    }
}
