/*
 * Runs a small golem that ferries items between chests and slowly oxidizes. On the server, each
 * living update first advances an oxidation countdown. At stage 3 the golem stops and tries to
 * turn into a statue block. Otherwise it picks a chest from MobChestIndex, walks there, then
 * either takes items from a stocked copper chest when empty-handed or unloads its held stack into
 * another chest. Oxidation stage and the waxed flag sit in data watcher slots 20 and 21 so clients
 * see them, while the countdown, destination and cooldown are server-only fields. Honeycomb and
 * axe clicks change the wax and stage, and NBT keeps all three values.
 */
package fenvavel.etfuturum.entities;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.tileentities.TileEntityCopperChest;
import fenvavel.etfuturum.world.MobChestIndex;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityGolem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityCopperGolem extends EntityGolem {

    /**
     * Chest picked by the last search. While null, the next update after the cooldown runs a new
     * search. It is cleared after every visit and whenever pathing to it fails.
     */
    private ChunkCoordinates destination;
    /**
     * Updates left before the golem searches or acts again: 100 after a failed search or path, 40
     * after a visit.
     */
    private int searchCooldown;
    /**
     * Countdown to the next oxidation roll. It is re-rolled to 6000–11999 after each roll, is
     * reset to 6000 by axe scraping, and is not decremented while waxed.
     */
    private int oxidationTicks = 6000;

    public EntityCopperGolem(World world) {
        super(world);
        func_70105_a(0.7F, 1.1F);
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(6, new EntityAIWander(this, 0.7D));
    }

    /**
     * Returning true puts the entity on the task-based AI, so the tasks added in the constructor
     * and the path navigator used below take effect.
     */
    protected boolean func_70650_aV() {
        return true;
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // 20: oxidation stage, 21: waxed flag
        field_70180_af.func_75682_a(20, (byte) 0);
        field_70180_af.func_75682_a(21, (byte) 0);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Sets max health to 12 and movement speed to 0.2.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(12.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.2D);
    }

    public int getOxidation() {
        return field_70180_af.func_75683_a(20);
    }

    public void setOxidation(int stage) {
        // The stage is clamped to 0..3, so +1 at stage 3 stays 3 and −1 at stage 0 stays 0.
        field_70180_af.func_75692_b(20, (byte) MathHelper.func_76125_a(stage, 0, 3));
    }

    public boolean isWaxed() {
        return field_70180_af.func_75683_a(21) != 0;
    }

    public void wax(boolean waxed) {
        field_70180_af.func_75692_b(21, (byte) (waxed ? 1 : 0));
    }

    @Override
    public boolean func_70085_c(EntityPlayer player) {
        ItemStack held = player.func_70694_bm();
        // Both item branches return true on the client too, so the click counts as handled on both
        // sides, while the state only changes on the server.
        if (held != null && held.func_77973_b() == ModItems.HONEYCOMB.get() && !isWaxed()) {
            if (!field_70170_p.field_72995_K) {
                wax(true);
                // The pre-decrement means a stack of 1 reaches 0, and the selected hotbar slot is
                // emptied so no zero-size stack is left behind. Creative players keep the
                // honeycomb.
                if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0) {
                    player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
                }
            }
            return true;
        }
        // The axe only applies when there is something to remove: wax first, otherwise one
        // oxidation stage. On an unwaxed stage-0 golem the click falls through to super.
        if (held != null && held.func_77973_b() instanceof ItemAxe && (isWaxed() || getOxidation() > 0)) {
            if (!field_70170_p.field_72995_K) {
                if (isWaxed()) {
                    wax(false);
                } else {
                    setOxidation(getOxidation() - 1);
                }
                oxidationTicks = 6000;
                held.func_77972_a(1, player);
            }
            return true;
        }
        return super.func_70085_c(player);
    }

    // With full set, only slots already holding a stackable match count.
    private boolean accepts(IInventory inv, ItemStack stack, boolean full) {
        // Returns true at the first usable slot. That is either an empty slot the inventory
        // accepts (only when full is false), or a slot with the same item and tag data holding
        // fewer than the smaller of the item's and inventory's stack limits. For example, 63
        // cobblestone under a limit of 64 counts, but 64 does not.
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack slot = inv.func_70301_a(i);
            if (slot == null) {
                if (!full && inv.func_94041_b(i, stack)) {
                    return true;
                }
            } else if (slot.func_77969_a(stack) && ItemStack.func_77970_a(slot, stack) && slot.field_77994_a < Math.min(slot.func_77976_d(), inv.func_70297_j_())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // All hauling and oxidation logic is server-only; the client only runs the base update.
        if (field_70170_p.field_72995_K) return;
        // Each roll advances the stage with a 1-in-3 chance, so a golem needs at least three
        // successful rolls to go from 0 to 3.
        if (!isWaxed() && --oxidationTicks <= 0) {
            oxidationTicks = 6000 + field_70146_Z.nextInt(6000);
            if (field_70146_Z.nextInt(3) == 0) setOxidation(getOxidation() + 1);
        }
        // At stage 3 the path is cleared every update and the golem never hauls again. If the
        // statue cannot be placed (feature disabled, block not air, or mobGriefing off), it just
        // stands still and retries on later updates. A waxed golem places the statue with metadata
        // 4.
        if (getOxidation() == 3) {
            func_70661_as().func_75499_g();
            int x = MathHelper.func_76128_c(field_70165_t);
            int y = MathHelper.func_76128_c(field_70163_u);
            int z = MathHelper.func_76128_c(field_70161_v);
            if (ModBlocks.COPPER_GOLEM_STATUE.isEnabled() && field_70170_p.func_147437_c(x, y, z) && field_70170_p.func_82736_K().func_82766_b("mobGriefing") &&
                field_70170_p.func_147465_d(x, y, z, ModBlocks.COPPER_GOLEM_STATUE.get(), isWaxed() ? 4 : 0, 3)) {
                // The held item is dropped before the entity is removed, so the carried stack is
                // not lost.
                if (func_70694_bm() != null) {
                    func_70099_a(func_70694_bm(), 0);
                    func_70062_b(0, null);
                }
                func_70106_y();
            }
            return;
        }
        if (searchCooldown > 0) {
            searchCooldown--;
            return;
        }
        if (destination == null) {
            // Empty-handed golems fetch from stocked copper chests; carrying golems deliver to other chests, preferring ones with matching stacks.
            double best = Double.MAX_VALUE;
            ItemStack held = func_70694_bm();
            for (ChunkCoordinates position : MobChestIndex.nearby(field_70170_p, field_70165_t, field_70163_u, field_70161_v)) {
                // Skips index positions whose block is not loaded. The tile is then rechecked as
                // an inventory that MobChestIndex.chest approves.
                if (!field_70170_p.func_72899_e(position.field_71574_a, position.field_71572_b, position.field_71573_c)) continue;
                TileEntity tile = field_70170_p.func_147438_o(position.field_71574_a, position.field_71572_b, position.field_71573_c);
                if (!(tile instanceof IInventory)) continue;
                IInventory inv = (IInventory) tile;
                if (!MobChestIndex.chest(tile)) continue;
                boolean copper = tile instanceof TileEntityCopperChest;
                if (held != null) {
                    // A carrying golem never targets copper chests and needs at least one slot
                    // accepted by accepts(..., false).
                    if (copper || !accepts(inv, held, false)) continue;
                } else if (copper) {
                    // Here full becomes true as soon as any slot holds an item, so only copper
                    // chests with something in them qualify. Empty-handed golems skip non-copper
                    // chests entirely.
                    boolean full = false;
                    for (int i = 0; i < inv.func_70302_i_(); i++) if (inv.func_70301_a(i) != null) {
                        full = true;
                        break;
                    }
                    if (!full) continue;
                } else continue;
                // Distances are squared and measured to the block's horizontal center.
                double distance = func_70092_e(position.field_71574_a + .5D, position.field_71572_b, position.field_71573_c + .5D);
                // Chests that already hold a matching partial stack are weighted by 0.1. For
                // example, an empty chest 4 blocks away scores 16, while a matching chest 10
                // blocks away scores 100 × 0.1 = 10 and wins.
                if (held != null && accepts(inv, held, true)) distance *= .1D;
                // The strict comparison keeps the first chest found on a tie.
                if (distance < best) {
                    best = distance;
                    destination = position;
                }
            }
            if (destination == null) {
                searchCooldown = 100;
                return;
            }
        }
        // The squared threshold of 6 means roughly 2.45 blocks. While farther away, the golem
        // re-requests a path only every 20 ticks of age and keeps its destination; if no path is
        // found, it drops the destination and waits 100 updates.
        if (func_70092_e(destination.field_71574_a + .5D, destination.field_71572_b, destination.field_71573_c + .5D) > 6D) {
            if (field_70173_aa % 20 == 0 && !func_70661_as().func_75492_a(destination.field_71574_a + .5D, destination.field_71572_b, destination.field_71573_c + .5D, 1D)) {
                destination = null;
                searchCooldown = 100;
            }
            return;
        }
        // On arrival the chest is rechecked. If it is unloaded, no longer an inventory, or
        // rejected by the index, the golem falls through to clearing its destination.
        if (field_70170_p.func_72899_e(destination.field_71574_a, destination.field_71572_b, destination.field_71573_c)) {
            TileEntity tile = field_70170_p.func_147438_o(destination.field_71574_a, destination.field_71572_b, destination.field_71573_c);
            if (tile instanceof IInventory) {
                IInventory inv = (IInventory) tile;
                if (MobChestIndex.chest(tile)) {
                    ItemStack held = func_70694_bm();
                    if (held == null && tile instanceof TileEntityCopperChest) {
                        for (int i = 0; i < inv.func_70302_i_(); i++) if (inv.func_70301_a(i) != null) {
                            // Takes from the first non-empty slot only, at most 16 items. For
                            // example, a slot of 40 iron gives 16 and keeps 24, while a slot of 5
                            // gives all 5.
                            func_70062_b(0, inv.func_70298_a(i, Math.min(16, inv.func_70301_a(i).field_77994_a)));
                            inv.func_70296_d();
                            break;
                        }
                    } else if (held != null && !(tile instanceof TileEntityCopperChest)) {
                        // Walks the slots in order while items remain, filling each slot the
                        // inventory accepts. An empty slot gets a copy capped at max; a matching
                        // slot is topped up to max, and Math.max keeps an over-full slot from
                        // taking a negative count. For example, holding 40 with max 64: a slot of
                        // 50 takes 14, then an empty slot takes the other 26.
                        for (int i = 0; i < inv.func_70302_i_() && held.field_77994_a > 0; i++) if (inv.func_94041_b(i, held)) {
                            ItemStack slot = inv.func_70301_a(i);
                            int max = Math.min(held.func_77976_d(), inv.func_70297_j_());
                            if (slot == null) {
                                ItemStack put = held.func_77946_l();
                                put.field_77994_a = Math.min(max, held.field_77994_a);
                                inv.func_70299_a(i, put);
                                held.field_77994_a -= put.field_77994_a;
                            } else if (slot.func_77969_a(held) && ItemStack.func_77970_a(slot, held)) {
                                int moved = Math.min(held.field_77994_a, Math.max(0, max - slot.field_77994_a));
                                slot.field_77994_a += moved;
                                held.field_77994_a -= moved;
                            }
                            inv.func_70296_d();
                        }
                    }
                    // An emptied stack is cleared from the hand. Any leftover stays held and is
                    // tried again at the next search.
                    if (held != null && held.field_77994_a <= 0) func_70062_b(0, null);
                }
            }
        }
        // Every visit ends this way, with or without a transfer, so a new target is chosen 40
        // updates later.
        destination = null;
        searchCooldown = 40;
    }

    protected void func_70628_a(boolean byPlayer, int looting) {
        if (func_70694_bm() != null) {
            func_70099_a(func_70694_bm(), 0);
            func_70062_b(0, null);
        }
        // nextInt(3) yields 0–2, so 1–3 copper ingots drop. The looting level and the killer are
        // not used.
        if (ModItems.COPPER_INGOT.isEnabled()) func_70099_a(ModItems.COPPER_INGOT.newItemStack(1 + field_70146_Z.nextInt(3)), 0);
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("Oxidation", getOxidation());
        tag.func_74757_a("Waxed", isWaxed());
        tag.func_74768_a("OxidationTicks", oxidationTicks);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // A stored stage outside 0..3 is clamped by setOxidation.
        setOxidation(tag.func_74762_e("Oxidation"));
        wax(tag.func_74767_n("Waxed"));
        // A missing countdown starts at 6000. A stored value is clamped to 1..12000; for example,
        // 0 or a negative becomes 1, so a roll happens on the first update.
        oxidationTicks = tag.func_74764_b("OxidationTicks") ? MathHelper.func_76125_a(tag.func_74762_e("OxidationTicks"), 1, 12000) : 6000;
    }

    protected String func_70621_aR() {
        return "minecraft_1.21.11" + ":" + "entity.copper_golem.hurt";
    }

    protected String func_70673_aS() {
        return "minecraft_1.21.11" + ":" + "entity.copper_golem.death";
    }
}
