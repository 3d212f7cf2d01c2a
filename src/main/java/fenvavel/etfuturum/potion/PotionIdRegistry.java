/*
 * Keeps native potion IDs persistent in one properties file under the game home, keyed
 * "owner:name" and shared by every registry instance. reserve records explicit IDs or -1
 * placeholders, and allocate fills placeholders with free native slots and publishes this owner's
 * IDs into active. id, track and verify then check registrations against active, handshake and
 * matches compare it with the remote side, and worldLoad checks and extends a per-world snapshot.
 * reserve must run before allocate, and allocate before any lookup; file access goes through read,
 * validate and write under one lock per canonical path.
 */
package fenvavel.etfuturum.potion;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.potion.Potion;
import net.minecraftforge.event.world.WorldEvent;

import org.apache.logging.log4j.LogManager;

/**
 * Persistent public ownership of Minecraft's fixed native potion array.
 *
 * <p>Allocation is confined to the first 128 slots by default and can be redirected explicitly
 * to the free tail of the native array.
 */
public final class PotionIdRegistry {
    /**
     * A single location for every owner, so allocations from different owners must not collide
     * within it.
     */
    private static final File FILE = new File(Launch.minecraftHome, "config/legacy-potion-ids.properties");
    /**
     * read rejects files carrying any other schema value, and handshake strings start with it.
     */
    private static final String SCHEMA = "1";

    /**
     * Prefixes every key in the file, in active and in registered, and every failure message.
     */
    private final String owner;
    /**
     * Keys that reserve saw as enabled; allocate publishes only these into active.
     */
    private final Set<String> requested = new HashSet<String>();
    private final Map<String, Potion> registered = new TreeMap<String, Potion>();
    /**
     * allocate replaces it wholesale with an unmodifiable map, so readers on other threads see
     * either the empty map or a complete result.
     */
    private volatile Map<String, Integer> active = Collections.emptyMap();

    public PotionIdRegistry(String owner) { this.owner = owner; }

    /**
     * Every overridden name counts as enabled.
     */
    public void reserve(Map<String, Integer> overrides) { reserve(overrides, overrides.keySet()); }

    /** Adds defaults for enabled potions and imports only matching explicit overrides. */
    public void reserve(Map<String, Integer> overrides, Set<String> enabled) {
        // Holds the lock across the whole read-modify-write so concurrent reservations cannot lose
        // each other's entries.
        synchronized (lock(FILE)) {
            Properties data = read(FILE);
            for (Map.Entry<String, Integer> entry : overrides.entrySet()) {
                final String key = owner + ":" + entry.getKey();
                final int override = entry.getValue();
                // -1 means "no explicit ID"; anything lower is rejected.
                if (override < -1) throw failure("Invalid override for " + key);
                final String stored = data.getProperty(key);
                // With nothing stored or a -1 placeholder, an explicit override such as 40 is
                // saved as "40". Override -1 saves a "-1" placeholder only for enabled names and
                // is otherwise removed. A stored ID is kept when the override is -1, and differing
                // explicit IDs fail.
                if (stored == null || stored.equals("-1")) {
                    if (override >= 0 || enabled.contains(entry.getKey())) data.setProperty(key, Integer.toString(override));
                    else data.remove(key);
                } else if (override >= 0 && Integer.parseInt(stored) != override)
                    throw failure(key + " requests " + override + " but its persisted allocation is " + stored
                            + ". Restore the matching configuration/allocation file; changing saved IDs requires migration.");
                // Recorded even when the ID was already stored, so allocate still publishes it.
                if (enabled.contains(entry.getKey())) requested.add(key);
            }
            // Catches duplicates introduced by overrides before anything is written.
            validate(data);
            write(FILE, data);
        }
    }

