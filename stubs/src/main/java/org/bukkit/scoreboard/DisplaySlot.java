// Stand-in for the Bukkit API (org.bukkit.scoreboard.DisplaySlot), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    BELOW_NAME, PLAYER_LIST, SIDEBAR
}
