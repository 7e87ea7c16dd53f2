// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryType), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"), PLAYER(36, "Player"), CRAFTING(5, "Crafting");

    private final int size;
    private final String title;

    InventoryType(int defaultSize, String defaultTitle) {
        size = defaultSize;
        title = defaultTitle;
    }
}
