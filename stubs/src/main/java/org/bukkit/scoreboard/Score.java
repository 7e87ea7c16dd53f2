// Stand-in for the Bukkit API (org.bukkit.scoreboard.Score), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.scoreboard;

public interface Score {
    void setScore(int score);
}
