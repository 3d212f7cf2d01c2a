/*
 * Drives the mod's overworld mobs and the copper golem through a running test server: each test
 * takes world 0 from TestServer.get(), works at its own x (41000 to 41700, 100 apart, near z
 * 40000) so the setups do not meet, places mobs with spawn and advances time with server.tick.
 * Assertions read entity state, inventories, blocks and the items that drops finds near a point.
 * The cat, sniffer and panda tests save an entity to NBT and read it back, and the sniffer and
 * panda tests change one or two keys in between. The players come from MountTest's player helper,
 * each under its own name.
 */
package fenvavel.etfuturum.entities;

import static fenvavel.etfuturum.entities.MountTest.platform;
import static fenvavel.etfuturum.entities.MountTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.TestServer;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;

import org.junit.Test;

/**
 * Overworld animals and the copper golem on platforms around x 41000, z 40000.
 */
public class OverworldAnimalTest {

	/**
	 * Position and zero yaw and pitch are set before the entity is handed to func_72838_d, so it
	 * joins the world at that spot. The entity comes back with the type it was passed, so callers
	 * can use subclass methods without a cast.
	 */
	static <T extends Entity> T spawn(WorldServer world, T entity, double x, double y, double z) {
		entity.func_70012_b(x, y, z, 0.0F, 0.0F);
		world.func_72838_d(entity);
		return entity;
	}

