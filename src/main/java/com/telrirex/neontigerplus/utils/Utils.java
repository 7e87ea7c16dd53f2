package com.telrirex.neontigerplus.utils;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.database.Database;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

	private static Utils instance;
	private String firework;

	public static Utils get() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	/**
	 * The join firework type from Player-Join.Join-Firework.Firework, a FireworkEffect.Type name
	 * or RANDOM.
	 */
	public void setFirework(String firework) {
		this.firework = firework;
	}

	public String getFirework() {
		return firework;
	}

	public int getFireworks() {
		return NeonTigerPlus.get().fc.getFile("config").getInt("Player-Join.Join-Firework.Amount");
	}

	public static boolean isInteger(String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isFloat(String text) {
		try {
			Float.parseFloat(text);
			return true;
		} catch (NumberFormatException | NullPointerException e) {
			return false;
		}
	}

	/**
	 * True when the name is a Sound of this server.
	 */
	public static boolean isSoundEnum(String name) {
		try {
			Sound.valueOf(name);
			return true;
		} catch (IllegalArgumentException | NullPointerException e) {
			return false;
		}
	}

	/**
	 * A menu icon: icon holds the material name and, optionally, its data value. The lore is one
	 * line, none when it is "null". perm only names the node the item's action needs; the click
	 * handler checks it.
	 */
	public static ItemStack createItem(List<String> icon, String name, String lore, String perm) {
		short data = 0;
		if (icon.size() > 1) {
			data = Short.parseShort(icon.get(1));
		}
		ItemStack item = new ItemStack(Material.getMaterial(icon.get(0)), 1, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		if (!lore.equals("null")) {
			List<String> lines = new ArrayList<String>();
			lines.add(lore);
			meta.setLore(lines);
		}
		item.setItemMeta(meta);
		return item;
	}

	public static void playSound(Player player, Sound sound) {
		player.playSound(player.getLocation(), sound, 1, 1);
	}

	// One level per 100 xp
	public int getPlayerLevel(Player player) {
		return Database.getXp(player.getUniqueId()) / 100;
	}

	// The xp bar shows the level and the progress to the next one
	public void setPlayerExperience(Player player, int xp) {
		player.setLevel(xp / 100);
		player.setExp((xp % 100) / 100f);
	}

	public void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		NeonTigerPlus.getNMS().sendTitle(player, fadeIn, stay, fadeOut,
				ChatColor.translateAlternateColorCodes('&', title),
				ChatColor.translateAlternateColorCodes('&', subtitle));
	}
}
