/*
 * Reacts to player events for the lobby features: join and respawn set up messages, items, the
 * boss bar, flight and the scoreboard; block, damage, food, item, death and move events apply the
 * spawn-world switches; jump pads are recorded in jumppads.yml when placed or broken and launch
 * players who step on them; chat is throttled and listed commands are blocked. Menu clicks are
 * recognised only by comparing the view title with coloured messages.yml entries, then routed by
 * slot to /ntp subcommands or the menu objects. Settings are read at each event, and lastChat is
 * the only state the listener keeps itself.
 */
package com.telrirex.neontigerplus.listeners;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.controllers.ItemController;
import com.telrirex.neontigerplus.database.Database;
import com.telrirex.neontigerplus.scoreboard.Create;
import com.telrirex.neontigerplus.utils.Messages;
import com.telrirex.neontigerplus.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {

	private NeonTigerPlus plugin;
	// Time of each player's last accepted chat message; chat events arrive on other threads.
	private Map<UUID, Long> lastChat = new ConcurrentHashMap<UUID, Long>();

	public PlayerListener(NeonTigerPlus plugin) {
		this.plugin = plugin;
	}

	/**
	 * Order matters: the inventory is cleared before join items are given, so they are not wiped,
	 * and the spawn teleport runs before giveJoinItems reads the world, so the item world list is
	 * checked against the world the player ends up in.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		NeonTigerPlus.getPC().addPlayer(player.getUniqueId());
		NeonTigerPlus.getPC().checkPlayerFile(player);
		NeonTigerPlus.getJumpPadsMenu().disableJumpPads(player);

		if (NeonTigerPlus.getConfiguration().playerJoin_Enabled()) {
			if (NeonTigerPlus.getConfiguration().playerJoin_JoinMessage()) {
				e.setJoinMessage(color(Messages.getString(message("Player.Join-Message"), player)));
			} else {
				// Setting null suppresses the join message entirely.
				e.setJoinMessage(null);
			}
			if (NeonTigerPlus.getConfiguration().playerJoin_ClearChat()) {
				// A hundred empty lines push earlier chat out of view.
				for (int i = 0; i < 100; i++) {
					player.sendMessage("");
				}
			}
			if (NeonTigerPlus.getConfiguration().playerJoin_ClearInventory()) {
				player.getInventory().clear();
			}
			Location spawn = NeonTigerPlus.getConfiguration().getSpawn();
			// Skipped when no spawn has been set.
			if (NeonTigerPlus.getConfiguration().playerJoin_TeleportToSpawn() && spawn != null) {
				player.teleport(spawn);
			}
			if (NeonTigerPlus.getConfiguration().playerJoin_MotdEnabled()) {
				NeonTigerPlus.getPC().sendPlayerJoin(player);
			}
			NeonTigerPlus.getPC().sendTitleOnJoin(player);
			if (NeonTigerPlus.getConfiguration().playerJoin_Firework()) {
				NeonTigerPlus.getConfiguration().sendFirework(player);
			}
		}

		if (NeonTigerPlus.getConfiguration().playerJoin_Items_Join()) {
			giveJoinItems(player, player.getWorld().getName());
		}

		// The join bar is shown only when enabled and checkError() has flagged no boss bar
		// problem.
		if (NeonTigerPlus.getConfiguration().joinBossBar_Enabled() && !NeonTigerPlus.checkError().BossBarHasAnError()) {
			NeonTigerPlus.getBBC().sendBar(player);
		}

		// This only grants flight; onJoin never turns it off.
		if (inSpawnWorld(player) && NeonTigerPlus.getConfiguration().spawn_Fly()) {
			player.setAllowFlight(true);
		}

		NeonTigerPlus.getPC().resetPlayer(player);
		if (inSpawnWorld(player) && NeonTigerPlus.getConfiguration().scoreboard_Enabled()) {
			Create.createScoreBoard(player);
		}
		NeonTigerPlus.getPC().resetXp(player);
	}

	/**
	 * Drops the player's entries from getPC(), lastChat and the join bar, so neither map keeps
	 * offline players.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		if (NeonTigerPlus.getConfiguration().playerJoin_QuitMessage()) {
			e.setQuitMessage(color(Messages.getString(message("Player.Quit-Message"), player)));
		} else {
			e.setQuitMessage(null);
		}
		NeonTigerPlus.getPC().removePlayer(player.getUniqueId());
		lastChat.remove(player.getUniqueId());
		if (NeonTigerPlus.getBBC().hasSendBar(player)) {
			NeonTigerPlus.getBBC().removeSendBar(player);
		}
	}

	/**
	 * inSpawnWorld tests the world the player died in, and the respawn point then becomes the
	 * spawn; join items are checked against the world of the final respawn location, read after
	 * that change.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player player = e.getPlayer();
		if (inSpawnWorld(player)) {
			e.setRespawnLocation(NeonTigerPlus.getConfiguration().getSpawn());
		}
		if (NeonTigerPlus.getConfiguration().playerJoin_Items_Respawn()) {
			giveJoinItems(player, e.getRespawnLocation().getWorld().getName());
		}
		NeonTigerPlus.getPC().resetPlayer(player);
	}

	/**
	 * The pad list is read from jumppads.yml on every break, and a changed list is written back
	 * through savePads.
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		// Breaking a recorded jump pad removes it from jumppads.yml and is always allowed.
		List<String> pads = plugin.fc.getFile("jumppads").getStringList("JumpPads.Locations");
		String location = padLocation(e.getBlock());
		if (pads.contains(location)) {
			pads.remove(location);
			savePads(pads);
			return;
		}
		if (inSpawnWorld(e.getPlayer()) && !NeonTigerPlus.getConfiguration().spawn_BlockBreak()) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		// The pad item is recorded whatever Block-Place says.
		ItemStack hand = e.getItemInHand();
		// A pad item is recognised by the configured pad material plus that exact display name; a
		// null item or one without meta counts as an ordinary block.
		if (hand != null && hand.getType() == padMaterial() && hand.hasItemMeta()
				&& "§b§lJumpPads - NTP".equals(hand.getItemMeta().getDisplayName())) {
			List<String> pads = plugin.fc.getFile("jumppads").getStringList("JumpPads.Locations");
			String location = padLocation(e.getBlock());
			// A location already in the list is not added twice.
			if (!pads.contains(location)) {
				pads.add(location);
				savePads(pads);
			}
			return;
		}
		if (inSpawnWorld(e.getPlayer()) && !NeonTigerPlus.getConfiguration().spawn_BlockPlace()) {
			e.setCancelled(true);
		}
	}

	/**
	 * Damage off cancels every cause; with damage on, Fall-Damage off cancels only falls.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (!(e.getEntity() instanceof Player) || !inSpawnWorld((Player) e.getEntity())) {
			return;
		}
		if (!NeonTigerPlus.getConfiguration().spawn_Damage()) {
			e.setCancelled(true);
		} else if (!NeonTigerPlus.getConfiguration().spawn_FallDamage() && e.getCause() == DamageCause.FALL) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent e) {
		if (e.getEntity() instanceof Player && inSpawnWorld((Player) e.getEntity())
				&& !NeonTigerPlus.getConfiguration().spawn_Hungry()) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if (inSpawnWorld(e.getPlayer()) && !NeonTigerPlus.getConfiguration().spawn_DropItem()) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		if (inSpawnWorld(e.getPlayer()) && !NeonTigerPlus.getConfiguration().spawn_PickUpItems()) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		if (inSpawnWorld(e.getEntity()) && !NeonTigerPlus.getConfiguration().spawn_DeathMessage()) {
			// Setting null removes the death message.
			e.setDeathMessage(null);
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		// The destination Y is compared with the configured void level: with a level of 0, a move
		// to y -0.5 sends the player back to spawn, and when enabled the void message follows each
		// such teleport.
		if (inSpawnWorld(player) && NeonTigerPlus.getConfiguration().spawn_VoidToSpawn()
				&& e.getTo().getY() < NeonTigerPlus.getConfiguration().void_Location()) {
			player.teleport(NeonTigerPlus.getConfiguration().getSpawn());
			if (NeonTigerPlus.getConfiguration().spawn_SendVoidMessage()) {
				send(player, "Player.Void-Message");
			}
		}
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (!NeonTigerPlus.getConfiguration().antiSpam_Enabled() || NeonTigerPlus.checkError().AntiSpamHasAnError()) {
			return;
		}
		Player player = e.getPlayer();
		long now = System.currentTimeMillis();
		Long last = lastChat.get(player.getUniqueId());
		// With a cooldown of 3, a message accepted at 10000 ms makes one at 11500 ms be cancelled;
		// the stored time stays at 10000, so a message at 13000 ms goes through.
		if (last != null && now - last < NeonTigerPlus.getConfiguration().antiSpam_Cooldown() * 1000L) {
			e.setCancelled(true);
			send(player, "Error.Anti-Spam");
			return;
		}
		lastChat.put(player.getUniqueId(), now);
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		if (!NeonTigerPlus.getConfiguration().commandsBlacklist_Enabled()) {
			return;
		}
		// Strips the leading slash and takes the first word: "/Spawn now" gives "Spawn", matched
		// case-insensitively against each listed entry; a prefixed form such as plugin:spawn is
		// compared as a whole.
		String label = e.getMessage().substring(1).split(" ")[0];
		for (String blocked : NeonTigerPlus.getConfiguration().commandsBlacklist_Commands()) {
			if (label.equalsIgnoreCase(blocked)) {
				e.setCancelled(true);
				send(e.getPlayer(), "Error.Blocked-Command");
				return;
			}
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		// PHYSICAL covers stepping on blocks such as pressure plates; a pad launches only when the
		// block has the pad material, spawn and jump pads are enabled, no pad error is flagged and
		// the block's location is recorded in jumppads.yml.
		if (e.getAction() == Action.PHYSICAL) {
			Block block = e.getClickedBlock();
			if (block != null && block.getType() == padMaterial() && NeonTigerPlus.getConfiguration().spawn_Enabled()
					&& plugin.fc.getFile("config").getBoolean("Spawn.JumpPads.Enabled")
					&& !NeonTigerPlus.checkError().JumpPadsHasAnError()
					&& plugin.fc.getFile("jumppads").getStringList("JumpPads.Locations").contains(padLocation(block))) {
				double strength = plugin.fc.getFile("config").getDouble("Spawn.JumpPads.Strength");
				double up = plugin.fc.getFile("config").getDouble("Spawn.JumpPads.Up");
				// The look direction is scaled by Strength and its Y replaced by Up: facing
				// straight along +X with Strength 2 and Up 1 gives a velocity of (2, 1, 0).
				player.setVelocity(player.getLocation().getDirection().multiply(strength).setY(up));
				Utils.playSound(player, Sound.valueOf(NeonTigerPlus.getConfiguration().getJumpPads_Interact_Sound()));
			}
		} else if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The first join item matching the held stack wins; cancelling stops the item's normal
			// right-click use, such as placing it.
			for (ItemController item : plugin.items) {
				if (item.isItem(e.getItem())) {
					e.setCancelled(true);
					item.use(player);
					return;
				}
			}
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		String title = e.getView().getTitle();
		// The view title is compared with each coloured messages entry; any difference, even in
		// colour codes, makes the click count as a normal inventory click.
		boolean menu = title.equals(title("Menu.Menu-Title")) || title.equals(title("Menu-Cosmetics.Menu-Title"))
				|| title.equals(title("Menu-Cosmetics.Particles-Title")) || title.equals(title("Menu-Cosmetics.Particles-Title-Page2"))
				|| title.equals(title("Menu-JumpPads.Menu-Title")) || title.equals(title("Menu-Scoreboard.Menu-Title"));

		if (!menu) {
			// Moving items in the player's own inventory.
			if (inSpawnWorld(player) && !NeonTigerPlus.getConfiguration().spawn_MoveItemInventory()) {
				e.setCancelled(true);
			}
			return;
		}

		// Every click while a menu is open is cancelled, including clicks in the player's own
		// inventory below it.
		e.setCancelled(true);
		int slot = e.getRawSlot();
		// Raw slots number the top inventory first, so a raw slot below its size is a click in the
		// menu itself; negative values and empty slots are ignored.
		if (slot < 0 || slot >= e.getView().getTopInventory().getSize() || e.getCurrentItem() == null
				|| e.getCurrentItem().getType() == Material.AIR) {
			return;
		}

		if (title.equals(title("Menu.Menu-Title"))) {
			lobbyClick(player, slot);
		} else if (title.equals(title("Menu-Cosmetics.Menu-Title"))) {
			if (slot == 0) {
				command(player, "cosmetics", "particles");
			} else if (slot == 8) {
				command(player, "menu");
				sound(player, NeonTigerPlus.getConfiguration().getCosmeticsMenu_Back_Sound());
			}
		} else if (title.equals(title("Menu-Cosmetics.Particles-Title"))) {
			particlesClick(player, slot);
		} else if (title.equals(title("Menu-Cosmetics.Particles-Title-Page2"))) {
			particlesPage2Click(player, slot);
		} else if (title.equals(title("Menu-JumpPads.Menu-Title"))) {
			// Slot 3 enables and slot 5 disables; when the state already matches only a sound
			// plays, otherwise the state changes and the menu is reopened to show it.
			if (slot == 3) {
				if (NeonTigerPlus.getJumpPadsMenu().getStatus(player)) {
					sound(player, NeonTigerPlus.getConfiguration().getJumpPads_Enabled_Sound());
				} else {
					NeonTigerPlus.getJumpPadsMenu().enableJumpPads(player);
					NeonTigerPlus.getJumpPadsMenu().JumpPadsMenu(player);
				}
			} else if (slot == 5) {
				if (!NeonTigerPlus.getJumpPadsMenu().getStatus(player)) {
					sound(player, NeonTigerPlus.getConfiguration().getJumpPads_Disabled_Sound());
				} else {
					NeonTigerPlus.getJumpPadsMenu().disableJumpPads(player);
					NeonTigerPlus.getJumpPadsMenu().JumpPadsMenu(player);
				}
			} else if (slot == 8) {
				command(player, "menu");
			}
		} else if (title.equals(title("Menu-Scoreboard.Menu-Title"))) {
			if (slot == 0) {
				command(player, "scoreboard", "hide");
				sound(player, NeonTigerPlus.getConfiguration().getScoreboardMenu_Hide_Sound());
			} else if (slot == 1) {
				command(player, "scoreboard", "show");
				sound(player, NeonTigerPlus.getConfiguration().getScoreboardMenu_Show_Sound());
			} else if (slot == 8) {
				command(player, "menu");
				sound(player, NeonTigerPlus.getConfiguration().getScoreboardMenu_Back_Sound());
			}
		}
	}

	private void lobbyClick(Player player, int slot) {
		// Slots are read from config on each click and checked in this order, so if two keys share
		// a slot only the first listed action runs.
		if (slot == plugin.fc.getFile("config").getInt("Menu.Cosmetics-Slot")) {
			command(player, "cosmetics");
		} else if (slot == plugin.fc.getFile("config").getInt("Menu.ClearChat-Slot")) {
			command(player, "clearchat");
			sound(player, NeonTigerPlus.getConfiguration().getClearChat_Sound());
		} else if (slot == plugin.fc.getFile("config").getInt("Menu.Help-Slot")) {
			command(player, "help");
			sound(player, NeonTigerPlus.getConfiguration().getHelp_Sound());
		} else if (slot == plugin.fc.getFile("config").getInt("Menu.Reload-Slot")) {
			command(player, "reload");
			sound(player, NeonTigerPlus.getConfiguration().getReload_Sound());
		} else if (slot == plugin.fc.getFile("config").getInt("Menu.JumpPads-Slot")) {
			// Either the feature permission or the manager permission opens the menu.
			if (player.hasPermission("neontigerplus.jumppads") || player.hasPermission("neontigerplus.manager")) {
				NeonTigerPlus.getJumpPadsMenu().JumpPadsMenu(player);
			} else {
				send(player, "Error.No-Permission");
			}
		} else if (slot == plugin.fc.getFile("config").getInt("Menu.Scoreboard-Slot")) {
			if (player.hasPermission("neontigerplus.scoreboard") || player.hasPermission("neontigerplus.manager")) {
				NeonTigerPlus.getScoreboardMenu().ScoreboardMenu(player);
			} else {
				send(player, "Error.No-Permission");
			}
		} else if (slot == plugin.fc.getFile("config").getInt("Menu.Close-Slot")) {
			player.closeInventory();
			sound(player, NeonTigerPlus.getConfiguration().getClose_Sound());
		}
	}

	private void particlesClick(Player player, int slot) {
		// Particles sit in slots 10-16, 19-25, 28-34 and 37-43, rows of seven that leave out the
		// first and last column of a nine-wide grid.
		if (slot == 10) {
			particleClick(player, "default", "Particles.Default", 1);
		} else if (slot == 11) {
			particleClick(player, "alphabet", "Particles.Alphabet", 1);
		} else if (slot == 12) {
			particleClick(player, "angry", "Particles.Angry", 1);
		} else if (slot == 13) {
			particleClick(player, "barrier", "Particles.Barrier", 1);
		} else if (slot == 14) {
			particleClick(player, "clouds", "Particles.Clouds", 1);
		} else if (slot == 15) {
			particleClick(player, "critical", "Particles.Critical", 1);
		} else if (slot == 16) {
			particleClick(player, "critical_magic", "Particles.Critical_Magic", 1);
		} else if (slot == 19) {
			particleClick(player, "explosion", "Particles.Explosion", 1);
		} else if (slot == 20) {
			particleClick(player, "eye_of_ender", "Particles.Eye_Of_Ender", 1);
		} else if (slot == 21) {
			particleClick(player, "flame", "Particles.Flame", 1);
		} else if (slot == 22) {
			particleClick(player, "footstep", "Particles.Footstep", 1);
		} else if (slot == 23) {
			particleClick(player, "happy", "Particles.Happy", 1);
		} else if (slot == 24) {
			particleClick(player, "heart", "Particles.Heart", 1);
		} else if (slot == 25) {
			particleClick(player, "lava", "Particles.Lava", 1);
		} else if (slot == 28) {
			particleClick(player, "lava_drip", "Particles.Lava_Drip", 1);
		} else if (slot == 29) {
			particleClick(player, "magic", "Particles.Magic", 1);
		} else if (slot == 30) {
			particleClick(player, "note", "Particles.Note", 1);
		} else if (slot == 31) {
			particleClick(player, "poison", "Particles.Poison", 1);
		} else if (slot == 32) {
			particleClick(player, "portal", "Particles.Portal", 1);
		} else if (slot == 33) {
			particleClick(player, "potion", "Particles.Potion", 1);
		} else if (slot == 34) {
			particleClick(player, "redstone", "Particles.Redstone", 1);
		} else if (slot == 37) {
			particleClick(player, "slime", "Particles.Slime", 1);
		} else if (slot == 38) {
			particleClick(player, "smoke", "Particles.Smoke", 1);
		} else if (slot == 39) {
			particleClick(player, "snow", "Particles.Snow", 1);
		} else if (slot == 40) {
			particleClick(player, "snow2", "Particles.Snow2", 1);
		} else if (slot == 41) {
			particleClick(player, "sparks", "Particles.Sparks", 1);
		} else if (slot == 42) {
			particleClick(player, "water", "Particles.Water", 1);
		} else if (slot == 43) {
			particleClick(player, "water2", "Particles.Water2", 1);
		} else if (NeonTigerPlus.getNMS().getVersion() == 8) {
			// 1.8 has no second page: back sits in 53.
			if (slot == 53) {
				command(player, "cosmetics");
			}
		} else if (slot == 53) {
			// On other versions 53 opens page two and 45 goes back to the cosmetics menu.
			command(player, "cosmetics", "particles2");
		} else if (slot == 45) {
			command(player, "cosmetics");
		}
	}

	private void particlesPage2Click(Player player, int slot) {
		int version = NeonTigerPlus.getNMS().getVersion();
		if (slot == 10) {
			particleClick(player, "damage_indicator", "Particles_Page2.Damage_Indicator", 2);
		} else if (slot == 11) {
			particleClick(player, "dragons_breath", "Particles_Page2.Dragons_Breath", 2);
		} else if (slot == 12) {
			particleClick(player, "end_rod", "Particles_Page2.End_Rod", 2);
		} else if (slot == 13) {
			particleClick(player, "sweep_attack", "Particles_Page2.Sweep_Attack", 2);
		} else if (slot == 14 && version < 11) {
			particleClick(player, "town_aura", "Particles_Page2.Town_Aura", 2);
		} else if (slot == 14) {
			particleClick(player, "totem", "Particles_Page2.Totem", 2);
		} else if (slot == 15 && version > 10) {
			particleClick(player, "town_aura", "Particles_Page2.Town_Aura", 2);
		} else if (slot == 45) {
			command(player, "cosmetics", "particles");
		}
	}

	// Equips an owned particle, or buys it when the player's level and coins allow.
	private void particleClick(Player player, String key, String path, int page) {
		// Ownership is checked first, then purchase, and a level shortfall is reported before a
		// coin one. With Cost 100 and Level 5, a level 7 player with 80 coins gets
		// Not-Enough-Coins, and a level 3 player with 500 coins gets Not-Enough-Level.
		UUID uuid = player.getUniqueId();
		int cost = plugin.fc.getFile("particles").getInt(path + ".Cost");
		int level = plugin.fc.getFile("particles").getInt(path + ".Level");
		int coins = Database.getCoins(uuid);

		// default is always usable and never bought.
		if (key.equals("default") || Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_" + key)) {
			Database.setParticle(uuid, key);
			send(player, "Menu-Cosmetics.Particle-Selected");
		} else if (Utils.get().getPlayerLevel(player) >= level && coins >= cost) {
			// The balance read above is reduced by the cost: 150 coins and a cost of 100 leave 50.
			Database.setCoins(uuid, coins - cost);
			Database.addPermissionsParticles(uuid, "neontigerplus.particle_" + key);
			Database.setParticle(uuid, key);
			send(player, "Menu-Cosmetics.Particle-Purchased");
		} else if (Utils.get().getPlayerLevel(player) < level) {
			send(player, "Menu-Cosmetics.Not-Enough-Level");
		} else {
			send(player, "Menu-Cosmetics.Not-Enough-Coins");
		}

		// The click sound plays whatever the outcome.
		sound(player, NeonTigerPlus.getConfiguration().getParticleMenu_Click_Sound());
		// Reopened so the lore shows the new state.
		if (page == 1) {
			NeonTigerPlus.getParticleMenu().ParticleMenu(player);
		} else {
			NeonTigerPlus.getParticleMenu().ParticleMenu_Page2(player);
		}
	}

	// "In the spawn world": a spawn is set, the player is in its world and Spawn.Enabled.
	private boolean inSpawnWorld(Player player) {
		Location spawn = NeonTigerPlus.getConfiguration().getSpawn();
		return spawn != null && player.getWorld().equals(spawn.getWorld()) && NeonTigerPlus.getConfiguration().spawn_Enabled();
	}

	private void giveJoinItems(Player player, String world) {
		// Needs both the Items switch and the world in the list; items are given in list order, so
		// a later item with the same slot replaces an earlier one.
		if (NeonTigerPlus.getConfiguration().playerJoin_Items()
				&& NeonTigerPlus.getConfiguration().playerJoin_Items_Worlds().contains(world)) {
			for (ItemController item : plugin.items) {
				if (item.hasPerm(player)) {
					item.give(player, plugin);
				}
			}
		}
	}

	private Material padMaterial() {
		// Material.getMaterial gives null for an unknown name, and then no block or item matches
		// the pad material.
		return Material.getMaterial(plugin.fc.getFile("config").getString("Spawn.JumpPads.Material"));
	}

	// The "world,x,y,z" form kept in jumppads.yml.
	private String padLocation(Block block) {
		// A block at 10, 64, -3 in world lobby gives lobby,10,64,-3.
		return block.getWorld().getName() + "," + block.getX() + "," + block.getY() + "," + block.getZ();
	}

	private void savePads(List<String> pads) {
		// The list is set back into the file before saving, so the caller's change is what gets
		// written out.
		plugin.fc.getFile("jumppads").set("JumpPads.Locations", pads);
		plugin.fc.saveFile("jumppads", true);
	}

	// Runs a /ntp subcommand for the player, with the command's own permission checks.
	private void command(Player player, String... args) {
		// command(p, "cosmetics", "particles") acts as if the player ran /ntp cosmetics particles.
		plugin.cm.onCommand(player, plugin.getCommand("NeonTigerPlus"), "ntp", args);
	}

	private void sound(Player player, String sound) {
		if (NeonTigerPlus.getConfiguration().menu_SoundsEnabled()) {
			// Sound.valueOf throws IllegalArgumentException if the configured name is not a sound
			// of the running server.
			Utils.playSound(player, Sound.valueOf(sound));
		}
	}

	private void send(Player player, String key) {
		// The Prefix message is put in front of every message.
		player.sendMessage(color(message("Prefix") + message(key)));
	}

	private String message(String key) {
		return plugin.fc.getFile("messages").getString(key);
	}

	private String title(String key) {
		// Coloured so it can be compared with view titles.
		return color(message(key));
	}

	private String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
