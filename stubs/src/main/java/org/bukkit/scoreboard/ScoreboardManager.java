// Stand-in for the Bukkit API (org.bukkit.scoreboard.ScoreboardManager), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getMainScoreboard();

    Scoreboard getNewScoreboard();
}
