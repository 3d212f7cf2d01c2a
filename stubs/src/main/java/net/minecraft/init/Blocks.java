// Stand-in for Minecraft 1.7.10: the vanilla blocks the mod and the stand-in worlds use.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockMobSpawner;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.Item;

public class Blocks {
    public static final Block field_150350_a = register(0, "air", new Block(Material.field_151579_a) {
        @Override
        public boolean func_149662_c() {
            return false;
        }
    });
    public static final Block field_150348_b = register(1, "stone", new Block(Material.field_151576_e) {});
    public static final Block field_150357_h = register(7, "bedrock", new Block(Material.field_151576_e) {});
    public static final Block field_150349_c = register(2, "grass", new Block(Material.field_151577_b) {});
    public static final Block field_150346_d = register(3, "dirt", new Block(Material.field_151578_c) {});
    public static final Block field_150458_ak = register(60, "farmland", new Block(Material.field_151578_c) {});
    public static final Block field_150355_j = register(9, "water", new Block(Material.field_151586_h) {});
    public static final Block field_150358_i = register(8, "flowing_water", new Block(Material.field_151586_h) {});
    /**
     * Sand and gravel are plain blocks in this stub and never fall, unlike the falling sand and
     * gravel of Minecraft.
     */
    public static final Block field_150354_m = register(12, "sand", new Block(Material.field_151595_p) {});
    public static final Block field_150351_n = register(13, "gravel", new Block(Material.field_151595_p) {});
    public static final Block field_150325_L = register(35, "wool", new Block(Material.field_151580_n) {});
    public static final Block field_150410_aZ = register(102, "glass_pane", new Block(Material.field_151592_s) {});
    public static final Block field_150404_cg = register(171, "carpet", new Block(Material.field_151593_r) {});
    public static final Block field_150424_aL = register(87, "netherrack", new Block(Material.field_151576_e) {});
    public static final Block field_150377_bs = register(121, "end_stone", new Block(Material.field_151576_e) {});

    public static final Block field_150347_e = register(4, "cobblestone", new Block(Material.field_151576_e) {});
    public static final Block field_150359_w = register(20, "glass", new Block(Material.field_151592_s) {});
    public static final Block field_150322_A = register(24, "sandstone", new Block(Material.field_151576_e) {});
    public static final Block field_150333_U = register(44, "stone_slab", new Block(Material.field_151576_e) {});
    public static final Block field_150336_V = register(45, "brick_block", new Block(Material.field_151576_e) {});
    public static final Block field_150341_Y = register(48, "mossy_cobblestone", new Block(Material.field_151576_e) {});
    public static final Block field_150446_ar = register(67, "stone_stairs", new Block(Material.field_151576_e) {});
    public static final Block field_150486_ae = register(54, "chest", new BlockChest());
    public static final Block field_150425_aM = register(88, "soul_sand", new Block(Material.field_151595_p) {});
    public static final Block field_150417_aV = register(98, "stonebrick", new Block(Material.field_151576_e) {});
    public static final Block field_150389_bf = register(108, "brick_stairs", new Block(Material.field_151576_e) {});
    public static final Block field_150390_bg = register(109, "stone_brick_stairs", new Block(Material.field_151576_e) {});
    public static final Block field_150385_bj = register(112, "nether_brick", new Block(Material.field_151576_e) {});
    public static final Block field_150387_bl = register(114, "nether_brick_stairs", new Block(Material.field_151576_e) {});
    public static final Block field_150372_bz = register(128, "sandstone_stairs", new Block(Material.field_151576_e) {});
    public static final Block field_150479_bC = register(131, "tripwire_hook", new Block(Material.field_151585_k) {});
    public static final Block field_150463_bK = register(139, "cobblestone_wall", new Block(Material.field_151576_e) {});
    public static final Block field_150371_ca = register(155, "quartz_block", new Block(Material.field_151576_e) {});
    public static final Block field_150370_cb = register(156, "quartz_stairs", new Block(Material.field_151576_e) {});

