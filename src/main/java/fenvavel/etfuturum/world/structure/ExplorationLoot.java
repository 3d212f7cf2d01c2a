/*
 * Adds smithing templates to structure chests. nativeChest picks an item from the structure
 * piece's type, and bastion from the chest name, each with fixed odds. Both go through put, which
 * stores the stack in a random empty slot and marks the inventory changed. Nothing is added for a
 * null inventory, a disabled item or a chest with no empty slot.
 */
package fenvavel.etfuturum.world.structure;

import fenvavel.etfuturum.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.inventory.IInventory;
import net.minecraft.world.gen.structure.ComponentScatteredFeaturePieces;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureNetherBridgePieces;
import net.minecraft.world.gen.structure.StructureStrongholdPieces;

public final class ExplorationLoot {

    private ExplorationLoot() {
    }

    /**
     * Only slots holding null are candidates, so existing loot is never replaced; with three empty
     * slots, nextInt(3) picks among those three.
     */
    public static void put(IInventory inventory, ModItems item, int count, Random random) {
        if (inventory == null || !item.isEnabled()) {
            return;
        }
        List<Integer> slots = new ArrayList<Integer>();
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            if (inventory.func_70301_a(i) == null) {
                slots.add(i);
            }
        }
        if (!slots.isEmpty()) {
            inventory.func_70299_a(slots.get(random.nextInt(slots.size())), item.newItemStack(count));
            inventory.func_70296_d();
        }
    }

    /**
     * A piece matches at most one branch. Odds are 1 in 7 for desert pyramids (two items), 1 in 3
     * for jungle pyramids (two items), always for stronghold libraries and 1 in 10 for chest
     * corridors, and 1 in 15 for the two nether corridor types.
     */
    public static void nativeChest(StructureComponent component, IInventory inventory, Random random) {
        if (component instanceof ComponentScatteredFeaturePieces.DesertPyramid && random.nextInt(7) == 0) {
            put(inventory, ModItems.DUNE_ARMOR_TRIM_SMITHING_TEMPLATE, 2, random);
        } else if (component instanceof ComponentScatteredFeaturePieces.JunglePyramid && random.nextInt(3) == 0) {
            put(inventory, ModItems.WILD_ARMOR_TRIM_SMITHING_TEMPLATE, 2, random);
        } else if (component instanceof StructureStrongholdPieces.Library || (component instanceof StructureStrongholdPieces.ChestCorridor && random.nextInt(10) == 0)) {
            put(inventory, ModItems.EYE_ARMOR_TRIM_SMITHING_TEMPLATE, 1, random);
        } else if ((component instanceof StructureNetherBridgePieces.Corridor || component instanceof StructureNetherBridgePieces.Corridor2) && random.nextInt(15) == 0) {
            put(inventory, ModItems.RIB_ARMOR_TRIM_SMITHING_TEMPLATE, 1, random);
        }
    }

    /**
     * Two independent rolls, so one chest can receive both templates; a name ending in
     * "bastion_treasure" always gets the upgrade template, others get it 1 in 10.
     */
    public static void bastion(IInventory inventory, String type, Random random) {
        if (random.nextInt(12) == 0) {
            put(inventory, ModItems.SNOUT_ARMOR_TRIM_SMITHING_TEMPLATE, 1, random);
        }
        if (type.endsWith("bastion_treasure") || random.nextInt(10) == 0) {
            put(inventory, ModItems.NETHERITE_UPGRADE_SMITHING_TEMPLATE, 1, random);
        }
    }
}
