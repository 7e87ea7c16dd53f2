// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitTask), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();

    boolean isCancelled();

    void cancel();
}
