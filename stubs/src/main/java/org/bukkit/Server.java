// Stand-in for the Bukkit API (org.bukkit.Server), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Declares only a few of Bukkit's Server methods; the real interface has many more, such as
 * getMaxPlayers, getOfflinePlayer and getWorlds.
 */
public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    Player getPlayer(UUID id);

    World getWorld(String name);

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    ConsoleCommandSender getConsoleSender();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    int broadcastMessage(String message);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    ScoreboardManager getScoreboardManager();

    BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags);

    PluginCommand getPluginCommand(String name);
}
