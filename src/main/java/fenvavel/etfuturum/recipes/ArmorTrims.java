/*
 * Works out armor trims: material() maps an ingredient to a material name, trim() reads a stack's
 * stored "Trim" compound when both of its names are listed, and apply() writes a template's
 * pattern and the ingredient's material, each prefixed with "minecraft:", into a copy of an armor
 * stack. Each of the three returns null when there is no valid result.
 */
package fenvavel.etfuturum.recipes;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.configuration.ContentAvailability;
import fenvavel.etfuturum.items.ItemSmithingTemplate;

import java.util.Arrays;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class ArmorTrims {

    /**
     * Pattern names that apply() and trim() accept.
     */
    public static final String[] PATTERNS = {
            "sentry",
            "dune",
            "coast",
            "wild",
            "ward",
            "eye",
            "vex",
            "tide",
            "snout",
            "rib",
            "spire",
            "wayfinder",
            "shaper",
            "silence",
            "raiser",
            "host",
            "flow",
            "bolt"
    };

    /**
     * Material names that trim() accepts; every name material() can return is in this list.
     */
    public static final String[] MATERIALS = {
            "quartz",
            "iron",
            "netherite",
            "redstone",
            "copper",
            "gold",
            "emerald",
            "diamond",
            "lapis",
            "amethyst",
            "resin"
    };

    private ArmorTrims() {
    }

    /**
     * The first matching check wins; a null stack or an item with no match gives null.
     */
    public static String material(ItemStack stack) {
        if (stack == null) return null;
        Item item = stack.func_77973_b();
        if (item == Items.field_151128_bU) return "quartz";
        if (item == Items.field_151042_j) return "iron";
        if (item == Items.field_151137_ax) return "redstone";
        if (item == Items.field_151043_k) return "gold";
        if (item == Items.field_151166_bC) return "emerald";
        if (item == Items.field_151045_i) return "diamond";
        // This item matches only when func_77960_j gives 4; any other value falls through to null.
        if (item == Items.field_151100_aR && stack.func_77960_j() == 4) return "lapis";
        // Mod items count only while they are enabled, so a disabled one yields null and apply()
        // makes nothing.
        if (item == ModItems.NETHERITE_INGOT.get() && ModItems.NETHERITE_INGOT.isEnabled()) return "netherite";
        if (item == ModItems.COPPER_INGOT.get() && ModItems.COPPER_INGOT.isEnabled()) return "copper";
        if (item == ModItems.AMETHYST_SHARD.get() && ModItems.AMETHYST_SHARD.isEnabled()) return "amethyst";
        if (item == ModItems.RESIN_BRICK.get() && ModItems.RESIN_BRICK.isEnabled()) return "resin";
        return null;
    }

    public static NBTTagCompound trim(ItemStack stack) {
        if (stack == null || !stack.func_77942_o()) return null;
        NBTTagCompound trim = stack.func_77978_p().func_74775_l("Trim");
        // Returns the stored compound itself; the "minecraft:" prefix is stripped before the list
        // check, so "minecraft:dune" and "dune" both pass.
        String pattern = trim.func_74779_i("pattern").replace("minecraft:", "");
        String material = trim.func_74779_i("material").replace("minecraft:", "");
        return Arrays.asList(PATTERNS).contains(pattern) && Arrays.asList(MATERIALS).contains(material) ? trim : null;
    }

    public static ItemStack apply(ItemStack template, ItemStack base, ItemStack ingredient) {
        if (!ContentAvailability.enabled("armor_trims") || template == null || !(template.func_77973_b() instanceof ItemSmithingTemplate) || base == null || !(base.func_77973_b() instanceof ItemArmor)) {
            return null;
        }

        String pattern = ((ItemSmithingTemplate) template.func_77973_b()).pattern;
        String material = material(ingredient);
        // The template's pattern field must already be a bare name such as "dune", since it goes
        // into the list check unchanged.
        if (!Arrays.asList(PATTERNS).contains(pattern) || material == null) {
            return null;
        }

        NBTTagCompound trim = trim(base);
        // Re-applying the exact trim the armor already carries gives null rather than an identical
        // copy; any other pattern and material pair replaces the old trim.
        if (trim != null && trim.func_74779_i("pattern").equals("minecraft:" + pattern) && trim.func_74779_i("material").equals("minecraft:" + material)) {
            return null;
        }

        // The base is copied so the input stack stays unchanged, and a fresh compound is set when
        // func_77942_o is false, so the "Trim" write below has a compound to go into.
        ItemStack output = base.func_77946_l();
        output.field_77994_a = 1;
        if (!output.func_77942_o()) output.func_77982_d(new NBTTagCompound());

        NBTTagCompound newTrim = new NBTTagCompound();
        newTrim.func_74778_a("pattern", "minecraft:" + pattern);
        newTrim.func_74778_a("material", "minecraft:" + material);
        // Other entries already in the copy's compound are kept; only "Trim" is written over.
        output.func_77978_p().func_74782_a("Trim", newTrim);
        return output;
    }
}
