/*
 * Counts dragon kills in the custom End dimension, up to 20 distinct dragons, and places one End
 * gateway per kill on a 96 block ring around the origin. A seed-fixed shuffle assigns each kill
 * index one of 20 slots around the ring. A gateway is placed only once the chunks around its spot
 * are loaded, so defeated triggers an attempt right away and the world tick handler retries once
 * every 20 ticks until the placed bitmask covers every kill.
 */
package fenvavel.etfuturum.world.end;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import fenvavel.etfuturum.ModBlocks;
import fenvavel.etfuturum.world.end.dimension.WorldProviderEFREnd;
import fenvavel.etfuturum.world.end.gen.WorldGenEndGateway;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;

public class EndGatewayProgress extends WorldSavedData {

    public static final Events EVENTS = new Events();

    private static final String NAME = "etfuturum_end_gateways";

    /**
     * Number of distinct dragons counted, from 0 to 20.
     */
    private int defeated;
    // Bit i is set once the gateway for the i-th defeated dragon has been placed
    private int placed;
    /**
     * UUID strings of counted dragons, so one dragon is never counted twice.
     */
    private final Set<String> dragons = new HashSet<>();

    public EndGatewayProgress(String name) {
        super(name);
    }

    private static EndGatewayProgress get(World world) {
        EndGatewayProgress data = (EndGatewayProgress) world.perWorldStorage.func_75742_a(EndGatewayProgress.class,
                NAME);

        if (data == null) {
            data = new EndGatewayProgress(NAME);
            world.perWorldStorage.func_75745_a(NAME, data);
        }

        return data;
    }

    /**
     * Counts the dragon only on the server, in the custom End, with gateways enabled and fewer
     * than 20 counted so far.
     */
    public static void defeated(EntityDragon dragon) {
        World world = dragon.field_70170_p;

        if (world.field_72995_K || !(world.field_73011_w instanceof WorldProviderEFREnd)
                || !ModBlocks.END_GATEWAY.isEnabled()) {
            return;
        }

        EndGatewayProgress data = get(world);

        if (data.defeated < 20 && data.dragons.add(
                dragon.func_110124_au()
                        .toString())) {
            data.defeated++;
            data.func_76185_a();
            data.placeLoaded(world);
        }
    }

    /**
     * Places each missing gateway whose area is loaded and leaves the rest to later calls.
     */
    private void placeLoaded(World world) {
        List<Integer> slots = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            slots.add(i);
        }

        // Slot order is fixed per world seed
        Collections.shuffle(slots, new Random(world.func_72905_C()));

        for (int i = 0; i < defeated; i++) {
            if ((placed & 1 << i) != 0) {
                continue;
            }

            // Example: slot 5 gives an angle of pi/2, so x = 0 and z = 96; slot 0 gives x = 96, z
            // = 0.
            double angle = 2 * Math.PI * slots.get(i) / 20;
            int x = (int) Math.floor(96 * Math.cos(angle));
            int z = (int) Math.floor(96 * Math.sin(angle));

            // Requires the chunks spanning the 3 by 3 column from y 73 to 77 around the spot
            // before placing at y 75.
            if (!world.func_72904_c(x - 1, 73, z - 1, x + 1, 77, z + 1)) {
                continue;
            }

            new WorldGenEndGateway().func_76484_a(world, world.field_73012_v, x, 75, z);
            placed |= 1 << i;
            func_76185_a();
        }
    }

    public void func_76184_a(NBTTagCompound tag) {
        defeated = Math.max(0, Math.min(20, tag.func_74762_e("Defeated")));
        // The mask keeps the low 20 bits, one for each possible kill.
        placed = tag.func_74762_e("Placed") & 0xFFFFF;
        dragons.clear();

        NBTTagList list = tag.func_150295_c("Dragons", 10);
        // Reads no more than 20 dragon ids, matching the kill cap.
        for (int i = 0; i < Math.min(20, list.func_74745_c()); i++) {
            dragons.add(
                    list.func_150305_b(i)
                            .func_74779_i("UUID"));
        }
    }

    @Override
    public void func_76187_b(NBTTagCompound tag) {
        tag.func_74768_a("Defeated", defeated);
        tag.func_74768_a("Placed", placed);
        NBTTagList list = new NBTTagList();

        for (String id : dragons) {
            NBTTagCompound dragon = new NBTTagCompound();
            dragon.func_74778_a("UUID", id);
            list.func_74742_a(dragon);
        }

        tag.func_74782_a("Dragons", list);
    }

    public static class Events {

        @SubscribeEvent
        public void tick(TickEvent.WorldTickEvent event) {
            World world = event.world;
            if (event.phase != TickEvent.Phase.END || world.field_72995_K
                    || !(world.field_73011_w instanceof WorldProviderEFREnd)
                    || !ModBlocks.END_GATEWAY.isEnabled()
                    || world.func_82737_E() % 20 != 0) {
                return;
            }
            EndGatewayProgress data = get(world);
            // Some counted kill still has no gateway, so placement is tried again.
            if (Integer.bitCount(data.placed) < data.defeated) {
                data.placeLoaded(world);
            }
        }
    }
}
