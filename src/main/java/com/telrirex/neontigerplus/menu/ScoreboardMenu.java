/*
 * Opens a nine-slot inventory for scoreboard visibility, with a hide button at slot 0, a show
 * button at slot 1 and a back button at slot 8. Utils.createItem builds all three from material
 * strings in "config" and texts in "messages". Hide and show pass the same permission node,
 * "neontigerplus.scoreboard", while back passes the text "null". A non-player sender gets the
 * prefixed error message instead, and when menu sounds are enabled the configured sound plays
 * before the inventory opens.
 */
package com.telrirex.neontigerplus.menu;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.utils.Utils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ScoreboardMenu {

    private NeonTigerPlus plugin;

    public ScoreboardMenu(NeonTigerPlus plugin) {
        this.plugin = plugin;
    }

    /**
     * This is a void method named like the class, not a constructor; callers build a
     * ScoreboardMenu first and then call this with the sender.
     */
    public void ScoreboardMenu(CommandSender sender) {

        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        String notPlayer = plugin.fc.getFile("messages").getString("Error.Not-Player");

        // Material strings sit under "Menu.Menu-Scoreboard" in config, but the texts sit under the
        // top-level "Menu-Scoreboard" in messages, so the two files use different paths for the
        // same button.
        String back_Icon = plugin.fc.getFile("config").getString("Menu.Menu-Scoreboard.Back-Item").toUpperCase();
        String back_Lore = plugin.fc.getFile("messages").getString("Menu-Scoreboard.Back-Lore").replace("&", "§");
        String back_Name = plugin.fc.getFile("messages").getString("Menu-Scoreboard.Back-Name").replace("&", "§");

        String scoreboardHide_Icon = plugin.fc.getFile("config").getString("Menu.Menu-Scoreboard.Hide-Item").toUpperCase();
        String scoreboardHide_Lore = plugin.fc.getFile("messages").getString("Menu-Scoreboard.Hide-Scoreboard-Lore").replace("&", "§");
        String scoreboardHide_Name = plugin.fc.getFile("messages").getString("Menu-Scoreboard.Hide-Scoreboard-Name").replace("&", "§");

        String scoreboardShow_Icon = plugin.fc.getFile("config").getString("Menu.Menu-Scoreboard.Show-Item").toUpperCase();
        String scoreboardShow_Lore = plugin.fc.getFile("messages").getString("Menu-Scoreboard.Show-Scoreboard-Lore").replace("&", "§");
        String scoreboardShow_Name = plugin.fc.getFile("messages").getString("Menu-Scoreboard.Show-Scoreboard-Name").replace("&", "§");

        Inventory Menu = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', plugin.fc.getFile("messages").getString("Menu-Scoreboard.Menu-Title")));

        if (!(sender instanceof Player)) {

            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + notPlayer));

            return;
        }

        Player player = (Player) sender;

        // The uppercased icon strings are split on single spaces, e.g. "paper 1" becomes ["PAPER",
        // "1"], and each list is passed unchanged to Utils.createItem.
        List<String> back_Data = new LinkedList<>(Arrays.asList(back_Icon.split(" ")));
        List<String> hide_Data = new LinkedList<>(Arrays.asList(scoreboardHide_Icon.split(" ")));
        List<String> show_Data = new LinkedList<>(Arrays.asList(scoreboardShow_Icon.split(" ")));

        Menu.setItem(0, Utils.createItem(hide_Data, scoreboardHide_Name, scoreboardHide_Lore, "neontigerplus.scoreboard"));
        Menu.setItem(1, Utils.createItem(show_Data, scoreboardShow_Name, scoreboardShow_Lore, "neontigerplus.scoreboard"));
        Menu.setItem(8, Utils.createItem(back_Data, back_Name, back_Lore, "null"));

        if (NeonTigerPlus.getConfiguration().menu_SoundsEnabled()) {
            // A configured name that is not a Sound constant makes Sound.valueOf throw
            // IllegalArgumentException before the inventory opens.
            Utils.playSound(player, Sound.valueOf(NeonTigerPlus.getConfiguration().getScoreboardMenu_Sound()));
        }

        player.openInventory(Menu);
    }
}
