// Stand-in for Minecraft 1.7.10: an animal a player can tame; watcher 16 holds the sitting (1) and tamed (4) bits, 17 the owner's id.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import java.util.UUID;

public abstract class EntityTameable extends EntityAnimal {
    public EntityTameable(World world) {
        super(world);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(16, (byte) 0);
        field_70180_af.func_75682_a(17, "");
    }

    private void flag(int bit, boolean on) {
        byte flags = field_70180_af.func_75683_a(16);
        field_70180_af.func_75692_b(16, (byte) (on ? flags | bit : flags & ~bit));
    }

    public boolean func_70909_n() {
        return (field_70180_af.func_75683_a(16) & 4) != 0;
    }

    public void func_70903_f(boolean tamed) {
        flag(4, tamed);
    }

    public boolean func_70906_o() {
        return (field_70180_af.func_75683_a(16) & 1) != 0;
    }

    public void func_70904_g(boolean sitting) {
        flag(1, sitting);
    }

    public String func_152113_b() {
        return field_70180_af.func_75681_e(17);
    }

    public void func_152115_b(String owner) {
        field_70180_af.func_75692_b(17, owner);
    }

    /** The owner, when it is a player in this world. */
    public EntityLivingBase func_70902_q() {
        try {
            return field_70170_p.func_152378_a(UUID.fromString(func_152113_b()));
        } catch (IllegalArgumentException noOwner) {
            return null;
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74778_a("OwnerUUID", func_152113_b());
        tag.func_74757_a("Sitting", func_70906_o());
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // Reads only OwnerUUID; Minecraft also converts an old name-based Owner tag.
        String owner = tag.func_74779_i("OwnerUUID");
        if (owner.length() > 0) {
            func_152115_b(owner);
            func_70903_f(true);
        }
        // Sets only the watcher bit; Minecraft also updates its sit AI task.
        func_70904_g(tag.func_74767_n("Sitting"));
    }
}
