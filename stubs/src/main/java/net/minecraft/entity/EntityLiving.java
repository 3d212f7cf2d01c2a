// Stand-in for Minecraft 1.7.10: a mob.
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public abstract class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world) {
        super(world);
    }

    /** A mob's attributes add its follow range. */
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b);
    }

    public EntityAITasks field_70714_bg = new EntityAITasks();

    public EntityAITasks field_70715_bh = new EntityAITasks();

    protected int field_70728_aV;

    /**
     * All start at 0 here, while the host starts each at 0.085.
     */
    protected float[] field_82174_bp = new float[5];

    private final PathNavigate navigator = new PathNavigate(this, field_70170_p);

    private final EntityLookHelper lookHelper = new EntityLookHelper(this);

    private EntityLivingBase attackTarget;

    private boolean persistenceRequired;

    private Entity leashedTo;

    public PathNavigate func_70661_as() {
        return navigator;
    }

    public EntityLookHelper func_70671_ap() {
        return lookHelper;
    }

    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }

    public void func_70624_b(EntityLivingBase target) {
        attackTarget = target;
    }

    /** The target tasks, then the tasks, as the host runs them for a mob whose AI is enabled. */
    protected void func_70619_bc() {
        // Unlike the host, the navigator and the look helper are not updated afterwards.
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
    }

    /**
     * The host checks for colliding entities, blocks and liquid, but this is always true.
     */
    public boolean func_70601_bi() {
        return true;
    }

    public int func_70641_bl() {
        return 4;
    }

    /**
     * The host also adds a random follow-range bonus.
     */
    public IEntityLivingData func_110161_a(IEntityLivingData data) {
        return data;
    }

    protected boolean func_70692_ba() {
        return true;
    }

    public void func_110163_bv() {
        persistenceRequired = true;
    }

    public boolean func_104002_bU() {
        return persistenceRequired;
    }

    public boolean func_110167_bD() {
        return leashedTo != null;
    }

    public Entity func_110166_bE() {
        return leashedTo;
    }

    /**
     * The flag is ignored, while the host sends the attach packet when it is set on the server.
     */
    public void func_110162_b(Entity holder, boolean sendPacket) {
        leashedTo = holder;
    }

    public void func_96120_a(int slot, float chance) {
        field_82174_bp[slot] = chance;
    }

    protected String func_70639_aQ() {
        return null;
    }

    /** A right-click on the mob: its own interaction. */
    @Override
    public final boolean func_130002_c(EntityPlayer player) {
        // The host first takes a player's lead off or puts one on.
        return func_70085_c(player);
    }

    protected boolean func_70085_c(EntityPlayer player) {
        return false;
    }

    /** The custom name (10) and its always-shown flag (11), in the data watcher as the host keeps them. */
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(10, "");
        field_70180_af.func_75682_a(11, (byte) 0);
    }

    public void func_94058_c(String name) {
        field_70180_af.func_75692_b(10, name);
    }

    public String func_94057_bL() {
        return field_70180_af.func_75681_e(10);
    }

    public boolean func_94056_bM() {
        return field_70180_af.func_75681_e(10).length() > 0;
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74778_a("CustomName", func_94057_bL());
        tag.func_74757_a("PersistenceRequired", func_104002_bU());
        NBTTagList equipment = new NBTTagList();
        for (int slot = 0; slot < 5; slot++) {
            NBTTagCompound stack = new NBTTagCompound();
            if (func_71124_b(slot) != null)
                func_71124_b(slot).func_77955_b(stack);
            equipment.func_74742_a(stack);
        }
        tag.func_74782_a("Equipment", equipment);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        if (tag.func_150297_b("CustomName", 8))
            func_94058_c(tag.func_74779_i("CustomName"));
        if (tag.func_74767_n("PersistenceRequired"))
            func_110163_bv();
        if (tag.func_150297_b("Equipment", 9)) {
            NBTTagList equipment = tag.func_150295_c("Equipment", 10);
            for (int slot = 0; slot < 5; slot++)
                func_70062_b(slot, ItemStack.func_77949_a(equipment.func_150305_b(slot)));
        }
    }

    /** Each equipment slot drops its stack by its drop chance (a player kill or a chance above 1). */
    @Override
    protected void func_82160_b(boolean recentlyHit, int looting) {
        for (int slot = 0; slot < 5; slot++) {
            ItemStack stack = func_71124_b(slot);
            boolean always = field_82174_bp[slot] > 1.0F;
            if (stack != null && (recentlyHit || always) && field_70146_Z.nextFloat() - looting * 0.01F < field_82174_bp[slot])
                func_70099_a(stack, 0.0F);
        }
    }
}
