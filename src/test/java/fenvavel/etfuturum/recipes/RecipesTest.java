package fenvavel.etfuturum.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameRegistry;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.api.utils.RecipeHelper;

import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The recipes the start registers, read through the host's crafting, furnace and fuel lists and the
 * mod's smoker and stonecutter lists.
 */
public class RecipesTest {

	@BeforeClass
	public static void boot() {
		TestServer.get();
	}

	/** The crafting result for a grid of width times height stacks, row by row. */
	private static ItemStack craft(int width, ItemStack... stacks) {
		// Height is the stack count divided by width, so the stacks must fill whole rows. For
		// example, six stacks at width 3 make a 3 by 2 grid.
		InventoryCrafting grid = new InventoryCrafting(null, width, stacks.length / width);
		for (int slot = 0; slot < stacks.length; slot++)
			grid.func_70299_a(slot, stacks[slot]);
		return CraftingManager.func_77594_a().func_82787_a(grid, TestServer.get().func_71218_a(0));
	}

	@Test
	public void craftingGridsGiveTheOceanMobAndPaleGardenResults() {
		ItemStack shell = ModItems.NAUTILUS_SHELL.newItemStack();
		// Eight shells around the heart of the sea in the centre.
		ItemStack conduit = craft(3, shell, shell, shell, shell, ModItems.HEART_OF_THE_SEA.newItemStack(), shell, shell, shell, shell);
		assertSame(ModBlocks.CONDUIT.getItem(), conduit.func_77973_b());

		// The block alone in the centre gives nine of the item.
		ItemStack nine = craft(3, null, null, null, null, ModBlocks.DRIED_KELP_BLOCK.newItemStack(), null, null, null, null);
		assertSame(ModItems.DRIED_KELP.get(), nine.func_77973_b());
		assertEquals(9, nine.field_77994_a);

		// The harness takes the wool's colour as its damage.
		ItemStack leather = new ItemStack(Items.field_151116_aA), glass = new ItemStack(Blocks.field_150359_w);
		// Two rows: leather across the top, then glass, wool of damage 11, glass.
		ItemStack harness = craft(3, leather, leather, leather, glass, new ItemStack(Blocks.field_150325_L, 1, 11), glass);
		assertSame(ModItems.HARNESS.get(), harness.func_77973_b());
		assertEquals(11, harness.func_77960_j());

		// The wooden spear asks for "plankWood", which the pale garden recipes later fill with pale oak planks.
		ItemStack stick = new ItemStack(Items.field_151055_y);
		// A diagonal: planks at top right, sticks in the centre and at bottom left.
		ItemStack spear = craft(3, null, null, ModBlocks.PALE_OAK_PLANKS.newItemStack(), null, stick, null, stick, null, null);
		assertSame(ModItems.WOODEN_SPEAR.get(), spear.func_77973_b());

		// Any log metadata gives four planks.
		ItemStack planks = craft(2, ModBlocks.PALE_OAK_LOG.newItemStack(1, 3), null, null, null);
		assertSame(ModBlocks.PALE_OAK_PLANKS.getItem(), planks.func_77973_b());
		assertEquals(4, planks.field_77994_a);
	}

