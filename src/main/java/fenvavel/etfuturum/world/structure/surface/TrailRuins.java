/*
 * Builds the piece list for one trail ruins site by breadth-first jigsaw expansion. Pools are read
 * once from JSON resources and cached in POOLS, with each weight turned into repeated entries.
 * generate picks a root from the tower pool, then takes queued pieces, shuffles their connectors
 * and asks attach for a child on each one. attach tries candidate elements, rotations and matching
 * connectors until a placement stays in bounds and hits no placed piece; each accepted child is
 * added to the result and queued for its own expansion.
 */
package fenvavel.etfuturum.world.structure.surface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fenvavel.etfuturum.core.utils.helpers.BlockPos;

import java.io.IOException;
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
import net.minecraft.world.gen.structure.StructureBoundingBox;

final class TrailRuins {
    /**
     * Cache of parsed pools keyed by full pool id; each is built on first request and reused for
     * every later site.
     */
    private static final Map<String, Pool> POOLS = new HashMap<String, Pool>();

    private static final class Element {
        /**
         * name is the template location without its "minecraft:" prefix, or empty when the element
         * has no location; processors is a processor-list id or empty.
         */
        final String name, processors;

        Element(String n, String p) {
            name = n;
            processors = p;
        }
    }

    private static final class Pool {
        final List<Element> elements = new ArrayList<Element>();
        /**
         * Pool id tried after the normal elements; starts as "minecraft:empty" and is overwritten
         * from the JSON.
         */
        String fallback;
    }

