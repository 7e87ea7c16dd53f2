/*
 * Keeps one MainController per online player UUID and runs the join and spawn steps for players:
 * it seeds a new player's stored record, resets health and potion effects, and sends the join
 * title and message of the day. The map is filled with everyone already online when the controller
 * is built. addPlayer and removePlayer keep it in step with players coming and going, while getAll
 * and getPlayer read from it. resetPlayer applies health, food and weather at once, and hands game
 * mode, XP bar and potion clearing to the server scheduler a few ticks later.
 */
package com.telrirex.neontigerplus.controllers;

import com.google.common.collect.Maps;
import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.database.Database;
import com.telrirex.neontigerplus.database.PlayerFile;
import com.telrirex.neontigerplus.utils.Messages;
import com.telrirex.neontigerplus.utils.Utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerController {

	/**
	 * Plain HashMap with no locking. getAll hands out its live values view, so later adds and
	 * removes show up in that view.
	 */
	private final Map<UUID, MainController> onlinePlayers = Maps.newHashMap();
	
	public PlayerController() {
		// Every player online at construction is registered through addPlayer, so a UUID already
		// present is skipped.
		Bukkit.getOnlinePlayers().forEach(player -> this.addPlayer(player.getUniqueId()));
	}
	
	public void addPlayer(UUID uuid) {
		
		// An existing MainController for the UUID is kept, not replaced with a fresh one.
		if (!onlinePlayers.containsKey(uuid)) {
			MainController mainController = new MainController(uuid);
			onlinePlayers.put(uuid, mainController);
		}
		
	}
	
	public void checkPlayerFile(Player player) {
		UUID uuid = player.getUniqueId();	
		// A record without Player.Name counts as new and gets all five defaults. An existing
		// record is left untouched, so its coins and XP survive later joins.
		if (!PlayerFile.getDatabase(uuid).contains("Player.Name")) {
		    	Database.setName(uuid, player.getName());
				Database.setCoins(uuid, 0);
				Database.setXp(uuid, 0);
				Database.setParticle(uuid, "default");
				Database.setPermissions(uuid);
		}
		
	}
	
	public void removePlayer(UUID uuid) {
		
		if (onlinePlayers.containsKey(uuid)) {
			onlinePlayers.remove(uuid);
		}
		
	}
	
	public Collection<MainController> getAll() {
		return onlinePlayers.values();
	}
	
	public MainController getPlayer(UUID uuid) {
		// Returns null for a UUID that was never added or has since been removed.
		return onlinePlayers.get(uuid);
	}
	
	public void resetPlayer(Player player) {
		Location spawn = NeonTigerPlus.getConfiguration().getSpawn();
	    // Game mode and XP bar are reapplied only when a spawn is set, the player is in the
	    // spawn's world and the spawn feature is enabled.
	    if (spawn != null && player.getWorld().equals(spawn.getWorld()) && NeonTigerPlus.getConfiguration().spawn_Enabled()) {
			NeonTigerPlus.get().getServer().getScheduler().scheduleSyncDelayedTask(NeonTigerPlus.get(), new Runnable( ) {
				@Override
				public void run() {	
					// GameMode.valueOf throws on a name that is not a GameMode constant, so the
					// mode change is skipped whenever checkError reports a spawn error.
					if (!NeonTigerPlus.checkError().SpawnHasAnError()) {
						player.setGameMode(GameMode.valueOf(NeonTigerPlus.getConfiguration().spawn_Gamemode()));
					}
					if (NeonTigerPlus.get().fc.getFile("config").getBoolean("Spawn.Display-Player-Level-On-Xp-Bar")) {
						Utils.get().setPlayerExperience(player, Database.getXp(player.getUniqueId()));
					}
				}
			}, 5L);
	    }
	    
	    // Potion clearing waits 1 tick and then another 5, about 6 ticks in all. It checks the
	    // player's world again at that point and, unlike the task above, ignores spawn_Enabled.
	    BukkitRunnable runnable = new BukkitRunnable() {
			@Override
			public void run() {
				if (spawn != null && player.getWorld().equals(spawn.getWorld())) {
					NeonTigerPlus.get().getServer().getScheduler().scheduleSyncDelayedTask(NeonTigerPlus.get(), new Runnable( ) {
						@Override
						public void run() {
							for (PotionEffect effect : player.getActivePotionEffects()) {
								player.removePotionEffect(effect.getType());
							}
						}
					}, 5L);
				}
			}
		};
		runnable.runTaskLater(NeonTigerPlus.get(), 1L);
	    // These resets happen immediately, before any of the scheduled tasks run.
	    player.setHealth(20);
	    player.setFoodLevel(20);
	    player.setSaturation(20);
	    player.setFireTicks(0);
	    player.resetPlayerWeather();
	}
	
	public void sendTitleOnJoin(Player player) {
		String subTitle = NeonTigerPlus.get().fc.getFile("messages").getString("Player.SubTitle");
		if (NeonTigerPlus.getConfiguration().playerJoin_Titles()) {
			// A subtitle written as the literal text null in the messages file is sent as an empty
			// subtitle. The timings 20, 60, 20 go straight to sendTitle.
			if (subTitle.equals("null")) {
			    Utils.get().sendTitle(player, 20, 60, 20, NeonTigerPlus.get().fc.getFile("messages").getString("Player.Title"), "");
			} else {
				Utils.get().sendTitle(player, 20, 60, 20, NeonTigerPlus.get().fc.getFile("messages").getString("Player.Title"), subTitle);
			}
		}
	}
	
	public void sendPlayerJoin(Player player) {
		if (NeonTigerPlus.getConfiguration().playerJoin_Enabled()) {
			boolean Placeholders = NeonTigerPlus.getConfiguration().playerJoin_PlaceholderAPI();
			List<String> Motd = NeonTigerPlus.get().fc.getFile("config").getStringList("Player-Join.Motd");
			// Each Motd line is passed through Messages.getString, then & colour codes are
			// translated. With PlaceholderAPI enabled, placeholders are resolved last, after
			// colouring.
			for (int i = 0; i < Motd.size(); i++) {
				if (Placeholders) {
					player.sendMessage(PlaceholderAPI.setPlaceholders(player.getPlayer(), ChatColor.translateAlternateColorCodes('&', Messages.getString(Motd.get(i), player))));
				} else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString(Motd.get(i), player)));
				}
			}
		}
	}
	
	public void resetXp(Player player) {
		// Same XP bar update as in resetPlayer, but applied at once and without the world or spawn
		// checks.
		if (NeonTigerPlus.get().fc.getFile("config").getBoolean("Spawn.Display-Player-Level-On-Xp-Bar")) {
			Utils.get().setPlayerExperience(player, Database.getXp(player.getUniqueId()));
		}
	}
	
}
