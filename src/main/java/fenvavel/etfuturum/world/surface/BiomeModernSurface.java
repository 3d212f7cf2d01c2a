/*
 * Builds ten biome variants from one class, picking settings by a Kind value. The constructor sets
 * the decorator fields, the two values passed to func_76732_a and func_150570_a, the surface
 * blocks, the BiomeDictionary types and a first spawn list for each kind. It also fixes the tree
 * generator that func_150567_a hands out. finishSpawns later rebuilds the spawn lists from the
 * ConfigEntities flags, so it must run after those flags hold their final values. func_76728_a
 * runs the inherited decoration first, then adds trees, bee nests, bamboo and pink petals for each
 * kind, each group gated by a TerrainGen.decorate check.
 */
package fenvavel.etfuturum.world.surface;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.configuration.SpawnSettings;
import fenvavel.etfuturum.configuration.configs.ConfigEntities;
import fenvavel.etfuturum.configuration.configs.ConfigWorld;
import fenvavel.etfuturum.core.handlers.WorldEventHandler;
import fenvavel.etfuturum.entities.EntityFox;
import fenvavel.etfuturum.entities.EntityFrog;
import fenvavel.etfuturum.entities.EntityGoat;
import fenvavel.etfuturum.entities.EntityRabbit;
import fenvavel.etfuturum.world.generate.decorate.WorldGenBamboo;
import fenvavel.etfuturum.world.generate.decorate.WorldGenCherryTrees;
import fenvavel.etfuturum.world.generate.decorate.WorldGenMangroveTrees;
import fenvavel.etfuturum.world.generate.decorate.WorldGenPaleOak;
import fenvavel.etfuturum.world.generate.decorate.WorldGenPinkPetals;

import java.util.Random;

import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.feature.WorldGenAbstractTree;
import net.minecraft.world.gen.feature.WorldGenMegaJungle;
import net.minecraft.world.gen.feature.WorldGenTaiga2;
import net.minecraft.world.gen.feature.WorldGenTrees;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.TerrainGen;

public class BiomeModernSurface extends BiomeGenBase {

    /**
     * CHERRY, MANGROVE, PALE, MEADOW and BAMBOO each have their own constructor branch. GROVE,
     * SLOPES, JAGGED, FROZEN and STONY share the default branch and differ only through the
     * conditions inside it.
     */
    public enum Kind {
        CHERRY, MANGROVE, PALE, MEADOW, GROVE, SLOPES, JAGGED, FROZEN, STONY, BAMBOO
    }
    private final Kind kind;
    /**
     * Chosen once in the constructor and never replaced, so every caller of func_150567_a receives
     * the same generator instance.
     */
    private final WorldGenAbstractTree tree;

