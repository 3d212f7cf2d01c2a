// Stand-in for Minecraft 1.7.10: a filter for entity searches.
package net.minecraft.command;

import net.minecraft.entity.Entity;

public interface IEntitySelector {
    boolean func_82704_a(Entity entity);
}
