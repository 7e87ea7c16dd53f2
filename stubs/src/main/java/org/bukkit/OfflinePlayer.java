// Stand-in for the Bukkit API (org.bukkit.OfflinePlayer), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    Player getPlayer();

    boolean isOp();

    void setOp(boolean value);
}
