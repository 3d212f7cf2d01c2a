/*
 * Loads the feature catalog and the list of update categories once, when the class initializes.
 * Each non-comment row of /uab/options.tsv becomes an Option keyed by its source.key alias. A
 * missing file, malformed row, duplicate alias or unknown dependency aborts class loading with
 * ExceptionInInitializerError. Callers then look options up by source and key or iterate them in
 * catalog order.
 */
package fenvavel.etfuturum.configuration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class FeatureRegistry {

    public static final String TARGET = "1.7.10";
    /**
     * Insertion order is kept, so screens list updates in the order of the versions array, with
     * general last.
     */
    public static final Map<String, String> UPDATES = new LinkedHashMap<>();
    /**
     * Keyed by the source.legacyKey alias, in file order.
     */
    private static final Map<String, Option> OPTIONS = new LinkedHashMap<>();

    static {
        // versions and names are parallel arrays of equal length; index i of one must match index
        // i of the other.
        String[] versions = {"1.8", "1.9", "1.10", "1.11", "1.12", "1.13", "1.14", "1.15", "1.16", "1.16.2", "1.17", "1.18", "1.19", "1.20", "1.20.5", "1.21", "1.21.4", "1.21.6", "1.21.7", "1.21.9", "1.21.11"};
        String[] names = {"Bountiful Update", "Combat Update", "Frostburn Update", "Exploration Update", "World of Color Update", "Update Aquatic", "Village & Pillage", "Buzzy Bees", "Nether Update", "Piglin Brutes", "Caves & Cliffs Part I", "Caves & Cliffs Part II", "The Wild Update", "Trails & Tales", "Armored Paws", "Tricky Trials", "The Garden Awakens", "Chase the Skies", "Lava Chicken", "The Copper Age", "Mounts of Mayhem"};
        for (int i = 0; i < versions.length; i++)
            UPDATES.put("update_" + versions[i].replace('.', '_'), "Minecraft " + versions[i] + " - " + names[i]);
        UPDATES.put("general", "General");

        try (InputStream stream = FeatureRegistry.class.getResourceAsStream("/uab/options.tsv")) {
            if (stream == null)
                throw new IOException("Missing UAB feature catalog");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#"))
                        continue;
                    // The -1 limit keeps trailing empty fields, so a row whose last columns are
                    // blank still splits into exactly 14 fields.
                    String[] fields = line.split("\\|", -1);
                    if (fields.length != 14)
                        throw new IOException("Invalid UAB catalog row: " + line);
                    Option option = new Option(fields);
                    // put returns the earlier option for a repeated alias, which turns a duplicate
                    // row into a load failure.
                    if (OPTIONS.put(option.alias, option) != null)
                        throw new IOException("Duplicate UAB alias: " + option.alias);
                }
            }
        } catch (IOException error) {
            throw new ExceptionInInitializerError(error);
        }

        Set<String> locations = new HashSet<>();
        for (Option option : OPTIONS.values()) {
            locations.add(option.id);
            // Dependencies are aliases in source.key form and must all name catalogued options;
            // they are checked only after every row is loaded, so a row may depend on a later one.
            for (String dependency : option.dependencies) {
                if (!OPTIONS.containsKey(dependency))
                    throw new ExceptionInInitializerError("Unknown UAB dependency: " + dependency);
            }
        }
    }

    private FeatureRegistry() {}

    public static Collection<Option> options() {
        return Collections.unmodifiableCollection(OPTIONS.values());
    }

    /**
     * Unlike options(), this fails at once with IllegalArgumentException for a setting absent from
     * the catalog.
     */
    public static Option option(String source, String key) {
        Option option = OPTIONS.get(source + "." + key);
        if (option == null)
            throw new IllegalArgumentException("Uncatalogued UAB setting: " + source + "." + key);
        return option;
    }

    /**
     * Holds one catalog row; the constructor reads its 14 pipe-separated columns in a fixed order.
     */
    public static final class Option {
        public final String source;
        public final String legacyCategory;
        public final String legacyKey;
        public final String origin;
        public final String category;
        public final String field;
        public final String side;
        public final String reload;
        public final String name;
        public final String description;
        public final String id;
        public final String alias;
        public final boolean experimental;
        public final boolean feature;
        public final Boolean booleanDefault;
        public final List<String> dependencies;
        public final Set<String> targets = Collections.singleton(TARGET);
        /**
         * Starts as the catalog's boolean default, or null when that column is blank, until
         * bindDefault supplies a value.
         */
        private Object defaultValue;

        Option(String[] columns) {
            source = columns[0];
            legacyCategory = columns[1].toLowerCase(Locale.ROOT);
            legacyKey = columns[2];
            origin = columns[3];
            category = columns[4];
            field = columns[5];
            side = columns[6];
            reload = columns[7];
            // Any value other than exactly experimental here, or exactly feature in column 12,
            // leaves the flag false.
            experimental = columns[8].equals("experimental");
            dependencies = columns[9].isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(Arrays.asList(columns[9].split(",")));
            name = columns[10];
            description = columns[11];
            feature = columns[12].equals("feature");
            id = category + "." + field;
            alias = source + "." + legacyKey;
            // A blank column yields null; otherwise Boolean.valueOf gives true only for true in
            // any letter case, so any other text becomes false.
            booleanDefault = columns[13].isEmpty() ? null : Boolean.valueOf(columns[13]);
            defaultValue = booleanDefault;
        }

        /**
         * Keeps the first default: a catalog boolean or an earlier bound value is never replaced.
         */
        void bindDefault(Object value) {
            if (defaultValue == null)
                defaultValue = value;
        }

        public Object defaultValue() {
            return defaultValue;
        }

        /**
         * Scans all options for the same category and collects their distinct field names in
         * catalog order, including this option's own field.
         */
        public List<String> fields() {
            List<String> result = new ArrayList<>();
            for (Option option : OPTIONS.values()) {
                if (option.category.equals(category) && !result.contains(option.field))
                    result.add(option.field);
            }
            return Collections.unmodifiableList(result);
        }

        public String restartBehavior() {
            // Only a reload value of live counts as reloadable; anything else asks for a restart.
            return reload.equals("live") ? "Client settings can be reloaded" : "Restart Minecraft or the server";
        }

        public String compatibilityRestrictions() {
            return description;
        }
    }
}
