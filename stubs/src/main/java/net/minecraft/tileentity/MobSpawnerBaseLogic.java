// Stand-in for Minecraft 1.7.10: a spawner's settings (only the mob name here).
package net.minecraft.tileentity;

public class MobSpawnerBaseLogic {
    private String entityName = "Pig";

    public void func_98272_a(String name) {
        entityName = name;
    }
}
