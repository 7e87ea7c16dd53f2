// Stand-in for the Bukkit API (org.bukkit.boss.BossBar), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.boss;

import java.util.List;

import org.bukkit.entity.Player;

public interface BossBar {
    void setTitle(String title);

    void addPlayer(Player player);

    void removeAll();

    List<Player> getPlayers();
}
