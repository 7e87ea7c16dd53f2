// Stand-in for the Bukkit API (org.bukkit.entity.Item), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();

    void setItemStack(ItemStack stack);
}
