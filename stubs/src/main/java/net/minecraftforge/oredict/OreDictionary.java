// Stand-in for Forge (Minecraft 1.7.10): the ore dictionary, stacks listed under shared names.
package net.minecraftforge.oredict;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;

    private static final Map<String, ArrayList<ItemStack>> ORES = new HashMap<>();
    /** Each name's id is its place in this list. */
    private static final List<String> NAMES = new ArrayList<>();

    /** Forge's vanilla entries that the mod reads: the sixteen dyes by dye damage, black 0 to white 15. */
    static {
        String[] dyes = { "Black", "Red", "Green", "Brown", "Blue", "Purple", "Cyan", "LightGray", "Gray", "Pink", "Lime", "Yellow", "LightBlue", "Magenta", "Orange", "White" };
        for (int damage = 0; damage < dyes.length; damage++)
            registerOre("dye" + dyes[damage], new ItemStack(Items.field_151100_aR, 1, damage));
    }

    public static void registerOre(String name, Item ore) {
        registerOre(name, new ItemStack(ore));
    }

    public static void registerOre(String name, Block ore) {
        registerOre(name, new ItemStack(ore));
    }

    public static void registerOre(String name, ItemStack ore) {
        // Forge also posts an OreRegisterEvent here and refuses the name "Unknown"; this stub does
        // neither.
        getOres(name).add(ore.func_77946_l());
    }

    /** The live list of stacks under the name, made empty on first use. */
    public static ArrayList<ItemStack> getOres(String name) {
        return ORES.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** Same item and damage; unless strict, a wildcard damage on the target matches any damage. */
    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (target == null || input == null)
            return target == input;
        return target.func_77973_b() == input.func_77973_b() && (target.func_77960_j() == WILDCARD_VALUE && !strict || target.func_77960_j() == input.func_77960_j());
    }

    public static int getOreID(String name) {
        if (!NAMES.contains(name))
            NAMES.add(name);
        return NAMES.indexOf(name);
    }

    public static String getOreName(int id) {
        return id >= 0 && id < NAMES.size() ? NAMES.get(id) : "Unknown";
    }

    /** The ids of the names the stack is listed under. */
    public static int[] getOreIDs(ItemStack stack) {
        // A null stack gives an empty array here; Forge throws IllegalArgumentException.
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<String, ArrayList<ItemStack>> entry : ORES.entrySet()) {
            for (ItemStack ore : entry.getValue()) {
                if (itemMatches(ore, stack, false)) {
                    ids.add(getOreID(entry.getKey()));
                    break;
                }
            }
        }
        return ids.stream().mapToInt(Integer::intValue).toArray();
    }
}
