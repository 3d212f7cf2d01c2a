// Stand-in for Minecraft 1.7.10: an entity's attributes by name.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Collection;

/**
 * Concrete here, whereas vanilla's class is abstract and a server-side subclass fills it in.
 */
public class BaseAttributeMap {
    private final Map<String, IAttributeInstance> attributes = new LinkedHashMap<>();

    public IAttributeInstance func_111151_a(IAttribute attribute) {
        return attributes.get(attribute.func_111108_a());
    }

    public IAttributeInstance func_111150_b(IAttribute attribute) {
        if (attributes.containsKey(attribute.func_111108_a()))
            throw new IllegalArgumentException("Attribute is already registered!");
        IAttributeInstance instance = new ModifiableAttributeInstance(attribute);
        attributes.put(attribute.func_111108_a(), instance);
        return instance;
    }

    public Collection<IAttributeInstance> func_111146_a() {
        return attributes.values();
    }

    public IAttributeInstance func_111152_a(String name) {
        return attributes.get(name);
    }
}