    public void allocate() {
        synchronized (lock(FILE)) {
            Properties data = read(FILE);
            validate(data);
            Set<Integer> reserved = new HashSet<Integer>();
            // Collects assigned IDs of every owner in the file, not only this one.
            for (String key : data.stringPropertyNames()) if (!key.equals("schema") && Integer.parseInt(data.getProperty(key)) >= 0) reserved.add(Integer.parseInt(data.getProperty(key)));
            // Caps allocation at 127, or lower for a shorter array; a 32-slot array gives 31.
            final int limit = Math.min(127, Potion.field_76425_a.length - 1);
            // Sorted key order makes placeholder filling deterministic for identical files.
            for (String key : new TreeSet<String>(data.stringPropertyNames())) {
                if (key.equals("schema") || Integer.parseInt(data.getProperty(key)) >= 0) continue;
                // Scans from 1, so slot 0 is never handed out; with 1 to 23 taken natively and 24
                // reserved, the key gets 25.
                int id = 1;
                while (id <= limit && (reserved.contains(id) || Potion.field_76425_a[id] != null)) id++;
                if (id > limit) throw failure("No free native potion slot for " + key + ". The runtime registry has "
                        + Potion.field_76425_a.length + " slots. An appropriate ID extension or explicit pack allocation is required.");
                data.setProperty(key, Integer.toString(id));
                reserved.add(id);
            }

            TreeMap<String, Integer> result = new TreeMap<String, Integer>();
            // Other owners' placeholders were filled above but are not published here.
            for (String key : requested) {
                int id = Integer.parseInt(data.getProperty(key));
                // Explicit IDs above 127 pass as long as the live array is long enough.
                if (id < 0 || id >= Potion.field_76425_a.length) throw failure(key + " ID " + id + " is outside the live potion registry.");
                // The slot must still be empty, so allocate has to run before the potions are
                // constructed.
                if (Potion.field_76425_a[id] != null) throw failure(key + " ID " + id + " is occupied by "
                        + Potion.field_76425_a[id].func_76393_a() + ". Its persisted ID will not be silently reassigned.");
                result.put(key, id);
            }
            // Reached only after every check passes, so a failure leaves the file untouched.
            write(FILE, data);
            active = Collections.unmodifiableMap(result);
            LogManager.getLogger(owner).info("Persistent potion allocations: {}", active);
        }
    }

    /**
     * Throws before allocate too, since active is then empty.
     */
    public int id(String name) {
        Integer id = active.get(owner + ":" + name);
        if (id == null) throw failure("Potion was not allocated: " + name);
        return id;
    }

    public void track(String name, Potion potion) {
        // The potion must carry its allocated ID and already sit in that native slot.
        if (potion.field_76415_H != id(name) || Potion.field_76425_a[potion.field_76415_H] != potion)
            throw failure("Incorrect registration for " + name);
        registered.put(owner + ":" + name, potion);
    }

    public void verify() {
        // Comparing only sizes, this expects every allocated potion to have been tracked first.
        if (registered.size() != active.size()) throw failure("Incomplete potion registration.");
        for (Map.Entry<String, Potion> entry : registered.entrySet()) {
            Potion potion = entry.getValue();
            // The bounds check keeps the array access from going out of range.
            if (potion.field_76415_H >= Potion.field_76425_a.length || Potion.field_76425_a[potion.field_76415_H] != potion)
                throw failure(entry.getKey() + " ID " + potion.field_76415_H + " was overwritten by another mod.");
        }
    }

    public String handshake() {
        StringBuilder value = new StringBuilder(SCHEMA);
        // Ordered by key because active wraps a TreeMap, for example "1;mod:a=30;mod:b=31".
        for (Map.Entry<String, Integer> entry : active.entrySet()) value.append(';').append(entry.getKey()).append('=').append(entry.getValue());
        return value.toString();
    }

    public String handshakeKey() { return owner + ":potion_ids"; }

    public boolean matches(Map<String, String> remote) {
        String other = remote.get(handshakeKey());
        // A missing remote entry yields null, which never equals the local string.
        boolean matches = handshake().equals(other);
        if (!matches) LogManager.getLogger(owner).error("Potion allocation mismatch: local {}, remote {}. Install matching mods and config/legacy-potion-ids.properties on both sides.", handshake(), other);
        return matches;
    }

