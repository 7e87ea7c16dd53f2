/*
 * Plays whole menu sessions through player actions such as cmd, click, inv, hold, place, step and
 * break, then matches the returned text and the data, spawn and jump pad YAML files. The helpers
 * wrap actions in "player <name>" lines and compare coins, particle and bought permissions in a
 * single call. Some tests change config.yml through set before start or before an ntp reload. The
 * tests fix the order of each reply, sound and cancel line, as well as the prices, levels and
 * slots of the particle shop.
 */
package com.telrirex.neontigerplus;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {

	private static final String STEVE = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(UTF_8)).toString();
	private static final String P = "§8[§bNeonTigerPlus§8] ";

	/**
	 * Joins the prefixed actions into one run call, so their output comes back as one text in
	 * order.
	 */
	private String as(String who, String... actions) {
		String[] lines = new String[actions.length];
		for (int i = 0; i < actions.length; i++) {
			lines[i] = "player " + who + " " + actions[i];
		}
		return run(lines);
	}

	private String steve(String... actions) {
		return as("Steve", actions);
	}

	/**
	 * Opens the lobby menu first, because each click acts on the menu currently open.
	 */
	private String lobby(int slot) {
		return steve("cmd ntp menu", "click " + slot);
	}

	private YamlConfiguration data() {
		return yaml("player_data/" + STEVE + ".yml");
	}

	/**
	 * Checks every part, and a failure message shows the whole output.
	 */
	private static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), part + " not in:\n" + out);
		}
	}

	/**
	 * With limit -1 the trailing empty pieces stay, so the number of pieces minus one equals the
	 * number of matches: "a\na\n" split on "a\n" gives 3 pieces, that is 2 matches.
	 */
	private static int count(String out, String part) {
		return out.split(Pattern.quote(part), -1).length - 1;
	}

	private void owns(int coins, String particle, String... bought) {
		assertEquals(coins, data().getInt("Player.Coins"));
		assertEquals(particle, data().getString("Player.Particle"));
		// The bought nodes must match in order, so this also checks purchase order.
		assertEquals(Arrays.asList(bought), data().getStringList("Permissions.Particles"));
	}

	/**
	 * Returned as Object because it is only compared through equals with literal lists.
	 */
	private Object pads() {
		return yaml("jumppads.yml").getStringList("JumpPads.Locations");
	}

	/**
	 * Finds the pad item by its display name; -1 means the player holds none.
	 */
	private int padSlot(String who) {
		ItemStack[] items = server.getPlayer(who).getInventory().getContents();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].hasItemMeta() && "§b§lJumpPads - NTP".equals(items[i].getItemMeta().getDisplayName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Slot 12 of the lobby opens the jump pad menu; only the second click and the inventory dump
	 * are returned.
	 */
	private String padsMenu(String who, int click) {
		as(who, "cmd ntp menu", "click 12");
		return as(who, "click " + click, "inv");
	}

	@Test
	void lobbyMenuSlotsRunTheirSubcommandsWithTheirSounds() {
		start();
		steveAtSpawn();
		run("player Alex join");
		// Opening plays the sound before the menu appears, and the click is always cancelled last.
		has(lobby(10), "[Steve] sound BLOCK_CHEST_OPEN\n[Steve] opened §8Cosmetics\n[Steve] click cancelled");
		String out = lobby(14);
		// Other players get exactly 200 blank lines when the chat is cleared.
		assertEquals(200, count(out, "[Alex] \n"));
		has(out, "[Alex] " + P + "§7The chat has been cleared by §bSteve§7.",
				"[Steve] " + P + "§7The chat has been cleared by §bSteve§7.", "§7.\n[Steve] sound ENTITY_EXPERIENCE_ORB_PICKUP\n[Steve] click cancelled");
		has(lobby(15), "NeonTigerPlus (v1.1) > Help", "- /ntp menu :: Opens the plugin menu.", "-----\n[Steve] sound BLOCK_NOTE_PLING\n[Steve] click cancelled");
		has(lobby(16), "[Steve] " + P + "§7The plugin has been §areloaded§7.\n[Steve] sound ENTITY_PLAYER_LEVELUP\n[Steve] click cancelled");
		has(lobby(12), "[Steve] sound ENTITY_BAT_TAKEOFF\n[Steve] opened §8Jump Pads\n[Steve] click cancelled");
		has(lobby(11), "[Steve] sound UI_BUTTON_CLICK\n[Steve] opened §8Scoreboard\n[Steve] click cancelled");
		// Closing reports the close before the sound, the reverse of the order used for opening.
		has(lobby(22), "[Steve] closed §8Lobby Menu\n[Steve] sound BLOCK_CHEST_CLOSE\n[Steve] click cancelled");
		has(steve("inv"), "menu of Steve: none");
		out = as("Alex", "cmd ntp menu", "click 12");
		// Alex lacks the jump pad permission, so only the refusal is sent and the lobby menu stays
		// open.
		has(out, "[Alex] " + P + "§cYou do not have permission to do that.\n[Alex] click cancelled");
		assertFalse(out.contains("Jump Pads"), out);
		has(as("Alex", "inv"), "menu of Alex: §8Lobby Menu");
	}

	@Test
	void cosmeticsMenuOpensParticlesAndGoesBack() {
		start();
		steveAtSpawn();
		// Slot 0 of the cosmetics menu opens particle page one, and slot 8 goes back to the lobby.
		has(steve("cmd ntp cosmetics", "click 0"), "[Steve] sound BLOCK_NOTE_HARP\n[Steve] opened §8Particles §7(1/2)\n[Steve] click cancelled");
		has(steve("cmd ntp cosmetics", "click 8"), "[Steve] opened §8Lobby Menu\n[Steve] sound UI_BUTTON_CLICK\n[Steve] click cancelled");
	}

	@Test
	void particleShopBuysEquipsAndTurnsPages() {
		start();
		steveAtSpawn();
		// 10000 xp is level 100 and allows everything on page one; 5000 coins cover several
		// purchases.
		run("ntp stat Steve xp set 10000", "ntp stat Steve coins set 5000");
		String out = steve("cmd ntp cosmetics particles", "click 11", "inv");
		has(out, "[Steve] " + P + "§7Particle §apurchased §7and selected.\n[Steve] sound ENTITY_ITEM_PICKUP",
				"slot 10: DIAMOND_BOOTS x1 \"§fDefault\" [§eClick to select]", "slot 11: ENCHANTMENT_TABLE x1 \"§5Alphabet\" [§aEquipped]");
		// Alphabet costs 100: 5000 minus 100 leaves 4900, and the particle is bought and equipped
		// in one click.
		owns(4900, "alphabet", "neontigerplus.particle_alphabet");
		steve("click 12");
		// Angry costs 150: 4900 minus 150 leaves 4750.
		owns(4750, "angry", "neontigerplus.particle_alphabet", "neontigerplus.particle_angry");
		// Selecting an owned particle costs nothing, and the lore swaps Equipped and Click to
		// select.
		has(steve("click 11", "inv"), "[Steve] " + P + "§7Particle §aselected§7.", "\"§5Alphabet\" [§aEquipped]", "\"§cAngry\" [§eClick to select]");
		owns(4750, "alphabet", "neontigerplus.particle_alphabet", "neontigerplus.particle_angry");
		// Default is never bought, so selecting it leaves the bought list alone.
		has(steve("click 10", "inv"), "[Steve] " + P + "§7Particle §aselected§7.", "\"§fDefault\" [§aEquipped]");
		assertEquals("default", data().getString("Player.Particle"));
		// Slot 53 turns to page two and slot 45 turns back.
		has(steve("click 53", "inv"), "[Steve] opened §8Particles §7(2/2)", "slot 14: TOTEM x1 \"§eTotem\"", "slot 15: LOG x1 \"§4Town Aura\"");
		has(steve("click 45"), "[Steve] opened §8Particles §7(1/2)");
		// Level 160 after this meets the page-two requirements of up to 156.
		run("ntp stat Steve xp set 16000");
		has(steve("click 53", "click 13"), "[Steve] " + P + "§7Particle §apurchased §7and selected.\n[Steve] sound ENTITY_ITEM_PICKUP");
		// Sweep Attack costs 3000: 4750 minus 3000 leaves 1750, and its node is added after the
		// earlier two.
		owns(1750, "sweep_attack", "neontigerplus.particle_alphabet", "neontigerplus.particle_angry", "neontigerplus.particle_sweep_attack");
		has(steve("inv", "click 45"), "menu of Steve: §8Particles §7(2/2)", "slot 13: GOLDEN_APPLE x1 \"§6Sweep Attack\" [§aEquipped]",
				"[Steve] opened §8Particles §7(1/2)");
		// Slot 45 on page one leads back to the cosmetics menu.
		has(steve("click 45"), "[Steve] opened §8Cosmetics");
	}

	@Test
	void jumpPadsAreGivenPlacedSteppedOnBrokenAndTakenBack() {
		start();
		steveAtSpawn();
		String out = padsMenu("Steve", 3);
		// Slot 3 enables the pads and hands out the pad item.
		has(out, "slot 4: ANVIL x1 \"§bStatus\" [§7Jump pads: §aEnabled]", "STONE_PLATE x1 \"§b§lJumpPads - NTP\"");
		// A second enable is refused with a sound, and the player still holds one item.
		has(steve("click 3"), "[Steve] sound ENTITY_VILLAGER_NO\n[Steve] click cancelled");
		assertEquals(1, count(steve("inv"), "STONE_PLATE"));
		// Slot 5 disables the pads and takes the item back.
		out = steve("click 5", "inv");
		has(out, "[§7Jump pads: §cDisabled]");
		assertFalse(out.contains("STONE_PLATE"), out);
		steve("click 3");
		steve("hold " + padSlot("Steve"));
		// Placing the pad item records the block as "world,x,y,z" in jumppads.yml.
		has(steve("place 3 64 3"), "[Steve] placed STONE_PLATE at 3 64 3");
		assertEquals(Collections.singletonList("world,3,64,3"), pads());
		// With the default settings a pad launches 1.0 up and 2.0 forward.
		has(steve("step 3 64 3"), "[Steve] velocity 0.0 1.0 2.0\n[Steve] sound ENTITY_FIREWORK_LAUNCH");
		server.getWorld("world").getBlockAt(4, 64, 4).setType(Material.STONE_PLATE);
		// A plate set straight into the world is not in the list, so stepping on it does nothing.
		assertEquals("", steve("step 4 64 4"));
		has(steve("break 3 64 3"), "[Steve] broke STONE_PLATE at 3 64 3");
		assertEquals(Collections.emptyList(), pads());
		// Breaking a pad removes its entry, and stepping on it afterwards does nothing.
		assertEquals("", steve("step 3 64 3"));
	}

	@Test
	void scoreboardMenuHidesAndShowsTheSidebar() {
		start();
		steveAtSpawn();
		has(lobby(11), "[Steve] opened §8Scoreboard");
		// Hiding clears the sidebar at once, and the next 40 ticks draw none because Create skips
		// hidden players.
		has(steve("click 0"), "[Steve] " + P + "§7Your scoreboard is now §chidden§7.\n[Steve] sidebar cleared\n[Steve] sound BLOCK_NOTE_BASS");
		assertFalse(tick(40).contains("sidebar:"));
		has(steve("click 1"), "[Steve] " + P + "§7Your scoreboard is now §ashown§7.\n[Steve] sound BLOCK_NOTE_PLING");
		// Showing waits for the next 20-tick redraw in Timers, and it comes within 20 ticks.
		has(tick(20), "[Steve] sidebar: §b§lNeonTigerPlus | ");
		has(steve("click 8"), "[Steve] opened §8Lobby Menu\n[Steve] sound UI_BUTTON_CLICK\n[Steve] click cancelled");
	}

	@Test
	void shopRulesForOwnedDefaultLevelAndCoins() {
		start();
		steveAtSpawn();
		// 500 xp is level 5; 100 coins buy exactly one 100-coin particle.
		run("ntp stat Steve xp set 500", "ntp stat Steve coins set 100");
		steve("cmd ntp cosmetics particles");
		has(steve("click 11"), "[Steve] " + P + "§7Particle §apurchased §7and selected.");
		owns(0, "alphabet", "neontigerplus.particle_alphabet");
		String out = steve("click 12", "inv");
		// A failed purchase keeps the pickup sound, and the price turns §c once the coins are
		// short.
		has(out, "[Steve] " + P + "§cYou do not have enough coins.\n[Steve] sound ENTITY_ITEM_PICKUP", "\"§cAngry\" [§7Price: §c150]");
		owns(0, "alphabet", "neontigerplus.particle_alphabet");
		run("ntp stat Steve coins set 5000");
		out = steve("click 13", "inv");
		// Barrier needs level 10, and level 5 is refused even with enough coins.
		has(out, "[Steve] " + P + "§cYour level is too low for this particle.", "\"§4Barrier\" [§7Required level: §c10]");
		owns(5000, "alphabet", "neontigerplus.particle_alphabet");
		has(steve("click 10"), "[Steve] " + P + "§7Particle §aselected§7.");
		owns(5000, "default", "neontigerplus.particle_alphabet");
		// 500 minus 450 leaves 50 xp, which is level 0.
		run("ntp stat Steve xp remove 450");
		// An owned particle stays selectable after the level drops, so ownership skips the level
		// check.
		has(steve("click 11"), "[Steve] " + P + "§7Particle §aselected§7.");
		owns(5000, "alphabet", "neontigerplus.particle_alphabet");
		// Angry is refused for its level while 5000 coins would pay for it.
		has(steve("click 12"), "[Steve] " + P + "§cYour level is too low for this particle.");
		owns(5000, "alphabet", "neontigerplus.particle_alphabet");
	}

	@Test
	void menuClicksAreCancelledKeepTheCommandsChecksAndSoundsFollowTheSetting() throws Exception {
		set("config.yml", "Menu.Options.Sounds", false);
		start();
		steveAtSpawn();
		run("player Alex join", "player Bob join 47");
		// Clicks stay cancelled while sounds are off, and slot 53 still turns the page.
		has(steve("cmd ntp cosmetics particles", "click 0", "click 53"), "[Steve] click cancelled\n[Steve] opened §8Particles §7(2/2)\n[Steve] click cancelled");
		// A click on an empty slot is cancelled too and leaves it empty.
		has(steve("click 30", "inv"), "[Steve] click cancelled", "slot 30: empty");
		String out = lobby(14) + lobby(15) + lobby(22) + steve("cmd ntp cosmetics", "click 8");
		has(out, "cleared by §bSteve", "> Help", "[Steve] closed §8Lobby Menu", "[Steve] opened §8Lobby Menu");
		assertFalse(out.contains(" sound "), out);
		// Menu clicks check the same permissions as the commands, so Alex can neither reload nor
		// clear the chat.
		out = as("Alex", "cmd ntp menu", "click 16", "click 14");
		has(out, "[Alex] " + P + "§cYou do not have permission to do that.\n[Alex] click cancelled");
		assertFalse(out.contains("reloaded") || out.contains("cleared by"), out);
		// Bob joined with 47 and gets the same version refusal through the menu as through the
		// command.
		out = as("Bob", "cmd ntp cosmetics particles", "click 53");
		has(out, "[Bob] " + P + "§cThis menu is not available on this server version.\n[Bob] click cancelled");
		assertFalse(out.contains("(2/2)"), out);
	}

	@Test
	void padRulesForOtherBlocksSettingsAndReload() throws Exception {
		start();
		steveAtSpawn();
		// A permission node alone lets Alex use the jump pad menu without op.
		run("player Alex join", "player Alex perm neontigerplus.jumppads");
		padsMenu("Steve", 3);
		// Disabling pads Alex never enabled is refused, and the menu stays open.
		has(padsMenu("Alex", 5), "[Alex] sound ENTITY_VILLAGER_NO\n[Alex] click cancelled", "menu of Alex: §8Jump Pads");
		padsMenu("Alex", 3);
		server.getPlayer("Steve").getInventory().setItem(7, new ItemStack(Material.STONE_PLATE));
		// A plain stone plate that is not the pad item cannot be placed while pads are enabled.
		has(steve("hold 7", "place 5 64 5"), "[Steve] place cancelled");
		steve("hold " + padSlot("Steve"), "place 3 64 3");
		as("Alex", "hold " + padSlot("Alex"), "place 6 64 6");
		// Entries are kept in placement order, one per pad, whoever placed it.
		assertEquals(Arrays.asList("world,3,64,3", "world,6,64,6"), pads());
		// Steve can break a pad Alex placed.
		has(steve("break 6 64 6"), "[Steve] broke STONE_PLATE at 6 64 6");
		server.getWorld("world").getBlockAt(4, 64, 4).setType(Material.STONE_PLATE);
		// Breaking a plate that is not a pad is cancelled, unlike stepping on one, which just does
		// nothing.
		has(steve("break 4 64 4"), "[Steve] break cancelled");
		assertEquals(Collections.singletonList("world,3,64,3"), pads());
		for (String who : new String[] { "Steve", "Alex" }) {
			padsMenu(who, 5);
			padsMenu(who, 3);
		}
		// Both players hold pad items again before the reload.
		assertTrue(padSlot("Steve") >= 0 && padSlot("Alex") >= 0);
		set("config.yml", "Spawn.JumpPads.Strength", 3.0);
		set("config.yml", "Spawn.JumpPads.Up", 0.5);
		run("ntp reload");
		// A reload takes the pad items from every player, and the menu then shows the pads as
		// disabled.
		assertEquals(-1, padSlot("Steve"));
		assertEquals(-1, padSlot("Alex"));
		has(as("Alex", "cmd ntp menu", "click 12", "inv"), "[§7Jump pads: §cDisabled]");
		// The pad placed before the reload uses the new Up 0.5 and Strength 3.0.
		has(steve("step 3 64 3"), "[Steve] velocity 0.0 0.5 3.0");
		set("config.yml", "Spawn.JumpPads.Enabled", false);
		run("ntp reload");
		// With Spawn.JumpPads.Enabled false, stepping on a recorded pad does nothing.
		assertEquals("", steve("step 3 64 3"));
	}
}
