/*
 * Rolls JSON loot tables from the mod's resources into ItemStacks and places them into
 * inventories. Tables are parsed once and cached; roll walks each pool, applies its random-chance
 * conditions, draws weighted entries and either recurses into a nested table or builds an item
 * through item and the function handlers. Items or effects that cannot be represented are logged
 * once through deferred and left out of the result, while unsupported function or condition types
 * throw. fill then scatters the rolled stacks into random empty slots.
 */
package fenvavel.etfuturum.world.structure.underground;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.ContentAvailability;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;

import org.apache.logging.log4j.LogManager;

public final class UndergroundLoot {
    /**
     * Parsed tables keyed by the id as passed in, filled on first use.
     */
    private static final Map<String, JsonObject> TABLES = new HashMap<String, JsonObject>();
    /**
     * Ids already reported, so each unavailable thing is logged only once.
     */
    private static final Set<String> DEFERRED = new HashSet<String>();

    private UndergroundLoot() {
    }

    private static JsonObject table(String id) {
        return TABLES.computeIfAbsent(id, key -> {
            // "minecraft:" is stripped to form the path; a missing resource throws
            // IllegalArgumentException and a read error becomes IllegalStateException.
            try (InputStream in = UndergroundLoot.class.getResourceAsStream("/data/loot/" + key.replace("minecraft:", "") + ".json")) {
                if (in == null) throw new IllegalArgumentException("Missing loot table " + key);
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Returns a fresh list, empty when every pool is skipped or every pick is dropped.
     */
    public static List<ItemStack> roll(String id, Random random) {
        List<ItemStack> result = new ArrayList<ItemStack>();
        roll(id, random, result, 0);
        return result;
    }

    private static void roll(String id, Random random, List<ItemStack> result, int depth) {
        // Nested tables may go 8 levels below the requested one; a ninth level throws, which also
        // stops a table that includes itself.
        if (depth > 8) throw new IllegalStateException("Recursive loot table " + id);
        for (JsonElement value : table(id).getAsJsonArray("pools")) {
            JsonObject pool = value.getAsJsonObject();
            // A pool whose conditions fail is skipped without drawing any rolls.
            if (!conditions(pool, random)) continue;
            JsonArray entries = pool.getAsJsonArray("entries");
            int total = 0;
            // An entry without a weight counts as 1.
            for (JsonElement entry : entries) total += weight(entry.getAsJsonObject());
            // Rolls default to 1 and are truncated, so a range of min 1 and max 3 yields 1 to 3.
            int rolls = (int) number(pool.get("rolls"), random, 1.0F);
            // A total of 0, from no entries or zero weights, skips the pool.
            for (int i = 0; i < rolls && total > 0; i++) {
                // Subtracting weights walks the cumulative ranges: weights 2 and 1 give total 3,
                // so pick 0 or 1 chooses the first entry and 2 the second.
                int pick = random.nextInt(total);
                JsonObject chosen = null;
                for (JsonElement entry : entries) {
                    pick -= weight(entry.getAsJsonObject());
                    if (pick < 0) {
                        chosen = entry.getAsJsonObject();
                        break;
                    }
                }
                // Entry conditions are checked after the draw, so a failed chance uses up the roll
                // instead of redrawing.
                if (chosen == null || !conditions(chosen, random)) continue;
                String type = chosen.get("type").getAsString();
                // A nested table adds its items to the same result list; entry types other than
                // these two add nothing.
                if (type.equals("minecraft:loot_table")) roll(chosen.get("value").getAsString(), random, result, depth + 1);
                else if (type.equals("minecraft:item")) {
                    ItemStack stack = item(chosen.get("name").getAsString());
                    // Unknown or disabled items are dropped here without running functions.
                    if (stack == null) continue;
                    if (chosen.has("functions")) for (JsonElement function : chosen.getAsJsonArray("functions")) {
                        // A function that returns null drops the whole item and skips the
                        // remaining functions.
                        if (stack == null) break;
                        stack = function(stack, function.getAsJsonObject(), random);
                    }
                    // Stacks whose count ended at zero or below are left out.
                    if (stack != null && stack.field_77994_a > 0) result.add(stack);
                }
            }
        }
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static boolean conditions(JsonObject object, Random random) {
        if (object.has("conditions")) for (JsonElement value : object.getAsJsonArray("conditions")) {
            JsonObject c = value.getAsJsonObject();
            // Only random_chance is accepted; every listed condition must pass in turn, so chance
            // 0.25 keeps the object only when nextFloat is below 0.25.
            if (!c.get("condition").getAsString().equals("minecraft:random_chance")) {
                throw new IllegalArgumentException("Unsupported loot condition " + c);
            }
            if (random.nextFloat() >= c.get("chance").getAsFloat()) return false;
        }
        return true;
    }

    private static float number(JsonElement value, Random random, float fallback) {
        // A missing value gives fallback; a plain number is returned unchanged.
        if (value == null) return fallback;
        if (value.isJsonPrimitive()) return value.getAsFloat();
        // Non-whole ranges stay half-open: min 0.5 and max 1.5 span [0.5, 1.5), while whole min 1
        // and max 3 span [1, 4) before callers truncate.
        JsonObject range = value.getAsJsonObject();
        float min = range.get("min").getAsFloat();
        float max = range.get("max").getAsFloat();
        // Whole-number ranges include the upper bound once truncated
        return min + random.nextFloat() * (max - min + (min == (int) min && max == (int) max ? 1 : 0));
    }

    private static ItemStack function(ItemStack stack, JsonObject f, Random random) {
        // Returns the modified stack, possibly a new one from enchanting, or null to drop the
        // item.
        String name = f.get("function").getAsString();
        // Exploration maps and set_enchantments are both logged once and drop the item.
        if (name.equals("minecraft:exploration_map")) {
            deferred("exploration map markers");
            return null;
        }
        // Count is capped by the stack's own maximum. For set_damage the JSON value is the
        // fraction left, so the stored damage is (1 - d) times the item's maximum: 0.25 on a
        // maximum of 100 stores 75. Both enchant functions use the same level-based enchanting,
        // defaulting to 20 levels.
        if (name.equals("minecraft:set_count")) stack.field_77994_a = Math.min(stack.func_77976_d(), (int) number(f.get("count"), random, 1));
        else if (name.equals("minecraft:set_damage")) stack.func_77964_b((int) ((1.0F - Math.min(1.0F, number(f.get("damage"), random, 1))) * stack.func_77958_k()));
        else if (name.equals("minecraft:enchant_with_levels") || name.equals("minecraft:enchant_randomly")) stack = EnchantmentHelper.func_77504_a(random, stack, (int) number(f.get("levels"), random, 20));
        else if (name.equals("minecraft:set_potion")) {
            // The potion is matched by substring, and an unmatched name leaves base value 0.
            String potion = f.get("id").getAsString().replace("minecraft:", "");
            // Legacy potion damage values; the splash bit of the stack is kept
            int meta = potion.contains("regeneration") ? 8193 : potion.contains("strength") ? 8201 : potion.contains("healing") ? 8197 : potion.contains("swiftness") ? 8194 : potion.contains("poison") ? 8196 : potion.contains("slowness") ? 8202 : potion.contains("weakness") ? 8200 : 0;
            // Prefixes add 32 or 64 to the base value, e.g. "strong_healing" gives 8197 + 32 =
            // 8229.
            if (potion.startsWith("strong_")) meta += 32;
            if (potion.startsWith("long_")) meta += 64;
            stack.func_77964_b(meta | stack.func_77960_j() & 0x4000);
        } else if (name.equals("minecraft:set_ominous_bottle_amplifier")) stack.func_77964_b((int) number(f.get("amplifier"), random, 0));
        else if (name.equals("minecraft:set_enchantments")) {
            deferred("Swift Sneak loot enchantment");
            return null;
        } else if (name.equals("minecraft:set_stew_effect")) {
            JsonArray effects = f.getAsJsonArray("effects");
            // One listed effect is chosen uniformly.
            JsonObject effect = effects.get(random.nextInt(effects.size())).getAsJsonObject();
            String effectName = effect.get("type").getAsString().replace("minecraft:", "");
            int id;
            // Only these six effect names map to potion ids; any other is logged and drops the
            // stew.
            switch (effectName) {
                case "night_vision": id = Potion.field_76439_r.field_76415_H; break;
                case "jump_boost": id = Potion.field_76430_j.field_76415_H; break;
                case "weakness": id = Potion.field_76437_t.field_76415_H; break;
                case "blindness": id = Potion.field_76440_q.field_76415_H; break;
                case "poison": id = Potion.field_76436_u.field_76415_H; break;
                case "saturation": id = Potion.field_76443_y.field_76415_H; break;
                default:
                    deferred("stew effect " + effectName);
                    return null;
            }
            // Builds an Effects list holding one entry with the effect id as a byte and its
            // duration.
            NBTTagCompound data = new NBTTagCompound();
            NBTTagCompound e = new NBTTagCompound();
            NBTTagList list = new NBTTagList();
            e.func_74774_a("EffectId", (byte) id);
            // Duration is read in seconds, truncated, and stored in ticks at 20 per second, so the
            // default 5 gives 100.
            e.func_74768_a("EffectDuration", (int) number(effect.get("duration"), random, 5) * 20);
            list.func_74742_a(e);
            data.func_74782_a("Effects", list);
            stack.func_77982_d(data);
        } else throw new IllegalArgumentException("Unsupported loot function " + name);
        return stack;
    }

    /**
     * Maps an item id, with or without "minecraft:", to a stack. Special cases come first;
     * disabled mod content returns null without logging, and only names found in neither registry
     * are reported through deferred.
     */
    public static ItemStack item(String id) {
        String name = id.replace("minecraft:", "");
        if (name.equals("prismarine")) return ModBlocks.PRISMARINE_BLOCK.isEnabled() ? ModBlocks.PRISMARINE_BLOCK.newItemStack() : null;
        if (name.equals("lapis_lazuli")) return new ItemStack(Items.field_151100_aR, 1, 4);
        if (name.equals("dead_bush")) return new ItemStack(Blocks.field_150330_I);
        String[] colors = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};
        // Pane metadata is the index in colors, so "cyan_stained_glass_pane" gives 9.
        if (name.endsWith("_stained_glass_pane")) for (int color = 0; color < colors.length; color++) if (name.equals(colors[color] + "_stained_glass_pane")) return new ItemStack(Blocks.field_150397_co, 1, color);
        if (name.equals("dark_oak_sapling")) return new ItemStack(Blocks.field_150345_g, 1, 5);
        if (name.equals("allium")) return new ItemStack(Blocks.field_150328_O, 1, 2);
        if (name.equals("terracotta")) return new ItemStack(Blocks.field_150405_ch);
        if (name.equals("waxed_copper_block")) return ModBlocks.COPPER_BLOCK.isEnabled() ? ModBlocks.COPPER_BLOCK.newItemStack(1, 8) : null;
        String[] dyes = {"black", "red", "green", "brown", "blue", "purple", "cyan", "light_gray", "gray", "pink", "lime", "yellow", "light_blue", "magenta", "orange", "white"};
        // The dyes order is the reverse of colors and its index is the vanilla dye metadata, e.g.
        // "lime_dye" gives 10.
        for (int color = 0; color < dyes.length; color++) if (name.equals(dyes[color] + "_dye")) {
            // White, blue, brown and black map to the mod's own dyes; the rest use vanilla dye metadata
            int modern = color == 15 ? 0 : color == 4 ? 1 : color == 3 ? 2 : color == 0 ? 3 : -1;
            // "blue_dye" at index 4 becomes mod dye 1, and is null when that item is disabled.
            return modern < 0 ? new ItemStack(Items.field_151100_aR, 1, color) : (ModItems.DYE.isEnabled() ? ModItems.DYE.newItemStack(1, modern) : null);
        }
        // Raw and cooked fish share one item each, with salmon at metadata 1.
        if (name.equals("cod") || name.equals("salmon") || name.equals("cooked_cod") || name.equals("cooked_salmon")) return new ItemStack(name.startsWith("cooked_") ? Items.field_151101_aQ : Items.field_151115_aP, 1, name.endsWith("salmon") ? 1 : 0);
        if (name.equals("iron_nugget")) return ModItems.NUGGET_IRON.isEnabled() ? ModItems.NUGGET_IRON.newItemStack() : null;
        String[] nautilusArmor = {"copper", "golden", "iron", "diamond", "netherite"};
        // Nautilus armor metadata follows the nautilusArmor order, so iron gives 2.
        for (int material = 0; material < nautilusArmor.length; material++) if (name.equals(nautilusArmor[material] + "_nautilus_armor")) return ModItems.NAUTILUS_ARMOR.isEnabled() ? ModItems.NAUTILUS_ARMOR.newItemStack(1, material) : null;
        if (name.equals("enchanted_golden_apple")) return new ItemStack(Items.field_151153_ao, 1, 1);
        if (name.startsWith("music_disc_")) {
            String record = name.substring("music_disc_".length());
            // A disabled or unlisted mod record falls through to the two vanilla discs, and any
            // other disc name continues to the registry lookup below.
            ModItems candidate = record.equals("relic") ? ModItems.RELIC_RECORD : record.equals("otherside") ? ModItems.OTHERSIDE_RECORD : record.equals("precipice") ? ModItems.PRECIPICE_RECORD : record.equals("creator") ? ModItems.CREATOR_RECORD : record.equals("creator_music_box") ? ModItems.CREATOR_MUSIC_BOX_RECORD : null;
            if (candidate != null && candidate.isEnabled()) return candidate.newItemStack();
            if (record.equals("13")) return new ItemStack(Items.field_151096_cd);
            if (record.equals("cat")) return new ItemStack(Items.field_151093_ce);
        }
        if (name.equals("glow_berries")) return ModItems.GLOW_BERRIES_ITEM.isEnabled() ? ModItems.GLOW_BERRIES_ITEM.newItemStack() : null;
        if (name.equals("bamboo_planks")) return ModBlocks.WOOD_PLANKS.isEnabled() ? ModBlocks.WOOD_PLANKS.newItemStack(1, 4) : null;
        if (name.equals("bone_meal")) return new ItemStack(Items.field_151100_aR, 1, 15);
        if (name.equals("acacia_planks")) return new ItemStack(Blocks.field_150344_f, 1, 4);
        if (name.equals("splash_potion")) return new ItemStack(Items.field_151068_bn, 1, 16384);
        // The mod's registry is searched before vanilla, so a name present in both resolves to the
        // mod item.
        Item item = GameRegistry.findItem("etfuturum", name);
        if (item == null) item = GameRegistry.findItem("minecraft", name);
        if (item == null) {
            deferred(id);
            return null;
        }
        // Items found but not currently available are dropped without logging.
        if (!ContentAvailability.available(item)) return null;
        return new ItemStack(item);
    }

    private static void deferred(String id) {
        // Set.add returns false for a repeat, so each id warns once while this class stays loaded.
        if (DEFERRED.add(id)) LogManager.getLogger("UAB underground loot").warn("Deferred unavailable released loot: {}", id);
    }

    /**
     * Each stack goes to a random empty slot; the empty list is rebuilt per stack so a filled slot
     * is not reused, and once the inventory is full the remaining stacks are discarded. The final
     * call runs even when nothing was placed.
     */
    public static void fill(IInventory inventory, String table, Random random) {
        for (ItemStack stack : roll(table, random)) {
            List<Integer> empty = new ArrayList<Integer>();
            for (int i = 0; i < inventory.func_70302_i_(); i++) if (inventory.func_70301_a(i) == null) empty.add(i);
            if (empty.isEmpty()) break;
            inventory.func_70299_a(empty.get(random.nextInt(empty.size())), stack);
        }
        inventory.func_70296_d();
    }
}
