package fenvavel.etfuturum.compat.nei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import codechicken.nei.recipe.GuiCraftingRecipe;
import codechicken.nei.recipe.GuiUsageRecipe;
import codechicken.nei.recipe.IRecipeHandler;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.inventory.ContainerLoom;
import fenvavel.etfuturum.recipes.ArmorTrims;
import fenvavel.etfuturum.recipes.StonecuttingRecipes;
import fenvavel.etfuturum.tileentities.TileEntityBanner.EnumBannerPattern;

import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.Test;

/** NEI loads the mod's configuration after init; each page answers recipe and usage lookups for an item. */
public class NeiPagesTest {

	@BeforeClass
	public static void boot() {
		// Booting the server first loads the mod and NEI's configuration before any handler is
		// asked.
		TestServer.get();
	}

	/** The handler of the given class among those that found recipes; fails when it found none. */
	private static IRecipeHandler page(List<? extends IRecipeHandler> found, Class<?> type) {
		// The first handler of the type wins; other handlers in the list are ignored.
		for (IRecipeHandler handler : found) {
			if (type.isInstance(handler))
				return handler;
		}
		// Throwing here, rather than returning null, makes a missing page fail with the handler's
		// name.
		throw new AssertionError(type.getSimpleName() + " found nothing");
	}

	private static IRecipeHandler recipes(Class<?> type, ItemStack stack) {
		return page(GuiCraftingRecipe.getCraftingHandlers("item", stack), type);
	}

	private static IRecipeHandler usages(Class<?> type, ItemStack stack) {
		return page(GuiUsageRecipe.getUsageHandlers("item", stack), type);
	}

	@Test
	public void cartographyPage() {
		IRecipeHandler made = recipes(CartographyHandler.class, new ItemStack(Items.field_151098_aY));
		// Three recipes make this item, and the first yields a stack of two.
		assertEquals(3, made.numRecipes());
		assertEquals(2, made.getResultStack(0).item.field_77994_a);
		// Paper is used only to scale a map.
		IRecipeHandler paper = usages(CartographyHandler.class, new ItemStack(Items.field_151121_aF));
		assertEquals(1, paper.numRecipes());
		// Slot 1 of the single usage holds the paper itself.
		assertSame(Items.field_151121_aF, paper.getIngredientStacks(0).get(1).item.func_77973_b());
		// The table lists all three recipes.
		assertEquals(3, usages(CartographyHandler.class, ModBlocks.CARTOGRAPHY_TABLE.newItemStack()).numRecipes());
	}

	@Test
	public void loomPage() {
		int patterns = 0;
		// Only patterns with valid crafting count; the others have no loom page.
		for (EnumBannerPattern pattern : EnumBannerPattern.VALUES)
			patterns += pattern.hasValidCrafting() ? 1 : 0;
		// A banner is made with every pattern in every dye.
		assertEquals(patterns * 16, recipes(LoomHandler.class, ModBlocks.BANNER.newItemStack(1, 15)).numRecipes());
		// Red dye (damage 1) is used once per pattern, and lays a red layer (banner colour 14).
		IRecipeHandler red = usages(LoomHandler.class, new ItemStack(Items.field_151100_aR, 1, 1));
		// Sixteen dyes per pattern give the crafting total checked above; a single dye appears
		// once per pattern.
		assertEquals(patterns, red.numRecipes());
		ItemStack layered = red.getResultStack(0).item;
		// Reads the first layer's colour; 10 is the NBT compound tag type of the Patterns list.
		assertEquals(14, layered.func_77978_p().func_74775_l("BlockEntityTag").func_150295_c("Patterns", 10).func_150305_b(0).func_74762_e("Color"));
		// A banner holding six layers takes no more.
		ItemStack full = ModBlocks.BANNER.newItemStack(1, 15);
		// Six layers fill the banner.
		for (int layer = 0; layer < 6; layer++)
			full = ContainerLoom.applyPattern(full, 0, EnumBannerPattern.VALUES[1]);
		// A full banner has no loom usage at all.
		for (IRecipeHandler handler : GuiUsageRecipe.getUsageHandlers("item", full))
			assertTrue(!(handler instanceof LoomHandler));
	}

	@Test
	public void smithingPageListsTheUpgrade() {
		IRecipeHandler upgrade = recipes(SmithingHandler.class, ModItems.NAUTILUS_ARMOR.newItemStack(1, 4));
		// The three ingredients are the template, the base piece and the material, in that order.
		assertEquals(3, upgrade.getIngredientStacks(0).size());
		assertSame(ModItems.NETHERITE_UPGRADE_SMITHING_TEMPLATE.get(), upgrade.getIngredientStacks(0).get(0).item.func_77973_b());
		// The upgrade's base carries metadata 3, one below the 4 of the result asked for.
		assertEquals(3, upgrade.getIngredientStacks(0).get(1).item.func_77960_j());
		IRecipeHandler ingot = usages(SmithingHandler.class, ModItems.NETHERITE_INGOT.newItemStack());
		assertEquals(4, ingot.getResultStack(0).item.func_77960_j());
	}

	@Test
	public void smithingPageGeneratesTrims() {
		// Every material trims every armour piece in the item registry, the turtle helmet among them.
		IRecipeHandler tide = usages(SmithingHandler.class, ModItems.TIDE_ARMOR_TRIM_SMITHING_TEMPLATE.newItemStack());
		ItemStack trimmed = null;
		int helmets = 0;
		for (int i = 0; i < tide.numRecipes(); i++) {
			ItemStack result = tide.getResultStack(i).item;
			// Every result carries the tide pattern.
			assertEquals("minecraft:tide", ArmorTrims.trim(result).func_74779_i("pattern"));
			if (result.func_77973_b() == ModItems.TURTLE_HELMET.get()) {
				helmets++;
				trimmed = result;
			}
		}
		// Exactly one trimmed turtle helmet per trim material.
		assertEquals(ArmorTrims.MATERIALS.length, helmets);
		// Asking how that trimmed helmet is made finds just its own template and material.
		IRecipeHandler made = recipes(SmithingHandler.class, trimmed);
		// A lookup by result matches only the exact trimmed stack, so one recipe, not one per
		// material.
		assertEquals(1, made.numRecipes());
		assertTrue(ItemStack.func_77970_a(trimmed, made.getResultStack(0).item));
	}

	@Test
	public void stonecuttingPage() {
		ItemStack stone = new ItemStack(Blocks.field_150348_b);
		IRecipeHandler cuts = usages(StonecuttingHandler.class, stone);
		// The usage page mirrors StonecuttingRecipes.results exactly, one page per result.
		assertEquals(StonecuttingRecipes.results(stone).size(), cuts.numRecipes());
		IRecipeHandler bricks = recipes(StonecuttingHandler.class, new ItemStack(Item.func_150898_a(Blocks.field_150417_aV)));
		// The first ingredient of the first brick recipe is plain stone.
		assertTrue(bricks.getIngredientStacks(0).get(0).item.func_77969_a(stone));
		// The stonecutter itself lists every recipe.
		assertEquals(StonecuttingRecipes.all().size(), usages(StonecuttingHandler.class, ModBlocks.STONECUTTER.newItemStack()).numRecipes());
	}
}
