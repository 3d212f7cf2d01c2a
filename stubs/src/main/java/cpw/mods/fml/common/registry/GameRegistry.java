// Stand-in for FML (Minecraft 1.7.10): registers blocks, items, tile entities and world generators under the active
// mod's domain, and finds them by name.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.IFuelHandler;
import cpw.mods.fml.common.IWorldGenerator;
import cpw.mods.fml.common.Loader;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class GameRegistry {
    private record Generator(IWorldGenerator generator, int weight) {
    }

    private static final List<Generator> GENERATORS = new ArrayList<>();
    private static final List<IFuelHandler> FUEL_HANDLERS = new ArrayList<>();

    private static String domain(String name) {
        return Loader.instance().activeModId() + ":" + name;
    }

    public static Block registerBlock(Block block, String name) {
        return registerBlock(block, ItemBlock.class, name);
    }

    /** Registers the block and, unless the item class is null, its item made by the item class's (Block, args...) constructor. */
    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name, Object... itemArgs) {
        Block.field_149771_c.register(-1, domain(name), block);
        if (itemClass != null) {
            try {
                Object[] args = new Object[itemArgs.length + 1];
                args[0] = block;
                System.arraycopy(itemArgs, 0, args, 1, itemArgs.length);
                // Takes the first public constructor whose parameter count matches, whatever its
                // types, while FML looks the constructor up by Block plus the arguments' classes.
                for (var constructor : itemClass.getConstructors()) {
                    if (constructor.getParameterCount() == args.length) {
                        Item.field_150901_e.register(-1, domain(name), (Item) constructor.newInstance(args));
                        return block;
                    }
                }
                throw new IllegalArgumentException("No matching constructor for " + itemClass);
            } catch (ReflectiveOperationException error) {
                throw new RuntimeException(error);
            }
        }
        return block;
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
        TileEntity.func_145826_a(type, id);
    }

    public static Item registerItem(Item item, String name) {
        Item.field_150901_e.register(-1, domain(name), item);
        return item;
    }

    public static Block findBlock(String modId, String name) {
        return Block.field_149771_c.func_82594_a(modId + ":" + name);
    }

    public static Item findItem(String modId, String name) {
        return Item.field_150901_e.func_82594_a(modId + ":" + name);
    }

    public static void registerWorldGenerator(IWorldGenerator generator, int weight) {
        GENERATORS.add(new Generator(generator, weight));
        GENERATORS.sort(Comparator.comparingInt(Generator::weight));
    }

    public static void generateWorld(int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {
        long seed = world.func_72905_C();
        Random random = new Random(seed);
        long xSeed = random.nextLong() >> 2 + 1L;
        long zSeed = random.nextLong() >> 2 + 1L;
        for (Generator entry : GENERATORS) {
            random.setSeed((xSeed * chunkX + zSeed * chunkZ) ^ seed);
            entry.generator.generate(random, chunkX, chunkZ, world, chunkGenerator, chunkProvider);
        }
    }

    public static void addRecipe(IRecipe recipe) {
        CraftingManager.func_77594_a().func_77592_b().add(recipe);
    }

    public static void addSmelting(ItemStack input, ItemStack output, float experience) {
        FurnaceRecipes.func_77602_a().func_151394_a(input, output, experience);
    }

    public static void registerFuelHandler(IFuelHandler handler) {
        FUEL_HANDLERS.add(handler);
    }

    /** The longest burn time any fuel handler gives the stack. */
    public static int getFuelValue(ItemStack fuel) {
        int burnTime = 0;
        for (IFuelHandler handler : FUEL_HANDLERS)
            burnTime = Math.max(burnTime, handler.getBurnTime(fuel));
        return burnTime;
    }
}
