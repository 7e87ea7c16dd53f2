// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_12_R1.scheduler.CraftScheduler, tasks run on server ticks), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class CraftScheduler implements BukkitScheduler {
    private final PrintStream out;
    private final List<CraftTask> pending = new ArrayList<>();
    private int ids = 1;
    private long currentTick;

    public CraftScheduler(PrintStream out) {
        this.out = out;
    }

    public synchronized long getCurrentTick() {
        return currentTick;
    }

    /** One tick: the tasks due now run in the order they were scheduled; one cancelled meanwhile does not run. */
    public void mainThreadHeartbeat() {
        List<CraftTask> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (CraftTask task : pending) {
                if (task.nextRun <= currentTick) {
                    due.add(task);
                }
            }
        }
        due.sort(Comparator.comparingLong((CraftTask t) -> t.nextRun).thenComparingInt(t -> t.id));
        for (CraftTask task : due) {
            if (task.cancelled) {
                continue;
            }
            try {
                task.task.run();
            } catch (Throwable ex) {
                out.println("Task #" + task.id + " for " + task.owner.getDescription().getFullName() + " generated an exception");
                ex.printStackTrace(out);
            }
            synchronized (this) {
                if (task.period > 0 && !task.cancelled) {
                    task.nextRun = currentTick + task.period;
                } else {
                    pending.remove(task);
                }
            }
        }
    }

    /** A delay below 1 runs on the next tick; a period below 1 means once. */
    private synchronized CraftTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        if (plugin == null || runnable == null) {
            throw new IllegalArgumentException("Plugin and task cannot be null");
        }
        // Throws IllegalStateException here, whereas CraftBukkit throws
        // IllegalPluginAccessException.
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register task while disabled");
        }
        CraftTask task = new CraftTask(ids++, plugin, runnable, currentTick + Math.max(delay, 0), period);
        pending.add(task);
        return task;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return runTaskLater(plugin, task, delay).getTaskId();
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return runTaskTimer(plugin, task, delay, period).getTaskId();
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        for (CraftTask task : new ArrayList<>(pending)) {
            if (task.id == taskId) {
                task.cancel0();
            }
        }
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        for (CraftTask task : new ArrayList<>(pending)) {
            if (task.owner == plugin) {
                task.cancel0();
            }
        }
    }

    @Override
    public synchronized boolean isQueued(int taskId) {
        for (CraftTask task : pending) {
            if (task.id == taskId) {
                return !task.cancelled;
            }
        }
        return false;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A negative period is raised to 1 here, so the task repeats every tick, whereas
        // CraftBukkit treats a period below -1 as -1 and runs the task once.
        return schedule(plugin, task, delay, Math.max(period, 1));
    }

    /** Stand-in for CraftBukkit's CraftTask. */
    private final class CraftTask implements BukkitTask {
        private final int id;
        private final Plugin owner;
        private final Runnable task;
        private final long period;
        private long nextRun;
        private volatile boolean cancelled;

        CraftTask(int id, Plugin owner, Runnable task, long nextRun, long period) {
            this.id = id;
            this.owner = owner;
            this.task = task;
            this.nextRun = nextRun;
            this.period = period;
        }

        private void cancel0() {
            cancelled = true;
            pending.remove(this);
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelTask(id);
        }
    }
}
