// Stand-in for the Bukkit API (org.bukkit.entity.EntityType), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, FIREWORK, PLAYER
}
