// Stand-in for Minecraft 1.7.10: translation of language keys. Holds the host's own command messages; other keys
// come from the en_US.lang files on the class path.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class StatCollector {
    private static final Map<String, String> TABLE = new HashMap<>();

    static {
        TABLE.put("commands.generic.usage", "Usage: %s");
        TABLE.put("commands.generic.notFound", "Unknown command. Try /help for a list of commands");
        TABLE.put("commands.generic.permission", "You do not have permission to use this command");
        TABLE.put("commands.generic.num.invalid", "'%s' is not a valid number");
        TABLE.put("commands.generic.num.tooSmall", "The number you have entered (%s) is too small, it must be at least %s");
        TABLE.put("commands.generic.num.tooBig", "The number you have entered (%s) is too big, it must be at most %s");
        TABLE.put("commands.generic.exception", "An unknown error occurred while attempting to perform this command");
        try {
            // Only these two domains are read here, where the real game loads the language file of
            // every resource domain.
            for (String domain : new String[] {"minecraft", "etfuturum"}) {
                URL lang = StatCollector.class.getResource("/assets/" + domain + "/lang/en_US.lang");
                if (lang == null)
                    continue;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        int equals = line.indexOf('=');
                        if (!line.startsWith("#") && equals > 0)
                            TABLE.put(line.substring(0, equals), line.substring(equals + 1));
                    }
                }
            }
        } catch (IOException error) {
            throw new RuntimeException(error);
        }
    }

    public static String func_74838_a(String key) {
        return TABLE.getOrDefault(key, key);
    }

    public static String func_74837_a(String key, Object... args) {
        try {
            return String.format(func_74838_a(key), args);
        } catch (IllegalFormatException error) {
            // The real method returns "Format error: " followed by the translated text; this stub
            // returns the bare key.
            return key;
        }
    }

}
