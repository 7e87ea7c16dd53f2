// Stand-in for the Bukkit API (org.bukkit.block.Block), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();

    void setType(Material type);

    World getWorld();

    int getX();

    int getY();

    int getZ();
}
