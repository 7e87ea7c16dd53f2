/*
 * Checks how the plugin reads items.yml, config.yml and announcer.yml and how it reports bad
 * values. Each test edits files on disk, then starts or reloads, and matches the console log or
 * the resulting inventory. Item entries are written before start() so they are read on the first
 * load. Bad settings are applied one at a time after start, and each is put back and reloaded
 * before the next.
 */
package com.telrirex.neontigerplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class RulesTest extends ServerTest {

	/**
	 * Arguments alternate key and value, so item("a", "slot", 4) sets a.slot to 4. An odd count
	 * throws on the missing value.
	 */
	private void item(String key, Object... pairs) throws Exception {
		for (int i = 0; i < pairs.length; i += 2) {
			set("items.yml", key + "." + pairs[i], pairs[i + 1]);
		}
	}

	@Test
	void itemsLoadFromMaterialOldMaterialDataOrId() throws Exception {
		set("items.yml", "menu", null);
		set("items.yml", "cosmetics", null);
		// With the default menu and cosmetics items removed, only the entries written here are
		// loaded; baddata and noname share slot 4.
		item("baddata", "name", "&aBad", "material", "WOOL:x", "slot", 4);
		// material-old takes precedence over material here: the slot 1 item comes out as WOOL with
		// data 14.
		item("old", "name", "&aOld", "material", "STONE", "material-old", "WOOL:14", "slot", 1);
		item("plain", "name", "&aPlain", "material", "GOLD_INGOT", "data", 2, "slot", 2, "lore", Arrays.asList("&7one"));
		// An id alone is used with a warning, and the slot 3 check below expects DIAMOND.
		item("byid", "name", "&aById", "id", 264, "slot", 3);
		item("noname", "material", "STONE", "slot", 4);
		item("badmaterial", "name", "&aBad", "material", "NOT_A_MATERIAL", "slot", 5);
		item("badid", "name", "&aBad", "id", 0, "slot", 6);
		item("nothing", "name", "&aNothing", "slot", 7);
		String log = start();
		assertTrue(log.contains("§7The item §cbyid §7does not have a defined material value, using id instead!"), log);
		assertTrue(log.contains("§7The item §cnoname §7has no name!"), log);
		assertTrue(log.contains("§7The item §cbadmaterial §7has an invalid item Material: §cNOT_A_MATERIAL"), log);
		assertTrue(log.contains("§7The item §cbadid §7has an invalid item ID: §c0"), log);
		assertTrue(log.contains("§7The item §cnothing §7has no Material or ID!"), log);
		assertTrue(log.contains("§7The item §cbaddata §7has an invalid item data: §cWOOL:x"), log);

		run("player Steve join");
		PlayerInventory inventory = server.getPlayer("Steve").getInventory();
		ItemStack old = inventory.getItem(1);
		assertEquals(Material.WOOL, old.getType());
		assertEquals(14, old.getDurability());
		assertEquals("§aOld", old.getItemMeta().getDisplayName());
		assertEquals(Material.GOLD_INGOT, inventory.getItem(2).getType());
		assertEquals(2, inventory.getItem(2).getDurability());
		assertEquals(Arrays.asList("§7one"), inventory.getItem(2).getItemMeta().getLore());
		assertEquals(Material.DIAMOND, inventory.getItem(3).getType());
		// Every rejected entry leaves its slot empty, including the nameless one in slot 4.
		for (int slot = 4; slot <= 7; slot++) {
			assertNull(inventory.getItem(slot));
		}
	}

	@Test
	void errorControllerReportsEachBadSetting() throws Exception {
		start();
		// Each row gives the file, the key, the bad value and two lines the log must contain. The
		// gamemode value appears upper-cased in its message.
		Object[][] cases = {
				{ "config.yml", "Date", "dd/MM/yyyy", "§8| §cInvalid Date '§7dd/MM/yyyy§c'", "§8| §7Error: §cDate" },
				{ "announcer.yml", "Advertisements.Interval", 0, "§8| §cNumber '§70§c' must be greater than 0", "§8| §7Error: §cAdvertisements > Interval" },
				{ "announcer.yml", "Titles.Interval", -5, "§8| §cInvalid Number '§7-5§c'", "§8| §7File: §cannouncer.yml" },
				{ "config.yml", "Join-Boss-Bar.Color", "ORANGE", "§8| §cInvalid Color '§7ORANGE§c'", "§8| §7Error: §cJoin-Boss-Bar > Color" },
				{ "config.yml", "Join-Boss-Bar.Style", "DASHED", "§8| §cInvalid Style '§7DASHED§c'", "§8| §7Error: §cJoin-Boss-Bar > Style" },
				{ "config.yml", "Spawn.JumpPads.Material", "DIRT", "§8| §cInvalid Material '§7DIRT§c', only available all pressure plates", "§8| §7File: §cconfig.yml" },
				{ "config.yml", "Spawn.Gamemode", "flying", "§8| §cInvalid Gamemode '§7FLYING§c'", "§8| §7Error: §cSpawn > Gamemode" } };
		for (Object[] bad : cases) {
			String file = (String) bad[0];
			String key = (String) bad[1];
			// The current value is saved first and written back afterwards, so only one bad key is
			// active at a time.
			Object good = yaml(file).get(key);
			set(file, key, bad[2]);
			String log = run("ntp reload");
			assertTrue(log.contains((String) bad[3]), log);
			assertTrue(log.contains((String) bad[4]), log);
			set(file, key, good);
			// A clean reload after the restore shows that the error has cleared.
			assertTrue(run("ntp reload").contains("§7The plugin has been §areloaded§7."));
		}
	}

	@Test
	void aJoinBarErrorReachesEveryManagerOnline() throws Exception {
		start();
		// Both players are op, and each must receive the in-game notice about the error.
		run("player Steve join", "player Steve op", "player Alex join", "player Alex op");
		set("config.yml", "Join-Boss-Bar.Color", "ORANGE");
		String log = run("ntp reload");
		for (String name : new String[] { "Steve", "Alex" }) {
			assertTrue(log.contains("[" + name + "] §8[§bNeonTigerPlus§8] §cAn error was found in the configuration. See the console."), log);
		}
	}

	@Test
	void soundsTakeTheOldNameWhenKnownElseTheNewOne() throws Exception {
		set("config.yml", "Menu.Open-Sound", "block_note_bass | block_note_pling");
		set("config.yml", "Menu.ClearChat-Sound", "no_such_sound");
		// An unknown sound name must not stop the plugin from enabling, and the menu plays the
		// first name of the pair, upper-cased.
		assertTrue(start().contains("The plugin has been enabled."));
		steveAtSpawn();
		assertTrue(run("player Steve cmd ntp menu").contains("[Steve] sound BLOCK_NOTE_BASS"));
		assertTrue(run("player Steve cmd ntp cosmetics").contains("[Steve] sound BLOCK_CHEST_OPEN"));
	}
}
