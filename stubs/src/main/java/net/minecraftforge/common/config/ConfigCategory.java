// Stand-in for Forge (Minecraft 1.7.10): a configuration category with its properties and child categories.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigCategory {
    private final String name;
    public final ConfigCategory parent;
    private final Map<String, Property> properties = new LinkedHashMap<>();
    private final List<ConfigCategory> children = new ArrayList<>();
    /**
     * Nothing in this stub sets the comment, so getComment always gives null; Forge's category has
     * a setter for it.
     */
    private String comment;

    public ConfigCategory(String name, ConfigCategory parent) {
        this.name = name;
        this.parent = parent;
        if (parent != null)
            parent.children.add(this);
    }

    public String getName() {
        return name;
    }

    public String getQualifiedName() {
        return parent == null ? name : parent.getQualifiedName() + Configuration.CATEGORY_SPLITTER + name;
    }

    public List<ConfigCategory> getChildren() {
        return children;
    }

    public boolean isChild() {
        return parent != null;
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }

    public Property get(String key) {
        return properties.get(key);
    }

    public void put(String key, Property property) {
        properties.put(key, property);
    }

    public Map<String, Property> getValues() {
        return properties;
    }

    public String getComment() {
        return comment;
    }
}
