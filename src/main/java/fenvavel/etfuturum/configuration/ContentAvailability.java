/*
 * Decides whether blocks, items and mob types are enabled, using boolean settings from the UAB
 * configuration. Mob checks go through a fixed map from an entity class's simple name to a
 * category.key setting. Block and item checks read an identity map that indexContent fills, and
 * indexContent also takes disabled content off its creative tab. Until indexContent has run,
 * available and drop treat every object as enabled.
 */
package fenvavel.etfuturum.configuration;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class ContentAvailability {

    /**
     * Maps a simple class name to a category.key path; several mobs may share one path, as the
     * frog and tadpole do.
     */
    private static final Map<String, String> MOBS = new HashMap<>();
    /**
     * Keyed by object identity, so each block or item instance maps to its own enabled flag
     * regardless of equals.
     */
    private static final Map<Object, Boolean> CONTENT = new IdentityHashMap<>();

    static {
        MOBS.put("EntityCod", "mobs.cod");
        MOBS.put("EntitySalmon", "mobs.salmon");
        MOBS.put("EntityTropicalFish", "mobs.tropical_fish");
        MOBS.put("EntityPufferfish", "mobs.pufferfish");
        MOBS.put("EntityDolphin", "mobs.dolphin");
        MOBS.put("EntityTurtle", "mobs.turtle");
        MOBS.put("EntityAxolotl", "mobs.axolotl");
        MOBS.put("EntityGlowSquid", "mobs.glow_squid");
        MOBS.put("EntityNautilus", "mobs.nautilus");
        MOBS.put("EntityZombieNautilus", "mobs.zombie_nautilus");
        MOBS.put("EntityPiglin", "mobs.piglin");
        MOBS.put("EntityPiglinBrute", "mobs.piglin_brute");
        MOBS.put("EntityHoglin", "mobs.hoglin");
        MOBS.put("EntityZoglin", "mobs.zoglin");
        MOBS.put("EntityStrider", "mobs.strider");
        MOBS.put("EntityPillager", "mobs.pillager");
        MOBS.put("EntityVindicator", "mobs.vindicator");
        MOBS.put("EntityEvoker", "mobs.evoker");
        MOBS.put("EntityVex", "mobs.vex");
        MOBS.put("EntityIllusioner", "mobs.illusioner");
        MOBS.put("EntityRavager", "mobs.ravager");
        MOBS.put("EntityBogged", "mobs.bogged");
        MOBS.put("EntityParched", "mobs.parched");
        MOBS.put("EntityBreeze", "mobs.breeze");
        MOBS.put("EntityCat", "mobs.cat");
        MOBS.put("EntityPanda", "mobs.panda");
        MOBS.put("EntityLlama", "mobs.llama");
        MOBS.put("EntityTraderLlama", "mobs.trader_llama");
        MOBS.put("EntityWanderingTrader", "mobs.wandering_trader");
        MOBS.put("EntityAllay", "mobs.allay");
        MOBS.put("EntityWarden", "mobs.warden");
        MOBS.put("EntityCamel", "mobs.camel");
        MOBS.put("EntityCamelHusk", "mobs.camel_husk");
        MOBS.put("EntitySniffer", "mobs.sniffer");
        MOBS.put("EntityArmadillo", "mobs.armadillo");
        MOBS.put("EntityCopperGolem", "mobs.copper_golem");
        MOBS.put("EntityHappyGhast", "mobs.happy_ghast");
        MOBS.put("EntityDrowned", "entities.enableDrownedSpawning");
        MOBS.put("EntityPhantom", "entities.enablePhantomSpawning");
        MOBS.put("EntityGuardian", "entities.enableGuardians");
        MOBS.put("EntityFrog", "entities.enableFrogs");
        MOBS.put("EntityTadpole", "entities.enableFrogs");
        MOBS.put("EntityRabbit", "entities.enableRabbits");
        MOBS.put("EntityFox", "entities.enableFoxes");
        MOBS.put("EntityGoat", "entities.enableGoats");
        MOBS.put("EntityPolarBear", "entities.enablePolarBears");
        MOBS.put("EntityBee", "entities.enableBees");
        MOBS.put("EntityHusk", "entities.enableHusks");
        MOBS.put("EntityStray", "entities.enableStrays");
        MOBS.put("EntityShulker", "entities.enableShulker");
        MOBS.put("EntityEndermite", "entities.enableEndermite");
        MOBS.put("EntityZombieVillager", "entities.enableZombieVillager");
        MOBS.put("EntityBrownMooshroom", "entities.enableBrownMooshroom");
        MOBS.put("EntityCreaking", "experiments.enablePaleGarden");
    }

    private ContentAvailability() {
    }

    /**
     * Reads every feature option from the content and mobs sources with a default of true; the
     * results are discarded, so the calls matter only for their effect on the configuration.
     */
    public static void initialize() {
        for (FeatureRegistry.Option option : FeatureRegistry.options()) {
            if (option.feature && (option.source.equals("content") || option.source.equals("mobs")))
                UabConfiguration.get().bool(option.source, option.legacyKey, true);
        }
    }

    public static boolean enabled(String key) {
        return UabConfiguration.get().bool("content", key, true);
    }

    public static boolean mobEnabled(Class<?> type) {
        String alias = MOBS.get(type.getSimpleName());
        // Types without a mapping, or outside the mod's entities package, are never gated, so a
        // same-named class from elsewhere stays enabled.
        if (alias == null || !type.getName().startsWith("fenvavel.etfuturum.entities."))
            return true;
        // Splits at the first dot: entities.enableFrogs gives category entities and key
        // enableFrogs.
        int dot = alias.indexOf('.');
        return UabConfiguration.get().bool(alias.substring(0, dot), alias.substring(dot + 1), true);
    }

    public static void indexContent() {
        for (ModBlocks block : ModBlocks.values()) {
            // A block's item is recorded with the block's own flag.
            CONTENT.put(block.get(), block.isEnabled());
            Item item = block.getItem();
            if (item != null)
                CONTENT.put(item, block.isEnabled());
            if (!block.isEnabled()) {
                // Disabled blocks and their items get a null creative tab so they are left out of
                // the creative inventory.
                block.get().func_149647_a(null);
                if (item != null)
                    item.func_77637_a(null);
            }
        }
        for (ModItems item : ModItems.values()) {
            CONTENT.put(item.get(), item.isEnabled());
            if (!item.isEnabled())
                item.get().func_77637_a(null);
        }
    }

    /**
     * Returns false only for an object indexed as disabled; null, unindexed objects and stacks of
     * unindexed items count as available.
     */
    public static boolean available(Object object) {
        if (object instanceof ItemStack)
            object = ((ItemStack) object).func_77973_b();
        return !Boolean.FALSE.equals(CONTENT.get(object));
    }

    /**
     * Drops the stack from the source entity at the given offset, or returns null without dropping
     * when the stack is null or its item is disabled.
     */
    public static EntityItem drop(Entity source, ItemStack stack, float offset) {
        return stack != null && available(stack) ? source.func_70099_a(stack, offset) : null;
    }
}
