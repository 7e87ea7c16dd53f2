// Stand-in for the Bukkit API (org.bukkit.GameMode), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit;

public enum GameMode {
    CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
