// Stand-in for Vault (net.milkbowl.vault.Vault, the plugin named Vault with an economy and a permission provider), part of the stand-in Spigot 1.12 server in stubs/.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

public final class Vault extends JavaPlugin {
    /** Each player's group, as set from the console; players without one are in no group. */
    private final Map<String, String> groups = new HashMap<>();

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new Economy() {
            @Override
            public boolean isEnabled() {
                return Vault.this.isEnabled();
            }

            @Override
            public String getName() {
                return "Stand-in Economy";
            }
        }, this, ServicePriority.Normal);
        getServer().getServicesManager().register(Permission.class, new Permission() {
            @Override
            public String getName() {
                return "Stand-in Permissions";
            }

            @Override
            public boolean isEnabled() {
                return Vault.this.isEnabled();
            }

            @Override
            public String[] getPlayerGroups(String world, String player) {
                String group = groups.get(player.toLowerCase(Locale.ENGLISH));
                return group == null ? new String[0] : new String[] {group};
            }
        }, this, ServicePriority.Normal);
    }

    public void setGroup(OfflinePlayer player, String group) {
        groups.put(player.getName().toLowerCase(Locale.ENGLISH), group);
    }
}
