/*
 * The check runs on the calling thread with five-second connect and read timeouts. It stores the
 * answer in latestVersion, which getLatestVersion returns, so that value stays null until a call
 * succeeds.
 */
package com.telrirex.neontigerplus.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks SpigotMC's resource API for the latest published version. The system property
 * neontigerplus.updater.url, when set, replaces the address before the resource id.
 */
public class Updater {

	private JavaPlugin plugin;
	private int resourceId;
	private String latestVersion;

	public Updater(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * Throws on any failure, including an empty answer.
	 */
	public boolean updateAvailable() throws Exception {
		// Only the resource id is appended, so an address set through the property must end where
		// the id belongs.
		String address = System.getProperty("neontigerplus.updater.url", "https://api.spigotmc.org/legacy/update.php?resource=");
		HttpURLConnection connection = (HttpURLConnection) new URL(address + resourceId).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
			String line = reader.readLine();
			// A blank or missing first line throws instead of being compared, so latestVersion
			// never holds an empty value.
			if (line == null || line.trim().isEmpty()) {
				throw new Exception("Empty answer from " + address + resourceId);
			}
			latestVersion = line.trim();
		} finally {
			connection.disconnect();
		}
		// Any difference counts, not only a newer number: a remote 1.0 against a local 1.1 also
		// returns true.
		return !latestVersion.equals(plugin.getDescription().getVersion());
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public String getResourceURL() {
		return "https://www.spigotmc.org/resources/" + resourceId;
	}
}
