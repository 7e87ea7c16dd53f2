/*
 * Checks the plugin's enable step: the hooks it reports, the bundled files it writes, its refusal
 * to start without PlaceholderAPI, and its update check. By default the update URL points at a
 * closed local port, so only the update test starts an endpoint that answers.
 */
package com.telrirex.neontigerplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class StartupTest extends ServerTest {

	@Test
	void enablesWithItsHooksAndWritesItsFiles() {
		String log = start();
		assertTrue(log.contains("PlaceholderAPI hooked!"), log);
		assertTrue(log.contains("Vault hooked!"), log);
		assertTrue(log.contains("ViaVersion hooked!"), log);
		assertTrue(log.contains("No new version available."), log);
		assertTrue(log.contains("The plugin has been enabled."), log);
		assertFalse(log.contains("Error:"), log);
		// Every bundled YAML file and the player_data folder must exist after the first start.
		for (String name : new String[] { "config", "messages", "announcer", "particles", "items", "jumppads", "spawn" }) {
			assertTrue(file(name + ".yml").isFile(), name);
		}
		assertTrue(file("player_data").isDirectory());
		assertEquals("&aBack", yaml("particles.yml").getString("Others.Back.Name"));
		assertEquals(3000, yaml("particles.yml").getInt("Particles_Page2.Totem.Cost"));
	}

	@Test
	void refusesToStartWithoutPlaceholderApi() {
		// The arguments of start() name the plugins to leave out.
		String log = start("PlaceholderAPI");
		assertTrue(log.contains("Could not find PlaceholderAPI!! Plugin can not work without it!"), log);
		assertFalse(log.contains("The plugin has been enabled."), log);
		assertFalse(server.getPluginManager().isPluginEnabled("NeonTigerPlus"));
	}

	@Test
	void reportsANewerPublishedVersionOnly() throws Exception {
		// With 9.9 published, the newer-version lines appear next to the running 1.1.
		HttpServer endpoint = Main.startUpdateEndpoint("9.9");
		String log = start();
		endpoint.stop(0);
		assertTrue(log.contains("§7There is a new update for §bNeonTigerPlus§7."), log);
		assertTrue(log.contains("§7Your version: §c1.1§7 | Latest version: §b9.9"), log);
		assertTrue(log.contains("§7Please update to latest version: §bhttps://www.spigotmc.org/resources/74183"), log);
		// start() builds a new server without stopping the old one, so the first is shut down
		// here.
		server.shutdown();

		endpoint = Main.startUpdateEndpoint("1.1");
		log = start();
		endpoint.stop(0);
		// Points the update URL back at the closed port for the tests that follow.
		noPublicUpdateCheck();
		assertFalse(log.contains("new update"), log);
		// With an equal version published, neither the update notice nor the no-new-version line
		// is printed.
		assertFalse(log.contains("No new version available."), log);
		assertTrue(log.contains("The plugin has been enabled."), log);
	}
}
