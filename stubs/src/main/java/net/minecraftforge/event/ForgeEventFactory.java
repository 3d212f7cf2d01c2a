// Stand-in for Forge (Minecraft 1.7.10): the hooks the natural spawner asks through the event bus.
package net.minecraftforge.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;

public class ForgeEventFactory {
    /** Posts the spawn check; ALLOW or DENY decides, DEFAULT leaves it to the entity's own spawn check. */
    public static Event.Result canEntitySpawn(EntityLiving entity, World world, float x, float y, float z) {
        LivingSpawnEvent.CheckSpawn event = new LivingSpawnEvent.CheckSpawn(entity, world, x, y, z);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult();
    }
}
