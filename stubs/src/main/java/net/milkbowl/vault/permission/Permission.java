// Stand-in for Vault (net.milkbowl.vault.permission.Permission), part of the stand-in Spigot 1.12 server in stubs/.
package net.milkbowl.vault.permission;

import org.bukkit.OfflinePlayer;

public abstract class Permission {
    public abstract String getName();

    public abstract boolean isEnabled();

    @Deprecated
    public abstract String[] getPlayerGroups(String world, String player);

    public String[] getPlayerGroups(String world, OfflinePlayer player) {
        return getPlayerGroups(world, player.getName());
    }
}
