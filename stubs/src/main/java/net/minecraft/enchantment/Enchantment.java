// Stand-in for Minecraft 1.7.10 (with Forge's additions): an enchantment, registered in the id array by its constructor.
package net.minecraft.enchantment;

import static net.minecraft.enchantment.EnumEnchantmentType.*;

import net.minecraft.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public abstract class Enchantment {
    public static final Enchantment[] field_77331_b = new Enchantment[256];
    /** Forge: the enchantments enchanted books are made with. */
    private static final List<Enchantment> BOOK_LIST = new ArrayList<>();

    static {
        // The vanilla enchantments, plain, at their host ids with their host weights, kinds and names.
        int[] ids = {0, 1, 2, 3, 4, 5, 6, 7, 16, 17, 18, 19, 20, 21, 32, 33, 34, 35, 48, 49, 50, 51, 61, 62};
        int[] weights = {10, 5, 5, 2, 5, 2, 2, 1, 10, 5, 5, 5, 2, 2, 10, 1, 5, 2, 10, 2, 2, 1, 2, 2};
        EnumEnchantmentType[] types = {armor, armor, armor_feet, armor, armor, armor_head, armor_head, armor_torso, weapon, weapon, weapon, weapon,
                weapon, weapon, digger, digger, breakable, digger, bow, bow, bow, bow, fishing_rod, fishing_rod};
        String[] names = {"protect.all", "protect.fire", "protect.fall", "protect.explosion", "protect.projectile", "oxygen", "waterWorker",
                "thorns", "damage.all", "damage.undead", "damage.arthropods", "knockback", "fire", "lootBonus", "digging", "untouching",
                "durability", "lootBonusDigger", "arrowDamage", "arrowKnockback", "arrowFire", "arrowInfinite", "lootBonusFishing", "fishingSpeed"};
        for (int i = 0; i < ids.length; i++)
            new Enchantment(ids[i], weights[i], types[i]) {
            }.func_77322_b(names[i]);
    }

    public final int field_77352_x;
    private final int weight;
    public EnumEnchantmentType field_77351_y;
    protected String field_77350_z;

    protected Enchantment(int id, int weight, EnumEnchantmentType type) {
        field_77352_x = id;
        this.weight = weight;
        field_77351_y = type;
        if (field_77331_b[id] != null)
            throw new IllegalArgumentException("Duplicate enchantment id!");
        field_77331_b[id] = this;
    }

    public int func_77324_c() {
        return weight;
    }

    /**
     * The enchantments made above override nothing, so each keeps this cap of 1 and the
     * enchantability below, unlike the game's own enchantment classes.
     */
    public int func_77325_b() {
        return 1;
    }

    public int func_77321_a(int level) {
        return 1 + level * 10;
    }

    public int func_77317_b(int level) {
        return func_77321_a(level) + 5;
    }

    public boolean func_77326_a(Enchantment other) {
        return this != other;
    }

    public Enchantment func_77322_b(String name) {
        field_77350_z = name;
        return this;
    }

    public String func_77320_a() {
        return "enchantment." + field_77350_z;
    }

    public boolean func_92089_a(ItemStack stack) {
        return field_77351_y.func_77557_a(stack.func_77973_b());
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return func_92089_a(stack);
    }

    /**
     * The enchantments made in the static block never join this list here, whereas the game puts
     * all of them on its book list.
     */
    public static void addToBookList(Enchantment enchantment) {
        BOOK_LIST.add(enchantment);
    }
}
