package fenvavel.etfuturum.recipes;

import fenvavel.etfuturum.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * The smithing table's upgrade recipes. Armour trims are not listed here: {@link ArmorTrims} makes
 * them from any template, armour piece and material.
 */
public final class SmithingTableRecipes {

    /**
     * A single list shared by every user of the table.
     */
    private static final SmithingTableRecipes INSTANCE = new SmithingTableRecipes();

    private final List<SmithingTableRecipe> recipes = new ArrayList<>();

    private SmithingTableRecipes() {
    }

    public static SmithingTableRecipes getInstance() {
        return INSTANCE;
    }

    /**
     * The live list, not a copy: changes to it change the recipes.
     */
    public List<SmithingTableRecipe> getRecipes() {
        return recipes;
    }

    /**
     * Rebuilds the list from the enabled items: the netherite upgrade template and a netherite
     * ingot turn diamond nautilus armour (damage 3) into netherite nautilus armour (damage 4).
     */
    public static void init() {
        // Cleared first, so init can run again without adding duplicates.
        INSTANCE.recipes.clear();
        // If any of the three items is disabled, there is no recipe at all.
        if (ModItems.NETHERITE_UPGRADE_SMITHING_TEMPLATE.isEnabled() && ModItems.NETHERITE_INGOT.isEnabled() && ModItems.NAUTILUS_ARMOR.isEnabled())
            INSTANCE.recipes.add(new SmithingTableRecipe(ModItems.NETHERITE_UPGRADE_SMITHING_TEMPLATE.newItemStack(), ModItems.NAUTILUS_ARMOR.newItemStack(1, 3), ModItems.NETHERITE_INGOT.newItemStack(), ModItems.NAUTILUS_ARMOR.newItemStack(1, 4)));
    }

    /**
     * One upgrade: a template (or null for none), the item upgraded and the material, each a stack
     * or a list of alternative stacks, in slots 0, 1 and 2 of the table.
     */
    public static final class SmithingTableRecipe implements IRecipe {

        private final Object template, input, material;
        private final ItemStack result;

        public SmithingTableRecipe(Object template, Object input, Object material, ItemStack result) {
            this.template = template;
            this.input = input;
            this.material = material;
            this.result = result;
        }

        public Object getTemplate() {
            return template;
        }

        public Object getInputItem() {
            return input;
        }

        public Object getMaterial() {
            return material;
        }

        @Override
        public boolean func_77569_a(InventoryCrafting table, World world) {
            // The table must have exactly 3 slots, in the order template, input, material.
            return table.func_70302_i_() == 3 && matches(template, table.func_70301_a(0)) && matches(input, table.func_70301_a(1)) && matches(material, table.func_70301_a(2));
        }

        @Override
        public ItemStack func_77572_b(InventoryCrafting table) {
            // A copy, so taking the result never changes the recipe.
            return result.func_77946_l();
        }

        @Override
        public int func_77570_a() {
            return 3;
        }

        @Override
        public ItemStack func_77571_b() {
            // The stored stack itself: callers must not change it.
            return result;
        }

        private static boolean matches(Object wanted, ItemStack stack) {
            // A single stack or null goes straight to itemMatches. Anything else must be a list of
            // stacks, or the cast fails. A wildcard damage in the wanted stack matches any damage.
            // Otherwise the damage must be equal, so nautilus armour of damage 3 matches only
            // damage 3.
            if (wanted == null || wanted instanceof ItemStack)
                return OreDictionary.itemMatches((ItemStack) wanted, stack, false);
            for (Object alternative : (List<?>) wanted) {
                if (OreDictionary.itemMatches((ItemStack) alternative, stack, false))
                    return true;
            }
            // An empty list matches nothing.
            return false;
        }
    }
}
