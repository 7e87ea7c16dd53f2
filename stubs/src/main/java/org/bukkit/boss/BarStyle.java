// Stand-in for the Bukkit API (org.bukkit.boss.BarStyle), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.boss;

public enum BarStyle {
    SOLID, SEGMENTED_6, SEGMENTED_10, SEGMENTED_12, SEGMENTED_20
}
