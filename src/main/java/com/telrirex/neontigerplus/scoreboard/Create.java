package com.telrirex.neontigerplus.scoreboard;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.utils.Messages;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Create {

	/**
	 * Draws the sidebar from Scoreboard.Title and Scoreboard.Lines on a new scoreboard, unless the
	 * player has hidden it.
	 */
	public static void createScoreBoard(Player player) {
		if (NeonTigerPlus.get().hidefrom.contains(player.getName())) {
			return;
		}

		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective objective = board.registerNewObjective("NeonTigerPlus", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				NeonTigerPlus.get().fc.getFile("config").getString("Scoreboard.Title")));

		List<String> lines = NeonTigerPlus.get().fc.getFile("config").getStringList("Scoreboard.Lines");
		List<String> used = new ArrayList<String>();
		for (int i = 0; i < lines.size(); i++) {
			String text = ChatColor.translateAlternateColorCodes('&', Messages.getString(lines.get(i), player));
			// Entries are at most 40 characters on 1.8 to 1.12
			String base = text.length() > 40 ? text.substring(0, 40) : text;
			// Scores are keyed by their text, so equal lines (blank ones too) get §r appended
			String entry = base;
			String suffix = "";
			while (used.contains(entry)) {
				suffix += "§r";
				entry = base.substring(0, Math.min(base.length(), 40 - suffix.length())) + suffix;
			}
			used.add(entry);
			// The first line gets the highest score, so the lines show in order
			objective.getScore(entry).setScore(lines.size() - i);
		}

		player.setScoreboard(board);
	}
}
