package com.telrirex.neontigerplus.runnables;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.utils.Messages;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Sends the tab-list header and footer (Tab.Header and Tab.Footer) to every online player. This
 * instance is not scheduled itself: Timers calls run() every Tab.Interval ticks.
 */
public class TabRunnable extends BukkitRunnable {

	private NeonTigerPlus plugin;

	public TabRunnable(NeonTigerPlus plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		if (!NeonTigerPlus.getConfiguration().tab_Enabled()) {
			return;
		}
		String header = String.join("\n", plugin.fc.getFile("config").getStringList("Tab.Header"));
		String footer = String.join("\n", plugin.fc.getFile("config").getStringList("Tab.Footer"));

		for (Player player : Bukkit.getOnlinePlayers()) {
			String playerHeader = Messages.getString(header, player);
			String playerFooter = Messages.getString(footer, player);
			if (NeonTigerPlus.getConfiguration().tab_PlaceholderAPI()) {
				playerHeader = PlaceholderAPI.setPlaceholders(player, playerHeader);
				playerFooter = PlaceholderAPI.setPlaceholders(player, playerFooter);
			}
			NeonTigerPlus.getNMS().sendTabTitle(player, ChatColor.translateAlternateColorCodes('&', playerHeader),
					ChatColor.translateAlternateColorCodes('&', playerFooter));
		}
	}

	/**
	 * Applies the current settings to everyone at once, outside the schedule.
	 */
	public void reloadTab() {
		run();
	}
}