	@Test
	public void smeltingSmokingAndFuel() {
		FurnaceRecipes furnace = FurnaceRecipes.func_77602_a();
		assertSame(ModItems.DRIED_KELP.get(), furnace.func_151395_a(ModBlocks.KELP.newItemStack()).func_77973_b());
		ItemStack lime = furnace.func_151395_a(ModBlocks.SEA_PICKLE.newItemStack());
		assertSame(Items.field_151100_aR, lime.func_77973_b());
		// Sea pickles smelt to the dye item at damage 10.
		assertEquals(10, lime.func_77960_j());
		assertSame(ModItems.RESIN_BRICK.get(), furnace.func_151395_a(ModBlocks.RESIN_CLUMP.newItemStack()).func_77973_b());
		// A pale oak log with metadata 2 still smelts, to damage 1 of the result item.
		ItemStack charcoal = furnace.func_151395_a(ModBlocks.PALE_OAK_LOG.newItemStack(1, 2));
		assertSame(Items.field_151044_h, charcoal.func_77973_b());
		assertEquals(1, charcoal.func_77960_j());

		assertSame(ModItems.DRIED_KELP.get(), SmokerRecipes.smelting().getSmeltingResult(ModBlocks.KELP.newItemStack()).func_77973_b());
		// The smoker list takes the kelp but not the sea pickle, though the furnace takes both.
		assertNull(SmokerRecipes.smelting().getSmeltingResult(ModBlocks.SEA_PICKLE.newItemStack()));

		// Only the block burns: 4000 for it, 0 for the single dried kelp item.
		assertEquals(4000, GameRegistry.getFuelValue(ModBlocks.DRIED_KELP_BLOCK.newItemStack()));
		assertEquals(0, GameRegistry.getFuelValue(ModItems.DRIED_KELP.newItemStack()));
	}

	@Test
	public void highPriorityRecipesLeadTheListInTheirOwnOrder() {
		// The same list is read again after the adds below, so any recipe that got in would change
		// its size.
		List<IRecipe> recipes = CraftingManager.func_77594_a().func_77592_b();
		// Pale garden recipes are registered after the ocean ones but go ahead of them.
		ItemStack first = recipes.get(0).func_77571_b();
		// The first two recipes give the dye at damage 8 and then at damage 14.
		assertSame(Items.field_151100_aR, first.func_77973_b());
		assertEquals(8, first.func_77960_j());
		assertEquals(14, recipes.get(1).func_77571_b().func_77960_j());
		int conduit = -1, creakingHeart = -1;
		for (int i = 0; i < recipes.size(); i++) {
			ItemStack output = recipes.get(i).func_77571_b();
			if (output.func_77973_b() == ModBlocks.CONDUIT.getItem())
				conduit = i;
			if (output.func_77973_b() == ModBlocks.CREAKING_HEART.getItem())
				creakingHeart = i;
		}
		// Once the creaking heart is found at 0 or later, this also proves the conduit was found,
		// and found after it.
		assertTrue(creakingHeart >= 0 && creakingHeart < conduit);

		// A recipe for switched-off content is left out of the list, priority or not.
		int size = recipes.size();
		// Tuff is switched off, so neither a high-priority shaped recipe making it nor a shapeless
		// one using it gets in.
		RecipeHelper.addShapedRecipe(RecipeHelper.Priority.HIGH, ModBlocks.TUFF.newItemStack(), "s", 's', Blocks.field_150348_b);
		RecipeHelper.addShapelessRecipe(new ItemStack(Blocks.field_150348_b), ModBlocks.TUFF.get());
		assertEquals(size, recipes.size());
	}

	@Test
	public void templatesAreCopiedWithTheirMaterial() {
		ItemStack diamond = new ItemStack(Items.field_151045_i);
		// Diamonds fill every slot but the top middle, which holds the template, and the centre,
		// which holds the material. One template gives two.
		ItemStack copies = craft(3, diamond, ModItems.DUNE_ARMOR_TRIM_SMITHING_TEMPLATE.newItemStack(), diamond, diamond, new ItemStack(Blocks.field_150322_A), diamond, diamond, diamond, diamond);
		assertSame(ModItems.DUNE_ARMOR_TRIM_SMITHING_TEMPLATE.get(), copies.func_77973_b());
		assertEquals(2, copies.field_77994_a);
		// The wrong material gives nothing.
		assertNull(craft(3, diamond, ModItems.DUNE_ARMOR_TRIM_SMITHING_TEMPLATE.newItemStack(), diamond, diamond, new ItemStack(Blocks.field_150347_e), diamond, diamond, diamond, diamond));
	}

