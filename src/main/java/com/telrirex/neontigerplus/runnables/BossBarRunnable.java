package com.telrirex.neontigerplus.runnables;

import com.telrirex.neontigerplus.NeonTigerPlus;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Shows the announcer's Boss-Bar.Messages in order, one a run, on the boss bar shared by all
 * online players. The bar is shared, so only colour codes are filled, no player placeholders.
 */
public class BossBarRunnable extends BukkitRunnable {

	private NeonTigerPlus plugin;
	private int index = 0;

	public BossBarRunnable(NeonTigerPlus plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		if (NeonTigerPlus.checkError().BossBarHasAnError()) {
			return;
		}
		List<String> messages = plugin.fc.getFile("announcer").getStringList("Boss-Bar.Messages");
		if (messages.isEmpty()) {
			return;
		}
		if (index >= messages.size()) {
			index = 0;
		}
		String message = messages.get(index);
		index++;

		NeonTigerPlus.getBBC().setAnnouncerBar(ChatColor.translateAlternateColorCodes('&', message));
	}
}
