// Stand-in for the Bukkit API (org.bukkit.scoreboard.Scoreboard), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.scoreboard;

public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria);

    void clearSlot(DisplaySlot slot);
}