	@Test
	public void decoratedPotsKeepTheirSherdsInEdgeOrder() {
		ItemStack brick = new ItemStack(Items.field_151118_aC);
		ItemStack heart = new ItemStack(GameRegistry.findItem("etfuturum", "heart_pottery_sherd"));
		ItemStack pot = craft(3, null, heart, null, brick, null, brick, null, brick, null);
		assertSame(ModBlocks.DECORATED_POT.getItem(), pot.func_77973_b());
		// Tag type 8 is the NBT string type. Sherds are stored as item ids, four in all, with the
		// top edge at index 0.
		NBTTagList sherds = pot.func_77978_p().func_74775_l("BlockEntityTag").func_150295_c("sherds", 8);
		assertEquals(4, sherds.func_74745_c());
		assertEquals("etfuturum:heart_pottery_sherd", sherds.func_150307_f(0));
		// An edge holding a brick stores the brick's own id.
		assertEquals("minecraft:brick", sherds.func_150307_f(3));

		// A filled corner or centre, an empty edge, another item on an edge, or a smaller grid makes no pot.
		assertNull(craft(3, brick, brick, null, brick, null, brick, null, brick, null));
		assertNull(craft(3, null, brick, null, brick, brick, brick, null, brick, null));
		assertNull(craft(3, null, brick, null, brick, null, null, null, brick, null));
		assertNull(craft(3, null, brick, null, brick, null, new ItemStack(Items.field_151121_aF), null, brick, null));
		assertNull(craft(2, brick, brick, brick, brick));
	}

	@Test
	public void stonecuttingFollowsSingleCutsAndSkipsSwitchedOffBlocks() {
		List<ItemStack> fromStone = StonecuttingRecipes.results(new ItemStack(Blocks.field_150348_b));
		assertTrue(contains(fromStone, ModBlocks.STONE_STAIRS.getItem(), 0, 1));
		assertTrue(contains(fromStone, ModBlocks.STONE_SLAB.getItem(), 0, 2));
		// Stone gives stone bricks one for one, so the stone bricks' own cuts are listed for stone too.
		assertTrue(contains(fromStone, Item.func_150898_a(Blocks.field_150390_bg), 0, 1));
		assertTrue(contains(fromStone, Item.func_150898_a(Blocks.field_150417_aV), 3, 1));

		// Copper gives four cut copper, and a chain never goes on past a many-for-one cut.
		List<ItemStack> fromCopper = StonecuttingRecipes.results(ModBlocks.COPPER_BLOCK.newItemStack());
		assertTrue(contains(fromCopper, ModBlocks.COPPER_BLOCK.getItem(), 4, 4));
		assertTrue(contains(fromCopper, ModBlocks.CUT_COPPER_SLAB.getItem(), 0, 8));
		// Exactly four results, so nothing is chained on from the cut copper.
		assertEquals(4, fromCopper.size());

		// Tuff is switched off in the test settings: no tuff cuts at all.
		assertTrue(StonecuttingRecipes.results(ModBlocks.TUFF.newItemStack()).isEmpty());
		// No recipe outputs tuff slabs, and no two recipes share both input and output.
		for (StonecuttingRecipes.Recipe recipe : StonecuttingRecipes.all()) {
			assertTrue(recipe.output.func_77973_b() != ModBlocks.TUFF_SLAB.getItem());
			for (StonecuttingRecipes.Recipe other : StonecuttingRecipes.all())
				assertTrue(recipe == other || !recipe.input.func_77969_a(other.input) || !recipe.output.func_77969_a(other.output));
		}

		// A stack with a tag is not cut.
		ItemStack named = new ItemStack(Blocks.field_150348_b);
		// Even an empty tag makes the stack uncuttable.
		named.func_77982_d(new NBTTagCompound());
		assertTrue(StonecuttingRecipes.results(named).isEmpty());
	}

	/**
	 * Item, metadata and count must all match exactly.
	 */
	private static boolean contains(List<ItemStack> stacks, Item item, int meta, int count) {
		for (ItemStack stack : stacks) {
			if (stack.func_77973_b() == item && stack.func_77960_j() == meta && stack.field_77994_a == count)
				return true;
		}
		return false;
	}
}
