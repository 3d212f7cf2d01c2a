package fenvavel.etfuturum.entities;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import cpw.mods.fml.common.registry.EntityRegistry;

import fenvavel.etfuturum.EtFuturum;
import fenvavel.etfuturum.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

/**
 * Registers the mod's entities with FML and keeps the spawn-egg colours given for mobs, each of
 * which has its spawn egg.
 */
public final class ModEntityList {

	/**
	 * Base and spot colour per registered mob; projectiles have none.
	 */
	public static final Map<Class<? extends Entity>, int[]> EGG_COLOURS = new HashMap<>();
	/**
	 * The mob of each spawn egg metadata: the mob's id within the mod.
	 */
	public static final BiMap<Integer, Class<? extends Entity>> EGG_ENTITIES = HashBiMap.create();

	private ModEntityList() {
	}

	/**
	 * Registers the entities other code creates but neither ModernMobs nor MobSpawning lists. They
	 * take ids from 76 in this order: creaking, frog, tadpole, guardian, hoglin, zoglin, husk,
	 * stray, piglin, piglin brute, strider, zombie villager, falling dripstone, fox, goat, rabbit.
	 */
	public static void init() {
		// Spawn egg metadata is the id, so changing an id changes which mob existing eggs make.
		// Ids must stay unique within the mod.
		registerEntity(EntityCreaking.class, "creaking", 76, EtFuturum.instance, 80, 3, true, 0x5f5f5f, 0xfc7812);
		registerEntity(EntityFrog.class, "frog", 77, EtFuturum.instance, 80, 3, true, 0xd07444, 0xffc77c);
		registerEntity(EntityTadpole.class, "tadpole", 78, EtFuturum.instance, 80, 3, true, 0x6d533d, 0x160a00);
		registerEntity(EntityGuardian.class, "guardian", 79, EtFuturum.instance, 80, 3, true, 0x5a8272, 0xf17d30);
		registerEntity(EntityHoglin.class, "hoglin", 80, EtFuturum.instance, 80, 3, true, 0xc66e55, 0x5f6464);
		registerEntity(EntityZoglin.class, "zoglin", 81, EtFuturum.instance, 80, 3, true, 0xc66e55, 0xe6e6e6);
		registerEntity(EntityHusk.class, "husk", 82, EtFuturum.instance, 80, 3, true, 0x797061, 0xe6cc94);
		registerEntity(EntityStray.class, "stray", 83, EtFuturum.instance, 80, 3, true, 0x617677, 0xdde4e4);
		registerEntity(EntityPiglin.class, "piglin", 84, EtFuturum.instance, 80, 3, true, 0x995f40, 0xf9f3a4);
		registerEntity(EntityPiglinBrute.class, "piglin_brute", 85, EtFuturum.instance, 80, 3, true, 0x592a10, 0xf9f3a4);
		registerEntity(EntityStrider.class, "strider", 86, EtFuturum.instance, 80, 3, true, 0x9c3436, 0x4d494d);
		registerEntity(EntityZombieVillager.class, "zombie_villager", 87, EtFuturum.instance, 80, 3, true, 0x563c33, 0x799c65);
		// Falling dripstone is given no colours, so it has no spawn egg.
		registerEntity(EntityFallingDripstone.class, "falling_dripstone", 88, EtFuturum.instance, 160, 20, true);
		registerEntity(EntityFox.class, "fox", 89, EtFuturum.instance, 80, 3, true, 0xd5b69f, 0xcc6920);
		registerEntity(EntityGoat.class, "goat", 90, EtFuturum.instance, 80, 3, true, 0xa5947c, 0x55493e);
		registerEntity(EntityRabbit.class, "rabbit", 91, EtFuturum.instance, 80, 3, true, 0x995f40, 0x734831);
	}

	public static void registerEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
		EntityRegistry.registerModEntity(entityClass, entityName, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates);
	}

	public static void registerEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates, int eggColor, int eggSpotColor) {
		registerEntity(entityClass, entityName, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates);
		// The array holds the base colour, then the spot colour.
		EGG_COLOURS.put(entityClass, new int[] {eggColor, eggSpotColor});
		// HashBiMap rejects a class already mapped to another id, so a class can be registered
		// with colours under one id only.
		EGG_ENTITIES.put(id, entityClass);
	}

	/**
	 * The stack picked for the entity: its mob's spawn egg, or null for an entity with none.
	 */
	public static ItemStack getEggFromEntity(Entity entity) {
		// The class must match exactly, so a subclass of a registered mob gets no egg.
		Integer id = EGG_ENTITIES.inverse().get(entity.getClass());
		// For example, the fox egg is metadata 89.
		return id == null ? null : ModItems.SPAWN_EGG.newItemStack(1, id);
	}
}
