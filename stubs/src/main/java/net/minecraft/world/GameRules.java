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

    public boolean func_82766_b(String rule) {
        return "true".equals(rules.get(rule));
    }

}
