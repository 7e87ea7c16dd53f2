/*
 * Hooks the plugin into Vault's economy and permission services and uses the permission service to
 * look up a player's rank. load() finds both providers through Bukkit's services manager and
 * stores them, with boolean flags, in static fields of NeonTigerPlus. getRank reads those fields
 * and falls back to "default" until a permission provider is present.
 */
package com.telrirex.neontigerplus.api;

import com.telrirex.neontigerplus.NeonTigerPlus;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Vault {
	private static NeonTigerPlus plugin = NeonTigerPlus.getPlugin(NeonTigerPlus.class);

	public static String getRank(Player player) {

		String rank = "default";

		if (hasVaultOnServer()) {
			try {
				// Only the first group counts as the rank. A permission plugin without group
				// support throws UnsupportedOperationException, and a player in no group gets an
				// empty array; both keep "default".
				rank = NeonTigerPlus.permission.getPlayerGroups(player.getWorld().getName(), player.getPlayer())[0];
			} catch (UnsupportedOperationException | ArrayIndexOutOfBoundsException e) {
			}
		}

		return rank;
	}

	private static boolean hasVaultOnServer() {
		// All three must hold: the Vault plugin is loaded, a permission provider was stored, and
		// its flag was set by setupPermissions.
		return Bukkit.getPluginManager().getPlugin("Vault") != null && NeonTigerPlus.permission != null && NeonTigerPlus.permissionB;
	}

	public static void load() {
		if(NeonTigerPlus.get().Vault_Found()) {
			// && short-circuits, so setupPermissions only runs when an economy provider was found;
			// without one, this call leaves the permission fields unset and getRank keeps
			// returning "default".
			if (setupEconomy() && setupPermissions()) {
				NeonTigerPlus.economyFound = true;
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bNeonTigerPlus&8] &7Vault hooked!"));
			} else {
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bNeonTigerPlus&8] &cCould not find a Economy plugin!"));
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bNeonTigerPlus&8] &cVault can not work without Economy!"));
				NeonTigerPlus.economyFound = false;
			}
		} 
	}

	private static boolean setupEconomy() {
		if(NeonTigerPlus.get().Vault_Found()) {
			RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
			if (economyProvider != null) {
				NeonTigerPlus.economy = economyProvider.getProvider();
			}

			// Checks the static field rather than the lookup result, so a provider stored earlier
			// still counts when this lookup finds none.
			if (NeonTigerPlus.economy != null) {
				NeonTigerPlus.economyB = true;
			}
		}
		return (NeonTigerPlus.economy != null);
	}

	private static boolean setupPermissions() {
		if(NeonTigerPlus.get().Vault_Found()) {
			RegisteredServiceProvider<Permission> permissionProvider = Bukkit.getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
			if (permissionProvider != null) {
				NeonTigerPlus.permission = permissionProvider.getProvider();
			}

			if (NeonTigerPlus.permission != null) {
				NeonTigerPlus.permissionB = true;
			}
		}
		return (NeonTigerPlus.permission != null);
	}
}
