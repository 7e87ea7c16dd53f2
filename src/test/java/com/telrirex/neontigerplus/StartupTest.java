package com.telrirex.neontigerplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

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
		for (String name : new String[] { "config", "messages", "announcer", "particles", "items", "jumppads", "spawn" }) {
			assertTrue(file(name + ".yml").isFile(), name);
		}
		assertTrue(file("player_data").isDirectory());
		assertEquals("&aBack", yaml("particles.yml").getString("Others.Back.Name"));
		assertEquals(3000, yaml("particles.yml").getInt("Particles_Page2.Totem.Cost"));
	}

	@Test
	void refusesToStartWithoutPlaceholderApi() {
		String log = start("PlaceholderAPI");
		assertTrue(log.contains("Could not find PlaceholderAPI!! Plugin can not work without it!"), log);
		assertFalse(log.contains("The plugin has been enabled."), log);
		assertFalse(server.getPluginManager().isPluginEnabled("NeonTigerPlus"));
	}
}
