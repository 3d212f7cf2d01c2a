// Stand-in for Forge (Minecraft 1.7.10): a config screen element for a category or a property.
package net.minecraftforge.common.config;

import cpw.mods.fml.client.config.ConfigGuiType;
import cpw.mods.fml.client.config.IConfigElement;

import java.util.ArrayList;
import java.util.List;

public class ConfigElement<T> implements IConfigElement<T> {
    private final ConfigCategory category;
    private final Property property;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
        this.property = null;
    }

    public ConfigElement(Property property) {
        this.category = null;
        this.property = property;
    }

    @Override
    public String getName() {
        return category != null ? category.getName() : property.getName();
    }

    @Override
    public boolean isProperty() {
        return property != null;
    }

    @Override
    public ConfigGuiType getType() {
        return category != null ? ConfigGuiType.CONFIG_CATEGORY : ConfigGuiType.valueOf(property.getType().name());
    }

    @Override
    public List<IConfigElement> getChildElements() {
        List<IConfigElement> children = new ArrayList<>();
        if (category != null) {
            for (ConfigCategory child : category.getChildren())
                children.add(new ConfigElement<>(child));
            for (Property value : category.getValues().values())
                children.add(new ConfigElement<>(value));
        }
        // A property element gets an empty list in this stub, where Forge returns null.
        return children;
    }

    @Override
    public Object get() {
        return property != null ? property.getString() : null;
    }

    @Override
    public void set(T value) {
        if (property != null)
            property.set(value.toString());
    }
}
