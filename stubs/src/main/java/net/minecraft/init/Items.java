// Stand-in for Minecraft 1.7.10: the vanilla items the mod uses.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemEmptyMap;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemMap;

public class Items {
    /**
     * Seeds, foods, the bow, shears, snowball, ender pearl, records and potion are plain items in
     * this stub, without the planting, eating, shooting, shearing, throwing, playing or drinking
     * they do in Minecraft.
     */
    public static final Item field_151014_N = register(295, "wheat_seeds", new Item());
    public static final Item field_151015_O = register(296, "wheat", new Item());
    public static final Item field_151133_ar = register(325, "bucket", new ItemBucket(Blocks.field_150350_a));
    public static final Item field_151131_as = register(326, "water_bucket", new ItemBucket(Blocks.field_150358_i));
    public static final Item field_151118_aC = register(336, "brick", new Item());
    public static final Item field_151121_aF = register(339, "paper", new Item());
    public static final ItemMap field_151098_aY = register(358, "filled_map", new ItemMap());
    public static final Item field_151166_bC = register(388, "emerald", new Item());
    public static final Item field_151148_bJ = register(395, "map", new ItemEmptyMap());

    public static final Item field_151044_h = register(263, "coal", new Item().func_77627_a(true));
    public static final Item field_151045_i = register(264, "diamond", new Item());
    public static final Item field_151042_j = register(265, "iron_ingot", new Item());
    public static final Item field_151043_k = register(266, "gold_ingot", new Item());
    public static final Item field_151055_y = register(280, "stick", new Item());
    public static final Item field_151007_F = register(287, "string", new Item());
    public static final Item field_151008_G = register(288, "feather", new Item());
    public static final Item field_151137_ax = register(331, "redstone", new Item());
    public static final Item field_151116_aA = register(334, "leather", new Item());
    public static final Item field_151100_aR = register(351, "dye", new Item().func_77627_a(true));
    public static final Item field_151073_bk = register(370, "ghast_tear", new Item());
    public static final Item field_151128_bU = register(406, "quartz", new Item());
    public static final Item field_151032_g = register(262, "arrow", new Item());
    public static final Item field_151122_aG = register(340, "book", new Item());
    public static final Item field_151069_bo = register(374, "glass_bottle", new Item());
    public static final Item field_151112_aM = register(346, "fishing_rod", new Item().func_77656_e(64));

    public static final Item field_151153_ao = register(322, "golden_apple", new Item().func_77627_a(true));
    public static final Item field_151115_aP = register(349, "fish", new Item().func_77627_a(true));
    public static final Item field_151101_aQ = register(350, "cooked_fished", new Item().func_77627_a(true));
    public static final Item field_151068_bn = register(373, "potion", new Item().func_77627_a(true));
    public static final Item field_151172_bF = register(391, "carrot", new Item());
    public static final Item field_151174_bG = register(392, "potato", new Item());
    public static final Item field_151096_cd = register(2256, "record_13", new Item());
    public static final Item field_151093_ce = register(2257, "record_cat", new Item());
    /**
     * The golden sword and axe are plain items here, though Minecraft makes them a sword and an
     * axe of gold.
     */
    public static final Item field_151010_B = register(283, "golden_sword", new Item());
    public static final Item field_151006_E = register(286, "golden_axe", new Item());
    public static final Item field_151167_ab = register(309, "iron_boots", new ItemArmor(ItemArmor.ArmorMaterial.IRON, 2, 3));
    public static final Item field_151147_al = register(319, "porkchop", new Item());
    public static final Item field_151157_am = register(320, "cooked_porkchop", new Item());
    public static final Item field_151141_av = register(329, "saddle", new Item());
    public static final Item field_151126_ay = register(332, "snowball", new Item());
    public static final Item field_151097_aZ = register(359, "shears", new Item());
    public static final Item field_151078_bh = register(367, "rotten_flesh", new Item());
    public static final Item field_151079_bi = register(368, "ender_pearl", new Item());
    public static final Item field_151059_bz = register(385, "fire_charge", new Item());
    public static final ItemEnchantedBook field_151134_bR = register(403, "enchanted_book", new ItemEnchantedBook());
    public static final Item field_151130_bT = register(405, "netherbrick", new Item());
    public static final Item field_151074_bl = register(371, "gold_nugget", new Item());
    public static final Item field_151031_f = register(261, "bow", new Item());
    public static final Item field_151036_c = register(258, "iron_axe", new ItemAxe(Item.ToolMaterial.IRON));
    public static final Item field_151040_l = register(267, "iron_sword", new ItemSword(Item.ToolMaterial.IRON));
    public static final Item field_151070_bp = register(375, "spider_eye", new Item());
    public static final Item field_151103_aS = register(352, "bone", new Item());
    public static final Item field_151120_aE = register(338, "reeds", new Item());
    public static final Item field_151123_aH = register(341, "slime_ball", new Item());
    /**
     * This cake item is plain and places nothing; in Minecraft it places the cake block.
     */
    public static final Item field_151105_aU = register(354, "cake", new Item());

    static <T extends Item> T register(int id, String name, T item) {
        Item.field_150901_e.register(id, name, item);
        // The registry name doubles as the item's own name here; Minecraft gives many items a
        // different one.
        item.func_77655_b(name);
        return item;
    }
}