    @SubscribeEvent
    public void worldLoad(WorldEvent.Load event) {
        // Runs only for server-side worlds whose dimension field is 0.
        if (event.world.field_72995_K || event.world.field_73011_w.field_76574_g != 0) return;
        verify();
        // Only the parent directory of this file is used.
        File base = event.world.func_72860_G().func_75758_b("legacy-potion-ids");
        if (base == null) throw failure("Cannot locate the world's potion allocation snapshot.");
        File snapshot = new File(base.getParentFile(), "legacy-potion-ids.properties");
        synchronized (lock(FILE)) {
            Properties current = read(FILE), saved = read(snapshot);
            // Each snapshot entry must equal the installation's value; an entry absent from the
            // installation compares against null and fails.
            for (String key : saved.stringPropertyNames()) if (!key.equals("schema") && !saved.getProperty(key).equals(current.getProperty(key)))
                throw failure("World allocation for " + key + " is " + saved.getProperty(key) + " but the installation has "
                        + current.getProperty(key) + ". Restore the world's matching allocation file before loading it.");
            // Adds only assigned IDs, so -1 placeholders never reach the snapshot.
            for (String key : current.stringPropertyNames()) if (!key.equals("schema") && Integer.parseInt(current.getProperty(key)) >= 0)
                saved.setProperty(key, current.getProperty(key));
            write(snapshot, saved);
        }
    }

    private static Object lock(File file) {
        // The interned canonical path is one shared monitor for every instance naming the same
        // file in this JVM.
        try { return file.getCanonicalPath().intern(); }
        catch (IOException exception) { throw new IllegalStateException("Cannot resolve potion allocation file", exception); }
    }

    private static Properties read(File file) {
        Properties data = new Properties();
        if (file.exists()) {
            try (FileInputStream input = new FileInputStream(file)) { data.load(input); }
            catch (IOException exception) { throw new IllegalStateException("Cannot read " + file, exception); }
            if (!SCHEMA.equals(data.getProperty("schema"))) throw new IllegalStateException("Unsupported potion allocation schema in " + file);
        } else data.setProperty("schema", SCHEMA);
        validate(data);
        return data;
    }

    private static void validate(Properties data) {
        Set<Integer> occupied = new HashSet<Integer>();
        for (String key : data.stringPropertyNames()) {
            if (key.equals("schema")) continue;
            // Keys must look like lowercase "namespace:path".
            if (!key.matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) throw new IllegalStateException("Invalid potion allocation name: " + key);
            int id;
            try { id = Integer.parseInt(data.getProperty(key)); }
            catch (NumberFormatException exception) { throw new IllegalStateException("Invalid potion allocation for " + key, exception); }
            // IDs must lie in -1..32767, and non-negative IDs must be unique while -1 may repeat.
            if (id < -1 || id > 32767 || id >= 0 && !occupied.add(id))
                throw new IllegalStateException("Invalid or duplicate potion allocation: " + key + "=" + id
                        + ". Preserve saved IDs and correct conflicting legacy overrides explicitly.");
        }
    }

    private static void write(File file, Properties data) {
        Path temporary = null;
        try {
            Files.createDirectories(file.toPath().getParent());
            // The temporary file sits in the target directory so the atomic move stays on one
            // filesystem.
            temporary = Files.createTempFile(file.toPath().getParent(), "potion-ids-", ".tmp");
            try (FileOutputStream output = new FileOutputStream(temporary.toFile())) {
                data.store(output, "Persistent native potion identities. Keep with the modpack and saved worlds.");
                // Syncs the contents to disk before the move replaces the old file.
                output.getFD().sync();
            }
            Files.move(temporary, file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException exception) { throw new IllegalStateException("Cannot persist potion allocations to " + file, exception); }
        finally {
            // After a successful move nothing is left to delete; otherwise the partial temporary
            // file is removed.
            if (temporary != null) {
                try { Files.deleteIfExists(temporary); }
                catch (IOException exception) { LogManager.getLogger("PotionIds").warn("Cannot remove allocation temporary file {}", temporary); }
            }
        }
    }

    /**
     * Returns rather than throws, so callers write "throw failure(...)".
     */
    private IllegalStateException failure(String message) { return new IllegalStateException(owner + ": " + message); }
}
