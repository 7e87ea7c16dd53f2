// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_12_R1.boss.CraftBossBar), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1.boss;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public final class CraftBossBar implements BossBar {
    private final List<Player> players = new ArrayList<>();
    /**
     * Color and style are fixed for the bar's life here, while CraftBukkit's bar can change them
     * with setColor and setStyle.
     */
    private final BarColor color;
    private final BarStyle style;
    private String title;

    public CraftBossBar(String title, BarColor color, BarStyle style) {
        this.title = title;
        this.color = color;
        this.style = style;
    }

    @Override
    public void setTitle(String title) {
        if (!Objects.equals(title, this.title)) {
            this.title = title;
            for (Player player : players) {
                ((CraftPlayer) player).print("bossbar title: " + title);
            }
        }
    }

    @Override
    public void addPlayer(Player player) {
        if (!players.contains(player)) {
            players.add(player);
            ((CraftPlayer) player).print("bossbar shown: " + title + " (" + color + ", " + style + ")");
        }
    }

    @Override
    public void removeAll() {
        for (Player player : players) {
            ((CraftPlayer) player).print("bossbar removed: " + title);
        }
        players.clear();
    }

    @Override
    public List<Player> getPlayers() {
        return new ArrayList<>(players);
    }
}
