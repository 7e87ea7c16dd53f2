/*
 * Builds and opens a nine-slot cosmetics inventory for the player who runs it. Item material
 * strings come from the "config" file, while names, lore and the title come from "messages".
 * Utils.createItem builds the particles and back buttons, and a fixed barrier item fills slot 1. A
 * non-player sender gets the prefixed Not-Player message instead. When menu sounds are enabled,
 * the configured sound plays just before the inventory opens.
 */
package com.telrirex.neontigerplus.menu;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CosmeticsMenu {

    private NeonTigerPlus plugin;

    public CosmeticsMenu(NeonTigerPlus plugin) {
        this.plugin = plugin;
    }

    /**
     * Despite sharing the class name, this has a void return, so it is an ordinary method rather
     * than a constructor; callers create the object first and then call this with the sender.
     */
    public void CosmeticsMenu(CommandSender sender) {

        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        String notPlayer = plugin.fc.getFile("messages").getString("Error.Not-Player");

        String back_Icon = plugin.fc.getFile("config").getString("Menu.Menu-Cosmetics.Back-Item").toUpperCase();
        // String.replace turns every '&' into '§', even one not followed by a colour code; only
        // the title goes through translateAlternateColorCodes.
        String back_Name = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Back-Name").replace("&", "§");
        String back_Lore = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Back-Lore").replace("&", "§");

        String particles_Icon = plugin.fc.getFile("config").getString("Menu.Menu-Cosmetics.Particles-Item").toUpperCase();
        String particles_Name = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Particles-Name").replace("&", "§");
        String particles_Lore = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Particles-Lore").replace("&", "§");

        Inventory menuCosmetics = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', plugin.fc.getFile("messages").getString("Menu-Cosmetics.Menu-Title")));

        if (!(sender instanceof Player)) {

            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + notPlayer));

            return;
        }

        Player player = (Player) sender;

        // The uppercased icon string is split on single spaces, e.g. "feather 2" becomes
        // ["FEATHER", "2"], and the LinkedList copy is what Utils.createItem receives.
        List<String> back_Data = new LinkedList<>(Arrays.asList(back_Icon.split(" ")));
        List<String> particles_Data = new LinkedList<>(Arrays.asList(particles_Icon.split(" ")));


        ItemStack comingSoon = new ItemStack(Material.BARRIER);
        ItemMeta comingSoonmeta = comingSoon.getItemMeta();
        ArrayList<String> lorecomingSoon = new ArrayList<>();
        comingSoonmeta.setDisplayName("§cMore Cosmetics");
        lorecomingSoon.add("§7Coming Soon...");
        comingSoonmeta.setLore(lorecomingSoon);
        comingSoon.setItemMeta(comingSoonmeta);

        // The fourth argument is a permission node string; the back button passes the literal text
        // "null", not a null reference.
        menuCosmetics.setItem(0, Utils.createItem(particles_Data, particles_Name, particles_Lore, "neontigerplus.cosmetics.particles"));
        menuCosmetics.setItem(1, comingSoon);
        menuCosmetics.setItem(8, Utils.createItem(back_Data, back_Name, back_Lore, "null"));

        if (NeonTigerPlus.getConfiguration().menu_SoundsEnabled()) {
            // Sound.valueOf throws IllegalArgumentException when the configured name is not a
            // Sound constant, and that happens before openInventory is reached.
            Utils.playSound(player, Sound.valueOf(NeonTigerPlus.getConfiguration().getCosmeticsMenu_Sound()));
        }

        player.openInventory(menuCosmetics);
    }
}
