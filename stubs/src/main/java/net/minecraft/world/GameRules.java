// Stand-in for Minecraft 1.7.10: a world's game rules, kept as strings.
package net.minecraft.world;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new LinkedHashMap<>();

    public GameRules() {
        for (String rule : new String[] {"doFireTick", "mobGriefing", "keepInventory", "doMobSpawning", "doMobLoot", "doTileDrops", "commandBlockOutput", "naturalRegeneration", "doDaylightCycle"})
            rules.put(rule, rule.equals("keepInventory") ? "false" : "true");
    }

    public void func_82764_b(String rule, String value) {
        rules.put(rule, value);
    }

    public String func_82767_a(String rule) {
        String value = rules.get(rule);
        return value == null ? "" : value;
    }

    public boolean func_82766_b(String rule) {
        return "true".equals(rules.get(rule));
    }

    public boolean func_82765_e(String rule) {
        return rules.containsKey(rule);
    }

    public String[] func_82763_b() {
        return rules.keySet().toArray(new String[0]);
    }
}
