// Stand-in for the Bukkit API (org.bukkit.inventory.ItemFlag), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_DESTROYS, HIDE_PLACED_ON, HIDE_POTION_EFFECTS
}
