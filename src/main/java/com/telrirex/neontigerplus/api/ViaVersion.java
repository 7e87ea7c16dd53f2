package com.telrirex.neontigerplus.api;

import org.bukkit.entity.Player;

import us.myles.ViaVersion.api.protocol.ProtocolVersion;
import us.myles.ViaVersion.bukkit.platform.BukkitViaAPI;

/**
 * Keeps the ViaVersion API handed over on enable. getApi() stays null when ViaVersion is absent.
 */
public class ViaVersion {

	private static BukkitViaAPI api;

	public static void viaApi(BukkitViaAPI viaApi) {
		api = viaApi;
	}

	public static BukkitViaAPI getApi() {
		return api;
	}

	public static int getPlayerClientVersion(Player player) {
		return api.getPlayerVersion(player);
	}

	// The protocol number of a version name, e.g. "1.9" gives 107
	public static int getProtocolVersion(String version) {
		return ProtocolVersion.getClosest(version).getVersion();
	}
}
