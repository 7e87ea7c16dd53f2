/*
 * Keeps a cursor into a list that is read again from the announcer file on every run, so edits and
 * reloads show up without a restart. Placeholders are filled separately for each recipient through
 * Messages.getString before the colour codes are translated.
 */
package com.telrirex.neontigerplus.runnables;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.utils.Messages;
import com.telrirex.neontigerplus.utils.Utils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Sends the announcer's Advertisements.Messages in order, one a run, to every online player.
 */
public class AdvertisementRunnable extends BukkitRunnable {

	private NeonTigerPlus plugin;
	private int index = 0;

	public AdvertisementRunnable(NeonTigerPlus plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		if (NeonTigerPlus.checkError().AdvertisementsHasAnError()) {
			return;
		}
		List<String> messages = plugin.fc.getFile("announcer").getStringList("Advertisements.Messages");
		if (messages.isEmpty()) {
			return;
		}
		// A reload can shorten the list under the cursor: with index 5 and three messages, the run
		// starts again at message 0.
		if (index >= messages.size()) {
			index = 0;
		}
		String message = messages.get(index);
		// The cursor moves on before anything is sent, so a failure while sending still leads to
		// the next message on the next run.
		index++;

		for (Player player : Bukkit.getOnlinePlayers()) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Messages.getString(message, player)));
			if (NeonTigerPlus.getConfiguration().advertisements_Sound_Enabled()) {
				Utils.playSound(player, Sound.valueOf(NeonTigerPlus.getConfiguration().getSound_Announcer_Advertisements()));
			}
		}
	}
}
