// Stand-in for the Bukkit API (org.bukkit.event.EventPriority), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
