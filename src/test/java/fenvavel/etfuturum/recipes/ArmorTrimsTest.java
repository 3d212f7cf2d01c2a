package fenvavel.etfuturum.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;
import fenvavel.etfuturum.items.ItemSmithingTemplate;

import net.minecraft.init.Items;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.BeforeClass;
import org.junit.Test;

/** Trimming armour at the smithing table: which inputs give a trimmed piece and what it carries. */
public class ArmorTrimsTest {

	private static final ItemStack COAST = new ItemStack(new ItemSmithingTemplate("coast"));
	/**
	 * Three in the stack, so a result of one shows that a trim makes a single piece.
	 */
	private static final ItemStack HELMET = new ItemStack(new ItemArmor(ItemArmor.ArmorMaterial.IRON, 2, 0), 3);

	@BeforeClass
	public static void boot() {
		TestServer.get();
	}

	@Test
	public void templateArmourAndMaterialGiveOneTrimmedPiece() {
		// A tag set on the base before trimming must come through on the result.
		HELMET.func_77982_d(new NBTTagCompound());
		HELMET.func_77978_p().func_74778_a("Name", "kept");
		ItemStack trimmed = ArmorTrims.apply(COAST, HELMET, ModItems.COPPER_INGOT.newItemStack());
		assertSame(HELMET.func_77973_b(), trimmed.func_77973_b());
		assertEquals(1, trimmed.field_77994_a);
		assertEquals("kept", trimmed.func_77978_p().func_74779_i("Name"));
		NBTTagCompound trim = ArmorTrims.trim(trimmed);
		// Pattern and material are stored as namespaced ids, here both under "minecraft:".
		assertEquals("minecraft:coast", trim.func_74779_i("pattern"));
		assertEquals("minecraft:copper", trim.func_74779_i("material"));
		// The base stack is left as it was.
		assertNull(ArmorTrims.trim(HELMET));

		// The same trim again gives nothing; another material re-trims the piece.
		assertNull(ArmorTrims.apply(COAST, trimmed, ModItems.COPPER_INGOT.newItemStack()));
		ItemStack gold = ArmorTrims.apply(COAST, trimmed, new ItemStack(Items.field_151043_k));
		assertEquals("minecraft:gold", ArmorTrims.trim(gold).func_74779_i("material"));
	}

	@Test
	public void wrongInputsGiveNothing() {
		// Lapis is dye damage 4; other dyes are no material.
		assertNotNull(ArmorTrims.apply(COAST, HELMET, new ItemStack(Items.field_151100_aR, 1, 4)));
		assertNull(ArmorTrims.apply(COAST, HELMET, new ItemStack(Items.field_151100_aR, 1, 3)));
		// A missing material gives null rather than an exception.
		assertNull(ArmorTrims.apply(COAST, HELMET, null));
		// Not armour, not a trim template, or the netherite upgrade, which has no pattern.
		assertNull(ArmorTrims.apply(COAST, new ItemStack(Items.field_151045_i), new ItemStack(Items.field_151045_i)));
		assertNull(ArmorTrims.apply(new ItemStack(Items.field_151121_aF), HELMET, new ItemStack(Items.field_151045_i)));
		assertNull(ArmorTrims.apply(new ItemStack(new ItemSmithingTemplate("netherite_upgrade")), HELMET, new ItemStack(Items.field_151045_i)));

		// A stored trim with an unknown pattern or material does not count.
		ItemStack odd = HELMET.func_77946_l();
		NBTTagCompound tag = new NBTTagCompound(), trim = new NBTTagCompound();
		trim.func_74778_a("pattern", "minecraft:coast");
		trim.func_74778_a("material", "minecraft:obsidian");
		tag.func_74782_a("Trim", trim);
		odd.func_77982_d(tag);
		assertNull(ArmorTrims.trim(odd));
	}
}
