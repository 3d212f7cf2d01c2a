// Stand-in for Minecraft 1.7.10: an item type and its properties.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;

public class Item {
    public static final RegistryNamespaced<Item> field_150901_e = new RegistryNamespaced<>();
    static final Map<Block, Item> BLOCK_ITEMS = new IdentityHashMap<>();
    protected static final UUID field_111210_e = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");

    protected int field_77777_bU = 64;
    protected boolean field_77787_bX;
    protected String field_111218_cA;
    protected net.minecraft.util.IIcon field_77791_bV;
    private String unlocalizedName;
    private CreativeTabs creativeTab;
    private int maxDamage;

    public static int func_150891_b(Item item) {
        return field_150901_e.func_148757_b(item);
    }

    public static Item func_150899_d(int id) {
        return field_150901_e.func_148754_a(id);
    }

    public static Item func_150898_a(Block block) {
        return BLOCK_ITEMS.get(block);
    }

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    public Item func_111206_d(String textureName) {
        field_111218_cA = textureName;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    public CreativeTabs func_77640_w() {
        return creativeTab;
    }

    public Item func_77627_a(boolean hasSubtypes) {
        field_77787_bX = hasSubtypes;
        return this;
    }

    public boolean func_77614_k() {
        return field_77787_bX;
    }

    public Item func_77625_d(int size) {
        field_77777_bU = size;
        return this;
    }

    public int func_77639_j() {
        return field_77777_bU;
    }

    public Item func_77656_e(int damage) {
        maxDamage = damage;
        return this;
    }

    public int func_77612_l() {
        return maxDamage;
    }

    public boolean func_77645_m() {
        return maxDamage > 0 && !field_77787_bX;
    }

    public int func_77647_b(int damage) {
        return 0;
    }

    /** The colour the stack's icon is drawn in on a render pass; white leaves it as it is. */
    public int func_82790_a(ItemStack stack, int pass) {
        return 16777215;
    }

    /** Right click in the air; the returned stack replaces the held one. */
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    /** Right click on a block's side. */
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.none;
    }

    /** How many ticks the item can be held in use. */
    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    /** Each tick while the stack is in a player's inventory, with its slot and whether it is held. */
    public void func_77663_a(ItemStack stack, World world, net.minecraft.entity.Entity entity, int slot, boolean held) {
    }

    /** Forge: each tick of use, with the ticks left. */
    public void onUsingTick(ItemStack stack, EntityPlayer player, int count) {
    }

    /** Use released early, with the ticks left. */
    public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int count) {
    }

    /** Use held to its end; the returned stack replaces the held one. */
    public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return false;
    }

    public int func_77619_b() {
        return 0;
    }

    public boolean func_82789_a(ItemStack stack, ItemStack ingredient) {
        return false;
    }

    public Multimap func_111205_h() {
        return HashMultimap.create();
    }

    /** Forge: the texture of armour worn; null for the default. */
    public String getArmorTexture(ItemStack stack, net.minecraft.entity.Entity entity, int slot, String type) {
        return null;
    }

    /** The block the player looks at within 5 blocks (liquids too when asked), or null. */
    protected net.minecraft.util.MovingObjectPosition func_77621_a(World world, EntityPlayer player, boolean useLiquids) {
        // Always reaches 5 blocks from the current position; Minecraft interpolates the eye and,
        // on a server, uses the player's reach.
        net.minecraft.util.Vec3 eye = net.minecraft.util.Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        net.minecraft.util.Vec3 look = player.func_70040_Z();
        net.minecraft.util.Vec3 end = eye.func_72441_c(look.field_72450_a * 5.0D, look.field_72448_b * 5.0D, look.field_72449_c * 5.0D);
        return world.func_147447_a(eye, end, useLiquids, !useLiquids, false);
    }

    /** Client: registers the item's icons (the stand-in draws nothing). */
    public void func_94581_a(net.minecraft.client.renderer.texture.IIconRegister register) {
        // A null texture name is passed on as null; Minecraft builds a missing-icon name instead.
        field_77791_bV = register.func_94245_a(field_111218_cA);
    }

    public net.minecraft.util.IIcon func_77617_a(int meta) {
        return field_77791_bV;
    }

    /** Forge: the icon of a stack for a render pass. */
    public net.minecraft.util.IIcon getIcon(ItemStack stack, int pass) {
        return func_77617_a(stack.func_77960_j());
    }

    /** Forge: the icon held by a player, knowing the stack in use and its ticks left. */
    public net.minecraft.util.IIcon getIcon(ItemStack stack, int renderPass, EntityPlayer player, ItemStack usingItem, int useRemaining) {
        return getIcon(stack, renderPass);
    }

    /** Client: the stacks shown in a creative tab. */
    public void func_150895_a(Item item, CreativeTabs tab, java.util.List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /** The tool materials. A class rather than an enum, so that Forge's EnumHelper can add materials on this Java. */
    public static final class ToolMaterial {
        public static final ToolMaterial WOOD = new ToolMaterial("WOOD", 0, 59, 2.0F, 0.0F, 15);
        public static final ToolMaterial STONE = new ToolMaterial("STONE", 1, 131, 4.0F, 1.0F, 5);
        public static final ToolMaterial IRON = new ToolMaterial("IRON", 2, 250, 6.0F, 2.0F, 14);
        public static final ToolMaterial EMERALD = new ToolMaterial("EMERALD", 3, 1561, 8.0F, 3.0F, 10);
        public static final ToolMaterial GOLD = new ToolMaterial("GOLD", 0, 32, 12.0F, 0.0F, 22);

        private final String name;
        private final int maxUses;
        private final float damage;

        /**
         * Harvest level, efficiency and enchantability are dropped; Minecraft's materials keep
         * them.
         */
        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            this.name = name;
            this.maxUses = maxUses;
            this.damage = damage;
        }

        public int func_77997_a() {
            return maxUses;
        }

        public float func_78000_c() {
            return damage;
        }

        public String name() {
            return name;
        }
    }

    /** Enchanted stacks glint, on the first pass. */
    public boolean hasEffect(ItemStack stack, int pass) {
        return pass == 0 && stack.func_77986_q() != null;
    }
}
