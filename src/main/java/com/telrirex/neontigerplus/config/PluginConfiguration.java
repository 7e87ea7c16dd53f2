/*
 * Reads the plugin's settings into fields and serves them through getters. Spawn coordinates and
 * the two announcer sound flags come from the "spawn" and "announcer" files in plugin.fc, and
 * everything else comes from the main config. load runs only from the constructor, so the fields
 * are a snapshot of the files at that moment. setSpawn is the one path that writes back: it
 * updates the fields, saves the spawn file and refreshes players in the spawn world. sendFirework
 * schedules delayed tasks that each spawn one randomised firework at a player.
 */
package com.telrirex.neontigerplus.config;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.scoreboard.Create;
import com.telrirex.neontigerplus.utils.Utils;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Holds every value in memory; apart from setSpawn and the sound setters, nothing changes after
 * construction.
 */
public class PluginConfiguration {

	/**
	 * Supplies both getConfig() and the named file store fc that load and setSpawn read and write.
	 */
	private NeonTigerPlus plugin;
	/**
	 * Null when the spawn file has no spawn.world, which makes getSpawn return null.
	 */
	private String world;
	/**
	 * Whole-block coordinates: setSpawn keeps only getBlockX/Y/Z, so a spawn set at x = 10.7 is
	 * stored as 10, and one at x = -0.5 as -1.
	 */
	private int x, y, z;
	/**
	 * Unlike the position, the facing keeps its full float value.
	 */
	private float yaw, pitch;
	/**
	 * Flags read with getBoolean; a key missing from the config reads as false.
	 */
	private boolean debug_Enabled, antiSpam_Enabled, scoreboard_Enabled, spawn_Enabled, spawn_VoidToSpawn,
			spawn_SendVoidMessage, spawn_BlockBreak, spawn_BlockPlace, spawn_Damage, spawn_DeathMessage, spawn_DropItem,
			spawn_FallDamage, spawn_Fly, spawn_Hungry, spawn_MoveItemInventory, spawn_PickUpItems, playerJoin_Enabled,
			playerJoin_ClearChat, playerJoin_ClearInventory, playerJoin_Firework, playerJoin_Items,
			playerJoin_Items_Join, playerJoin_Items_Respawn, playerJoin_JoinMessage, playerJoin_MotdEnabled,
			playerJoin_PlaceholderAPI, playerJoin_TeleportToSpawn, playerJoin_Titles, playerJoin_QuitMessage,
			tab_Enabled, tab_PlaceholderAPI, motd_Enabled, commandsBlacklist_Enabled, joinBossBar_Enabled,
			menu_SoundsEnabled;
	/**
	 * A missing key reads as 0.
	 */
	private int antiSpam_Cooldown, motd_MaxPlayers, joinBossBar_Interval;
	/**
	 * A missing key gives an empty list.
	 */
	private List<String> playerJoin_Items_Worlds, commandsBlacklist_Commands;
	/**
	 * The sound_ fields are never set by load and stay null until their setters run.
	 */
	private String motd_Line1, motd_Line2, spawn_Gamemode, sound_ClearChat, sound_Close, sound_CosmeticsMenu,
			sound_CosmeticsMenu_Back, sound_Help, sound_JumpPads_Disabled, sound_JumpPads_Enabled,
			sound_JumpPads_Interact, sound_JumpPadsMenu, sound_LobbyMenu, sound_ParticleMenu,
			sound_ParticleMenu_Click, sound_Reload, sound_ScoreboardMenu, sound_ScoreboardMenu_Back,
			sound_ScoreboardMenu_Hide, sound_ScoreboardMenu_Show, sound_Announcer_Advertisements,
			sound_Announcer_Titles, joinBossBar_Message, joinBossBar_Color, joinBossBar_Style;
	/**
	 * Assigned only inside its own getter; no file provides it.
	 */
	private double void_Location;
	/**
	 * Read from the "announcer" file, not the main config.
	 */
	private boolean advertisements_Sound, titles_Sound;

