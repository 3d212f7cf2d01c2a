// Stand-in for Minecraft 1.7.10: the ocelot; watcher 18 holds its skin (0 wild, 1-3 tamed cats).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityOcelot extends EntityTameable {
    public EntityOcelot(World world) {
        super(world);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(18, (byte) 0);
    }

    public int func_70913_u() {
        return field_70180_af.func_75683_a(18);
    }

    public void func_70912_b(int skin) {
        field_70180_af.func_75692_b(18, (byte) skin);
    }

    /** One spawn in seven brings two wild ocelot kittens with it. */
    @Override
    public IEntityLivingData func_110161_a(IEntityLivingData data) {
        data = super.func_110161_a(data);
        if (field_70170_p.field_73012_v.nextInt(7) == 0) {
            for (int i = 0; i < 2; i++) {
                EntityOcelot kitten = new EntityOcelot(field_70170_p);
                kitten.func_70012_b(field_70165_t, field_70163_u, field_70161_v, field_70177_z, 0.0F);
                kitten.func_70873_a(-24000);
                field_70170_p.func_72838_d(kitten);
            }
        }
        return data;
    }

    @Override
    public EntityOcelot func_90011_a(EntityAgeable mate) {
        // Gives a bare new ocelot in this stub; in Minecraft, the child of a tamed parent also
        // takes that parent's owner, tamed state and skin.
        return new EntityOcelot(field_70170_p);
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("CatType", func_70913_u());
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        func_70912_b(tag.func_74762_e("CatType"));
    }
}
