// Stand-in for the Bukkit API (org.bukkit.event.Listener), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.event;

public interface Listener {
}
