// Stand-in for Minecraft 1.7.10: a mob's prioritised AI task list, run each tick in the host's order.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks {
    public List<EntityAITaskEntry> field_75782_a = new ArrayList<>();
    private final List<EntityAITaskEntry> executing = new ArrayList<>();

    public void func_75776_a(int priority, EntityAIBase task) {
        field_75782_a.add(new EntityAITaskEntry(priority, task));
    }

    public void func_85156_a(EntityAIBase task) {
        for (EntityAITaskEntry entry : new ArrayList<>(field_75782_a)) {
            if (entry.field_75733_a == task) {
                if (executing.remove(entry))
                    task.func_75251_c();
                field_75782_a.remove(entry);
            }
        }
    }

    /** Stops tasks that no longer continue, starts those that may run beside the running ones, updates the running. */
    public void func_75774_a() {
        // Vanilla re-checks every task only on every third tick, and between those ticks only
        // continues or stops running tasks; this stub re-checks all of them on every tick.
        for (EntityAITaskEntry entry : new ArrayList<>(field_75782_a)) {
            boolean running = executing.contains(entry);
            if (running) {
                if (canUse(entry) && entry.field_75733_a.func_75253_b())
                    continue;
                entry.field_75733_a.func_75251_c();
                executing.remove(entry);
            }
            if (canUse(entry) && entry.field_75733_a.func_75250_a()) {
                // A task of higher priority interrupts the running ones it shares a mutex bit with.
                for (EntityAITaskEntry other : new ArrayList<>(executing)) {
                    if ((entry.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) != 0) {
                        other.field_75733_a.func_75251_c();
                        executing.remove(other);
                    }
                }
                entry.field_75733_a.func_75249_e();
                executing.add(entry);
            }
        }
        for (EntityAITaskEntry entry : new ArrayList<>(executing))
            entry.field_75733_a.func_75246_d();
    }

    private boolean canUse(EntityAITaskEntry entry) {
        for (EntityAITaskEntry other : new ArrayList<>(executing)) {
            if (other == entry)
                continue;
            if (entry.field_75731_b >= other.field_75731_b) {
                if ((entry.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) != 0)
                    return false;
            } else if ((entry.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) != 0 && !other.field_75733_a.func_75252_g()) {
                return false;
            }
        }
        return true;
    }

    public class EntityAITaskEntry {
        public EntityAIBase field_75733_a;
        public int field_75731_b;

        public EntityAITaskEntry(int priority, EntityAIBase task) {
            field_75731_b = priority;
            field_75733_a = task;
        }
    }
}
