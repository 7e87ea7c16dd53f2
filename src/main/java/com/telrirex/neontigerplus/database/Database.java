/*
 * Reads and writes a player's stored name, coins, XP, selected particle and particle permission
 * list as keys in that player's YAML file, always through PlayerFile.getDatabase. Each getter
 * reloads the file from disk before reading, so edits made to the file outside these methods are
 * seen. Each setter changes one key in memory and saves at once. All methods are static and share
 * whichever file PlayerFile currently holds open; asking for a different UUID replaces it.
 */
package com.telrirex.neontigerplus.database;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Database {
	
	/**
	 * Built lazily by get(); none of the static methods below use it, so they work whether or not
	 * it exists.
	 */
	public static Database db;
	
	/**
	 * Builds the shared instance on the first call; every later call returns that same object.
	 */
	public static Database get() {
		if (db == null) {
			db = new Database();
		}
		return db;
	}
	
	/**
	 * Reloads first so the value matches the file on disk; Bukkit's getString gives null when
	 * Player.Name is absent.
	 */
	public static String getName(UUID player) {
		PlayerFile.getDatabase(player).reload();
		return PlayerFile.getDatabase(player).getString("Player.Name");
	}
	
	/**
	 * Bukkit's getInt yields 0 when Player.Coins is missing, so a player with no stored coins
	 * reads as 0.
	 */
	public static int getCoins(UUID player) {
		PlayerFile.getDatabase(player).reload();
		return PlayerFile.getDatabase(player).getInt("Player.Coins");
	}
	
	public static String getParticle(UUID player) {
		PlayerFile.getDatabase(player).reload();
		return PlayerFile.getDatabase(player).getString("Player.Particle");
	}
	
	/**
	 * Bukkit's getStringList gives an empty list when Permissions.Particles is missing.
	 */
	public static List<String> getPermissionsParticles(UUID player) {
		PlayerFile.getDatabase(player).reload();
		return PlayerFile.getDatabase(player).getStringList("Permissions.Particles");
	}
	
	public static int getXp(UUID player) {
		PlayerFile.getDatabase(player).reload();
		return PlayerFile.getDatabase(player).getInt("Player.Xp");
	}
	
	/**
	 * Setters write the key into the open file and save straight away, without reloading first;
	 * the save is skipped while PlayerFile marks the file as unparseable.
	 */
	public static void setName(UUID player, String name) {
		PlayerFile.getDatabase(player).set("Player.Name", name);
		PlayerFile.getDatabase(player).save();
	}
	
	public static void setCoins(UUID player, int coins) {
		PlayerFile.getDatabase(player).set("Player.Coins", coins);
		PlayerFile.getDatabase(player).save();
	}
	
	public static void setParticle(UUID player, String particle) {
		PlayerFile.getDatabase(player).set("Player.Particle", particle);
		PlayerFile.getDatabase(player).save();
	}
	
	/**
	 * Replaces Permissions.Particles with an empty list, dropping every stored particle
	 * permission.
	 */
	public static void setPermissions(UUID player) {
		List<String> particles = new ArrayList<String>();
		PlayerFile.getDatabase(player).set("Permissions.Particles", particles);
		PlayerFile.getDatabase(player).save();
	}
	
	public static void setXp(UUID player, int xp) {
		PlayerFile.getDatabase(player).set("Player.Xp", xp);
		PlayerFile.getDatabase(player).save();
	}
	
	/**
	 * Reads without reloading and appends without a duplicate check, so adding
	 * neontigerplus.particle_heart to [neontigerplus.particle_heart] stores it twice.
	 */
	public static void addPermissionsParticles(UUID player, String particle) {
		List<String> particles = PlayerFile.getDatabase(player).getStringList("Permissions.Particles");
		particles.add(particle);
		PlayerFile.getDatabase(player).set("Permissions.Particles", particles);
		PlayerFile.getDatabase(player).save();
	}
	
	// Removes only the first particle permission found, in this order.
	public static void removePermissionsParticles(UUID player) {
		List<String> particles = PlayerFile.getDatabase(player).getStringList("Permissions.Particles");
		// List.remove(Object) drops only the first matching element, so with duplicates one copy
		// survives. With [neontigerplus.particle_heart, neontigerplus.particle_angry] the angry
		// entry goes because it is tested earlier. A list holding none of these strings is left
		// unchanged.
		if (particles.contains("neontigerplus.particle_alphabet")) {
			particles.remove("neontigerplus.particle_alphabet");
		} else if (particles.contains("neontigerplus.particle_angry")){
			particles.remove("neontigerplus.particle_angry");
		} else if (particles.contains("neontigerplus.particle_barrier")){
			particles.remove("neontigerplus.particle_barrier");
		} else if (particles.contains("neontigerplus.particle_clouds")){
			particles.remove("neontigerplus.particle_clouds");
		} else if (particles.contains("neontigerplus.particle_critical")){
			particles.remove("neontigerplus.particle_critical");
		} else if (particles.contains("neontigerplus.particle_critical_magic")){
			particles.remove("neontigerplus.particle_critical_magic");
		} else if (particles.contains("neontigerplus.particle_damage_indicator")){
			particles.remove("neontigerplus.particle_damage_indicator");
		} else if (particles.contains("neontigerplus.particle_dragons_breath")){
			particles.remove("neontigerplus.particle_dragons_breath");
		} else if (particles.contains("neontigerplus.particle_end_rod")){
			particles.remove("neontigerplus.particle_end_rod");
		} else if (particles.contains("neontigerplus.particle_explosion")){
			particles.remove("neontigerplus.particle_explosion");
		} else if (particles.contains("neontigerplus.particle_eye_of_ender")){
			particles.remove("neontigerplus.particle_eye_of_ender");
		} else if (particles.contains("neontigerplus.particle_footstep")){
			particles.remove("neontigerplus.particle_footstep");
		} else if (particles.contains("neontigerplus.particle_happy")){
			particles.remove("neontigerplus.particle_happy");
		} else if (particles.contains("neontigerplus.particle_heart")){
			particles.remove("neontigerplus.particle_heart");
		} else if (particles.contains("neontigerplus.particle_lava")){
			particles.remove("neontigerplus.particle_lava");
		} else if (particles.contains("neontigerplus.particle_note")){
			particles.remove("neontigerplus.particle_note");
		} else if (particles.contains("neontigerplus.particle_portal")){
			particles.remove("neontigerplus.particle_portal");
		} else if (particles.contains("neontigerplus.particle_redstone")){
			particles.remove("neontigerplus.particle_redstone");
		} else if (particles.contains("neontigerplus.particle_slime")){
			particles.remove("neontigerplus.particle_slime");
		} else if (particles.contains("neontigerplus.particle_snow")){
			particles.remove("neontigerplus.particle_snow");
		} else if (particles.contains("neontigerplus.particle_snow2")){
			particles.remove("neontigerplus.particle_snow2");
		} else if (particles.contains("neontigerplus.particle_totem")){
			particles.remove("neontigerplus.particle_totem");
		} else if (particles.contains("neontigerplus.particle_town_aura")){
			particles.remove("neontigerplus.particle_town_aura");
		} else if (particles.contains("neontigerplus.particle_water")){
			particles.remove("neontigerplus.particle_water");
		} else if (particles.contains("neontigerplus.particle_water2")){
			particles.remove("neontigerplus.particle_water2");
		}
		// Written back and saved even when nothing was removed.
		PlayerFile.getDatabase(player).set("Permissions.Particles", particles);
		PlayerFile.getDatabase(player).save();
	}
	
	
}
