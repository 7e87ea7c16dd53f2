// Stand-in for the Bukkit API (org.bukkit.entity.Firework), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {
    FireworkMeta getFireworkMeta();

    void setFireworkMeta(FireworkMeta meta);
}
