// Stand-in for the Bukkit API (org.bukkit.entity.Entity), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    Location getLocation();

    void setVelocity(Vector velocity);

    World getWorld();

    boolean teleport(Location location);

    UUID getUniqueId();

    EntityType getType();

    void setFireTicks(int ticks);
}
