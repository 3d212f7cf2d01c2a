/*
 * Queues actions from packet handlers and runs them at the START phase of server ticks, where the
 * registered INSTANCE drains them in order. start must be called before execute accepts anything,
 * and stop discards all pending work. Every method that touches PENDING, PER_CONNECTION,
 * generation or accepting holds the class lock; onServerTick itself does not, and runs each action
 * outside the lock. Each queued action checks again, just before it runs, that its player,
 * connection and world are still the ones seen when it was queued.
 */
package fenvavel.etfuturum.network;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.function.Consumer;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public final class ServerPacketExecutor {

    public static final ServerPacketExecutor INSTANCE = new ServerPacketExecutor();

    /**
     * Limits: at most 256 actions run per tick, at most 128 wait per connection, and 4096 wait in
     * total.
     */
    private static final int MAX_TASKS_PER_TICK = 256;
    private static final int MAX_QUEUED_PER_PLAYER = 128;
    private static final ArrayBlockingQueue<PendingAction> PENDING = new ArrayBlockingQueue<PendingAction>(4096);
    private static final Map<NetHandlerPlayServer, Integer> PER_CONNECTION = new IdentityHashMap<NetHandlerPlayServer, Integer>();
    /**
     * Both start and stop increment this, so any action queued before either call sees a different
     * value and does nothing.
     */
    private static long generation;
    private static boolean accepting;

    private ServerPacketExecutor() {
    }

    public static synchronized void start() {
        PENDING.clear();
        PER_CONNECTION.clear();
        ++generation;
        accepting = true;
    }

    public static synchronized void stop() {
        accepting = false;
        PENDING.clear();
        PER_CONNECTION.clear();
        ++generation;
    }

    /**
     * A submission is dropped without notice when the executor is stopped, when the handler has no
     * player, when the connection fails func_150724_d, or when a queue limit is reached.
     */
    public static synchronized void execute(MessageContext ctx, Consumer<EntityPlayerMP> action) {
        if (!accepting) {
            return;
        }

        NetHandlerPlayServer handler = ctx.getServerHandler();
        if (handler == null || handler.field_147369_b == null || !handler.field_147371_a.func_150724_d()) {
            return;
        }

        // Connections are keyed by identity, so each handler object has its own count.
        int queued = PER_CONNECTION.getOrDefault(handler, 0);
        if (queued >= MAX_QUEUED_PER_PLAYER) {
            return;
        }

        EntityPlayerMP player = handler.field_147369_b;
        World world = player.field_70170_p;
        long submittedGeneration = generation;
        if (PENDING.offer(new PendingAction(handler, () -> {
            // The action is skipped if the executor restarted, the connection failed
            // func_150724_d, the handler and player no longer point at each other, the player
            // changed worlds, DimensionManager maps the player's dimension to some other world, or
            // the player is field_70128_L.
            if (!accepting || generation != submittedGeneration || !handler.field_147371_a.func_150724_d()
                    || handler.field_147369_b != player || player.field_71135_a != handler || player.field_70170_p != world
                    || DimensionManager.getWorld(player.field_71093_bK) != world
                    || player.field_70128_L) {
                return;
            }

            action.accept(player);
        }))) {
            // The count rises only when offer succeeds. When the 4096-slot queue is full, the
            // action is dropped and the count stays unchanged.
            PER_CONNECTION.put(handler, queued + 1);
        }
    }

    private static synchronized PendingAction poll() {
        PendingAction action = PENDING.poll();
        if (action != null) {
            // A missing entry is treated as 1, so the count drops to 0 and is removed rather than
            // going negative. For example, a count of 3 is stored as 2, and a count of 1 removes
            // the entry.
            int queued = PER_CONNECTION.getOrDefault(action.handler, 1) - 1;
            if (queued == 0) {
                PER_CONNECTION.remove(action.handler);
            } else {
                PER_CONNECTION.put(action.handler, queued);
            }
        }
        return action;
    }

    private static final class PendingAction {

        private final NetHandlerPlayServer handler;
        private final Runnable action;

        private PendingAction(NetHandlerPlayServer handler, Runnable action) {
            this.handler = handler;
            this.action = action;
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.START) {
            return;
        }

        // The size is read once, so actions queued during this loop wait for the next tick. For
        // example, with 300 pending, 256 run now and 44 run on the next tick.
        int tasks = Math.min(MAX_TASKS_PER_TICK, PENDING.size());
        for (int i = 0; i < tasks; i++) {
            PendingAction action = poll();
            // stop may clear the queue between reading the size and polling, so a null result ends
            // the loop early.
            if (action == null) {
                return;
            }
            action.action.run();
        }
    }
}
