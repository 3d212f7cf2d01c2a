/*
 * Routes part of the natural spawning pass through AquaticPopulation and replaces some per-type
 * location checks. Inside findChunksForSpawning, three calls are redirected. The count call uses
 * AquaticPopulation for indexed types. The Forge admission result becomes a strict allow or deny
 * for managed entities. The spawn outcome is reported back to the population. The shadowed map is
 * shared with the population: it is handed to prepare, and its size feeds the count. Two HEAD
 * injections replace the position pick for chunks that fail a provider check, and replace the
 * location test for aquatic, guardian and strider types.
 */
package fenvavel.etfuturum.mixins.early.nethermobs;

import cpw.mods.fml.common.eventhandler.Event;

import fenvavel.etfuturum.world.AquaticPopulation;
import fenvavel.etfuturum.world.MobSpawning;
import fenvavel.etfuturum.world.nether.NetherSpawning;
import fenvavel.etfuturum.world.structure.MapGenOceanMonument;
import fenvavel.etfuturum.world.structure.MonumentSpawning;

import java.util.HashMap;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.SpawnerAnimals;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.ForgeEventFactory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SpawnerAnimals.class)
public class MixinSpawnerAnimals {

    @Shadow
    private HashMap field_77193_b;

    /**
     * Replaces the world's entity count for each creature type checked during the spawning pass.
     */
    @Redirect(method = "findChunksForSpawning", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/WorldServer;countEntities(Lnet/minecraft/entity/EnumCreatureType;Z)I", remap = false))
    private int etfu$indexedCount(WorldServer world, EnumCreatureType type, boolean forSpawn) {
        // Types that are not indexed get exactly the vanilla count, so the hook changes nothing
        // for them.
        if (!AquaticPopulation.indexed(type)) return world.countEntities(type, forSpawn);
        AquaticPopulation population = AquaticPopulation.get(world);
        // prepare runs before nativeCount on every call and receives the same map whose size is
        // then passed on, so the count reflects this pass's map.
        population.prepare(world, field_77193_b);
        return population.nativeCount(type, field_77193_b.size());
    }

    @Redirect(method = "findChunksForSpawning", at = @At(value = "INVOKE",
            target = "Lnet/minecraftforge/event/ForgeEventFactory;canEntitySpawn(Lnet/minecraft/entity/EntityLiving;Lnet/minecraft/world/World;FFF)Lcpw/mods/fml/common/eventhandler/Event$Result;", remap = false))
    private Event.Result etfu$boundedAdmission(EntityLiving entity, World world, float x, float y, float z) {
        Event.Result result = ForgeEventFactory.canEntitySpawn(entity, world, x, y, z);
        if (!AquaticPopulation.managed(entity)) return result;
        // Managed entities only ever get ALLOW or DENY, never DEFAULT, so the caller's handling of
        // DEFAULT never applies to them and admit's verdict stands.
        return AquaticPopulation.get(world).admit(entity, result) ? Event.Result.ALLOW : Event.Result.DENY;
    }

    @Redirect(method = "findChunksForSpawning", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/WorldServer;spawnEntityInWorld(Lnet/minecraft/entity/Entity;)Z"))
    private boolean etfu$spawnResult(WorldServer world, Entity entity) {
        // The original call runs first and its boolean is both reported and returned, so the
        // spawner sees the same result it would without the hook.
        boolean spawned = world.func_72838_d(entity);
        // Failed spawns are reported too, with false, so the population learns the outcome of
        // every admitted managed entity.
        if (AquaticPopulation.managed(entity)) AquaticPopulation.get(world).spawned((EntityLiving) entity, spawned);
        return spawned;
    }

    /**
     * Cancels the vanilla position pick when the provider check on the chunk coordinates is false.
     * It returns the chunk's block corner with y of -1; for example, chunk (2, -3) gives (32, -1,
     * -48).
     */
    @Inject(method = "func_151350_a", at = @At("HEAD"), cancellable = true)
    private static void etfu$loadedCandidate(World world, int chunkX, int chunkZ, CallbackInfoReturnable<ChunkPosition> cir) {
        if (!world.func_72863_F().func_73149_a(chunkX, chunkZ)) cir.setReturnValue(new ChunkPosition(chunkX * 16, -1, chunkZ * 16));
    }

    @Inject(method = "canCreatureTypeSpawnAtLocation", at = @At("HEAD"), cancellable = true)
    private static void etfu$striderLava(EnumCreatureType type, World world, int x, int y, int z, CallbackInfoReturnable<Boolean> cir) {
        // Aquatic types need a dimension field equal to 0 and both vertical neighbours to pass a
        // world check. The spot and the block below must have the same material, and the block
        // above must fail its block check.
        if (MobSpawning.isAquatic(type)) {
            cir.setReturnValue(world.field_73011_w.field_76574_g == 0 && world.func_72899_e(x, y - 1, z) && world.func_72899_e(x, y + 1, z) &&
                    world.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h &&
                    world.func_147439_a(x, y - 1, z).func_149688_o() == Material.field_151586_h &&
                    !world.func_147439_a(x, y + 1, z).func_149721_r());
        } else if (MonumentSpawning.GUARDIANS != null && type == MonumentSpawning.GUARDIANS) {
            // Guardians use the same material test without the dimension and neighbour checks, and
            // must also lie inside an ocean monument per MapGenOceanMonument.contains.
            cir.setReturnValue(world.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h &&
                    world.func_147439_a(x, y - 1, z).func_149688_o() == Material.field_151586_h &&
                    !world.func_147439_a(x, y + 1, z).func_149721_r() && MapGenOceanMonument.contains(world, x, y, z));
        }
        // This runs after the branches above; the aquatic guard stops a strider type that is also
        // aquatic from overwriting the aquatic result. Types matching no branch keep vanilla
        // behaviour, because nothing is set.
        if (!MobSpawning.isAquatic(type) && NetherSpawning.STRIDERS != null && type == NetherSpawning.STRIDERS) {
            cir.setReturnValue(world.field_73011_w.field_76575_d && world.func_147439_a(x, y, z).func_149688_o() == Material.field_151587_i &&
                    !world.func_147439_a(x, y + 1, z).func_149721_r());
        }
    }
}
