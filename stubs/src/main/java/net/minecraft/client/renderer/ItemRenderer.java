// Stand-in for Minecraft 1.7.10's client: draws held items (drawing is not rebuilt).
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class ItemRenderer {
    public ItemRenderer(Minecraft minecraft) {
    }

    public void func_78443_a(EntityLivingBase entity, ItemStack stack, int pass) {
    }

    public static void func_78439_a(Tessellator tessellator, float maxU, float minV, float minU, float maxV, int width, int height, float thickness) {
    }
}
