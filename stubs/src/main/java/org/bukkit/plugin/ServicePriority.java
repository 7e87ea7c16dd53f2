// Stand-in for the Bukkit API (org.bukkit.plugin.ServicePriority), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
