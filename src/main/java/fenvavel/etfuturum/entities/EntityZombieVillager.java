/*
 * Defines a zombie that always reports itself as a villager zombie and never as a child, and
 * ignores requests to make it a child. Its villager profession index is kept in watched slot 15,
 * rolled from 0 to 5 at spawn and saved as "VillagerType". Conversion removes the zombie and
 * spawns a villager with the same profession in its place, gives it a 200-tick effect and fires
 * world event 1017 at the zombie's block position.
 */
package fenvavel.etfuturum.entities;

import net.minecraft.block.Block;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class EntityZombieVillager extends EntityZombie {

	@SuppressWarnings("unused")
	public EntityZombieVillager(World world) {
		super(world);
	}

	public int getType() {
		return this.func_70096_w().func_75679_c(15);
	}

	public void setType(int type) {
		this.func_70096_w().func_75692_b(15, type);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Slot 15 must be registered here, starting at 0, before getType or setType touch it.
		this.func_70096_w().func_75682_a(15, 0);
	}

	@Override
	public boolean func_82231_m() {
		return true;
	}

	@Override
	public void func_82227_f(boolean child) {
	}

	@Override
	public boolean func_70631_g_() {
		return false;
	}

	@Override
	protected void func_82232_p() {
		EntityVillager villager = new EntityVillager(this.field_70170_p);
		villager.func_82149_j(this);
		// The villager's spawn setup runs first and the profession is set last, so the setup
		// cannot replace the zombie's profession.
		villager.func_110161_a(null);
		villager.func_82187_q();
		villager.func_70938_b(this.getType());

		if (this.func_70631_g_()) {
			villager.func_70873_a(-24000);
		}

		// The zombie is removed before the villager is added, so both never exist in the world
		// together.
		this.field_70170_p.func_72900_e(this);
		this.field_70170_p.func_72838_d(villager);
		villager.func_70690_d(new PotionEffect(Potion.field_76431_k.field_76415_H, 200, 0));
		this.field_70170_p.func_72889_a(null, 1017, (int) this.field_70165_t, (int) this.field_70163_u, (int) this.field_70161_v, 0);
	}

	@Override
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74768_a("VillagerType", this.getType());
	}

	@Override
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		this.setType(nbt.func_74762_e("VillagerType"));
	}

	@Override
	public IEntityLivingData func_110161_a(IEntityLivingData data) {
		// The profession index is rolled in the range 0 to 5 before the parent spawn setup runs.
		this.setType(this.field_70170_p.field_73012_v.nextInt(6));
		return super.func_110161_a(data);
	}

	@Override
	protected String func_70639_aQ() {
		return "minecraft_1.21.11:entity.zombie_villager.ambient";
	}

	@Override
	protected String func_70621_aR() {
		return "minecraft_1.21.11:entity.zombie_villager.hurt";
	}

	@Override
	protected String func_70673_aS() {
		return "minecraft_1.21.11:entity.zombie_villager.death";
	}

	@Override
	protected void func_145780_a(int x, int y, int z, Block blockIn) {
		// Each step plays the step sound at volume 0.15 and pitch 1.
		this.func_85030_a("minecraft_1.21.11:entity.zombie_villager.step", 0.15F, 1.0F);
	}

    @Override
    public ItemStack getPickedResult(MovingObjectPosition target) {
        // Picking this entity yields its matching spawn egg.
        return ModEntityList.getEggFromEntity(this);
    }
}
