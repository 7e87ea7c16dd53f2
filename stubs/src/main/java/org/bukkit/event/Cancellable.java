// Stand-in for the Bukkit API (org.bukkit.event.Cancellable), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
