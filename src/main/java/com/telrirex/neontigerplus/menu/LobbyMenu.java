/*
 * Opens the main lobby inventory for a player. The inventory size, each button's material string
 * and each button's slot come from "config"; names, lore and the title come from "messages".
 * Utils.createItem builds seven buttons, each with its own permission node, except the close
 * button, which passes the text "null". A non-player sender receives the prefixed Not-Player
 * message and nothing opens. Otherwise the configured lobby sound plays when menu sounds are
 * enabled, and then the inventory opens.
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

public class LobbyMenu {

    private NeonTigerPlus plugin;

    public LobbyMenu(NeonTigerPlus plugin) {
        this.plugin = plugin;
    }

    /**
     * This is a void method that shares the class name, not a constructor; it is called on an
     * existing LobbyMenu with the command sender.
     */
    public void LobbyMenu(CommandSender sender) {

        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        String notPlayer = plugin.fc.getFile("messages").getString("Error.Not-Player");

        String clearChat_Icon = plugin.fc.getFile("config").getString("Menu.ClearChat-Item").toUpperCase();
        // Names and lore replace every '&' with '§', so a literal ampersand in these texts also
        // changes; the title instead uses translateAlternateColorCodes, which converts only '&'
        // followed by a valid code.
        String clearChat_Lore = plugin.fc.getFile("messages").getString("Menu.ClearChat-Lore").replace("&", "§");
        String clearChat_Name = plugin.fc.getFile("messages").getString("Menu.ClearChat-Name").replace("&", "§");

        String cosmetics_Icon = plugin.fc.getFile("config").getString("Menu.Cosmetics-Item").toUpperCase();
        String cosmetics_Lore = plugin.fc.getFile("messages").getString("Menu.Cosmetics-Lore").replace("&", "§");
        String cosmetics_Name = plugin.fc.getFile("messages").getString("Menu.Cosmetics-Name").replace("&", "§");

        String help_Icon = plugin.fc.getFile("config").getString("Menu.Help-Item").toUpperCase();
        String help_Lore = plugin.fc.getFile("messages").getString("Menu.Help-Lore").replace("&", "§");
        String help_Name = plugin.fc.getFile("messages").getString("Menu.Help-Name").replace("&", "§");

        String jumpPads_Icon = plugin.fc.getFile("config").getString("Menu.JumpPads-Item").toUpperCase();
        String jumpPads_Lore = plugin.fc.getFile("messages").getString("Menu.JumpPads-Lore").replace("&", "§");
        String jumpPads_Name = plugin.fc.getFile("messages").getString("Menu.JumpPads-Name").replace("&", "§");

        String reload_Icon = plugin.fc.getFile("config").getString("Menu.Reload-Item").toUpperCase();
        String reload_Lore = plugin.fc.getFile("messages").getString("Menu.Reload-Lore").replace("&", "§");
        String reload_Name = plugin.fc.getFile("messages").getString("Menu.Reload-Name").replace("&", "§");

        String scoreboard_Icon = plugin.fc.getFile("config").getString("Menu.Scoreboard-Item").toUpperCase();
        String scoreboard_Lore = plugin.fc.getFile("messages").getString("Menu.Scoreboard-Lore").replace("&", "§");
        String scoreboard_Name = plugin.fc.getFile("messages").getString("Menu.Scoreboard-Name").replace("&", "§");

        String close_Icon = plugin.fc.getFile("config").getString("Menu.Close-Item").toUpperCase();
        String close_Lore = plugin.fc.getFile("messages").getString("Menu.Close-Lore").replace("&", "§");
        String close_Name = plugin.fc.getFile("messages").getString("Menu.Close-Name").replace("&", "§");

        // Menu-Size goes straight to Bukkit.createInventory, which needs a multiple of 9 for a
        // chest inventory, e.g. 27 gives slots 0 to 26; getInt yields 0 when the key is absent.
        int menuSize = plugin.fc.getFile("config").getInt("Menu.Menu-Size");
        // Each slot must lie between 0 and menuSize minus 1 for setItem to accept it. If two
        // buttons share a slot, the later setItem call below wins; the order runs from cosmetics
        // first to close last.
        int cosmetics_Slot = plugin.fc.getFile("config").getInt("Menu.Cosmetics-Slot");
        int clearChat_Slot = plugin.fc.getFile("config").getInt("Menu.ClearChat-Slot");
        int help_Slot = plugin.fc.getFile("config").getInt("Menu.Help-Slot");
        int jumpPads_Slot = plugin.fc.getFile("config").getInt("Menu.JumpPads-Slot");
        int reload_Slot = plugin.fc.getFile("config").getInt("Menu.Reload-Slot");
        int scoreboard_Slot = plugin.fc.getFile("config").getInt("Menu.Scoreboard-Slot");
        int close_Slot = plugin.fc.getFile("config").getInt("Menu.Close-Slot");

        Inventory Menu = Bukkit.createInventory(null, menuSize, ChatColor.translateAlternateColorCodes('&', plugin.fc.getFile("messages").getString("Menu.Menu-Title")));

        if (!(sender instanceof Player)) {

            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + notPlayer));

            return;
        }

        Player player = (Player) sender;

        // Each icon string, already uppercased, is split on single spaces into a list, e.g. "stone
        // 2" becomes ["STONE", "2"], and that list goes to Utils.createItem as is.
        List<String> clearChat_Data = new LinkedList<>(Arrays.asList(clearChat_Icon.split(" ")));
        List<String> close_Data = new LinkedList<>(Arrays.asList(close_Icon.split(" ")));
        List<String> cosmetics_Data = new LinkedList<>(Arrays.asList(cosmetics_Icon.split(" ")));
        List<String> help_Data = new LinkedList<>(Arrays.asList(help_Icon.split(" ")));
        List<String> jumpPads_Data = new LinkedList<>(Arrays.asList(jumpPads_Icon.split(" ")));
        List<String> reload_Data = new LinkedList<>(Arrays.asList(reload_Icon.split(" ")));
        List<String> scoreboard_Data = new LinkedList<>(Arrays.asList(scoreboard_Icon.split(" ")));

        // The fourth argument is the permission node tied to the button; only the close button
        // passes the literal text "null".
        Menu.setItem(cosmetics_Slot, Utils.createItem(cosmetics_Data, cosmetics_Name, cosmetics_Lore, "neontigerplus.cosmetics"));
        Menu.setItem(clearChat_Slot, Utils.createItem(clearChat_Data, clearChat_Name, clearChat_Lore, "neontigerplus.clearchat"));
        Menu.setItem(help_Slot, Utils.createItem(help_Data, help_Name, help_Lore, "neontigerplus.help"));
        Menu.setItem(jumpPads_Slot, Utils.createItem(jumpPads_Data, jumpPads_Name, jumpPads_Lore, "neontigerplus.jumppads"));
        Menu.setItem(reload_Slot, Utils.createItem(reload_Data, reload_Name, reload_Lore, "neontigerplus.reload"));
        Menu.setItem(scoreboard_Slot, Utils.createItem(scoreboard_Data, scoreboard_Name, scoreboard_Lore, "neontigerplus.scoreboard"));
        Menu.setItem(close_Slot, Utils.createItem(close_Data, close_Name, close_Lore, "null"));

        if (NeonTigerPlus.getConfiguration().menu_SoundsEnabled()) {
            // Sound.valueOf throws IllegalArgumentException for a name that is not a Sound
            // constant, and that happens before openInventory, so the menu would not open.
            Utils.playSound(player, Sound.valueOf(NeonTigerPlus.getConfiguration().getLobbyMenu_Sound()));
        }

        player.openInventory(Menu);
    }
}
