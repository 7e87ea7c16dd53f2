/*
 * Drives the plugin's player event handling through console lines and checks both the printed
 * output and the files on disk. Each test calls start() first, sometimes after editing the YAML
 * files with set() so the edits are read on the first load. It then feeds lines such as "player
 * Steve join" through run(), which returns only what those lines printed. A set() made after start
 * takes effect only once "ntp reload" runs, so mid-test edits are followed by a reload before the
 * next checked action. The shared constants hold expected output, and actions() replays one fixed
 * list of player actions so the result can be matched against either CANCELLED or ALLOWED.
 */
package com.telrirex.neontigerplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PlayerListenerTest extends ServerTest {

	/**
	 * A "[Steve] " prefix marks output sent to that player, so JOINED alone is the broadcast line
	 * and "[Steve] " + JOINED is Steve's own copy.
	 */
	static final String JOINED = "§8[§a+§8] §7Steve", LEFT = "§8[§c-§8] §7Steve", PREFIX = "[Steve] §8[§bNeonTigerPlus§8] ";
	/**
	 * Expected inventory lines for the two join items, in slots 0 and 8, as printed by "player
	 * Steve inv".
	 */
	static final String COMPASS = "slot 0: COMPASS x1 \"§b§lLobby Menu §7(Right click)\" [§7Right click to open the lobby menu.] (glow)";
	static final String CHEST = "slot 8: CHEST x1 \"§d§lCosmetics §7(Right click)\" [§7Right click to open the cosmetics menu.]";
	/**
	 * Printed whenever Steve is moved to the spawn that steveAtSpawn() sets at 0 64 0.
	 */
	static final String AT_SPAWN = "[Steve] teleported to world 0.0 64.0 0.0";
	/**
	 * "hold 1" before "place" puts the stone in hand, and "hold 0" before "drop" makes the compass
	 * the dropped item. Lava and fall damage each give one result line, so the tests count two
	 * damage lines.
	 */
	static final String[] ACTIONS = { "break 2 64 2", "hold 1", "place 1 64 1", "damage lava 4", "damage fall 4", "hunger", "hold 0", "drop",
			"pickup STONE", "click 5" };
	/**
	 * One line per kind of event in ACTIONS; the two damage actions share the single "damage
	 * cancelled" entry.
	 */
	static final String[] CANCELLED = { "break cancelled", "place cancelled", "damage cancelled", "hunger cancelled", "drop cancelled",
			"pickup cancelled", "click cancelled" };
	/**
	 * "food level 19" is one hunger step below a full food bar of 20.
	 */
	static final String[] ALLOWED = { "broke STONE at 2 64 2", "placed STONE at 1 64 1", "took 4.0 damage", "food level 19",
			"dropped COMPASS x1", "picked up STONE x1", "click allowed" };
	/**
	 * Keys under "Spawn." in config.yml that the second half of
	 * spawnWorldCancelsWhatItsSettingsForbid turns on; Death-Message lets the death line through.
	 */
	static final String[] SPAWN_SETTINGS = { "Block-Break", "Block-Place", "Damage", "Fall-Damage", "Hungry", "Drop-Item", "Pick-Up-Items",
			"Move-Item-Inventory", "Death-Message" };

	@Test
	void joinWritesDataGreetsGivesItemsAndTeleportsToSpawn() throws Exception {
		start();
		// The 30 waited ticks give the scheduled join steps time to run before the data file is
		// read.
		run("player Steve join", "wait 30");
		// Player files are named by the offline UUID that uuid() computes from the name.
		YamlConfiguration data = yaml("player_data/" + uuid("Steve") + ".yml");
		assertEquals("Steve", data.getString("Player.Name"));
		assertEquals(0, data.getInt("Player.Coins"));
		assertEquals(0, data.getInt("Player.Xp"));
		assertEquals("default", data.getString("Player.Particle"));
		// Steve must be op to run setspawn. Quitting and joining again is what makes the next join
		// land at the new spawn.
		run("player Steve op", "player Steve cmd ntp setspawn", "player Steve quit");
		String out = run("player Steve join", "wait 30", "player Steve inv");
		has(out, JOINED, "[Steve] " + JOINED, "[Steve] §7Welcome to the lobby, §bSteve§7!", "[Steve] §7Rank: §bdefault §8| §7Coins: §e0",
				"[Steve] §7Players online: §b1 §8| §7Have fun, §bSteve§7!", "[Steve] title: §b§lWelcome!",
				"[Steve] subtitle: §7Enjoy your stay in the lobby", "[Steve] bossbar shown: §bWelcome to the lobby, §fSteve§b! (BLUE, SOLID)",
				"[Steve] flight allowed", AT_SPAWN, COMPASS, CHEST);
		// With the default settings each join launches exactly three fireworks.
		assertEquals(3, count(out, "[Steve] firework launched"), out);

		// Coins are set from the console and the group is changed while Steve is online; the rank
		// line of the next join and the stored coins must both reflect this.
		run("ntp stat Steve coins set 5000", "player Steve group vip", "player Steve quit");
		has(run("player Steve join"), "[Steve] §7Rank: §bvip §8| §7Coins: §e5000");
		assertEquals(5000, yaml("player_data/" + uuid("Steve") + ".yml").getInt("Player.Coins"));
	}

	@Test
	void anUnreadablePlayerFileIsLeftAsItIs() throws Exception {
		start();
		File data = file("player_data/" + uuid("Steve") + ".yml");
		data.getParentFile().mkdirs();
		// The unclosed flow list "[oops" makes this YAML fail to parse.
		String broken = "Player:\n  Name: Steve\n  Coins: 500\n  Bad: [oops\n";
		Files.write(data.toPath(), broken.getBytes(StandardCharsets.UTF_8));
		run("player Steve join", "wait 30");
		// The join must not rewrite a file it could not read, so the bytes read back equal the
		// bytes written.
		assertEquals(broken, new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void quitPrintsTheQuitMessageUnlessTurnedOff() throws Exception {
		start();
		run("player Steve join");
		// The quit broadcast is shown with the default settings.
		has(run("player Steve quit"), LEFT);
		set("config.yml", "Player-Join.Join-Message", false);
		set("config.yml", "Player-Join.Quit-Message", false);
		// Both messages are turned off by the two set() calls above and only apply after this
		// reload.
		run("ntp reload");
		String out = run("player Steve join", "player Steve quit");
		// Neither the plugin's join and quit lines nor the server's own "joined/left the game"
		// lines may appear.
		assertFalse(out.contains(JOINED) || out.contains(LEFT) || out.contains("joined the game") || out.contains("left the game"), out);
	}

	@Test
	void respawnIsAtTheSpawnWithTheJoinItems() {
		start();
		steveAtSpawn();
		// A respawn must send Steve back to the spawn and hand out the join items again.
		String out = run("player Steve die", "player Steve respawn", "player Steve inv");
		has(out, AT_SPAWN, COMPASS, CHEST);
	}

	@Test
	void spawnWorldCancelsWhatItsSettingsForbid() throws Exception {
		start();
		steveAtSpawn();
		// The die and respawn are appended so that the same output also shows whether the death
		// message is hidden.
		String out = actions() + run("player Steve die", "player Steve respawn");
		has(out, CANCELLED);
		// Both lava and fall damage are cancelled with the default spawn settings.
		assertEquals(2, count(out, "damage cancelled"), out);
		assertFalse(out.contains("Steve died"), out);
		// Moving to a y of -5 counts as the void: Steve is sent to the spawn and told why.
		has(run("player Steve move 0 -5 0"), AT_SPAWN, PREFIX + "§7You fell into the void and were sent back to the spawn.");

		// Turning every listed setting on must flip each cancelled action to its allowed result.
		for (String key : SPAWN_SETTINGS) {
			set("config.yml", "Spawn." + key, true);
		}
		run("ntp reload");
		out = actions();
		has(out, ALLOWED);
		assertEquals(2, count(out, "took 4.0 damage"), out);
		assertFalse(out.contains("cancelled"), out);
		has(run("player Steve die"), "Steve died");
	}

	@Test
	void chatCooldownAndCommandBlacklist() throws Exception {
		set("config.yml", "Anti-Spam.Cooldown", 1);
		// The one-second cooldown written above is read at this start; the 1100 ms sleep further
		// down waits just past it.
		start();
		run("player Steve join");
		String out = run("player Steve chat hi", "player Steve chat hi");
		// Only the first of two back-to-back messages is broadcast, and the second gets the wait
		// message instead.
		assertEquals(1, count(out, "[Steve] <Steve> hi"), out);
		has(out, PREFIX + "§cPlease wait before sending another message.");
		Thread.sleep(1100);
		has(run("player Steve chat hi"), "[Steve] <Steve> hi");

		// "pl" is blacklisted, and the plugin's refusal replaces the server's unknown-command
		// reply.
		out = run("player Steve cmd pl");
		has(out, PREFIX + "§cYou can not use that command here.");
		assertFalse(out.contains("Unknown command."), out);
		has(run("player Steve cmd ntp help"), "NeonTigerPlus (v1.1) > Help");
		// "ver" is blocked even with an argument, while "verbose" below is a different command
		// word, reaches the server and is unknown.
		has(run("player Steve cmd ver 2"), PREFIX + "§cYou can not use that command here.");
		has(run("player Steve cmd verbose"), "[Steve] Unknown command.");
	}

	@Test
	void menuItemOpensTheLobbyMenuOncePerDelay() {
		start();
		steveAtSpawn();
		String out = run("player Steve hold 0", "player Steve use", "player Steve use", "player Steve inv");
		has(out, "[Steve] opened §8Lobby Menu", "menu of Steve: §8Lobby Menu");
		assertEquals(1, count(out, "opened §8Lobby Menu"), out);
	}

	@Test
	void chatRulesArePerPlayerAndFollowTheirSettings() throws Exception {
		start();
		run("player Steve join", "player Alex join");
		// Alex's message is also delivered to Steve, which gives two lines starting with "[Steve]
		// <".
		assertEquals(2, count(run("player Steve chat hi", "player Alex chat hi"), "[Steve] <"));
		set("config.yml", "Anti-Spam.Cooldown", 3.5);
		// With the cooldown set to 3.5, both back-to-back messages still go through.
		run("ntp reload");
		assertEquals(2, count(run("player Steve chat hi", "player Steve chat hi"), "[Steve] <Steve> hi"));
		set("config.yml", "Anti-Spam.Cooldown", 3);
		set("config.yml", "Anti-Spam.Enabled", false);
		set("config.yml", "Commands-Blacklist.Enabled", false);
		// The cooldown goes back to 3, but both the anti-spam and the blacklist are off, so both
		// messages and "pl" pass.
		run("ntp reload");
		String out = run("player Steve chat hi", "player Steve chat hi", "player Steve cmd pl");
		assertEquals(2, count(out, "[Steve] <Steve> hi"), out);
		has(out, "[Steve] Unknown command.");
		assertFalse(out.contains("Please wait") || out.contains("can not use"), out);
	}

	@Test
	void joinStepsFollowTheirSettings() throws Exception {
		start();
		steveAtSpawn();
		set("config.yml", "Player-Join.Teleport-To-Spawn", false);
		set("config.yml", "Player-Join.Motd-Enabled", false);
		set("config.yml", "Player-Join.Join-Firework.Enabled", false);
		// Teleport, MOTD and firework are off, yet the join broadcast and the title still show.
		run("ntp reload", "player Steve quit");
		String out = run("player Steve join", "wait 30");
		has(out, "[Steve] " + JOINED, "[Steve] title: §b§lWelcome!");
		assertFalse(out.contains("teleported") || out.contains("Welcome to the lobby, §bSteve") || out.contains("firework"), out);

		set("config.yml", "Player-Join.Enabled", false);
		set("config.yml", "Player-Join.Teleport-To-Spawn", true);
		set("config.yml", "Player-Join.Motd-Enabled", true);
		set("config.yml", "Player-Join.Join-Firework.Enabled", true);
		// With Player-Join.Enabled off, the sub-settings turned back on are ignored. The server's
		// own join line appears and join items are still given, but there is no teleport, MOTD,
		// title or firework.
		run("ntp reload", "player Steve quit");
		out = run("player Steve join", "wait 30", "player Steve inv");
		has(out, "§eSteve joined the game", COMPASS);
		assertFalse(out.contains(JOINED) || out.contains("teleported") || out.contains("§7Welcome to the lobby, §bSteve")
				|| out.contains("title: §b§lWelcome!") || out.contains("firework"), out);
	}

	@Test
	void consoleCommandsPermissionsAndDelayOfItems() throws Exception {
		set("items.yml", "cosmetics.commands", Arrays.asList("[console] ntp stat %player% coins set 7"));
		set("items.yml", "cosmetics.delay", 0);
		set("items.yml", "menu.permission", "neontigerplus.unlisted");
		// The chest's console command has %player% filled in, and a delay of 0 lets both uses
		// below run it. The menu item needs a permission that Alex does not have at first.
		start();
		steveAtSpawn();
		String out = run("player Steve hold 8", "player Steve use", "player Steve use");
		// The leading newline makes the count match only lines that begin with the console reply.
		// No "[Steve]" line means the command ran from the console, not as Steve.
		assertEquals(2, count("\n" + out, "\n§8[§bNeonTigerPlus§8] §7Coins of §bSteve §7set to §b7§7."), out);
		assertFalse(out.contains("[Steve]"), out);
		assertEquals(7, yaml("player_data/" + uuid("Steve") + ".yml").getInt("Player.Coins"));

		// Without the permission Alex gets only the chest. After gaining it, a respawn gives him
		// both items.
		out = run("player Alex join", "player Alex inv");
		assertFalse(out.contains("COMPASS"), out);
		has(out, CHEST);
		has(run("player Alex perm neontigerplus.unlisted", "player Alex die", "player Alex respawn", "player Alex inv"), COMPASS, CHEST);
	}

	@Test
	void nothingIsCancelledOutsideTheSpawnWorldOrWithSpawnDisabled() throws Exception {
		start();
		run("player Steve join");
		// No spawn has been set yet, so nothing is cancelled.
		String out = actions();
		has(out, ALLOWED);
		assertFalse(out.contains("cancelled"), out);

		steveAtSpawn();
		// In another world there is no cancelling, no void teleport and no hidden death line.
		run("player Steve world world_nether");
		out = actions() + run("player Steve move 0 -5 0", "player Steve die");
		has(out, ALLOWED);
		has(out, "Steve died");
		assertFalse(out.contains("cancelled") || out.contains("teleported") || out.contains("void"), out);

		set("config.yml", "Spawn.Enabled", false);
		// With Spawn.Enabled off, even the spawn world cancels nothing.
		run("ntp reload", "player Steve respawn");
		out = actions();
		has(out, ALLOWED);
		assertFalse(out.contains("cancelled"), out);
	}

	@Test
	void damageFallDamageVoidAndFlySettings() throws Exception {
		start();
		steveAtSpawn();
		set("config.yml", "Spawn.Damage", true);
		set("config.yml", "Spawn.Send-Message-On-Teleport", false);
		// Damage is on and teleport messages are off. Lava damage is then taken while fall damage
		// stays cancelled, and the void teleport below happens without its message.
		run("ntp reload");
		has(run("player Steve damage lava 4", "player Steve damage fall 4"), "[Steve] took 4.0 damage", "[Steve] damage cancelled");
		String out = run("player Steve move 0 -5 0");
		has(out, AT_SPAWN);
		assertFalse(out.contains("void"), out);
		// Moving to 0 -0.5 0 is not treated as the void, while 0 -5 0 is.
		assertFalse(run("player Steve move 0 -0.5 0").contains("teleported"));

		set("config.yml", "Spawn.Void-Spawn-Teleport", false);
		// With Void-Spawn-Teleport off, falling to -5 no longer teleports.
		run("ntp reload");
		assertFalse(run("player Steve move 0 -5 0").contains("teleported"));
		set("config.yml", "Spawn.Fly", false);
		// Fly is applied on join, so Steve quits and rejoins to check that flight is no longer
		// allowed.
		run("ntp reload", "player Steve quit");
		assertFalse(run("player Steve join").contains("flight allowed"));
	}

	@Test
	void joinItemsFollowJoinRespawnAndWorldSettings() throws Exception {
		start();
		steveAtSpawn();
		set("config.yml", "Player-Join.Join-Items.Respawn", false);
		// Each join-items setting is checked on its own trigger: respawn, then join, then a world
		// list that leaves out the world Steve joins in.
		run("ntp reload");
		assertFalse(run("player Steve die", "player Steve respawn", "player Steve inv").contains("COMPASS"));

		set("config.yml", "Player-Join.Join-Items.Join", false);
		run("ntp reload", "player Steve quit");
		assertFalse(run("player Steve join", "player Steve inv").contains("COMPASS"));

		set("config.yml", "Player-Join.Join-Items.Join", true);
		set("config.yml", "Player-Join.Join-Items.Worlds", Arrays.asList("lobby"));
		run("ntp reload", "player Steve quit");
		assertFalse(run("player Steve join", "player Steve inv").contains("COMPASS"));
	}

	/** Runs ACTIONS as Steve with a stone block at 2 64 2, a compass in his slot 0 and a stone in slot 1. */
	private String actions() {
		// The block and both items are set again on every call, so break, place and drop have
		// their targets even after an earlier run used them up.
		server.getPlayer("Steve").getWorld().getBlockAt(2, 64, 2).setType(Material.STONE);
		server.getPlayer("Steve").getInventory().setItem(1, new ItemStack(Material.STONE));
		server.getPlayer("Steve").getInventory().setItem(0, new ItemStack(Material.COMPASS));
		String[] lines = new String[ACTIONS.length];
		for (int i = 0; i < lines.length; i++) {
			// Each action becomes a console line issued as Steve, and all of them run in one call
			// so the output can be matched as a whole.
			lines[i] = "player Steve " + ACTIONS[i];
		}
		return run(lines);
	}

	private static void has(String out, String... lines) {
		// An exception printed by the server from an event handler fails the check before any
		// expected line is looked for.
		assertFalse(out.contains("Could not pass") || out.contains("generated an exception"), out);
		for (String line : lines) {
			assertTrue(out.contains(line), "missing <" + line + "> in:\n" + out);
		}
	}

	private static int count(String out, String line) {
		// A limit of -1 keeps trailing empty pieces, so n matches give n+1 pieces: "a|b|" split on
		// "|" gives 3 pieces, so the count is 2. Pattern.quote makes brackets and other regex
		// characters in line match literally.
		return out.split(Pattern.quote(line), -1).length - 1;
	}

	private static UUID uuid(String name) {
		// This is the name-based UUID that offline-mode servers give a player, so it names the
		// file the plugin writes.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
}
