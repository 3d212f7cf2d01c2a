// Stand-in for Minecraft 1.7.10: a chat message by translation key and arguments.
package net.minecraft.util;

public class ChatComponentTranslation extends ChatComponentText {
    private final String key;
    private final Object[] args;

    public ChatComponentTranslation(String key, Object... args) {
        super(key);
        this.key = key;
        this.args = args;
    }

    @Override
    protected String ownText() {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            values[i] = args[i] instanceof IChatComponent component ? component.func_150260_c() : args[i];
        return StatCollector.func_74837_a(key, values);
    }
}
