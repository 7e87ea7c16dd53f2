// Stand-in for the Bukkit API (org.bukkit.entity.Player), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

import net.md_5.bungee.api.chat.BaseComponent;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    String getDisplayName();

    boolean performCommand(String command);

    void setAllowFlight(boolean flight);

    void playSound(Location location, Sound sound, float volume, float pitch);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    void setLevel(int level);

    void setExp(float exp);

    int getFoodLevel();

    void setFoodLevel(int value);

    void setSaturation(float value);

    void resetPlayerWeather();

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
