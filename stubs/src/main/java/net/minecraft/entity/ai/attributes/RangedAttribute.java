// Stand-in for Minecraft 1.7.10: an attribute with a default value, kept within its bounds.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue;
    private final double minimum;
    private final double maximum;

    /**
     * No checks here; vanilla throws IllegalArgumentException when minimum exceeds maximum or the
     * default lies outside them.
     */
    public RangedAttribute(String name, double defaultValue, double minimum, double maximum) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public String func_111108_a() {
        return name;
    }

    @Override
    public double func_111110_b() {
        return defaultValue;
    }

    public double func_111109_a(double value) {
        return Math.max(minimum, Math.min(maximum, value));
    }
}
