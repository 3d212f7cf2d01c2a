// Stand-in for Forge (Minecraft 1.7.10): a configuration file of nested categories and typed properties, read and
// written in Forge's text form ("category {", "I:name=value", "}", "# comment").
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
    public static final String CATEGORY_SPLITTER = ".";

    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        load();
    }

    public void load() {
        categories.clear();
        if (!file.exists())
            return;
        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Deque<ConfigCategory> open = new ArrayDeque<>();
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                if (line.endsWith("{")) {
                    String name = line.substring(0, line.length() - 1).trim();
                    String qualified = open.isEmpty() ? name : open.peek().getQualifiedName() + CATEGORY_SPLITTER + name;
                    open.push(getCategory(qualified));
                } else if (line.equals("}")) {
                    open.pop();
                } else if (!open.isEmpty() && line.length() > 2 && line.charAt(1) == ':' && line.indexOf('=') > 2) {
                    int equals = line.indexOf('=');
                    // The name is taken exactly as written. Forge strips the double quotes from a
                    // quoted name, but here such a name keeps its quotes.
                    String name = line.substring(2, equals);
                    open.peek().put(name, new Property(name, line.substring(equals + 1), Property.Type.of(line.charAt(0))));
                }
            }
        } catch (IOException error) {
            throw new RuntimeException("Cannot read " + file, error);
        }
    }

    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))) {
            out.println("# Configuration file");
            for (ConfigCategory category : categories.values()) {
                if (!category.isChild())
                    write(out, category, "");
            }
        } catch (IOException error) {
            throw new RuntimeException("Cannot write " + file, error);
        }
        changed = false;
        for (ConfigCategory category : categories.values()) {
            for (Property property : category.getValues().values())
                property.resetChangedState();
        }
    }

    private void write(PrintWriter out, ConfigCategory category, String indent) {
        out.println();
        if (category.getComment() != null)
            out.println(indent + "# " + category.getComment());
        out.println(indent + category.getName() + " {");
        for (Property property : category.getValues().values()) {
            if (property.comment != null) {
                for (String line : property.comment.split("\n"))
                    out.println(indent + "    # " + line);
            }
            out.println(indent + "    " + property.getType().id + ":" + property.getName() + "=" + property.getString());
        }
        for (ConfigCategory child : category.getChildren())
            write(out, child, indent + "    ");
        out.println(indent + "}");
    }

    public boolean hasCategory(String name) {
        return categories.containsKey(name);
    }

    /** Returns the category, making it and its parents when missing. */
    public ConfigCategory getCategory(String name) {
        ConfigCategory category = categories.get(name);
        if (category == null) {
            int split = name.lastIndexOf(CATEGORY_SPLITTER);
            ConfigCategory parent = split < 0 ? null : getCategory(name.substring(0, split));
            category = new ConfigCategory(split < 0 ? name : name.substring(split + 1), parent);
            categories.put(name, category);
            changed = true;
        }
        return category;
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return get(category, key, Integer.toString(defaultValue), comment, Property.Type.INTEGER);
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return get(category, key, Boolean.toString(defaultValue), comment, Property.Type.BOOLEAN);
    }

    public Property get(String category, String key, String defaultValue, String comment, Property.Type type) {
        ConfigCategory holder = getCategory(category);
        Property property = holder.get(key);
        if (property == null) {
            property = new Property(key, defaultValue, type);
            holder.put(key, property);
            changed = true;
        }
        property.comment = comment;
        return property;
    }

    public boolean hasChanged() {
        if (changed)
            return true;
        for (ConfigCategory category : categories.values()) {
            for (Property property : category.getValues().values()) {
                if (property.hasChanged())
                    return true;
            }
        }
        return false;
    }
}
