/*
 * Keeps one player's data file open as a YAML configuration, located in player_data under the
 * plugin data folder and named by the UUID. The class extends YamlConfiguration, so the instance
 * itself holds the loaded keys. getDatabase caches a single instance and builds a new one when
 * another player's UUID is requested. Construction first makes sure the file exists, then loads
 * it.
 */
package com.telrirex.neontigerplus.database;

import com.telrirex.neontigerplus.NeonTigerPlus;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class PlayerFile extends YamlConfiguration {
	
	private static PlayerFile pf;
	
	/**
	 * A null UUID returns whichever file is already open. If none is open, the constructor throws
	 * on player.toString().
	 */
	public static PlayerFile getDatabase(UUID player) {
		// Reopen when a different player's file is requested
		if (pf == null || (player != null && !pf.owner.equals(player))) {
			pf = new PlayerFile(player);
		}
		return pf;
	}

	/**
	 * Field initialisers run before the constructor body, so plugin is set when the path is built.
	 */
	private Plugin plugin = NeonTigerPlus();
	
	private File playerFile;
	
	private UUID owner;
	
	// Set while the file on disk does not parse, so that no save writes over what it holds.
	private boolean unreadable;
	
	private Plugin NeonTigerPlus() {
		return NeonTigerPlus.get();
	}
	
	public PlayerFile(UUID player) {
		playerFile = new File(plugin.getDataFolder() + "/player_data/" + player.toString() + ".yml");
		owner = player;
		saveDefault();
		reload();
	}
	
	public void reload() {
		try {
			super.load(playerFile);
			unreadable = false;
		} catch (Exception e) {
			// Only a parse error blocks later saves. An I/O failure, such as a missing file, sets
			// the flag to false, so save can still write the in-memory keys.
			unreadable = e instanceof InvalidConfigurationException;
			e.printStackTrace();
		}
	}

	public void save() {
	    if (unreadable) {
	      return;
	    }
	    try {
	      super.save(playerFile);
	    } catch (Exception e) {
			e.printStackTrace();
	    }
	}
	
	public void saveDefault() {
		FileConfiguration pFile = new YamlConfiguration();
	    if (playerFile.exists()) {
			try {
				// An existing file is parsed and written back. If parsing fails, the save is
				// skipped and the file stays as it was.
				pFile.load(playerFile);
				pFile.save(playerFile);
			} catch (IOException | InvalidConfigurationException e1) {
				e1.printStackTrace();
			}
	    } else {
	    	try {
	    		playerFile.createNewFile();
	    		pFile.save(playerFile);
	    	} catch (IOException e) {
	          e.printStackTrace();
	    	}
	    }
	}

	  /**
	   * Returns the same result as playerFile.exists().
	   */
	  public boolean checkFile() {
	    if (playerFile.exists()) {
	      return true;
	    }
	    if ((playerFile.exists()) && (playerFile == null)) {
	      return false;
	    }
	    if (!playerFile.exists()) {
	      return false;
	    }
	    return false;
	  }

}
