// Stand-in for the Bukkit API (org.bukkit.World), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    List<Player> getPlayers();

    Entity spawnEntity(Location location, EntityType type);

    Location getSpawnLocation();
}
