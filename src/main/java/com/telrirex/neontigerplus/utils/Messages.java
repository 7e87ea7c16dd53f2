package com.telrirex.neontigerplus.utils;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.api.Vault;
import com.telrirex.neontigerplus.database.Database;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Messages {

	/**
	 * Fills the plugin's own placeholders. Colour codes are left to the caller. Each value is
	 * looked up only when its token is present, because every Database call reloads the file.
	 */
	public static String getString(String text, Player player) {
		if (text.contains("%player%")) {
			text = text.replace("%player%", player.getName());
		}
		if (text.contains("%coins%")) {
			text = text.replace("%coins%", String.valueOf(Database.getCoins(player.getUniqueId())));
		}
		if (text.contains("%xp%")) {
			text = text.replace("%xp%", String.valueOf(Database.getXp(player.getUniqueId())));
		}
		if (text.contains("%level%")) {
			text = text.replace("%level%", String.valueOf(Utils.get().getPlayerLevel(player)));
		}
		if (text.contains("%rank%")) {
			text = text.replace("%rank%", Vault.getRank(player));
		}
		if (text.contains("%online%")) {
			text = text.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
		}
		if (text.contains("%date%")) {
			String format = NeonTigerPlus.get().fc.getFile("config").getString("Date");
			text = text.replace("%date%", new SimpleDateFormat(format).format(new Date()));
		}
		return text;
	}
}
