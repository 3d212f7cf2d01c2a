/*
 * Implements a loom workstation with three inputs: a banner, a dye, and an optional pattern item.
 * refresh builds the list of offered patterns. That is only the pattern item's pattern when one is
 * present, and otherwise every pattern with a valid recipe that needs no extra stack. Either way
 * the banner must have fewer than six patterns and the dye must be recognized. The inherited
 * selected index picks one entry, and the preview is the banner with that layer appended. craft
 * copies the preview and takes one banner and one dye, leaving the pattern item in its slot.
 */
package fenvavel.etfuturum.inventory;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.blocks.itemblocks.ItemBlockBanner;
import fenvavel.etfuturum.core.utils.Utils;
import fenvavel.etfuturum.items.ItemBannerPattern;
import fenvavel.etfuturum.lib.EnumColor;
import fenvavel.etfuturum.tileentities.TileEntityBanner;
import fenvavel.etfuturum.tileentities.TileEntityBanner.EnumBannerPattern;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

public class ContainerLoom extends ContainerSelectableWorkstation {

    private List<EnumBannerPattern> patterns = Collections.emptyList();

    public ContainerLoom(InventoryPlayer inventory, World world, int x, int y, int z) {
        super(inventory, world, x, y, z, ModBlocks.LOOM.get(), 3);
    }

    /**
     * Compares each ore name of the stack against every color's ore name and returns the first
     * match's damage value. It returns -1 for a null stack or when nothing matches.
     */
    public static int dye(ItemStack stack) {
        if (stack != null) {
            for (String ore : Utils.getOreNames(stack)) {
                for (EnumColor color : EnumColor.VALUES) {
                    if (ore.equals(color.getOreName())) {
                        return color.getDamage();
                    }
                }
            }
        }
        return -1;
    }

    @Override
    protected boolean accepts(int slot, ItemStack stack) {
        // Slot 0 takes the banner item, slot 1 any recognized dye, and slot 2 only a pattern item
        // that carries a pattern.
        return slot == 0 ? stack.func_77973_b() == ModBlocks.BANNER.getItem() : slot == 1 ? dye(stack) >= 0 : stack.func_77973_b() == ModItems.BANNER_PATTERN.get() && ItemBannerPattern.pattern(stack) != null;
    }

    @Override
    protected void refresh() {
        patterns = new ArrayList<>();
        ItemStack banner = inputs.func_70301_a(0);
        ItemStack color = inputs.func_70301_a(1);
        ItemStack template = inputs.func_70301_a(2);
        // For example, a banner that already has 6 patterns, or an empty dye slot (dye gives -1),
        // offers nothing.
        if (banner != null && accepts(0, banner) && TileEntityBanner.getPatterns(banner) < 6 && dye(color) >= 0) {
            if (template != null) {
                EnumBannerPattern pattern = ItemBannerPattern.pattern(template);
                if (pattern != null && accepts(2, template)) {
                    patterns.add(pattern);
                }
            } else {
                for (EnumBannerPattern pattern : EnumBannerPattern.VALUES) {
                    // Patterns that need their own stack are left out here; they are offered only
                    // when supplied through slot 2.
                    if (pattern.hasValidCrafting() && !pattern.hasCraftingStack()) {
                        patterns.add(pattern);
                    }
                }
            }
        }
        // The index is reset when the list shrank: selected 5 with a one-entry list becomes 0, so
        // the get below stays in range.
        if (selected >= patterns.size()) {
            selected = 0;
        }
        ItemStack result = null;
        if (!patterns.isEmpty()) {
            // A non-empty list implies the banner passed the checks above, so banner is not null
            // here.
            result = applyPattern(banner, dye(color), patterns.get(selected));
        }
        output.func_70299_a(0, result);
    }

    public static ItemStack applyPattern(ItemStack banner, int color, EnumBannerPattern pattern) {
        ItemStack result = banner.func_77946_l();
        result.field_77994_a = 1;
        NBTTagCompound tag = ItemBlockBanner.getSubTag(result, "BlockEntityTag", true);
        // Type 10 asks for a list of compounds. The new layer is added at its end and the list is
        // stored back under "Patterns".
        NBTTagList layers = tag.func_150295_c("Patterns", 10);
        NBTTagCompound layer = new NBTTagCompound();
        layer.func_74778_a("Pattern", pattern.getPatternID());
        layer.func_74768_a("Color", color);
        layers.func_74742_a(layer);
        tag.func_74782_a("Patterns", layers);
        return result;
    }

    @Override
    public List<String> choices() {
        List<String> names = new ArrayList<>();
        for (EnumBannerPattern pattern : patterns) {
            // Names are built in the same order as patterns, so a choice index matches the
            // selected pattern.
            names.add("gui.etfuturum.loom." + pattern.getPatternName());
        }
        return names;
    }

    @Override
    protected ItemStack craft(EntityPlayer player) {
        // Only slots 0 and 1 are decremented, so the pattern item stays and can be reused.
        ItemStack result = output.func_70301_a(0).func_77946_l();
        inputs.func_70298_a(0, 1);
        inputs.func_70298_a(1, 1);
        return result;
    }

    @Override
    public String title() {
        return "tile.etfuturum.loom.name";
    }
}
