/*
 * Holds the settings of one join item, filled in through the setters after construction, and uses
 * them three ways: give builds the stack and puts it in a fixed inventory slot, isItem recognises
 * that stack later by material and coloured name, and use runs the item's commands under a
 * per-player cooldown kept in lastUse. isItem only matches because it colours name exactly as give
 * does.
 */
package com.telrirex.neontigerplus.controllers;

import com.telrirex.neontigerplus.NeonTigerPlus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One join item from items.yml: what it looks like, where it goes and the commands it runs.
 */
public class ItemController {

	private Material material;
	/**
	 * Cooldown between uses in seconds; 0 lets every click run the commands.
	 */
	private int delay;
	private String perm;
	private String name;
	private int slot;
	private boolean enchantGlow;
	/**
	 * Passed to the ItemStack constructor as the damage value.
	 */
	private short data;
	private List<String> lore = new ArrayList<String>();
	private List<String> commands = new ArrayList<String>();
	// Last time each player ran the commands, in milliseconds.
	private Map<UUID, Long> lastUse = new HashMap<UUID, Long>();

	public ItemController(Material material) {
		this.material = material;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public void setPerm(String perm) {
		this.perm = perm;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public void setEnchantGlow(boolean enchantGlow) {
		this.enchantGlow = enchantGlow;
	}

	public void setData(short data) {
		this.data = data;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public void setCommands(List<String> commands) {
		this.commands = commands;
	}

	// No permission set means everyone may have the item.
	public boolean hasPerm(Player player) {
		if (perm == null || perm.isEmpty()) {
			return true;
		}
		return player.hasPermission(perm);
	}

	public void give(Player player, NeonTigerPlus plugin) {
		ItemStack item = new ItemStack(material, 1, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		List<String> coloured = new ArrayList<String>();
		for (String line : lore) {
			coloured.add(ChatColor.translateAlternateColorCodes('&', line));
		}
		meta.setLore(coloured);
		if (enchantGlow) {
			// Durability level 1 with the level restriction off, hidden by the flag, gives the
			// glow without showing an enchantment line.
			meta.addEnchant(Enchantment.DURABILITY, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		item.setItemMeta(meta);
		// Replaces whatever is already in that slot.
		player.getInventory().setItem(slot, item);
	}

	// The same material and display name as the item give() hands out.
	public boolean isItem(ItemStack item) {
		return item != null && item.getType() == material && item.hasItemMeta() && item.getItemMeta().hasDisplayName()
				&& item.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', name));
	}

	// Runs the commands, at most once per delay seconds for each player.
	public void use(Player player) {
		long now = System.currentTimeMillis();
		Long last = lastUse.get(player.getUniqueId());
		// The multiplication is done in long. With a delay of 3, a use at 1000 ms blocks further
		// uses until 4000 ms; the time is only stored when the commands run, so blocked clicks do
		// not extend the wait.
		if (last != null && now - last < delay * 1000L) {
			return;
		}
		lastUse.put(player.getUniqueId(), now);
		for (String command : commands) {
			command = command.replace("%player%", player.getName());
			if (command.startsWith("[console]")) {
				// "[console]" is nine characters, so "[console] heal %player%" runs "heal " plus
				// the player's name from the console once trim drops the leading space.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.substring(9).trim());
			} else {
				player.performCommand(command);
			}
		}
	}
}
