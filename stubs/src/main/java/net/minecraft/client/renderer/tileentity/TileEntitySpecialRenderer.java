// Stand-in for Minecraft 1.7.10's client: draws one kind of tile entity (drawing is the subclass's GL work).
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public abstract class TileEntitySpecialRenderer {
    protected TileEntityRendererDispatcher field_147501_a;

    public abstract void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks);

    protected void func_147499_a(ResourceLocation location) {
        // No null check on the texture manager here, unlike the host.
        field_147501_a.field_147553_e.func_110577_a(location);
    }

    public void func_147497_a(TileEntityRendererDispatcher dispatcher) {
        field_147501_a = dispatcher;
    }
}
