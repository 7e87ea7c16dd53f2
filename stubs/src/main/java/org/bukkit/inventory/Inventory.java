// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    int getSize();

    String getTitle();

    InventoryType getType();

    List<HumanEntity> getViewers();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    ItemStack[] getContents();

    boolean contains(ItemStack item);

    int first(ItemStack item);

    int firstEmpty();

    void remove(ItemStack item);

    void clear();
}
