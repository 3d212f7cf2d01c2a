// Stand-in for Forge (Minecraft 1.7.10): one configuration value with its type and comment.
package net.minecraftforge.common.config;

public class Property {
    public enum Type {
        STRING('S'), INTEGER('I'), BOOLEAN('B'), DOUBLE('D');

        final char id;

        Type(char id) {
            this.id = id;
        }

        static Type of(char id) {
            for (Type type : values()) {
                if (type.id == id)
                    return type;
            }
            return STRING;
        }
    }

    public String comment;
    private final String name;
    private final Type type;
    private String value;
    private boolean changed;

    public Property(String name, String value, Type type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public String getString() {
        return value;
    }

    public int getInt() {
        return getInt(0);
    }

    public int getInt(int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException error) {
            return fallback;
        }
    }

    public boolean getBoolean() {
        return getBoolean(false);
    }

    public boolean getBoolean(boolean fallback) {
        return isBooleanValue() ? Boolean.parseBoolean(value.trim()) : fallback;
    }

    public boolean isBooleanValue() {
        return "true".equalsIgnoreCase(value.trim()) || "false".equalsIgnoreCase(value.trim());
    }

    public void set(String text) {
        // In this stub a property is marked changed only when the new text differs from the old.
        // Forge marks it changed on every set.
        changed |= !text.equals(value);
        value = text;
    }

    public void set(int number) {
        set(Integer.toString(number));
    }

    public void set(boolean flag) {
        set(Boolean.toString(flag));
    }

    public boolean hasChanged() {
        return changed;
    }

    void resetChangedState() {
        changed = false;
    }
}