	/**
	 * The box reaches 4 blocks each way, an 8 by 8 by 8 cube around the point. It counts every
	 * item in that space, including earlier drops, which is why the armadillo test compares counts
	 * before and after.
	 */
	static List<EntityItem> drops(WorldServer world, double x, double y, double z) {
		return world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72330_a(x - 4, y - 4, z - 4, x + 4, y + 4, z + 4));
	}

	@Test
	public void llamaIsTamedByRidingCarriesAChestAndSpits() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 41000, 120, 40000, 8);
		EntityLlama llama = spawn(world, new EntityLlama(world), 41000.5D, 121.0D, 40000.5D);
		EntityPlayerMP rider = player(world, "llama_rider", 41001.5D, 121.0D, 40000.5D, null);
		// Every 100 ridden ticks the llama is tamed one time in three, else it throws the rider off.
		for (int tries = 0; tries < 60 && !llama.isTamed(); tries++) {
			// Entity.func_70078_a sets field_70154_o to the mount, so this mounts again only after
			// the llama has thrown the rider. After 60 tries of 100 ticks, 6000 ticks in all, the
			// taming assert below fails.
			if (rider.field_70154_o != llama)
				assertTrue(llama.func_130002_c(rider));
			server.tick(100);
		}
		assertTrue(llama.isTamed());
		// The rider is dismounted and moved away from the llama before the chest is offered.
		rider.func_70078_a(null);
		rider.func_70012_b(41002.5D, 121.0D, 40003.5D, 0.0F, 0.0F);

		// The chest goes into the selected hotbar slot, replacing whatever that slot held.
		rider.field_71071_by.func_70299_a(rider.field_71071_by.field_70461_c, new ItemStack(Blocks.field_150486_ae));
		assertTrue(llama.func_130002_c(rider));
		assertTrue(llama.hasChest());
		assertNull(rider.func_70694_bm());
		// The inventory size is three slots per point of strength, for example 12 for a strength
		// of 4.
		assertEquals(3 * llama.getStrength(), llama.func_70302_i_());

		// The villager stands 5 blocks west of the llama (40995.5 against 41000.5).
		EntityVillager target = spawn(world, new EntityVillager(world), 40995.5D, 121.0D, 40000.5D);
		// Each spit drops the target; it is set again until a spit lands.
		for (int tries = 0; tries < 10 && target.func_110143_aJ() == target.func_110138_aP(); tries++) {
			llama.func_70624_b(target);
			server.tick(1);
			// One tick after the target is set, the llama must have no target again.
			assertNull(llama.func_70638_az());
			// Forty ticks let the spit cross the 5 blocks before the next try. The loop stops as
			// soon as the villager's health drops below its maximum, or after 10 tries.
			server.tick(40);
		}
		// One spit takes exactly 1 health point, within 0.01.
		assertEquals(target.func_110138_aP() - 1.0F, target.func_110143_aJ(), 0.01F);
	}

	@Test
	public void catCollarIsDyedOnlyByItsOwner() {
		WorldServer world = TestServer.get().func_71218_a(0);
		EntityCat cat = spawn(world, new EntityCat(world), 41100.5D, 121.0D, 40000.5D);
		// Both players hold two of dye 4, so a dye that was used shows in the stack size.
		EntityPlayerMP owner = player(world, "cat_owner", 41101.5D, 121.0D, 40000.5D, new ItemStack(Items.field_151100_aR, 2, 4));
		EntityPlayerMP stranger = player(world, "cat_stranger", 41101.5D, 121.0D, 40001.5D, new ItemStack(Items.field_151100_aR, 2, 4));
		cat.func_70903_f(true);
		// Ownership is set from the owner's UUID string; the stranger's UUID does not match it.
		cat.func_152115_b(owner.func_110124_au().toString());

		// The collar starts red (14); lapis (dye 4) makes it wool colour 15 - 4.
		stranger.func_70998_m(cat);
		assertEquals(14, cat.getCollarColor());
		owner.func_70998_m(cat);
		// The owner's use changes the collar from 14 to 11.
		assertEquals(11, cat.getCollarColor());
		// One of the owner's two dyes is used up: 2 - 1 = 1.
		assertEquals(1, owner.func_70694_bm().field_77994_a);

		NBTTagCompound tag = new NBTTagCompound();
		cat.func_70109_d(tag);
		EntityCat loaded = new EntityCat(world);
		// The saved tag is read into a new cat, which must come back with the same collar colour
		// and variant.
		loaded.func_70020_e(tag);
		assertEquals(11, loaded.getCollarColor());
		assertEquals(cat.getVariant(), loaded.getVariant());

		// The ocelot's one-in-seven pair of wild kittens does not come with a cat.
		AxisAlignedBB box = AxisAlignedBB.func_72330_a(41096, 117, 40006, 41105, 125, 40015);
		// If one kitten pair came with one spawn in seven, the chance that 50 spawns bring none is
		// (6/7)^50, about 0.00045, so 50 spawns make a stray kitten near certain to show.
		for (int i = 0; i < 50; i++)
			spawn(world, new EntityCat(world), 41100.5D, 121.0D, 40010.5D).func_110161_a(null);
		List<EntityOcelot> spawned = world.func_72872_a(EntityOcelot.class, box);
		// The list is taken before the ocelots are marked dead, so killing them does not change
		// the size checked next.
		for (EntityOcelot ocelot : spawned)
			ocelot.func_70106_y();
		assertEquals(50, spawned.size());
	}

	@Test
	public void allayTakesASampleAndDuplicatesWhileDancing() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 41200, 120, 40000, 6);
		EntityAllay allay = spawn(world, new EntityAllay(world), 41200.5D, 121.0D, 40000.5D);
		// The owner starts with 5 wheat.
		EntityPlayerMP owner = player(world, "allay_owner", 41201.5D, 121.0D, 40000.5D, new ItemStack(Items.field_151015_O, 5));
		assertTrue(allay.func_130002_c(owner));
		assertEquals(Items.field_151015_O, allay.func_70694_bm().func_77973_b());
		assertEquals(1, allay.func_70694_bm().field_77994_a);
		// The allay takes one and leaves the owner 5 - 1 = 4.
		assertEquals(4, owner.func_70694_bm().field_77994_a);
		// Its owner cannot hurt it.
		assertFalse(allay.func_70097_a(DamageSource.func_76365_a(owner), 2.0F));

		// A playing jukebox makes it dance; an amethyst shard then duplicates it once.
		world.func_147465_d(41202, 121, 40000, Blocks.field_150421_aI, 1, 3);
		// Forty ticks after the jukebox is placed, the allay must be dancing for the shard to
		// work.
		server.tick(40);
		// Two shards are given, so a second use is possible and tests that duplication happens
		// only once.
		owner.field_71071_by.func_70299_a(owner.field_71071_by.field_70461_c, ModItems.AMETHYST_SHARD.newItemStack(2));
		assertTrue(allay.func_130002_c(owner));
		// The count covers a 20 by 25 by 20 box, wide enough to include the copy wherever it
		// appears.
		AxisAlignedBB around = AxisAlignedBB.func_72330_a(41190, 110, 39990, 41210, 135, 40010);
		assertEquals(2, world.func_72872_a(EntityAllay.class, around).size());
		// The result of the second use is not asserted; only the allay count must stay at 2.
		allay.func_130002_c(owner);
		assertEquals(2, world.func_72872_a(EntityAllay.class, around).size());
	}

	@Test
	public void armadilloRollsUpNearUndeadAndGivesScutesToABrush() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 41300, 120, 40000, 6);
		EntityArmadillo armadillo = spawn(world, new EntityArmadillo(world), 41300.5D, 121.0D, 40000.5D);
		// Ten ticks with no undead near must leave the armadillo unrolled.
		server.tick(10);
		assertFalse(armadillo.isRolled());
		// The zombie is placed 4 blocks east, near enough to make it roll up within 10 ticks.
		EntityZombie zombie = spawn(world, new EntityZombie(world), 41304.5D, 121.0D, 40000.5D);
		server.tick(10);
		assertTrue(armadillo.isRolled());
		// Rolled up, it takes half of the damage less one.
		float health = armadillo.func_110143_aJ();
		// A hit of 5 becomes (5 - 1) / 2 = 2 lost health.
		armadillo.func_70097_a(DamageSource.func_76358_a(zombie), 5.0F);
		assertEquals(health - 2.0F, armadillo.func_110143_aJ(), 0.01F);
		// The zombie is removed before brushing.
		zombie.func_70106_y();

		EntityPlayerMP player = player(world, "armadillo_brusher", 41301.5D, 121.0D, 40000.5D, ModItems.BRUSH.newItemStack());
		// Items already near the spot are counted first, so only the new scute counts.
		int before = drops(world, 41300.5D, 121.0D, 40000.5D).size();
		assertTrue(armadillo.func_130002_c(player));
		// After this one brushing, the brush's damage value must read 16.
		assertEquals(16, player.func_70694_bm().func_77960_j());
		// Exactly one more item must lie within 4 blocks.
		assertEquals(before + 1, drops(world, 41300.5D, 121.0D, 40000.5D).size());
	}

	@Test
	public void tadpoleInWaterGrowsIntoAFrog() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		// A 3 by 3 stone floor at y 120 holds a layer of water at y 121.
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				world.func_147449_b(41400 + dx, 120, 40000 + dz, Blocks.field_150348_b);
				world.func_147449_b(41400 + dx, 121, 40000 + dz, Blocks.field_150355_j);
			}
		}
		// The tadpole spawns at y 121.1, inside the water layer.
		EntityTadpole tadpole = spawn(world, new EntityTadpole(world), 41400.5D, 121.1D, 40000.5D);
		// Each slime ball takes a tenth of the time left, at least 20 ticks.
		EntityPlayerMP player = player(world, "tadpole_feeder", 41401.5D, 122.0D, 40000.5D, new ItemStack(Items.field_151123_aH, 64));
		// Each of the 60 feedings must succeed.
		for (int i = 0; i < 60; i++)
			assertTrue(tadpole.func_130002_c(player));
		// 64 - 60 = 4 slime balls are left.
		assertEquals(4, player.func_70694_bm().field_77994_a);
		server.tick(60);
		// Within 60 ticks of the last feeding the tadpole must be dead (field_70128_L set).
		assertTrue(tadpole.field_70128_L);
		// Exactly one frog must be in the 7 by 10 by 7 box around the pool.
		List<EntityFrog> frogs = world.func_72872_a(EntityFrog.class, AxisAlignedBB.func_72330_a(41397, 115, 39997, 41404, 125, 40004));
		assertEquals(1, frogs.size());
	}

	@Test
	public void snifferDigsUpASeed() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		// The sniffer stands on a 9 by 9 grass floor at y 120.
		for (int dx = -4; dx <= 4; dx++) {
			for (int dz = -4; dz <= 4; dz++)
				world.func_147449_b(41500 + dx, 120, 40000 + dz, Blocks.field_150349_c);
		}
		NBTTagCompound ready = new NBTTagCompound();
		EntitySniffer sniffer = new EntitySniffer(world);
		// Saving first fills the tag with every key the read needs, so only DigCooldown differs
		// when it is read back.
		sniffer.func_70109_d(ready);
		ready.func_74768_a("DigCooldown", 0);
		sniffer.func_70020_e(ready);
		// Spawning sets the position again, over the one read from the tag.
		spawn(world, sniffer, 41500.5D, 121.0D, 40000.5D);
		boolean dug = false;
		// The sniffer must start digging within 60 ticks.
		for (int tick = 0; tick < 60 && !dug; tick++) {
			server.tick(1);
			dug = sniffer.isDigging();
		}
		assertTrue(dug);
		// After another 125 ticks the dig must be over.
		server.tick(125);
		assertFalse(sniffer.isDigging());
		boolean seed = false;
		for (EntityItem item : drops(world, 41500.5D, 121.0D, 40000.5D))
			seed |= item.func_92059_d().func_77973_b() == ModItems.TORCHFLOWER_SEEDS.get() || item.func_92059_d().func_77973_b() == ModItems.PITCHER_POD.get();
		assertTrue(seed);
	}

	@Test
	public void copperGolemFromAPumpkinSortsTheCopperChestAndBecomesAStatue() {
		MinecraftServer server = TestServer.get();
		WorldServer world = server.func_71218_a(0);
		platform(world, 41600, 120, 40000, 6);
		world.func_147449_b(41600, 121, 40000, ModBlocks.COPPER_BLOCK.get());
		EntityPlayerMP player = player(world, "golem_maker", 41602.5D, 121.0D, 40002.5D, new ItemStack(Blocks.field_150423_aK));
		// The pumpkin item is used on face 1 of the copper block at y 121. After this, the golem
		// exists, the copper block has become a copper chest and the block above it is air.
		player.func_70694_bm().func_77973_b().func_77648_a(player.func_70694_bm(), player, world, 41600, 121, 40000, 1, 0.5F, 1.0F, 0.5F);
		// The golem is looked for in a 5 by 7 by 5 box around the copper block.
		List<EntityCopperGolem> golems = world.func_72872_a(EntityCopperGolem.class, AxisAlignedBB.func_72330_a(41598, 119, 39998, 41603, 126, 40003));
		assertEquals(1, golems.size());
		EntityCopperGolem golem = golems.get(0);
		assertSame(ModBlocks.COPPER_CHEST.get(), world.func_147439_a(41600, 121, 40000));
		assertTrue(world.func_147437_c(41600, 122, 40000));

		IInventory copper = (IInventory) world.func_147438_o(41600, 121, 40000);
		copper.func_70299_a(0, new ItemStack(Items.field_151015_O, 20));
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(Blocks.field_150486_ae));
		player.func_70694_bm().func_77973_b().func_77648_a(player.func_70694_bm(), player, world, 41601, 120, 40000, 1, 0.5F, 1.0F, 0.5F);
		IInventory chest = (IInventory) world.func_147438_o(41601, 121, 40000);
		// Sixty ticks give the golem time for one trip.
		server.tick(60);
		// One trip carries at most 16.
		assertEquals(4, copper.func_70301_a(0).field_77994_a);
		assertEquals(16, chest.func_70301_a(0).field_77994_a);

		// Wax holds the oxidation; the last stage turns it into a statue.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, ModItems.HONEYCOMB.newItemStack());
		assertTrue(golem.func_130002_c(player));
		assertTrue(golem.isWaxed());
		// Oxidation is set directly to 3; the golem is already waxed.
		golem.setOxidation(3);
		server.tick(2);
		assertTrue(golem.field_70128_L);
		assertSame(ModBlocks.COPPER_GOLEM_STATUE.get(), world.func_147439_a(41600, 122, 40000));
		// The statue stands where the golem was, above the chest, with metadata 4.
		assertEquals(4, world.func_72805_g(41600, 122, 40000));
	}

	@Test
	public void pandaEatsBambooUnlessABambooGroveLetsItBreedAndWeakGenesShowOnlyWhenPaired() {
		WorldServer world = TestServer.get().func_71218_a(0);
		platform(world, 41700, 120, 40000, 6);
		EntityPanda panda = spawn(world, new EntityPanda(world), 41700.5D, 121.0D, 40000.5D);
		// The feeder starts with 3 bamboo.
		EntityPlayerMP player = player(world, "panda_feeder", 41701.5D, 121.0D, 40000.5D, ModBlocks.BAMBOO.newItemStack(3));
		assertTrue(panda.func_130002_c(player));
		assertTrue(panda.func_70113_ah());
		assertFalse(panda.func_70880_s());
		// 3 - 1 = 2 bamboo are left.
		assertEquals(2, player.func_70694_bm().field_77994_a);

		// Eight bamboo within reach turn the same feeding into breeding.
		EntityPanda grove = spawn(world, new EntityPanda(world), 41703.5D, 121.0D, 40003.5D);
		// i % 4 gives x offsets 0 to 3 and i / 4 gives z offsets 0 to 1, so the eight bamboo form
		// a 4 by 2 block at x 41701 to 41704, z 40005 to 40006.
		for (int i = 0; i < 8; i++)
			world.func_147449_b(41701 + i % 4, 121, 40005 + i / 4, ModBlocks.BAMBOO.get());
		assertTrue(grove.func_130002_c(player));
		assertTrue(grove.func_70880_s());
		// Cake is always eaten.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(Items.field_151105_aU));
		// The single cake is used up, so the hand is empty afterwards.
		assertTrue(grove.func_130002_c(player));
		assertTrue(grove.func_70113_ah());
		assertNull(player.func_70694_bm());

		NBTTagCompound tag = new NBTTagCompound();
		// The full tag is saved first. func_70037_a, the read hook that Entity.func_70020_e calls
		// for subclass data, is then called directly with only the gene keys changed.
		panda.func_70109_d(tag);
		tag.func_74768_a("MainGene", 5);
		tag.func_74768_a("HiddenGene", 0);
		panda.func_70037_a(tag);
		// A main gene of 5 with a hidden gene of 0 gives gene 0 and a maximum health of 20.
		assertEquals(0, panda.getGene());
		assertEquals(20.0F, panda.func_110138_aP(), 0.0F);
		tag.func_74768_a("HiddenGene", 5);
		panda.func_70037_a(tag);
		// With both genes at 5, gene 5 shows and the maximum health drops to 10.
		assertEquals(5, panda.getGene());
		assertEquals(10.0F, panda.func_110138_aP(), 0.0F);
	}
}
