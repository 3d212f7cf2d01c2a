// Stand-in for Minecraft 1.7.10's client: the zombie's biped model.
package net.minecraft.client.model;

public class ModelZombie extends ModelBiped {
    public ModelZombie() {
        this(0.0F, false);
    }

    public ModelZombie(float inflate, boolean villagerTexture) {
        super(inflate, 0.0F, 64, villagerTexture ? 32 : 64);
    }
}
