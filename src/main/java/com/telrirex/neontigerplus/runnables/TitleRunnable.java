/*
 * Like the other announcer tasks, it keeps its own cursor into a list that is read again on every
 * run, here a list of maps. Each title is rendered per player through Messages.getString, and
 * Utils.sendTitle then translates the colour codes and hands the text to the NMS layer.
 */
package com.telrirex.neontigerplus.runnables;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.utils.Messages;
import com.telrirex.neontigerplus.utils.Utils;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Sends the announcer's Titles.Messages (entries with Title and SubTitle) in order, one a run, to
 * every online player. A SubTitle of "null" sends none.
 */
public class TitleRunnable extends BukkitRunnable {

	private NeonTigerPlus plugin;
	private int index = 0;

	public TitleRunnable(NeonTigerPlus plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		if (NeonTigerPlus.checkError().TitlesHasAnError()) {
			return;
		}
		List<Map<?, ?>> titles = plugin.fc.getFile("announcer").getMapList("Titles.Messages");
		if (titles.isEmpty()) {
			return;
		}
		if (index >= titles.size()) {
			index = 0;
		}
		// String.valueOf turns a missing key into the text "null", which is why an entry without
		// SubTitle takes the empty-subtitle branch below.
		String title = String.valueOf(titles.get(index).get("Title"));
		String subTitle = String.valueOf(titles.get(index).get("SubTitle"));
		index++;

		for (Player player : Bukkit.getOnlinePlayers()) {
			if (subTitle.equals("null")) {
				// The times are in ticks: 20, 60 and 20 mean one second fading in, three seconds
				// shown and one second fading out.
				Utils.get().sendTitle(player, 20, 60, 20, Messages.getString(title, player), "");
			} else {
				Utils.get().sendTitle(player, 20, 60, 20, Messages.getString(title, player), Messages.getString(subTitle, player));
			}
			if (NeonTigerPlus.getConfiguration().titles_Sound_Enabled()) {
				Utils.playSound(player, Sound.valueOf(NeonTigerPlus.getConfiguration().getSound_Announcer_Titles()));
			}
		}
	}
}
