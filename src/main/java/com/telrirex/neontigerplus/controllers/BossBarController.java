package com.telrirex.neontigerplus.controllers;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.utils.Messages;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

/**
 * The join boss bar, one per player for Join-Boss-Bar.Interval ticks, and the announcer bar
 * shared by all online players. Boss bars exist from 1.9, so on 1.8 nothing is shown.
 */
public class BossBarController {

    // Static so that the bars of the controller a reload replaces can still be taken down.
    private static Map<UUID, BossBar> joinBars = new HashMap<>();
    private static BossBar announcerBar;

    public BossBarController() {
        // A reload cancels the removal tasks and may change colour or style, so the old bars go.
        for (BossBar bar : joinBars.values()) {
            bar.removeAll();
        }
        joinBars.clear();
        if (announcerBar != null) {
            announcerBar.removeAll();
            announcerBar = null;
        }
    }

    public void sendBar(Player player) {
        if (NeonTigerPlus.getNMS().getVersion() == 8) {
            return;
        }
        removeSendBar(player);
        String text = ChatColor.translateAlternateColorCodes('&',
                Messages.getString(NeonTigerPlus.getConfiguration().joinBossBar_Message(), player));
        BossBar bar = Bukkit.createBossBar(text, getColor(), getStyle());
        bar.addPlayer(player);
        joinBars.put(player.getUniqueId(), bar);

        Bukkit.getScheduler().runTaskLater(NeonTigerPlus.get(), new Runnable() {
            @Override
            public void run() {
                // Only this bar: the player may have rejoined and got a new one meanwhile.
                bar.removeAll();
                joinBars.remove(player.getUniqueId(), bar);
            }
        }, NeonTigerPlus.getConfiguration().joinBossBar_Interval());
    }

    public boolean hasSendBar(Player player) {
        return joinBars.containsKey(player.getUniqueId());
    }

    public void removeSendBar(Player player) {
        BossBar bar = joinBars.remove(player.getUniqueId());
        if (bar != null) {
            bar.removeAll();
        }
    }

    /**
     * Shows the text on the announcer bar to every online player, creating the bar on first use.
     */
    public void setAnnouncerBar(String text) {
        if (NeonTigerPlus.getNMS().getVersion() == 8) {
            return;
        }
        if (announcerBar == null) {
            announcerBar = Bukkit.createBossBar(text, getColor(), getStyle());
        }
        announcerBar.setTitle(text);
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!announcerBar.getPlayers().contains(player)) {
                announcerBar.addPlayer(player);
            }
        }
    }

    private BarColor getColor() {
        return BarColor.valueOf(NeonTigerPlus.getConfiguration().joinBossBar_Color());
    }

    // PROGRESS is the solid bar, NOTCHED_n the bar of n segments
    private BarStyle getStyle() {
        String style = NeonTigerPlus.getConfiguration().joinBossBar_Style();
        if (style.equals("NOTCHED_6")) {
            return BarStyle.SEGMENTED_6;
        } else if (style.equals("NOTCHED_10")) {
            return BarStyle.SEGMENTED_10;
        } else if (style.equals("NOTCHED_12")) {
            return BarStyle.SEGMENTED_12;
        } else if (style.equals("NOTCHED_20")) {
            return BarStyle.SEGMENTED_20;
        } else {
            return BarStyle.SOLID;
        }
    }
}
