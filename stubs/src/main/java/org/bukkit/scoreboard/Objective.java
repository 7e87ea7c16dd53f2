// Stand-in for the Bukkit API (org.bukkit.scoreboard.Objective), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.scoreboard;

public interface Objective {
    void setDisplayName(String displayName);

    void setDisplaySlot(DisplaySlot slot);

    Score getScore(String entry);
}
