// Stand-in for the Bukkit API (org.bukkit.boss.BarColor), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.boss;

public enum BarColor {
    PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
}