    private static Pool pool(String id) {
        return POOLS.computeIfAbsent(id, key -> {
            Pool pool = new Pool();
            pool.fallback = "minecraft:empty";
            // "minecraft:empty" returns a pool with no elements whose fallback is itself, so
            // fallback chains end here.
            if (key.equals("minecraft:empty")) return pool;
            // Other ids drop the "minecraft:trail_ruins/" prefix to form the resource path; a
            // missing resource throws IllegalArgumentException and a read failure is wrapped in
            // IllegalStateException.
            try (InputStream stream = TrailRuins.class.getResourceAsStream(
                    "/data/archaeology_pools/" + key.replace("minecraft:trail_ruins/", "") + ".json")) {
                if (stream == null) {
                    throw new IllegalArgumentException("Missing trail ruins pool " + key);
                }
                JsonObject json = new JsonParser().parse(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
                pool.fallback = json.get("fallback").getAsString();
                for (JsonElement value : json.getAsJsonArray("elements")) {
                    JsonObject e = value.getAsJsonObject();
                    JsonObject item = e.getAsJsonObject("element");
                    String name = item.has("location") ? item.get("location").getAsString().replace("minecraft:", "") : "";
                    // Each element is added once per weight point so a uniform pick is weighted
                    for (int i = 0; i < e.get("weight").getAsInt(); i++) {
                        // An entry whose processors value is not a plain string gets "" here.
                        pool.elements.add(new Element(name, item.has("processors") && item.get("processors").isJsonPrimitive() ? item.get("processors").getAsString() : ""));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(key, e);
            }
            return pool;
        });
    }

    /**
     * The root goes 15 below y with a random quarter-turn rotation, and result receives every
     * accepted piece in placement order.
     */
    static void generate(Random random, int x, int y, int z, List<SurfaceStructures.Piece> result) {
        Pool pool = pool("minecraft:trail_ruins/tower");
        // Tower elements are repeated per weight, so this uniform index is the weighted choice.
        Element first = pool.elements.get(random.nextInt(pool.elements.size()));
        SurfaceStructures.Piece root = new SurfaceStructures.Piece(first.name, x, y - 15, z, random.nextInt(4), 0, 1);
        root.processors = first.processors;
        result.add(root);
        ArrayDeque<Pending> queue = new ArrayDeque<Pending>();
        // The root has depth 0 and no incoming connector.
        queue.add(new Pending(root, 0, null));
        while (!queue.isEmpty()) {
            Pending pending = queue.removeFirst();
            SurfaceStructures.Piece parent = pending.piece;
            // Copied before shuffling so the template's own connector list keeps its order.
            List<NBTTagCompound> connectors = new ArrayList<NBTTagCompound>(SurfaceStructures.template(parent.name).connectors);
            Collections.shuffle(connectors, random);
            for (NBTTagCompound connector : connectors) {
                // Skips, by reference, the connector this piece was joined by, so a child does not
                // try to attach back onto its parent.
                if (connector == pending.incoming) continue;
                Pool choices = pool(connector.func_74775_l("nbt").func_74779_i("pool"));
                List<Element> elements = new ArrayList<Element>();
                // Past the depth or size limit only fallback pieces are tried
                if (pending.depth < 7 && result.size() < 120) {
                    elements.addAll(choices.elements);
                    Collections.shuffle(elements, random);
                }
                // Fallback elements go after the normal ones, so they are tried only when every
                // normal choice fails or was skipped; for a piece at depth 7 the list holds only
                // the shuffled fallback.
                List<Element> fallback = new ArrayList<Element>(pool(choices.fallback).elements);
                Collections.shuffle(fallback, random);
                elements.addAll(fallback);
                Pending child = attach(parent, connector, elements, result, root, random, pending.depth + 1);
                if (child != null) {
                    result.add(child.piece);
                    queue.add(child);
                }
            }
        }
    }

    /**
     * Returns the first fitting placement as a Pending holding the child piece, its depth and the
     * child connector used, or null when none fits.
     */
    private static Pending attach(SurfaceStructures.Piece parent, NBTTagCompound connector, List<Element> choices, List<SurfaceStructures.Piece> pieces, SurfaceStructures.Piece root, Random random, int depth) {
        SurfaceTemplate t = SurfaceStructures.template(parent.name);
        // pos is the parent connector's offset at the parent's rotation and dir its facing; target
        // names the child connector that may join it.
        BlockPos pos = SurfaceTemplate.position(connector, parent.rotation, 0);
        BlockPos dir = t.direction(connector, parent.rotation, false);
        String target = connector.func_74775_l("nbt").func_74779_i("target");
        for (Element e : choices) {
            // An element without a location ends the search, leaving this connector empty even if
            // later choices could fit.
            if (e.name.isEmpty()) return null;
            SurfaceTemplate next = SurfaceStructures.template(e.name);
            int start = random.nextInt(4);
            for (int i = 0; i < 4; i++) {
                // Walks all four rotations from a random start; start 2 gives 2, 3, 0, 1.
                int r = (start + i) & 3;
                for (NBTTagCompound c : next.connectors) {
                    if (!target.equals(c.func_74775_l("nbt").func_74779_i("name"))) continue;
                    BlockPos other = next.direction(c, r, false);
                    // A child connector fits when it faces exactly opposite to dir; for an
                    // "aligned" joint the second direction of each connector (the true flag) must
                    // also be equal.
                    if (other.getX() == -dir.getX() && other.getY() == -dir.getY() && other.getZ() == -dir.getZ() && (!connector.func_74775_l("nbt").func_74779_i("joint").equals("aligned") || t.direction(connector, parent.rotation, true).equals(next.direction(c, r, true)))) {
                        BlockPos local = SurfaceTemplate.position(c, r, 0);
                        // Places the child so its connector lands one step past the parent's along
                        // dir: parent at (100, 50, 100) with pos (3, 0, 0), dir (1, 0, 0) and
                        // local (0, 0, 2) gives (104, 50, 98).
                        SurfaceStructures.Piece child = new SurfaceStructures.Piece(e.name, parent.x + pos.getX() + dir.getX() - local.getX(), parent.y + pos.getY() + dir.getY() - local.getY(), parent.z + pos.getZ() + dir.getZ() - local.getZ(), r, 0, 1);
                        child.processors = e.processors;
                        StructureBoundingBox box = child.func_74874_b();
                        // Rejects a box reaching more than 80 blocks from the root on x or z,
                        // below y 8, or more than 48 above the root's y; the next matching
                        // connector or rotation is then tried.
                        if (box.field_78897_a < root.x - 80 || box.field_78893_d > root.x + 80 || box.field_78896_c < root.z - 80 || box.field_78892_f > root.z + 80 || box.field_78895_b < 8 || box.field_78894_e > root.y + 48) continue;
                        boolean collision = false;
                        // A hit against any placed piece's box rejects this placement; the whole
                        // result list is scanned each time.
                        for (SurfaceStructures.Piece existing : pieces) if (box.func_78884_a(existing.func_74874_b())) {
                            collision = true;
                            break;
                        }
                        if (!collision) return new Pending(child, depth, c);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Queue entry: a placed piece, its count of joins from the root, and the connector it was
     * joined by.
     */
    private static final class Pending {
        final SurfaceStructures.Piece piece;
        final int depth;
        final NBTTagCompound incoming;

        Pending(SurfaceStructures.Piece p, int d, NBTTagCompound c) {
            piece = p;
            depth = d;
            incoming = c;
        }
    }
}
