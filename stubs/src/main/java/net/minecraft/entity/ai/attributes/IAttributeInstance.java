// Stand-in for Minecraft 1.7.10: an entity's value of one attribute, with its modifiers.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public interface IAttributeInstance {
    void func_111128_a(double baseValue);

    AttributeModifier func_111127_a(UUID id);

    void func_111121_a(AttributeModifier modifier);

    void func_111124_b(AttributeModifier modifier);

    double func_111126_e();
    IAttribute func_111123_a();

    double func_111125_b();
}
