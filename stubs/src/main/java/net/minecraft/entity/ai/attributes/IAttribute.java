// Stand-in for Minecraft 1.7.10: an attribute kind such as movement speed.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String func_111108_a();

    double func_111110_b();
}
