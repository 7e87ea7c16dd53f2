/*
 * Checks the repeating tasks: advertisements, announcer titles and boss bar, the join title and
 * bar, tab list, sidebar, xp bar and particles. Ticks are stepped by hand with tick(), and the
 * test matches the lines each task prints for each player. Most tests set all three announcer
 * intervals to 20 ticks before start. atSpawn() then makes the second join happen in the spawn
 * world with no tick passed, so each announcer fires on the first tick and again 20 ticks later.
 * lines() and ads() reduce the output to matching lines in order, so sequences and counts can be
 * compared.
 */
package com.telrirex.neontigerplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class TimersTest extends ServerTest {

	static final String AD1 = "[Steve] §7Hello §bSteve§7! Type §b/ntp menu §7to open the lobby menu.";
	static final String AD2 = "[Steve] §7Get particles in the cosmetics menu: §b/ntp cosmetics§7.";
	static final String AD3 = "[Steve] §7Need help, §bSteve§7? Type §b/ntp help§7.";
	static final String PLING = "[Steve] sound BLOCK_NOTE_PLING";
	static final String LEVELUP = "[Steve] sound ENTITY_PLAYER_LEVELUP";
	/**
	 * Each announcer title prints its times, title, optional subtitle and then the level-up sound,
	 * in that order.
	 */
	static final String TITLE1 = "[Steve] title times: 20 60 20\n[Steve] title: §b§lNeonTigerPlus\n[Steve] subtitle: §7Have fun in the lobby\n" + LEVELUP;
	static final String TITLE2 = "[Steve] title times: 20 60 20\n[Steve] title: §aCheck the cosmetics!\n" + LEVELUP;
	/**
	 * BAR1 is the first announcer message and is shown as a new bar; later messages only change
	 * its title.
	 */
	static final String BAR1 = "bossbar shown: §bWelcome to the lobby! (BLUE, SOLID)";
	static final String BAR2 = "bossbar title: §7Open the menu with §b/ntp menu";
	static final String BAR3 = "bossbar title: §7Try the jump pads around the spawn";
	/**
	 * %d is filled with the online count by String.format, and each \\n is a literal backslash-n
	 * in the printed line.
	 */
	static final String TAB = "[Steve] tab header: §b§lNeonTigerPlus\\n§7Welcome, §bSteve | footer: §7Online: §b%d\\n§7play.example.net";

	/** Steve joins, is op and sets the spawn, then joins again there; no tick has passed. Returns what the second join printed. */
	String atSpawn() {
		run("player Steve join", "player Steve op", "player Steve cmd ntp setspawn", "player Steve quit");
		return run("player Steve join");
	}

	void intervals(int ticks) throws Exception {
		// All three announcer sections get the same interval. Call this before start() or before a
		// reload.
		for (String section : new String[] { "Advertisements", "Boss-Bar", "Titles" }) {
			set("announcer.yml", section + ".Interval", ticks);
		}
	}

	/** The lines of out that start with one of the prefixes, in order. */
	static List<String> lines(String out, String... prefixes) {
		List<String> found = new ArrayList<>();
		for (String line : out.split("\n")) {
			for (String prefix : prefixes) {
				if (line.startsWith(prefix)) {
					found.add(line);
					// Stopping at the first matching prefix adds each line once, even when several
					// prefixes match it.
					break;
				}
			}
		}
		return found;
	}

	static List<String> ads(String out) {
		return lines(out, AD1, AD2, AD3);
	}

	/**
	 * The sidebar entries are joined by " | ", with today's date in dd-MM-yyyy as the second
	 * entry.
	 */
	static String board(int coins, int level, int xp, String rank, int online) {
		return "[Steve] sidebar: §b§lNeonTigerPlus | §7" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + " | §1 | §fPlayer: §bSteve | §fRank: §b"
				+ rank + " | §2 | §fCoins: §e" + coins + " | §fLevel: §a" + level + " | §fXp: §a" + xp + " | §3 | §fOnline: §b" + online;
	}

	@Test
	void advertisementsGoOutEveryIntervalInOrderWithTheirSound() throws Exception {
		intervals(20);
		start();
		atSpawn();
		// The first advertisement goes out on the first tick after join. The next 19 ticks send
		// nothing, and the 20th sends AD2 with its sound.
		String first = tick(1);
		assertEquals(Arrays.asList(AD1), ads(first));
		assertTrue(first.contains(AD1 + "\n" + PLING), first);
		assertEquals(Collections.emptyList(), ads(tick(19)));
		String second = tick(1);
		assertEquals(Arrays.asList(AD2), ads(second));
		assertTrue(second.contains(AD2 + "\n" + PLING), second);
	}

	@Test
	void titlesGoOutEveryIntervalInOrderWithTheirSound() throws Exception {
		intervals(20);
		start();
		atSpawn();
		String first = tick(1);
		assertTrue(first.contains(TITLE1), first);
		assertFalse(tick(19).contains("title"));
		String second = tick(1);
		assertTrue(second.contains(TITLE2), second);
	}

	@Test
	void announcerBossBarShowsItsMessagesInTurn() throws Exception {
		intervals(20);
		start();
		atSpawn();
		// The bar follows the same timing: shown on the first tick, silent for 19, then retitled
		// on the 20th.
		assertEquals(Arrays.asList("[Steve] " + BAR1), lines(tick(1), "[Steve] bossbar"));
		assertEquals(Collections.emptyList(), lines(tick(19), "[Steve] bossbar"));
		assertEquals(Arrays.asList("[Steve] " + BAR2), lines(tick(1), "[Steve] bossbar"));
	}

	@Test
	void announcerSectionsStopWhenDisabledAfterReload() throws Exception {
		intervals(20);
		start();
		atSpawn();
		// One full cycle runs so the bar is showing before the sections are turned off; the reload
		// must then remove it.
		tick(20);
		for (String section : new String[] { "Advertisements", "Boss-Bar", "Titles" }) {
			set("announcer.yml", section + ".Enabled", false);
		}
		String out = run("ntp reload", "wait 100");
		assertTrue(out.contains("§8[§bNeonTigerPlus§8] §7The plugin has been §areloaded§7."), out);
		assertTrue(out.contains("[Steve] bossbar removed: §bWelcome to the lobby!"), out);
		assertEquals(Collections.emptyList(), ads(out));
		assertEquals(Collections.emptyList(), lines(out, "[Steve] title", "[Steve] bossbar shown", "[Steve] bossbar title"));
	}

	@Test
	void badAdvertisementIntervalSendsNothingAndIsReported() throws Exception {
		intervals(20);
		start();
		atSpawn();
		assertEquals(1, ads(tick(20)).size());
		set("announcer.yml", "Advertisements.Interval", 2.5);
		// 2.5 is not a whole number of ticks, so advertisements report an error and stop, while
		// titles keep running within the 40 ticks.
		String out = run("ntp reload", "wait 40");
		assertTrue(out.contains("[Steve] §8[§bNeonTigerPlus§8] §cAn error was found in the configuration. See the console."), out);
		assertTrue(out.contains("§8| §cInvalid Number '§72.5§c'\n§8|\n§8| §7File: §cannouncer.yml\n§8| §7Error: §cAdvertisements > Interval"), out);
		assertEquals(Collections.emptyList(), ads(out));
		assertTrue(out.contains(TITLE1), out);
	}

	@Test
	void joinTitleAndJoinBarReachSteveAndTheBarGoesAfterItsInterval() throws Exception {
		set("config.yml", "Join-Boss-Bar.Interval", 30);
		// The join bar's interval of 30 means it is still there after 29 ticks and removed on the
		// 30th.
		start();
		String join = atSpawn();
		assertTrue(join.contains("[Steve] title times: 20 60 20\n[Steve] title: §b§lWelcome!\n[Steve] subtitle: §7Enjoy your stay in the lobby"), join);
		assertTrue(join.contains("[Steve] bossbar shown: §bWelcome to the lobby, §fSteve§b! (BLUE, SOLID)"), join);
		assertFalse(tick(29).contains("bossbar removed"));
		assertTrue(tick(1).contains("[Steve] bossbar removed: §bWelcome to the lobby, §fSteve§b!"));
	}

	@Test
	void tabHeaderAndFooterReachSteveEveryTabInterval() throws Exception {
		set("config.yml", "Tab.Interval", 40);
		start();
		atSpawn();
		String first = tick(1);
		// The first tab update counts 1 online. Alex joins, and the next update 40 ticks later
		// counts 2.
		assertTrue(first.contains(String.format(TAB, 1)), first);
		run("player Alex join");
		assertFalse(tick(39).contains("[Steve] tab header"));
		String next = tick(1);
		assertTrue(next.contains(String.format(TAB, 2)), next);
	}

	@Test
	void sidebarShowsStatsFollowsChangesAndHidesAndShows() throws Exception {
		start();
		atSpawn();
		// 100 xp make one level, so 250 xp give level 2, as levelAndXpBarFollowXp traces.
		String stats = run("player Steve group vip", "ntp stat Steve xp set 250", "wait 20");
		assertTrue(stats.contains(board(0, 2, 250, "vip", 1)), stats);
		String coins = run("ntp stat Steve coins add 5", "wait 20");
		assertTrue(coins.contains(board(5, 2, 250, "vip", 1)), coins);
		// While the sidebar is hidden, 40 ticks pass with no sidebar line.
		String hidden = run("player Steve cmd ntp scoreboard hide", "wait 40");
		assertTrue(hidden.contains("[Steve] sidebar cleared"), hidden);
		assertFalse(hidden.contains("sidebar:"), hidden);
		String shown = run("player Steve cmd ntp scoreboard show", "wait 20");
		assertTrue(shown.contains(board(5, 2, 250, "vip", 1)), shown);
	}

	@Test
	void equippedParticleIsShownAroundSteveToHisWorld() throws Exception {
		start();
		atSpawn();
		// Bob is in another world and sees nothing. Over 20 ticks, Steve and Alex in the spawn
		// world each see 4 particle lines at 0.0 64.5 0.0, half a block above the spawn.
		run("player Alex join", "player Bob join", "player Bob world nether");
		String on = run("ntp setparticle Steve heart", "wait 20");
		assertEquals(4, lines(on, "[Steve] particle HEART at 0.0 64.5 0.0").size(), on);
		assertEquals(4, lines(on, "[Alex] particle HEART at 0.0 64.5 0.0").size(), on);
		assertEquals(Collections.emptyList(), lines(on, "[Bob] particle"));
		// Setting the particle to default stops the particle lines for everyone.
		String off = run("ntp setparticle Steve default", "wait 20");
		assertEquals(Collections.emptyList(), lines(off, "[Steve] particle", "[Alex] particle"));
	}

	@Test
	void everythingKeepsRunningOnceAfterReload() throws Exception {
		intervals(20);
		start();
		atSpawn();
		run("ntp setparticle Steve heart");
		String before = tick(40);
		// After the reload, each kind must fire exactly as often in 40 ticks as before, so tasks
		// from before the reload may not keep running beside the new ones. Alex joins, so the tab
		// and the board count 2 online.
		String after = run("ntp reload", "player Alex join", "wait 40");
		for (String[] kind : new String[][] { { AD1, AD2, AD3 }, { "[Steve] title times" }, { "[Steve] bossbar title", "[Steve] bossbar shown: §bWelcome to the lobby! (" },
				{ "[Steve] particle HEART" } }) {
			int count = lines(before, kind).size();
			assertTrue(count >= 2, before);
			assertEquals(count, lines(after, kind).size(), after);
		}
		assertTrue(after.contains(String.format(TAB, 2)), after);
		assertTrue(after.contains(board(0, 0, 0, "default", 2)), after);
	}

	@Test
	void announcerListsWrapAroundAndSoundsFollowTheirSetting() throws Exception {
		intervals(20);
		set("announcer.yml", "Advertisements.Sounds.Enabled", false);
		set("announcer.yml", "Titles.Sounds.Enabled", false);
		start();
		atSpawn();
		// Over 61 ticks the sends fall on ticks 1, 21, 41 and 61: four sends, wrapping from AD3
		// back to AD1 and from the second title back to the first. The bar's fourth step returns
		// to its first message as a title change.
		String out = tick(61);
		assertEquals(Arrays.asList(AD1, AD2, AD3, AD1), ads(out));
		assertEquals(Arrays.asList("[Steve] title: §b§lNeonTigerPlus", "[Steve] title: §aCheck the cosmetics!", "[Steve] title: §b§lNeonTigerPlus",
				"[Steve] title: §aCheck the cosmetics!"), lines(out, "[Steve] title: "));
		assertEquals(Arrays.asList("[Steve] " + BAR1, "[Steve] " + BAR2, "[Steve] " + BAR3, "[Steve] bossbar title: §bWelcome to the lobby!"),
				lines(out, "[Steve] bossbar"));
		// Sounds are off in both sections, so no sound line appears.
		assertEquals(Collections.emptyList(), lines(out, "[Steve] sound"));
	}

	@Test
	void sectionsWithAnErrorStaySilent() throws Exception {
		intervals(20);
		start();
		atSpawn();
		for (String[] c : new String[][] { { "announcer.yml", "Boss-Bar", "[Steve] bossbar shown: §bWelcome to the lobby! (" },
				{ "announcer.yml", "Titles", "[Steve] title: §b§lNeonTigerPlus" }, { "config.yml", "Tab", "[Steve] tab header" } }) {
			set(c[0], c[1] + ".Interval", 2.5);
			// Each case breaks one section's interval and restores it to 20 afterwards. After a
			// rejoin and 45 ticks, the log names that section, the section prints nothing, and
			// advertisements still fire on ticks 1, 21 and 41.
			String out = run("ntp reload", "player Steve quit", "player Steve join", "wait 45");
			assertTrue(out.contains("§8| §7File: §c" + c[0] + "\n§8| §7Error: §c" + c[1] + " > Interval"), out);
			assertEquals(Collections.emptyList(), lines(out, c[2]), c[1]);
			assertEquals(3, ads(out).size(), out);
			set(c[0], c[1] + ".Interval", 20);
		}
	}

	@Test
	void hiddenPlayersAndOtherWorldsGetNoSidebar() throws Exception {
		start();
		atSpawn();
		run("player Alex join", "player Alex world nether", "wait 20");
		// The hide made before the reload still holds after it, and Alex in another world gets no
		// sidebar even when coins change.
		String out = run("player Steve cmd ntp scoreboard hide", "ntp reload", "ntp stat Steve coins add 5", "ntp stat Alex coins add 5", "wait 40");
		assertTrue(out.contains("[Steve] sidebar cleared"), out);
		assertEquals(Collections.emptyList(), lines(out, "[Steve] sidebar:", "[Alex] sidebar:"));
	}

	@Test
	void levelAndXpBarFollowXp() throws Exception {
		start();
		atSpawn();
		// Worked values: 99 xp give level 0 with progress 0.99, 100 give level 1 with progress
		// 0.0, and 250 give level 2 with 50 of 100 toward level 3, that is 0.5.
		String out = run("ntp stat Steve xp set 99", "wait 20");
		assertTrue(out.contains("[Steve] xp bar level 0 progress 0.99"), out);
		assertTrue(out.contains(board(0, 0, 99, "default", 1)), out);
		out = run("ntp stat Steve xp set 100", "wait 20");
		assertTrue(out.contains("[Steve] xp bar level 1 progress 0.0\n"), out);
		assertTrue(out.contains(board(0, 1, 100, "default", 1)), out);
		out = run("ntp stat Steve xp set 250", "wait 20");
		assertTrue(out.contains("[Steve] xp bar level 2 progress 0.5"), out);
		assertTrue(out.contains(board(0, 2, 250, "default", 1)), out);
	}

	@Test
	void bossBarStyleNames() throws Exception {
		intervals(20);
		start();
		atSpawn();
		// Each old style name set on the join bar maps to the newer style name shown. The
		// announcer bar, shown on the first tick, uses the same style.
		for (String[] s : new String[][] { { "NOTCHED_6", "SEGMENTED_6" }, { "NOTCHED_10", "SEGMENTED_10" }, { "NOTCHED_12", "SEGMENTED_12" },
				{ "NOTCHED_20", "SEGMENTED_20" }, { "PROGRESS", "SOLID" } }) {
			set("config.yml", "Join-Boss-Bar.Style", s[0]);
			String out = run("ntp reload", "player Steve quit", "player Steve join", "wait 1");
			assertTrue(out.contains("[Steve] bossbar shown: §bWelcome to the lobby, §fSteve§b! (BLUE, " + s[1] + ")"), out);
			assertTrue(out.contains("[Steve] bossbar shown: §bWelcome to the lobby! (BLUE, " + s[1] + ")"), out);
		}
	}
}