    public BiomeModernSurface(int id, Kind kind) {
        super(id);
        this.kind = kind;
        // These decorator values are defaults for all kinds. Individual branches overwrite some of
        // them: PALE sets field_76803_B to 0 and MEADOW sets field_76802_A to 12.
        this.field_76760_I.field_76832_z = -999;
        this.field_76760_I.field_76803_B = 5;
        this.field_76760_I.field_76802_A = 0;
        // Both calls set defaults that most branches overwrite. MEADOW keeps both, and CHERRY
        // keeps the Height default.
        this.func_76732_a(0.5F, 0.7F);
        this.func_150570_a(new Height(0.8F, 0.3F));
        switch (kind) {
            case CHERRY:
                this.tree = new WorldGenCherryTrees(false);
                this.func_76732_a(0.5F, 0.8F);
                // The pig and sheep entries added here are added again in finishSpawns, which
                // clears the list first, so they end up listed only once.
                this.field_76762_K.clear();
                SpawnSettings.add(this.field_76762_K, EntityPig.class, 1, 1, 2);
                SpawnSettings.add(this.field_76762_K, EntitySheep.class, 1, 1, 2);
                BiomeDictionary.registerBiomeType(this, BiomeDictionary.Type.FOREST, BiomeDictionary.Type.MOUNTAIN);
                break;
            case MANGROVE:
                this.tree = new WorldGenMangroveTrees(false);
                this.func_150570_a(new Height(-0.15F, 0.1F));
                this.func_76732_a(0.8F, 0.9F);
                this.field_76752_A = ModBlocks.MUD.get();
                this.field_76753_B = Blocks.field_150346_d;
                this.field_76759_H = 0x3A7A6A;
                // Mangrove starts with no creatures; frogs are only added later by finishSpawns,
                // and only when enableFrogs is set.
                this.field_76762_K.clear();
                BiomeDictionary.registerBiomeType(this, BiomeDictionary.Type.SWAMP, BiomeDictionary.Type.WET, BiomeDictionary.Type.HOT);
                break;
            case PALE:
                this.tree = new WorldGenPaleOak(false, true);
                this.field_76760_I.field_76803_B = 0;
                this.func_150570_a(new Height(0.1F, 0.2F));
                this.func_76732_a(0.7F, 0.8F);
                this.field_76762_K.clear();
                BiomeDictionary.registerBiomeType(this, BiomeDictionary.Type.FOREST, BiomeDictionary.Type.DENSE);
                break;
            case MEADOW:
                this.tree = new WorldGenTrees(false);
                this.field_76760_I.field_76802_A = 12;
                BiomeDictionary.registerBiomeType(this, BiomeDictionary.Type.PLAINS, BiomeDictionary.Type.MOUNTAIN);
                this.field_76762_K.clear();
                SpawnSettings.add(this.field_76762_K, EntitySheep.class, 2, 2, 6);
                SpawnSettings.add(this.field_76762_K, EntityHorse.class, 1, 1, 2);
                break;
            // BAMBOO never clears field_76762_K here, so the inherited entries remain until
            // finishSpawns clears and replaces them.
            case BAMBOO:
                this.tree = new WorldGenMegaJungle(false, 10, 20, 3, 3);
                this.func_150570_a(new Height(0.1F, 0.2F));
                this.func_76732_a(0.95F, 0.9F);
                BiomeDictionary.registerBiomeType(this, BiomeDictionary.Type.JUNGLE, BiomeDictionary.Type.HOT, BiomeDictionary.Type.WET);
                break;
            default:
                this.tree = new WorldGenTaiga2(false);
                // Traced by kind: SLOPES gets Height(1.0, 0.5), GROVE gets (1.3, 0.3), and JAGGED,
                // FROZEN and STONY get (1.3, 0.5).
                this.func_150570_a(new Height(kind == Kind.SLOPES ? 1.0F : 1.3F, kind == Kind.GROVE ? 0.3F : 0.5F));
                // STONY passes 1.0 as the first argument and the other four pass -0.2. All five
                // pass 0.4.
                this.func_76732_a(kind == Kind.STONY ? 1.0F : -0.2F, 0.4F);
                // Every default-branch kind except STONY calls func_76742_b and is tagged SNOWY
                // and COLD.
                if (kind != Kind.STONY) {
                    this.func_76742_b();
                    BiomeDictionary.registerBiomeType(this, BiomeDictionary.Type.SNOWY, BiomeDictionary.Type.COLD);
                }
                // FROZEN sets both block fields to field_150403_cj, while STONY and JAGGED use
                // field_150348_b. GROVE and SLOPES keep the inherited blocks.
                if (kind == Kind.STONY || kind == Kind.JAGGED || kind == Kind.FROZEN) {
                    this.field_76752_A = this.field_76753_B = kind == Kind.FROZEN ? Blocks.field_150403_cj : Blocks.field_150348_b;
                }
                // All five default kinds get MOUNTAIN. GROVE then makes a second registerBiomeType
                // call to add its extra types.
                BiomeDictionary.registerBiomeType(this, BiomeDictionary.Type.MOUNTAIN);
                if (kind == Kind.GROVE) {
                    BiomeDictionary.registerBiomeType(this, BiomeDictionary.Type.CONIFEROUS, BiomeDictionary.Type.FOREST);
                }
                this.field_76762_K.clear();
                break;
        }
    }

