// Stand-in for Minecraft 1.7.10: a stack of items with its size and damage.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public final class ItemStack {
    public int field_77994_a;
    public NBTTagCompound field_77990_d;
    private Item item;
    private int itemDamage;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int size) {
        this(block, size, 0);
    }

    public ItemStack(Block block, int size, int damage) {
        this(Item.func_150898_a(block), size, damage);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        field_77994_a = size;
        itemDamage = Math.max(damage, 0);
    }

    public Item func_77973_b() {
        return item;
    }

    /** The inventory tick: the item's update for this stack. */
    public void func_77945_a(net.minecraft.world.World world, net.minecraft.entity.Entity entity, int slot, boolean held) {
        item.func_77663_a(this, world, entity, slot, held);
    }

    public int func_77960_j() {
        return itemDamage;
    }

    public void func_77964_b(int damage) {
        itemDamage = Math.max(damage, 0);
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, itemDamage);
        if (field_77990_d != null)
            copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return copy;
    }

    /** Takes up to the count off this stack as a new stack. */
    public ItemStack func_77979_a(int count) {
        ItemStack taken = func_77946_l();
        // Clamped to the stack's size here; Minecraft takes the full count, which can leave a
        // negative size.
        taken.field_77994_a = Math.min(count, field_77994_a);
        field_77994_a -= taken.field_77994_a;
        return taken;
    }

    public int func_77976_d() {
        return item.func_77639_j();
    }

    public boolean func_77942_o() {
        return field_77990_d != null;
    }

    public NBTTagCompound func_77978_p() {
        return field_77990_d;
    }

    public void func_77982_d(NBTTagCompound tag) {
        field_77990_d = tag;
    }

    /** Same item and damage; size and tag are not compared. */
    public boolean func_77969_a(ItemStack other) {
        return other != null && item == other.item && itemDamage == other.itemDamage;
    }

    /** Both stacks null, or both with equal tags (or both without one). */
    public static boolean func_77970_a(ItemStack first, ItemStack second) {
        if (first == null || second == null)
            return first == second;
        return first.field_77990_d == null ? second.field_77990_d == null : first.field_77990_d.equals(second.field_77990_d);
    }

    public int func_77958_k() {
        return item.func_77612_l();
    }

    public boolean func_77984_f() {
        return item.func_77612_l() > 0 && !item.func_77614_k();
    }

    /** Damages a damageable stack; past its last point the stack shrinks by one and its damage resets. */
    public void func_77972_a(int amount, EntityLivingBase owner) {
        if (!func_77984_f())
            return;
        // Minecraft skips creative players and lets Unbreaking absorb damage; this stub adds it
        // all.
        itemDamage += amount;
        if (itemDamage > func_77958_k()) {
            field_77994_a--;
            itemDamage = 0;
        }
    }

    /** The "ench" list of {id, lvl} compounds, or null. */
    public NBTTagList func_77986_q() {
        // Null also when the tag lacks "ench"; Minecraft then returns an empty list.
        return field_77990_d == null || !field_77990_d.func_150297_b("ench", 9) ? null : field_77990_d.func_150295_c("ench", 10);
    }

    public void func_77966_a(Enchantment enchantment, int level) {
        if (field_77990_d == null)
            field_77990_d = new NBTTagCompound();
        if (!field_77990_d.func_150297_b("ench", 9))
            field_77990_d.func_74782_a("ench", new NBTTagList());
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74777_a("id", (short) enchantment.field_77352_x);
        entry.func_74777_a("lvl", (short) level);
        field_77990_d.func_150295_c("ench", 10).func_74742_a(entry);
    }

    public boolean func_82837_s() {
        return field_77990_d != null && field_77990_d.func_74775_l("display").func_74764_b("Name");
    }

    public String func_82833_r() {
        // Without a custom name this gives the unlocalised name; Minecraft's translates it.
        return func_82837_s() ? field_77990_d.func_74775_l("display").func_74779_i("Name") : item.func_77667_c(this);
    }

    public ItemStack func_151001_c(String name) {
        if (field_77990_d == null)
            field_77990_d = new NBTTagCompound();
        if (!field_77990_d.func_150297_b("display", 10))
            field_77990_d.func_74782_a("display", new NBTTagCompound());
        field_77990_d.func_74775_l("display").func_74778_a("Name", name);
        return this;
    }

    public String func_77977_a() {
        return item.func_77667_c(this);
    }

    @Override
    public String toString() {
        return field_77994_a + "x" + item.func_77658_a() + "@" + itemDamage;
    }

    /** Writes the stack as the host saves it: item id, count, damage and tag. */
    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74777_a("id", (short) Item.func_150891_b(item));
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) itemDamage);
        if (field_77990_d != null)
            tag.func_74782_a("tag", field_77990_d);
        return tag;
    }

    /** The stack a saved tag holds, or null when its item is unknown. */
    public static ItemStack func_77949_a(NBTTagCompound tag) {
        Item item = Item.func_150899_d(tag.func_74765_d("id"));
        if (item == null)
            return null;
        ItemStack stack = new ItemStack(item, tag.func_74771_c("Count"), tag.func_74765_d("Damage"));
        if (tag.func_150297_b("tag", 10))
            stack.field_77990_d = tag.func_74775_l("tag");
        return stack;
    }

    /** Whether the stack glints on this render pass: the item's own answer. */
    public boolean hasEffect(int pass) {
        return func_77973_b().hasEffect(this, pass);
    }

    public boolean func_77951_h() {
        return func_77984_f() && func_77960_j() > 0;
    }
}
