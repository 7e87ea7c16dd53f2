// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    int getHeldItemSlot();

    void setHeldItemSlot(int slot);
}
