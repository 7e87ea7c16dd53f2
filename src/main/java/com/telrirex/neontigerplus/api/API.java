/*
 * Reads single fields of a player's stored data by UUID, with one static getter per key. Each
 * getter calls reload on PlayerFile.getDatabase(uuid), then reads its key through a second
 * getDatabase call, so the value comes from whatever that reload loaded.
 */
package com.telrirex.neontigerplus.api;

import com.telrirex.neontigerplus.database.PlayerFile;

import java.util.List;
import java.util.UUID;

public class API {
	
	public static String getName(UUID uuid) {	
		PlayerFile.getDatabase(uuid).reload();
		return PlayerFile.getDatabase(uuid).getString("Player.Name");	
	}
	
	public static int getCoins(UUID uuid) {
		PlayerFile.getDatabase(uuid).reload();
		return PlayerFile.getDatabase(uuid).getInt("Player.Coins");	
	}
	
	public static String getParticle(UUID uuid) {
		PlayerFile.getDatabase(uuid).reload();
		return PlayerFile.getDatabase(uuid).getString("Player.Particle");	
	}
	
	
	public static List<String> getPermissionsParticles(UUID uuid) {
		PlayerFile.getDatabase(uuid).reload();
        return PlayerFile.getDatabase(uuid).getStringList("Permissions.Particles");
	}
	
	public static int getXp(UUID uuid) {
		PlayerFile.getDatabase(uuid).reload();
		return PlayerFile.getDatabase(uuid).getInt("Player.Xp");
	}
	
}
