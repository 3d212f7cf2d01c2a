/*
 * Runs a trial vault that trades one matching key per player for a rolled loot list and ejects
 * that loot one stack per second. unlock() checks the held key, rolls the table, records the
 * player and queues the stacks, and func_145845_h then drains the queue while setting metadata bit
 * 3 whenever a nearby player could still unlock or loot is pending. Rewarded players and the
 * pending queue go through NBT.
 */
package fenvavel.etfuturum.tileentities;

import fenvavel.etfuturum.ModItems;
import fenvavel.etfuturum.world.structure.underground.UndergroundLoot;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;

public class TileEntityVault extends TileEntity {
    /**
     * Insertion order lets the oldest player be evicted once more than 128 are recorded.
     */
    private final LinkedHashSet<UUID> rewarded = new LinkedHashSet<>();
    private final ArrayDeque<ItemStack> pending = new ArrayDeque<>();

    /**
     * Returns false when nothing changes; on the client it returns true without touching any
     * state.
     */
    public boolean unlock(EntityPlayer player) {
        if (field_145850_b.field_72995_K) return true;
        ItemStack held = player.func_70694_bm();
        // Metadata bit 2 selects both the required key item and the reward table.
        boolean ominous = (func_145832_p() & 4) != 0;
        if (held == null || held.func_77973_b() != (ominous ? ModItems.OMINOUS_TRIAL_KEY : ModItems.TRIAL_KEY).get()
            || rewarded.contains(player.func_110124_au()) || !pending.isEmpty()) return false;
        List<ItemStack> loot = UndergroundLoot.roll("minecraft:chests/trial_chambers/reward" + (ominous ? "_ominous" : ""), field_145850_b.field_73012_v);
        // An empty roll leaves the key unspent and does not record the player.
        if (loot.isEmpty()) return false;
        pending.addAll(loot);
        rewarded.add(player.func_110124_au());
        // Adding the 129th player evicts the earliest one, who can then unlock again.
        if (rewarded.size() > 128) rewarded.remove(rewarded.iterator().next());
        // Players in creative mode keep their key; otherwise the slot is cleared when the stack
        // reaches zero.
        if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0) {
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
        }
        func_70296_d();
        sound("insert_item");
        return true;
    }

    @Override public void func_145845_h() {
        if (field_145850_b.field_72995_K || field_145850_b.func_82737_E() % 20 != 0) return;
        boolean eligible = false;
        for (Object value : field_145850_b.field_73010_i) {
            EntityPlayer player = (EntityPlayer) value;
            // Skips players whose damage is disabled; 16 is 4 squared, so a player counts as
            // eligible only within 4 blocks and only if not yet rewarded.
            if (!player.field_71075_bZ.field_75102_a && !rewarded.contains(player.func_110124_au()) && player.func_70092_e(field_145851_c + .5, field_145848_d + .5, field_145849_e + .5) < 16) {
                eligible = true;
                break;
            }
        }
        // Bit 3 marks the vault as active
        int meta = func_145832_p(), next = meta & 7 | (eligible || !pending.isEmpty() ? 8 : 0);
        if (meta != next) field_145850_b.func_72921_c(field_145851_c, field_145848_d, field_145849_e, next, 2);
        if (!pending.isEmpty()) {
            // The stack is peeked and copied, then removed only after the item entity joins, so a
            // failed spawn is retried next second.
            EntityItem item = new EntityItem(field_145850_b, field_145851_c + .5, field_145848_d + 1.2, field_145849_e + .5, pending.peek().func_77946_l());
            if (field_145850_b.func_72838_d(item)) {
                pending.remove();
                func_70296_d();
                sound("eject_item");
            }
        }
    }

    private void sound(String event) { field_145850_b.func_72908_a(field_145851_c + .5, field_145848_d + .5, field_145849_e + .5, "minecraft_1.21.11:block.vault." + event, 1, 1); }

    @Override public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        NBTTagList players = new NBTTagList(), queue = new NBTTagList();
        for (UUID id : rewarded) players.func_74742_a(new NBTTagString(id.toString()));
        for (ItemStack stack : pending) queue.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
        tag.func_74782_a("Rewarded", players);
        tag.func_74782_a("Pending", queue);
    }

    @Override public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        rewarded.clear();
        pending.clear();
        // On load, rewarded players are capped at 128, matching the eviction limit, and pending
        // stacks at 64; invalid UUIDs and unreadable stacks are skipped.
        NBTTagList players = tag.func_150295_c("Rewarded", 8), queue = tag.func_150295_c("Pending", 10);
        for (int i = 0; i < Math.min(128, players.func_74745_c()); i++) {
            try { rewarded.add(UUID.fromString(players.func_150307_f(i))); } catch (IllegalArgumentException ignored) {}
        }
        for (int i = 0; i < Math.min(64, queue.func_74745_c()); i++) {
            ItemStack stack = ItemStack.func_77949_a(queue.func_150305_b(i));
            if (stack != null) pending.add(stack);
        }
    }
}
