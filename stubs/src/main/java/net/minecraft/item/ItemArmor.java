// Stand-in for Minecraft 1.7.10: a piece of armour of a material, worn in one of four slots (0 helmet to 3 boots).
package net.minecraft.item;

public class ItemArmor extends Item {
    public final int field_77881_a;
    private final ArmorMaterial material;

    public ItemArmor(ArmorMaterial material, int renderIndex, int armorType) {
        this.material = material;
        this.field_77881_a = armorType;
        // Only the stack size is set; Minecraft also gives the piece its material's durability.
        func_77625_d(1);
    }

    public ArmorMaterial func_82812_d() {
        return material;
    }

    /** The armour materials. A class rather than an enum, so that Forge's EnumHelper can add materials on this Java. */
    public static final class ArmorMaterial {
        public static final ArmorMaterial CLOTH = new ArmorMaterial("CLOTH", 5, new int[] {1, 3, 2, 1}, 15);
        public static final ArmorMaterial CHAIN = new ArmorMaterial("CHAIN", 15, new int[] {2, 5, 4, 1}, 12);
        public static final ArmorMaterial IRON = new ArmorMaterial("IRON", 15, new int[] {2, 6, 5, 2}, 9);
        public static final ArmorMaterial GOLD = new ArmorMaterial("GOLD", 7, new int[] {2, 5, 3, 1}, 25);
        public static final ArmorMaterial DIAMOND = new ArmorMaterial("DIAMOND", 33, new int[] {3, 8, 6, 3}, 10);

        private final String name;

        /** Durability, damage reductions and enchantability are not modelled here. */
        public ArmorMaterial(String name, int durability, int[] reductionAmounts, int enchantability) {
            this.name = name;
        }

        public String name() {
            return name;
        }
    }
}