    public static final Block field_150344_f = register(5, "planks", new Block(Material.field_151575_d) {});
    public static final Block field_150345_g = register(6, "sapling", new Block(Material.field_151585_k) {});
    public static final Block field_150364_r = register(17, "log", new Block(Material.field_151575_d) {});
    public static final Block field_150330_I = register(32, "deadbush", new Block(Material.field_151585_k) {});
    public static final Block field_150327_N = register(37, "yellow_flower", new BlockBush() {});
    /**
     * The red flower, sapling, dead bush, mushrooms, stems and nether wart are plain blocks here,
     * though Minecraft makes them bushes like the yellow flower above.
     */
    public static final Block field_150328_O = register(38, "red_flower", new Block(Material.field_151585_k) {});
    public static final Block field_150334_T = register(43, "double_stone_slab", new Block(Material.field_151576_e) {});
    public static final Block field_150342_X = register(47, "bookshelf", new Block(Material.field_151575_d) {});
    public static final Block field_150478_aa = register(50, "torch", new BlockTorch());
    public static final Block field_150480_ab = register(51, "fire", new Block(Material.field_151585_k) {});
    public static final Block field_150474_ac = register(52, "mob_spawner", new BlockMobSpawner());
    public static final Block field_150468_ap = register(65, "ladder", new Block(Material.field_151585_k) {});
    public static final Block field_150433_aE = register(80, "snow", new Block(Material.field_151595_p) {});
    public static final Block field_150435_aG = register(82, "clay", new Block(Material.field_151595_p) {});
    public static final Block field_150422_aJ = register(85, "fence", new Block(Material.field_151575_d) {});
    public static final Block field_150393_bb = register(104, "pumpkin_stem", new Block(Material.field_151585_k) {});
    public static final Block field_150394_bc = register(105, "melon_stem", new Block(Material.field_151585_k) {});
    public static final Block field_150395_bd = register(106, "vine", new Block(Material.field_151585_k) {});
    public static final Block field_150391_bh = register(110, "mycelium", new Block(Material.field_151595_p) {});
    public static final Block field_150383_bp = register(118, "cauldron", new Block(Material.field_151576_e) {});
    public static final Block field_150457_bL = register(140, "flower_pot", new Block(Material.field_151585_k) {});
    /**
     * The anvil is a plain block here and does not fall as it does in Minecraft.
     */
    public static final Block field_150467_bQ = register(145, "anvil", new Block(Material.field_151576_e) {});
    public static final Block field_150447_bR = register(146, "trapped_chest", new BlockChest());
    public static final Block field_150405_ch = register(172, "hardened_clay", new Block(Material.field_151576_e) {});
    public static final Block field_150397_co = register(160, "stained_glass_pane", new Block(Material.field_151592_s) {});
    public static final Block field_150363_s = register(162, "log2", new Block(Material.field_151575_d) {});
    public static final Block field_150343_Z = register(49, "obsidian", new Block(Material.field_151576_e) {});
    public static final Block field_150434_aF = register(81, "cactus", new Block(Material.field_151585_k) {});
    public static final Block field_150403_cj = register(174, "packed_ice", new Block(Material.field_151576_e) {});
    public static final Block field_150426_aN = register(89, "glowstone", new Block(Material.field_151592_s) {});
    public static final Block field_150340_R = register(41, "gold_block", new Block(Material.field_151573_f) {});
    public static final Block field_150353_l = register(11, "lava", new Block(Material.field_151587_i) {});
    public static final Block field_150388_bm = register(115, "nether_wart", new Block(Material.field_151585_k) {});
    public static final Block field_150337_Q = register(39, "brown_mushroom", new Block(Material.field_151585_k) {});
    public static final Block field_150338_P = register(40, "red_mushroom", new Block(Material.field_151585_k) {});
    public static final Block field_150352_o = register(14, "gold_ore", new Block(Material.field_151576_e) {});
    public static final Block field_150407_cf = register(170, "hay_block", new Block(Material.field_151577_b) {});
    public static final Block field_150414_aQ = register(92, "cake", new Block(Material.field_151568_F) {});
    public static final Block field_150421_aI = register(84, "jukebox", new Block(Material.field_151575_d) {});
    public static final Block field_150423_aK = register(86, "pumpkin", new Block(Material.field_151572_C) {});
    public static final Block field_150477_bB = register(130, "ender_chest", new Block(Material.field_151576_e) {});

    static Block register(int id, String name, Block block) {
        // Unlike Minecraft, the registry name also becomes the name set by func_149663_c, and
        // every block but air and the cake gets an ItemBlock here, water, lava, the stems, the
        // cauldron, nether wart and the flower pot included, though these have no block item in
        // Minecraft.
        Block.field_149771_c.register(id, name, block.func_149663_c(name));
        // Air and the cake have no block item; the cake's item is Items.field_151105_aU.
        if (id != 0 && id != 92)
            Item.field_150901_e.register(id, name, new ItemBlock(block));
        return block;
    }
}
