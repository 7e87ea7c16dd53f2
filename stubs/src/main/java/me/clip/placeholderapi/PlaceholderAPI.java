// Stand-in for PlaceholderAPI (me.clip.placeholderapi.PlaceholderAPI), part of the stand-in Spigot 1.12 server in stubs/.
package me.clip.placeholderapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Expands %player_name% and %server_online%, the two placeholders the stand-in knows. */
public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    public static String setPlaceholders(Player player, String text) {
        if (text == null) {
            return null;
        }
        if (player != null) {
            text = text.replace("%player_name%", player.getName());
        }
        return text.replace("%server_online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
    }
}