    /**
     * Ignores the Random argument and returns the shared generator fixed by the constructor.
     */
    @Override
    public WorldGenAbstractTree func_150567_a(Random random) {
        return this.tree;
    }

    /**
     * Rebuilds the creature spawn lists according to the entity config.
     */
    public void finishSpawns() {
        // Both lists are cleared before refilling, so calling finishSpawns repeatedly does not
        // duplicate entries. No branch refills field_76755_L, and PALE and STONY fall to the
        // default case and end with both lists empty.
        this.field_76762_K.clear();
        this.field_76755_L.clear();

        switch (kind) {
            case CHERRY:
                SpawnSettings.add(this.field_76762_K, EntityPig.class, 1, 1, 2);
                SpawnSettings.add(this.field_76762_K, EntitySheep.class, 1, 1, 2);
                this.rabbit();
                break;
            case MANGROVE:
                // Reads the config flag at call time, so changing it only takes effect on the next
                // finishSpawns call.
                if (ConfigEntities.enableFrogs) {
                    SpawnSettings.add(this.field_76762_K, EntityFrog.class, 1, 2, 5);
                }
                break;
            case MEADOW:
                SpawnSettings.add(this.field_76762_K, EntitySheep.class, 2, 2, 6);
                SpawnSettings.add(this.field_76762_K, EntityHorse.class, 1, 1, 2);
                this.rabbit();
                break;
            case BAMBOO:
                SpawnSettings.add(this.field_76762_K, EntityChicken.class, 10, 4, 4);
                SpawnSettings.add(this.field_76762_K, EntityOcelot.class, 2, 1, 1);
                break;
            case GROVE:
                // Wolves and rabbits do not depend on the fox flag; only the fox entry is
                // conditional.
                SpawnSettings.add(this.field_76762_K, EntityWolf.class, 8, 4, 4);
                this.rabbit();
                if (ConfigEntities.enableFoxes) {
                    SpawnSettings.add(this.field_76762_K, EntityFox.class, 8, 2, 4);
                }
                break;
            case SLOPES:
                this.rabbit();
                this.goat();
                break;
            // JAGGED and FROZEN share one case, so they get goats only and no rabbits, unlike
            // SLOPES.
            case JAGGED:
            case FROZEN:
                this.goat();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by CHERRY, MEADOW, GROVE and SLOPES. It adds nothing when enableRabbit is false.
     */
    private void rabbit() {
        if (ConfigEntities.enableRabbit) {
            SpawnSettings.add(this.field_76762_K, EntityRabbit.class, 2, 2, 3);
        }
    }

    /**
     * Shared by SLOPES, JAGGED and FROZEN. It adds nothing when enableGoats is false.
     */
    private void goat() {
        if (ConfigEntities.enableGoats) {
            SpawnSettings.add(this.field_76762_K, EntityGoat.class, 5, 1, 3);
        }
    }

    @Override
    public int func_150558_b(int x, int y, int z) {
        // PALE, CHERRY and MANGROVE return a fixed colour that ignores x, y and z. Every other
        // kind defers to the inherited method.
        return kind == Kind.PALE ? 0x778272 : kind == Kind.CHERRY ? 0xB6DB61 : kind == Kind.MANGROVE ? 0x6A7039 : super.func_150558_b(x, y, z);
    }

    @Override
    public int func_150571_c(int x, int y, int z) {
        // Unlike the method above, CHERRY is not overridden here. Only PALE and MANGROVE return
        // fixed values.
        return kind == Kind.PALE ? 0x878D76 : kind == Kind.MANGROVE ? 0x8DB127 : super.func_150571_c(x, y, z);
    }

    @Override
    public void func_76728_a(World world, Random random, int chunkX, int chunkZ) {
        // The inherited decoration runs before any of the extra features below.
        super.func_76728_a(world, random, chunkX, chunkZ);
        // When the TREE event is denied, count becomes 0 and no extra trees or bee nests are
        // placed.
        boolean treesAllowed = TerrainGen.decorate(world, random, chunkX, chunkZ, DecorateBiomeEvent.Decorate.EventType.TREE);
        // Count by kind: PALE 8, MANGROVE 7, GROVE and BAMBOO 6, CHERRY 5. MEADOW gets 1 only when
        // nextInt(100) returns 0, and all others get 0. nextInt(100) is only drawn for MEADOW, and
        // only when trees are allowed.
        int count = !treesAllowed ? 0 : kind == Kind.PALE ? 8 : kind == Kind.MANGROVE ? 7 : kind == Kind.CHERRY ? 5 : (kind == Kind.GROVE || kind == Kind.BAMBOO) ? 6 : (kind == Kind.MEADOW && random.nextInt(100) == 0) ? 1 : 0;
        for (int i = 0; i < count; i++) {
            // The position is offset by 8 plus 0 to 15. For example, chunkX = 32 gives x from 40
            // to 55.
            int x = chunkX + 8 + random.nextInt(16);
            int z = chunkZ + 8 + random.nextInt(16);
            // Trees are placed only where func_72899_e passes and the column's biome is this exact
            // instance. Neighbouring biomes inside the same area therefore get no trees from here.
            if (world.func_72899_e(x, 0, z) && world.func_72807_a(x, z) == this) {
                int y = world.func_72976_f(x, z);
                // A bee nest is tried only after the tree generator returns true. MEADOW always
                // qualifies, CHERRY qualifies on a 1-in-20 draw, and BEE_NEST must be enabled.
                // Short-circuiting means nextInt(20) is drawn only for CHERRY after a successful
                // tree.
                if (tree.func_76484_a(world, random, x, y, z) && (kind == Kind.MEADOW || (kind == Kind.CHERRY && random.nextInt(20) == 0)) && ModBlocks.BEE_NEST.isEnabled()) {
                    WorldEventHandler.tryPlaceBeeNest(world, x, y, z, random, 3);
                }
            }
        }

        // The conditions are checked in order, so the GRASS event is only raised for BAMBOO when
        // bambooWorldgen is on.
        if (kind == Kind.BAMBOO && ConfigWorld.bambooWorldgen && TerrainGen.decorate(world, random, chunkX, chunkZ, DecorateBiomeEvent.Decorate.EventType.GRASS)) {
            WorldGenBamboo bamboo = new WorldGenBamboo(ModBlocks.BAMBOO.get());
            // Makes 64 attempts at one below the func_72976_f height. Unlike the tree loop, there
            // is no biome check, so bamboo attempts can land in neighbouring biomes.
            for (int i = 0; i < 64; i++) {
                int x = chunkX + 8 + random.nextInt(16);
                int z = chunkZ + 8 + random.nextInt(16);
                if (world.func_72899_e(x, 0, z)) {
                    bamboo.func_76484_a(world, random, x, world.func_72976_f(x, z) - 1, z);
                }
            }
        }

        // Makes a single petal attempt per call, always at chunkX + 16 and chunkZ + 16, with the
        // height taken from func_72976_f there.
        if (kind == Kind.CHERRY && ModBlocks.PINK_PETALS.isEnabled() && TerrainGen.decorate(world, random, chunkX, chunkZ, DecorateBiomeEvent.Decorate.EventType.FLOWERS)) {
            new WorldGenPinkPetals(ModBlocks.PINK_PETALS.get()).func_76484_a(world, random, chunkX + 16, world.func_72976_f(chunkX + 16, chunkZ + 16), chunkZ + 16);
        }
    }
}
