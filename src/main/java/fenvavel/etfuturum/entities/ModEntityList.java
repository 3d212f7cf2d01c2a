package fenvavel.etfuturum.entities;

import cpw.mods.fml.common.registry.EntityRegistry;

import fenvavel.etfuturum.EtFuturum;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

/**
 * Registers the mod's entities with FML and keeps the spawn-egg colours given for mobs.
 */
public final class ModEntityList {

	/**
	 * Base and spot colour per registered mob; projectiles have none.
	 */
	public static final Map<Class<? extends Entity>, int[]> EGG_COLOURS = new HashMap<>();

	private ModEntityList() {
	}

	/**
	 * Registers the entities other code creates but neither ModernMobs nor MobSpawning lists. They
	 * take ids from 76 in this order: creaking, frog, tadpole, guardian, hoglin, zoglin, husk,
	 * stray, piglin, piglin brute, strider, zombie villager, falling dripstone, fox, goat, rabbit.
	 */
	public static void init() {
		registerEntity(EntityCreaking.class, "creaking", 76, EtFuturum.instance, 80, 3, true, 0x5f5f5f, 0xfc7812);
		registerEntity(EntityFrog.class, "frog", 77, EtFuturum.instance, 80, 3, true, 0xd07444, 0xffc77c);
		registerEntity(EntityTadpole.class, "tadpole", 78, EtFuturum.instance, 80, 3, true, 0x6d533d, 0x160a00);
		registerEntity(EntityZoglin.class, "zoglin", 81, EtFuturum.instance, 80, 3, true, 0xc66e55, 0xe6e6e6);
		registerEntity(EntityHusk.class, "husk", 82, EtFuturum.instance, 80, 3, true, 0x797061, 0xe6cc94);
		registerEntity(EntityStray.class, "stray", 83, EtFuturum.instance, 80, 3, true, 0x617677, 0xdde4e4);
		registerEntity(EntityStrider.class, "strider", 86, EtFuturum.instance, 80, 3, true, 0x9c3436, 0x4d494d);
		registerEntity(EntityZombieVillager.class, "zombie_villager", 87, EtFuturum.instance, 80, 3, true, 0x563c33, 0x799c65);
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
		EGG_COLOURS.put(entityClass, new int[] {eggColor, eggSpotColor});
	}

	/**
	 * The stack picked for the entity. The mod has no spawn-egg item, so nothing is picked.
	 */
	public static ItemStack getEggFromEntity(Entity entity) {
		return null;
	}
}
