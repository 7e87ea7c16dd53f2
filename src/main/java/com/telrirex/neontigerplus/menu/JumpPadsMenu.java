/*
 * Keeps a per-player on/off flag for jump pads and shows a nine-slot menu for switching it. The
 * menu holds an enable wool at slot 3, a status anvil at slot 4, a disable wool at slot 5 and a
 * back button at slot 8; the anvil's lore shows the flag read through getStatus. enableJumpPads
 * and disableJumpPads both build the same named pad item from the configured material, add it to
 * or remove it from the player's inventory, and then record the new flag. resetAllStatus applies
 * disableJumpPads to every online player.
 */
package com.telrirex.neontigerplus.menu;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JumpPadsMenu {

    private NeonTigerPlus plugin;

    /**
     * Flags are keyed by player name and live in this instance, so the menu and the toggle calls
     * must share one JumpPadsMenu object to see the same values.
     */
    private HashMap<String, Boolean> playerStatus = new HashMap<>();

    public JumpPadsMenu(NeonTigerPlus plugin) {
        this.plugin = plugin;
    }

    /**
     * This is a void method named like the class, not a constructor; unlike the other menus it
     * takes a Player directly and has no non-player check.
     */
    public void JumpPadsMenu(Player player) {

        String back_Icon = plugin.fc.getFile("config").getString("Menu.Menu-JumpPads.Back-Item").toUpperCase();
        String back_Name = plugin.fc.getFile("messages").getString("Menu-JumpPads.Back-Name").replace("&", "§");
        String back_Lore = plugin.fc.getFile("messages").getString("Menu-JumpPads.Back-Lore").replace("&", "§");

        String disable_Name = plugin.fc.getFile("messages").getString("Menu-JumpPads.Disable-Name").replace("&", "§");
        String disable_Lore = plugin.fc.getFile("messages").getString("Menu-JumpPads.Disable-Lore").replace("&", "§");

        String enable_Name = plugin.fc.getFile("messages").getString("Menu-JumpPads.Enable-Name").replace("&", "§");
        String enable_Lore = plugin.fc.getFile("messages").getString("Menu-JumpPads.Enable-Lore").replace("&", "§");

        String status_Name = plugin.fc.getFile("messages").getString("Menu-JumpPads.Status-Name").replace("&", "§");
        String status_Lore = plugin.fc.getFile("messages").getString("Menu-JumpPads.Status-Lore").replace("&", "§");

        Inventory menuJumpPads = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', plugin.fc.getFile("messages").getString("Menu-JumpPads.Menu-Title")));

        List<String> back_Data = new LinkedList<>(Arrays.asList(back_Icon.split(" ")));

        // The short third argument sets the stack's data value (14 here, 5 for enable), so the two
        // wool buttons differ only by that value, their names and their lore.
        ItemStack disable = new ItemStack(Material.WOOL, 1, (short) 14);
        ItemMeta disablemeta = disable.getItemMeta();

        ItemStack enable = new ItemStack(Material.WOOL, 1, (short) 5);
        ItemMeta enablemeta = enable.getItemMeta();

        ItemStack status = new ItemStack(Material.ANVIL);
        ItemMeta statusmeta = status.getItemMeta();

        disablemeta.setDisplayName(disable_Name);

        // The literal text "null" in the messages file means no lore, so a lore list is set only
        // for any other text.
        if(!disable_Lore.equals("null")) {
            ArrayList<String> loredisable = new ArrayList<>();
            loredisable.add(disable_Lore);
            disablemeta.setLore(loredisable);
        }

        disable.setItemMeta(disablemeta);

        enablemeta.setDisplayName(enable_Name);
        if(!enable_Lore.equals("null")) {
            ArrayList<String> loreenable = new ArrayList<>();
            loreenable.add(enable_Lore);
            enablemeta.setLore(loreenable);
        }
        enable.setItemMeta(enablemeta);

        statusmeta.setDisplayName(status_Name);
        if(!status_Lore.equals("null")) {
            ArrayList<String> lorestatus = new ArrayList<>();
            // getStatus is only reached when the status lore is not "null"; the lore's %status%
            // placeholder then becomes "§aEnabled" or "§cDisabled".
            if (getStatus(player)) {
                lorestatus.add(status_Lore.replace("%status%", "§aEnabled"));
                statusmeta.setLore(lorestatus);
            } else {
                lorestatus.add(status_Lore.replace("%status%", "§cDisabled"));
                statusmeta.setLore(lorestatus);
            }
        }
        status.setItemMeta(statusmeta);

        menuJumpPads.setItem(3, enable);
        menuJumpPads.setItem(4, status);
        menuJumpPads.setItem(5, disable);
        menuJumpPads.setItem(8, Utils.createItem(back_Data, back_Name, back_Lore, "null"));

        if (NeonTigerPlus.getConfiguration().menu_SoundsEnabled()) {
            Utils.playSound(player, Sound.valueOf(NeonTigerPlus.getConfiguration().getJumpPadsMenu_Sound()));
        }

        player.openInventory(menuJumpPads);
    }

    public void disableJumpPads(Player player) {
        // This item has to equal the one handed out in enableJumpPads, with the same configured
        // material, amount 1 and exact display name, for the inventory comparison below to find
        // it.
        ItemStack pressure = new ItemStack(Material.getMaterial(plugin.fc.getFile("config").getString("Spawn.JumpPads.Material")));
        ItemMeta pressuremeta = pressure.getItemMeta();
        pressuremeta.setDisplayName("§b§lJumpPads - NTP");
        pressure.setItemMeta(pressuremeta);

        // Bukkit's contains and remove(ItemStack) compare type, meta and amount, so only
        // single-pad stacks with this name match, and remove takes every matching stack.
        if(player.getInventory().contains(pressure)) {
            player.getInventory().remove(pressure);
        }

        // The flag is recorded whether or not an item was found, so disabling a player with no pad
        // still stores false.
        playerStatus.put(player.getName(), false);
    }

    public void enableJumpPads(Player player) {
        ItemStack pressure = new ItemStack(Material.getMaterial(plugin.fc.getFile("config").getString("Spawn.JumpPads.Material")));
        ItemMeta pressuremeta = pressure.getItemMeta();
        pressuremeta.setDisplayName("§b§lJumpPads - NTP");
        pressure.setItemMeta(pressuremeta);

        // The pad is added only when no matching stack is present, so repeated enables do not hand
        // out extra pads.
        if (!player.getInventory().contains(pressure)) {
            player.getInventory().addItem(pressure);
        }

        playerStatus.put(player.getName(), true);
    }

    /**
     * Returns the flag stored by the last enable or disable for this name; the Boolean is unboxed,
     * so the player must have been enabled, disabled or reset at least once before this is called.
     */
    public boolean getStatus(Player player) {
        return playerStatus.get(player.getName());
    }

    public void resetAllStatus() {
        // Each online player goes through disableJumpPads, which takes away the pad item and
        // records false, so afterwards every online player has an entry reading false.
        for(Player player : Bukkit.getOnlinePlayers()) {
            if(player != null) {
                disableJumpPads(player);
            }
        }
    }
}