	/**
	 * load runs here, so plugin.fc and the plugin config must already be usable when this object
	 * is built.
	 */
	public PluginConfiguration(NeonTigerPlus plugin) {
		this.plugin = plugin;
		this.load();
	}


	/**
	 * Builds a new Location on every call, so callers can change it freely. Returns null when no
	 * world name is stored or that world is not loaded. The coordinates are whole numbers, so a
	 * stored x of 10 gives exactly 10.0, the block's corner.
	 */
	public Location getSpawn() {

		if (this.world != null) {
			// The world is looked up by name only to confirm it is loaded before a Location is
			// built from it.
			World checkLoaded = NeonTigerPlus.get().getServer().getWorld(this.world);
			if (checkLoaded != null) {
				return new Location(NeonTigerPlus.get().getServer().getWorld(this.world), this.x, this.y, this.z,
						this.yaw, this.pitch);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 *  Saves the lobby spawn to the spawn file and reloads
	 *  to apply the changes
	 */
	@SuppressWarnings("deprecation")
	public void setSpawn(Location loc) {
		// loc must have a world; its name is the key that getSpawn resolves later.
		this.world = loc.getWorld().getName();
		this.x = loc.getBlockX();
		this.y = loc.getBlockY();
		this.z = loc.getBlockZ();
		this.yaw = loc.getYaw();
		this.pitch = loc.getPitch();
		// The fields are updated before this, so the getSpawn call below already sees the new
		// spawn. Each value goes into the spawn file under the same key that load reads.
		this.plugin.fc.getFile("spawn").set("spawn.world", this.world);
		this.plugin.fc.getFile("spawn").set("spawn.x", this.x);
		this.plugin.fc.getFile("spawn").set("spawn.y", this.y);
		this.plugin.fc.getFile("spawn").set("spawn.z", this.z);
		this.plugin.fc.getFile("spawn").set("spawn.yaw", this.yaw);
		this.plugin.fc.getFile("spawn").set("spawn.pitch", this.pitch);
		// Nothing reaches disk until this save, which comes after all six values are set.
		this.plugin.fc.saveFile("spawn", false);
		// These calls happen after the save.
		NeonTigerPlus.getAC().reload();
		NeonTigerPlus.getTR().reloadTab();

		// Fetched once for the loop. Only players whose current world equals the spawn world get a
		// new scoreboard (when enabled) and getPC().resetXp.
		Location spawn = this.getSpawn();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if ((spawn != null) && (player.getWorld().equals(spawn.getWorld()))) {
				// The scoreboard flag is read from NeonTigerPlus.getConfiguration(), not from this
				// object's own field.
				if (NeonTigerPlus.getConfiguration().scoreboard_Enabled()) {
					Create.createScoreBoard(player);
				}
			}

			if ((spawn != null) && (player.getWorld().equals(spawn.getWorld()))) {
				NeonTigerPlus.getPC().resetXp(player);
			}
		}
	}

	/**
	 * Reads the spawn file first, then the main config, then the announcer file. The keys
	 * Join-Boss-Bar.Color, Join-Boss-Bar.Style and Spawn.Gamemode must exist, because toUpperCase
	 * on a missing (null) value throws NullPointerException.
	 */
	private void load() {

		world = plugin.fc.getFile("spawn").getString("spawn.world");
		x = plugin.fc.getFile("spawn").getInt("spawn.x");
		y = plugin.fc.getFile("spawn").getInt("spawn.y");
		z = plugin.fc.getFile("spawn").getInt("spawn.z");
		// Read as double and narrowed to float to match the Location fields.
		yaw = (float) plugin.fc.getFile("spawn").getDouble("spawn.yaw");
		pitch = (float) plugin.fc.getFile("spawn").getDouble("spawn.pitch");

		debug_Enabled = plugin.getConfig().getBoolean("Debug");

		antiSpam_Enabled = plugin.getConfig().getBoolean("Anti-Spam.Enabled");
		antiSpam_Cooldown = plugin.getConfig().getInt("Anti-Spam.Cooldown");

		scoreboard_Enabled = plugin.getConfig().getBoolean("Scoreboard.Enabled");

		menu_SoundsEnabled = plugin.getConfig().getBoolean("Menu.Options.Sounds");

		joinBossBar_Enabled = plugin.getConfig().getBoolean("Join-Boss-Bar.Enabled");
		// Upper-cased here and again in the getter, so any casing in the file gives the same
		// result.
		joinBossBar_Color = plugin.getConfig().getString("Join-Boss-Bar.Color").toUpperCase();
		joinBossBar_Interval = plugin.getConfig().getInt("Join-Boss-Bar.Interval");
		joinBossBar_Message = plugin.getConfig().getString("Join-Boss-Bar.Message");
		joinBossBar_Style = plugin.getConfig().getString("Join-Boss-Bar.Style").toUpperCase();

		spawn_Enabled = plugin.getConfig().getBoolean("Spawn.Enabled");
		spawn_Gamemode = plugin.getConfig().getString("Spawn.Gamemode").toUpperCase();
		spawn_VoidToSpawn = plugin.getConfig().getBoolean("Spawn.Void-Spawn-Teleport");
		spawn_SendVoidMessage = plugin.getConfig().getBoolean("Spawn.Send-Message-On-Teleport");
		spawn_BlockBreak = plugin.getConfig().getBoolean("Spawn.Block-Break");
		spawn_BlockPlace = plugin.getConfig().getBoolean("Spawn.Block-Place");
		spawn_Damage = plugin.getConfig().getBoolean("Spawn.Damage");
		spawn_DeathMessage = plugin.getConfig().getBoolean("Spawn.Death-Message");
		spawn_DropItem = plugin.getConfig().getBoolean("Spawn.Drop-Item");
		spawn_FallDamage = plugin.getConfig().getBoolean("Spawn.Fall-Damage");
		spawn_Fly = plugin.getConfig().getBoolean("Spawn.Fly");
		spawn_Hungry = plugin.getConfig().getBoolean("Spawn.Hungry");
		spawn_MoveItemInventory = plugin.getConfig().getBoolean("Spawn.Move-Item-Inventory");
		spawn_PickUpItems = plugin.getConfig().getBoolean("Spawn.Pick-Up-Items");

		playerJoin_Enabled = plugin.getConfig().getBoolean("Player-Join.Enabled");
		playerJoin_ClearChat = plugin.getConfig().getBoolean("Player-Join.Clear-Chat");
		playerJoin_ClearInventory = plugin.getConfig().getBoolean("Player-Join.Clear-Inventory");
		playerJoin_Firework = plugin.getConfig().getBoolean("Player-Join.Join-Firework.Enabled");
		playerJoin_Items = plugin.getConfig().getBoolean("Player-Join.Join-Items.Enabled");
		playerJoin_Items_Join = plugin.getConfig().getBoolean("Player-Join.Join-Items.Join");
		playerJoin_Items_Respawn = plugin.getConfig().getBoolean("Player-Join.Join-Items.Respawn");
		// Names of worlds, kept exactly as they appear in the config list.
		playerJoin_Items_Worlds = plugin.getConfig().getStringList("Player-Join.Join-Items.Worlds");
		playerJoin_JoinMessage = plugin.getConfig().getBoolean("Player-Join.Join-Message");
		playerJoin_MotdEnabled = plugin.getConfig().getBoolean("Player-Join.Motd-Enabled");
		playerJoin_PlaceholderAPI = plugin.getConfig().getBoolean("Player-Join.PlaceholderAPI");
		playerJoin_TeleportToSpawn = plugin.getConfig().getBoolean("Player-Join.Teleport-To-Spawn");
		playerJoin_Titles = plugin.getConfig().getBoolean("Player-Join.Titles");
		playerJoin_QuitMessage = plugin.getConfig().getBoolean("Player-Join.Quit-Message");

		tab_Enabled = plugin.getConfig().getBoolean("Tab.Enabled");
		tab_PlaceholderAPI = plugin.getConfig().getBoolean("Tab.PlaceholderAPI");

		motd_Enabled = plugin.getConfig().getBoolean("Motd.Enabled");
		motd_Line1 = plugin.getConfig().getString("Motd.Line 1");
		motd_Line2 = plugin.getConfig().getString("Motd.Line 2");
		motd_MaxPlayers = plugin.getConfig().getInt("Motd.Max-Players");

		commandsBlacklist_Enabled = plugin.getConfig().getBoolean("Commands-Blacklist.Enabled");
		commandsBlacklist_Commands = plugin.getConfig().getStringList("Commands-Blacklist.Commands");

		// Only these two values come from the announcer file.
		advertisements_Sound = plugin.fc.getFile("announcer").getBoolean("Advertisements.Sounds.Enabled");
		titles_Sound = plugin.fc.getFile("announcer").getBoolean("Titles.Sounds.Enabled");
	}

	/**
	 * Schedules one task per firework, with task i delayed by i * 10 ticks. With getFireworks() =
	 * 3 and the usual 20 ticks per second, fireworks launch after 0, 10 and 20 ticks, about half a
	 * second apart. A count of 0 or less schedules nothing. Each task spawns at the player's
	 * location when it runs, not where they stood when this was called.
	 */
	public void sendFirework(final Player player) {

		for (int i = 0; i < Utils.get().getFireworks(); i++) {
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					makeFirework(player);
				}
			}, i * 10);
		}

	}

	/**
	 * Spawns the rocket at the player and then fills in its meta; the result only applies after
	 * setFireworkMeta at the end.
	 */
	private void makeFirework(Player player) {

		Firework fw = (Firework) player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
		FireworkMeta fwm = fw.getFireworkMeta();

		// A fresh Random for each firework, so type, colours, flicker, trail and power are drawn
		// independently every time.
		Random r = new Random();

		Type type = Type.BALL;

		// RANDOM matches in any case. nextInt(5) + 1 gives 1..5, which picks one of five types;
		// for example, rt = 3 selects BURST.
		if (Utils.get().getFirework().equalsIgnoreCase("RANDOM")) {
			int rt = r.nextInt(5) + 1;
			if (rt == 1) {
				type = Type.BALL;
			}
			if (rt == 2) {
				type = Type.BALL_LARGE;
			}
			if (rt == 3) {
				type = Type.BURST;
			}
			if (rt == 4) {
				type = Type.CREEPER;
			}
			if (rt == 5) {
				type = Type.STAR;
			}
		} else {
			// Any other setting must name a FireworkEffect.Type constant once upper-cased (for
			// example, "star" gives STAR); an unknown name makes valueOf throw
			// IllegalArgumentException.
			type = Type.valueOf(Utils.get().getFirework().toUpperCase());
		}

		// Each channel is drawn from 0..255, the range Color.fromRGB accepts.
		int red = r.nextInt(256);
		int blue = r.nextInt(256);
		int green = r.nextInt(256);

		Color c1 = Color.fromRGB(red, green, blue);

		// The second colour is drawn the same way and is used as the fade colour.
		red = r.nextInt(256);
		blue = r.nextInt(256);
		green = r.nextInt(256);
		Color c2 = Color.fromRGB(red, green, blue);

		// Flicker and trail are each an independent coin flip.
		FireworkEffect effect = FireworkEffect.builder().flicker(r.nextBoolean()).withColor(c1).withFade(c2).with(type)
				.trail(r.nextBoolean()).build();
		fwm.addEffect(effect);

		// nextInt(2) + 1 gives a power of 1 or 2.
		fwm.setPower(r.nextInt(2) + 1);
		fw.setFireworkMeta(fwm);
	}

	public boolean debug_Enabled() {
		return this.debug_Enabled;
	}

	public boolean antiSpam_Enabled() {
		return this.antiSpam_Enabled;
	}

	public int antiSpam_Cooldown() {
		return this.antiSpam_Cooldown;
	}

	public boolean scoreboard_Enabled() {
		return this.scoreboard_Enabled;
	}

	public boolean menu_SoundsEnabled() {
		return this.menu_SoundsEnabled;
	}

	public boolean joinBossBar_Enabled() {
		return this.joinBossBar_Enabled;
	}

	/**
	 * Upper-casing again changes nothing, because load already stored this value upper-cased.
	 */
	public String joinBossBar_Color() {
		return this.joinBossBar_Color.toUpperCase();
	}

	public int joinBossBar_Interval() {
		return this.joinBossBar_Interval;
	}

	public String joinBossBar_Message() {
		return this.joinBossBar_Message;
	}

	public String joinBossBar_Style() {
		return this.joinBossBar_Style.toUpperCase();
	}

	public boolean spawn_Enabled() {
		return spawn_Enabled;
	}

	public String spawn_Gamemode() {
		return spawn_Gamemode.toUpperCase();
	}

	public boolean spawn_VoidToSpawn() {
		return spawn_VoidToSpawn;
	}

	public boolean spawn_SendVoidMessage() {
		return spawn_SendVoidMessage;
	}

	public boolean spawn_BlockBreak() {
		return spawn_BlockBreak;
	}

	public boolean spawn_BlockPlace() {
		return spawn_BlockPlace;
	}

	public boolean spawn_Damage() {
		return spawn_Damage;
	}

	public boolean spawn_DeathMessage() {
		return spawn_DeathMessage;
	}

	public boolean spawn_DropItem() {
		return spawn_DropItem;
	}

	public boolean spawn_FallDamage() {
		return spawn_FallDamage;
	}

	public boolean spawn_Fly() {
		return spawn_Fly;
	}

	public boolean spawn_MoveItemInventory() {
		return spawn_MoveItemInventory;
	}

	public boolean spawn_Hungry() {
		return spawn_Hungry;
	}

	public boolean spawn_PickUpItems() {
		return spawn_PickUpItems;
	}

	public boolean playerJoin_Enabled() {
		return playerJoin_Enabled;
	}

	public boolean playerJoin_ClearChat() {
		return playerJoin_ClearChat;
	}

	public boolean playerJoin_ClearInventory() {
		return playerJoin_ClearInventory;
	}

	public boolean playerJoin_Firework() {
		return playerJoin_Firework;
	}

	public boolean playerJoin_Items() {
		return playerJoin_Items;
	}

	public boolean playerJoin_Items_Join() {
		return playerJoin_Items_Join;
	}

	public boolean playerJoin_Items_Respawn() {
		return playerJoin_Items_Respawn;
	}

	/**
	 * Returns the stored list object itself rather than a copy.
	 */
	public List<String> playerJoin_Items_Worlds() {
		return playerJoin_Items_Worlds;
	}

	public boolean playerJoin_JoinMessage() {
		return playerJoin_JoinMessage;
	}

	public boolean playerJoin_MotdEnabled() {
		return playerJoin_MotdEnabled;
	}

	public boolean playerJoin_PlaceholderAPI() {
		return playerJoin_PlaceholderAPI;
	}

	public boolean playerJoin_Titles() {
		return playerJoin_Titles;
	}

	public boolean playerJoin_TeleportToSpawn() {
		return playerJoin_TeleportToSpawn;
	}

	public boolean playerJoin_QuitMessage() {
		return playerJoin_QuitMessage;
	}

	public boolean tab_Enabled() {
		return tab_Enabled;
	}

	public boolean tab_PlaceholderAPI() {
		return tab_PlaceholderAPI;
	}

	public boolean motd_Enabled() {
		return motd_Enabled;
	}

	public String motd_Line1() {
		return motd_Line1;
	}

	public String motd_Line2() {
		return motd_Line2;
	}

	public int motd_MaxPlayers() {
		return motd_MaxPlayers;
	}

	public boolean commandsBlacklist_Enabled() {
		return commandsBlacklist_Enabled;
	}

	/**
	 * Returns the stored list object itself rather than a copy.
	 */
	public List<String> commandsBlacklist_Commands() {
		return commandsBlacklist_Commands;
	}

	/**
	 * Returns -1 on every call, overwriting the field each time; no config value affects it.
	 */
	public double void_Location() {
		void_Location = -1;
		return void_Location;
	}

	/**
	 * Returns null until setClearChat_Sound is called, because load never sets the sound fields.
	 */
	public String getClearChat_Sound() {
		return sound_ClearChat;
	}

	public void setClearChat_Sound(String sound) {
		sound_ClearChat = sound;
	}

	public String getClose_Sound() {
		return sound_Close;
	}

	public void setClose_Sound(String sound) {
		sound_Close = sound;
	}

	public String getCosmeticsMenu_Sound() {
		return sound_CosmeticsMenu;
	}

	public void setCosmeticsMenu_Sound(String sound) {
		sound_CosmeticsMenu = sound;
	}

	public String getCosmeticsMenu_Back_Sound() {
		return sound_CosmeticsMenu_Back;
	}

	public void setCosmeticsMenu_Back_Sound(String sound) {
		sound_CosmeticsMenu_Back = sound;
	}

	public String getHelp_Sound() {
		return sound_Help;
	}

	public void setHelp_Sound(String sound) {
		sound_Help = sound;
	}

	public String getJumpPads_Disabled_Sound() {
		return sound_JumpPads_Disabled;
	}

	public void setJumpPads_Disabled_Sound(String sound) {
		sound_JumpPads_Disabled = sound;
	}

	public String getJumpPads_Enabled_Sound() {
		return sound_JumpPads_Enabled;
	}

	public void setJumpPads_Enabled_Sound(String sound) {
		sound_JumpPads_Enabled = sound;
	}

	public String getJumpPads_Interact_Sound() {
		return sound_JumpPads_Interact;
	}

	public void setJumpPads_Interact_Sound(String sound) {
		sound_JumpPads_Interact = sound;
	}

	public String getJumpPadsMenu_Sound() {
		return sound_JumpPadsMenu;
	}

	public void setJumpPadsMenu_Sound(String sound) {
		sound_JumpPadsMenu = sound;
	}

	public String getLobbyMenu_Sound() {
		return sound_LobbyMenu;
	}

	public void setLobbyMenu_Sound(String sound) {
		sound_LobbyMenu = sound;
	}

	public String getParticleMenu_Sound() {
		return sound_ParticleMenu;
	}

	public void setParticleMenu_Sound(String sound) {
		sound_ParticleMenu = sound;
	}

	public String getParticleMenu_Click_Sound() {
		return sound_ParticleMenu_Click;
	}

	public void setParticleMenu_Click_Sound(String sound) {
		sound_ParticleMenu_Click = sound;
	}

	public String getReload_Sound() {
		return sound_Reload;
	}

	public void setReload_Sound(String sound) {
		sound_Reload = sound;
	}

	public String getScoreboardMenu_Sound() {
		return sound_ScoreboardMenu;
	}

	public void setScoreboardMenu_Sound(String sound) {
		sound_ScoreboardMenu = sound;
	}

	public String getScoreboardMenu_Back_Sound() {
		return sound_ScoreboardMenu_Back;
	}

	public void setScoreboardMenu_Back_Sound(String sound) {
		sound_ScoreboardMenu_Back = sound;
	}

	public String getScoreboardMenu_Hide_Sound() {
		return sound_ScoreboardMenu_Hide;
	}

	public void setScoreboardMenu_Hide_Sound(String sound) {
		sound_ScoreboardMenu_Hide = sound;
	}

	public String getScoreboardMenu_Show_Sound() {
		return sound_ScoreboardMenu_Show;
	}

	public void setScoreboardMenu_Show_Sound(String sound) {
		sound_ScoreboardMenu_Show = sound;
	}

	/**
	 * Comes from Advertisements.Sounds.Enabled in the announcer file.
	 */
	public boolean advertisements_Sound_Enabled() {
		return advertisements_Sound;
	}

	public String getSound_Announcer_Advertisements() {
		return sound_Announcer_Advertisements;
	}

	public void setSound_Announcer_Advertisements(String sound) {
		sound_Announcer_Advertisements = sound;
	}

	/**
	 * Comes from Titles.Sounds.Enabled in the announcer file.
	 */
	public boolean titles_Sound_Enabled() {
		return titles_Sound;
	}

	public String getSound_Announcer_Titles() {
		return sound_Announcer_Titles;
	}

	public void setSound_Announcer_Titles(String sound) {
		sound_Announcer_Titles = sound;
	}

}
