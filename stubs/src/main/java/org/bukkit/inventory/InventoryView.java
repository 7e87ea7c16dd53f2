// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryView), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public abstract InventoryType getType();

    public final String getTitle() {
        return getTopInventory().getTitle();
    }

    /** Turns a raw slot of the whole view into the slot index of the inventory it belongs to. */
    public final int convertSlot(int rawSlot) {
        int numInTop = getTopInventory().getSize();
        if (rawSlot < numInTop) {
            return rawSlot;
        }
        int slot = rawSlot - numInTop;
        if (getType() == InventoryType.CRAFTING) {
            if (slot < 4) {
                return 39 - slot;
            } else if (slot > 39) {
                return slot;
            }
            slot -= 4;
        }
        return slot >= 27 ? slot - 27 : slot + 9;
    }
}
