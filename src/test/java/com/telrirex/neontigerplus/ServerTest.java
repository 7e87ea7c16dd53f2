package com.telrirex.neontigerplus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Test helper: the stand-in server in a temporary folder, with the plugin loaded from
 * target/classes as the server loads it, console lines run as a user types them and ticks
 * stepped by hand.
 */
public abstract class ServerTest {

	@TempDir
	Path folder;
	protected CraftServer server;
	protected Plugin plugin;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@BeforeAll
	static void noPublicUpdateCheck() {
		// Nothing listens on port 1, so the update check fails at once without leaving this machine.
		System.setProperty("neontigerplus.updater.url", "http://127.0.0.1:1/");
	}

	@AfterEach
	void stopServer() {
		if (server != null) {
			server.shutdown();
		}
	}

	/** Starts the server with the stand-in plugins but those named, and enables the plugin. */
	protected String start(String... without) {
		output.reset();
		server = new CraftServer(folder.toFile(), new PrintStream(output, true));
		server.loadStandInPlugins(Arrays.asList(without));
		plugin = server.loadPlugin(new File("target/classes"));
		server.enablePlugins();
		return take();
	}

	/** Runs console lines and returns what they printed. */
	protected String run(String... lines) {
		output.reset();
		for (String line : lines) {
			server.runLine(line);
		}
		return take();
	}

	protected String tick(int ticks) {
		return run("wait " + ticks);
	}

	/** Steve joins, is op and sets the spawn where he stands, then joins again in the spawn world. */
	protected void steveAtSpawn() {
		run("player Steve join", "player Steve op", "player Steve cmd ntp setspawn", "player Steve quit", "player Steve join", "wait 10");
	}

	/** A file of the plugin's data folder, e.g. "config.yml" or "player_data/<uuid>.yml". */
	protected File file(String name) {
		return new File(folder.toFile(), "plugins/NeonTigerPlus/" + name);
	}

	protected YamlConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	/** Sets a key in one of the plugin's files on disk (the bundled default when not yet written). */
	protected void set(String name, String key, Object value) throws Exception {
		File target = file(name);
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(target.exists() ? target : new File("target/classes/" + name));
		yaml.set(key, value);
		target.getParentFile().mkdirs();
		yaml.save(target);
	}

	/** Calls a static getter of the plugin's main class, e.g. getPC. */
	protected Object call(String getter) throws Exception {
		return plugin.getClass().getMethod(getter).invoke(null);
	}

	private String take() {
		String text = new String(output.toByteArray(), StandardCharsets.UTF_8);
		output.reset();
		return text;
	}
}
