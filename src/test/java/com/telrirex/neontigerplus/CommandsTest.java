/*
 * Drives the plugin by handing console and player command lines to run, then checks the text it
 * returns and the YAML files the plugin writes. Player lines read "player <name> <action>", and a
 * player's output appears after a "[Name] " marker. Stats and particles are changed through
 * console commands, then read back from the player's data file. The last test reaches the player
 * controller collection through call and reflection.
 */
package com.telrirex.neontigerplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	/**
	 * Most plugin replies begin with this colour-coded tag, so the assertions embed it verbatim.
	 */
	private static final String PREFIX = "§8[§bNeonTigerPlus§8] ";

	@BeforeEach
	void startServer() {
		start();
	}

	/**
	 * Uses the name-based UUID that offline-mode servers give the name Steve, so the path points
	 * at the data file written for that player.
	 */
	private YamlConfiguration steve() {
		UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8));
		return yaml("player_data/" + uuid + ".yml");
	}

	@Test
	void consoleHelpClearChatReloadAndStop() {
		// A bare ntp with no subcommand gets the wrong-usage reply.
		assertTrue(run("ntp").contains(PREFIX + "§cWrong usage. Type §7/ntp help§c."));
		String help = run("ntp help");
		assertTrue(help.contains("§bNeonTigerPlus (v1.1) §7> §c§lHelp"), help);
		assertTrue(help.contains("§7- §b/ntp stat <player> <stat> <add|remove|set> <amount>"), help);
		run("player Steve join");
		String cleared = run("ntp clearchat");
		assertTrue(cleared.contains("[Steve] " + PREFIX + "§7The chat has been cleared by §bConsole§7."), cleared);
		// Splitting with limit -1 keeps the trailing empty pieces, so more than 200 pieces means
		// at least 200 blank lines reached Steve.
		assertTrue(cleared.split("\\[Steve\\] \n", -1).length > 200);
		assertTrue(run("ntp reload").contains(PREFIX + "§7The plugin has been §areloaded§7."));
		assertTrue(run("stop").contains(PREFIX + "§7The plugin has been disabled."));
	}

	@Test
	void consoleChangesStats() {
		run("player Steve join");
		// The stat replies state the resulting total, not the change: 0 plus 50 gives 50.
		assertTrue(run("ntp stat Steve coins add 50").contains("§7Coins of §bSteve §7set to §b50§7."));
		// Removing 80 from 50 stops at 0 instead of going to -30.
		assertTrue(run("ntp stat Steve coins remove 80").contains("§7Coins of §bSteve §7set to §b0§7."));
		// Zero is refused as an amount, even for set.
		assertTrue(run("ntp stat Steve coins set 0").contains(PREFIX + "§cThe amount must be a whole number greater than 0."));
		// 999999999 is the largest accepted amount, and one more is refused.
		assertTrue(run("ntp stat Steve xp set 1000000000").contains("§cThe amount must be at most 999999999."));
		// Setting 250 xp shows level 250 / 100 = 2 and progress (250 % 100) / 100 = 0.5 on the xp
		// bar, as Utils.setPlayerExperience computes.
		assertTrue(run("ntp stat Steve xp set 250").contains("[Steve] xp bar level 2 progress 0.5"));
		assertTrue(run("ntp setparticle Steve flame").contains("§7Particle of §bSteve §7set to §bflame§7."));
		assertTrue(run("ntp setparticle Steve fire").contains("§cThat particle does not exist."));
		assertEquals(250, steve().getInt("Player.Xp"));
		assertEquals("flame", steve().getString("Player.Particle"));
		// Setting a particle also grants its neontigerplus.particle_ node in the data file.
		assertTrue(steve().getStringList("Permissions.Particles").contains("neontigerplus.particle_flame"));
		assertTrue(run("ntp clearstats Steve").contains("§7The stats of §bSteve §7have been cleared."));
		assertEquals(0, steve().getInt("Player.Xp"));
		// Clearing stats puts the particle back to "default" rather than removing the key.
		assertEquals("default", steve().getString("Player.Particle"));
	}

	@Test
	void pingShowsTheConfiguredMotd() {
		String ping = run("ping");
		assertTrue(ping.contains("motd: §b§lNeonTigerPlus §8► §7Lobby\n§7Have fun ♥ §8• §bplay.example.net"), ping);
		assertTrue(ping.contains("max players: 100"), ping);
	}

	@Test
	void playerSetsTheSpawn() {
		// Steve needs op for setspawn; the fractional position checks how coordinates are stored.
		run("player Steve join", "player Steve op", "player Steve move 10.7 70 -3.2");
		assertTrue(run("player Steve cmd ntp setspawn").contains("[Steve] " + PREFIX + "§7The spawn has been §aset§7."));
		YamlConfiguration spawn = yaml("spawn.yml");
		assertEquals("world", spawn.getString("spawn.world"));
		assertEquals(10, spawn.getInt("spawn.x"));
		assertEquals(70, spawn.getInt("spawn.y"));
		// Coordinates are floored to block values: 10.7 becomes 10, and -3.2 becomes -4, not -3.
		assertEquals(-4, spawn.getInt("spawn.z"));
	}

	@Test
	void playerHelpIsClickable() {
		run("player Steve join");
		String help = run("player Steve cmd ntp help");
		// For a player the help is sent as components without colour codes, and the hover and
		// click parts are listed after the text.
		assertTrue(help.contains("[Steve]                      NeonTigerPlus (v1.1) > Help"), help);
		assertTrue(help.contains("[Steve] - /ntp menu :: Opens the plugin menu. (hover: Information:\\nOpens the plugin menu.) (click: RUN_COMMAND /ntp menu)"), help);
		// The suggested command already carries the sender's own name.
		assertTrue(help.contains("(click: SUGGEST_COMMAND /ntp stat Steve coins add 1)"), help);
	}

	@Test
	void playerOpensEachMenu() {
		steveAtSpawn();
		// The menu needs a set spawn, which steveAtSpawn provides.
		assertTrue(run("player Steve cmd ntp menu").contains("[Steve] opened §8Lobby Menu"));
		String lobby = run("player Steve inv");
		assertTrue(lobby.contains("slot 10: CHEST x1 \"§bCosmetics\" [§7Open the cosmetics menu.]"), lobby);
		assertTrue(lobby.contains("slot 22: BARRIER x1 \"§cClose\" [§7Close this menu.]"), lobby);
		assertTrue(run("player Steve cmd ntp cosmetics").contains("[Steve] opened §8Cosmetics"));
		assertTrue(run("player Steve inv").contains("slot 1: BARRIER x1 \"§cMore Cosmetics\" [§7Coming Soon...]"));
		// 1000 xp is level 10, and 150 coins sit exactly at the Angry price and below the Barrier
		// price.
		run("ntp stat Steve xp set 1000", "ntp stat Steve coins set 150", "ntp setparticle Steve alphabet");
		assertTrue(run("player Steve cmd ntp cosmetics particles").contains("[Steve] opened §8Particles §7(1/2)"));
		String particles = run("player Steve inv");
		assertTrue(particles.contains("slot 10: DIAMOND_BOOTS x1 \"§fDefault\" [§eClick to select]"), particles);
		assertTrue(particles.contains("slot 11: ENCHANTMENT_TABLE x1 \"§5Alphabet\" [§aEquipped]"), particles);
		// With 150 coins the 150 price is shown in §a, while the 200 price below it is shown in
		// §c.
		assertTrue(particles.contains("slot 12: BONE x1 \"§cAngry\" [§7Price: §a150]"), particles);
		assertTrue(particles.contains("slot 13: BARRIER x1 \"§4Barrier\" [§7Price: §c200]"), particles);
		// Level 10 is under the required 15, so that number is shown in §c.
		assertTrue(particles.contains("slot 14: QUARTZ_BLOCK x1 \"§fClouds\" [§7Required level: §c15]"), particles);
		assertTrue(particles.contains("slot 53: ARROW x1 \"§aNext\""), particles);
		assertTrue(run("player Steve cmd ntp cosmetics particles2").contains("[Steve] opened §8Particles §7(2/2)"));
		String page2 = run("player Steve inv");
		assertTrue(page2.contains("slot 14: TOTEM x1 \"§eTotem\" [§7Required level: §c151]"), page2);
		assertTrue(page2.contains("slot 15: LOG x1 \"§4Town Aura\" [§7Required level: §c156]"), page2);
	}

	@Test
	void menusAreRefusedOnOldClientsWithoutPermissionAndBeforeTheSpawn() {
		// Alex joins with the extra argument 47; the page-two refusal later in this test applies
		// to him but not to Steve.
		run("player Alex join 47");
		// Without a spawn the menu is refused before permissions come into play.
		assertTrue(run("player Alex cmd ntp menu").contains("[Alex] " + PREFIX + "§cThe spawn has not been set yet."));
		assertTrue(run("player Alex cmd ntp reload").contains("[Alex] " + PREFIX + "§cYou do not have permission to do that."));
		run("player Steve join", "player Steve op", "player Steve cmd ntp setspawn");
		assertTrue(run("player Alex cmd ntp cosmetics particles2").contains("[Alex] " + PREFIX + "§cThis menu is not available on this server version."));
		assertTrue(run("player Steve cmd ntp cosmetics particles2").contains("[Steve] opened §8Particles §7(2/2)"));
		// An unknown menu name is echoed back in the error.
		assertTrue(run("player Steve cmd ntp cosmetics hats").contains("§cThe menu §7hats §cdoes not exist."));
	}

	@Test
	void clearStatsEmptiesParticlesUnknownNamesAreNamedAndQuitDropsThePlayer() throws Exception {
		run("player Steve join");
		run("ntp setparticle Steve flame", "ntp setparticle Steve magic", "ntp setparticle Steve sparks", "ntp clearstats Steve");
		// After clearing, the particle permissions stay a list that is present but empty, rather
		// than being removed.
		assertTrue(steve().isList("Permissions.Particles"));
		assertTrue(steve().getStringList("Permissions.Particles").isEmpty());

		assertTrue(run("ntp stat Nobody coins add 5").contains(PREFIX + "§cThe player §7Nobody §cwas not found."));

		// The collection is fetched once and checked again after the quit, so the test relies on
		// it reflecting later removals.
		Object players = call("getPC");
		Collection<?> all = (Collection<?>) players.getClass().getMethod("getAll").invoke(players);
		assertEquals(1, all.size());
		run("player Steve quit");
		assertEquals(0, all.size());
	}
}
