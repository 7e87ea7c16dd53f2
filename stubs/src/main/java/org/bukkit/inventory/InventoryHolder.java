// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryHolder), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
