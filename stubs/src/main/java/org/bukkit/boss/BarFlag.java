// Stand-in for the Bukkit API (org.bukkit.boss.BarFlag), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.boss;

public enum BarFlag {
    DARKEN_SKY, PLAY_BOSS_MUSIC, CREATE_FOG
}
