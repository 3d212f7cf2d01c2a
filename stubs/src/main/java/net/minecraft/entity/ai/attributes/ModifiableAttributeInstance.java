// Stand-in for Minecraft 1.7.10: an attribute's base value and modifiers, and the value they give.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        baseValue = attribute.func_111110_b();
    }

    @Override
    public void func_111128_a(double baseValue) {
        this.baseValue = baseValue;
    }

    @Override
    public AttributeModifier func_111127_a(UUID id) {
        return modifiers.get(id);
    }

    @Override
    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a()))
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    @Override
    public void func_111124_b(AttributeModifier modifier) {
        modifiers.remove(modifier.func_111167_a());
    }

    @Override
    public double func_111126_e() {
        // Recomputed on every call; vanilla caches the value and tells its owning attribute map of
        // changes, and this stub has no link to a map.
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.func_111169_c() == 0)
                value += modifier.func_111164_d();
        double result = value;
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.func_111169_c() == 1)
                result += value * modifier.func_111164_d();
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.func_111169_c() == 2)
                result *= 1 + modifier.func_111164_d();
        return attribute instanceof RangedAttribute ? ((RangedAttribute) attribute).func_111109_a(result) : result;
    }

    public IAttribute func_111123_a() {
        return attribute;
    }

    public double func_111125_b() {
        return baseValue;
    }
}
