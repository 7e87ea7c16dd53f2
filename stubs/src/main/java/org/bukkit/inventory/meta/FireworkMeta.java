// Stand-in for the Bukkit API (org.bukkit.inventory.meta.FireworkMeta), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect);

    void setPower(int power);

    @Override
    FireworkMeta clone();
}
