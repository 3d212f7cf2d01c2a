// Stand-in for Minecraft 1.7.10: a chat message of plain text, with its appended parts.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatComponent {
    private final String text;
    protected final List<IChatComponent> siblings = new ArrayList<>();

    public ChatComponentText(String text) {
        this.text = text;
    }

    protected String ownText() {
        return text;
    }

    @Override
    public String func_150260_c() {
        StringBuilder result = new StringBuilder(ownText());
        for (IChatComponent sibling : siblings)
            result.append(sibling.func_150260_c());
        return result.toString();
    }

    @Override
    public IChatComponent func_150257_a(IChatComponent sibling) {
        // No style is passed on to the sibling here, unlike the real component.
        siblings.add(sibling);
        return this;
    }
}
