/*
 * Keeps the scheduled announcer tasks in step with announcer.yml. Each reload first cancels every
 * task id stored in the timers list, then starts a repeating task for each section
 * (advertisements, boss bar, titles) whose Enabled flag is true. It records the new ids so the
 * next reload can cancel them.
 */
package com.telrirex.neontigerplus.controllers;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.runnables.AdvertisementRunnable;
import com.telrirex.neontigerplus.runnables.BossBarRunnable;
import com.telrirex.neontigerplus.runnables.TitleRunnable;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class AnnouncerController {

    private NeonTigerPlus plugin;
    /**
     * Scheduler task ids of the running announcer tasks; it is replaced with a fresh empty list on
     * each cancel.
     */
    private List<Integer> timers = new ArrayList<>();

    public AnnouncerController(NeonTigerPlus plugin) {
        this.plugin = plugin;
    }

    public void reload() {
        // Cancelling first means repeated reloads never stack duplicate tasks for the same
        // section.
        cancelTimer();

        if (plugin.fc.getFile("announcer").getBoolean("Advertisements.Enabled")) {
            int interval = plugin.fc.getFile("announcer").getInt("Advertisements.Interval");
            // Starts with no delay and repeats every interval ticks, for example 1200 for about a
            // minute at 20 ticks per second; only the id is kept.
            timers.add(new AdvertisementRunnable(plugin).runTaskTimer(plugin, 0L, interval).getTaskId());
        }
        if (plugin.fc.getFile("announcer").getBoolean("Boss-Bar.Enabled")) {
            int interval = plugin.fc.getFile("announcer").getInt("Boss-Bar.Interval");
            timers.add(new BossBarRunnable(plugin).runTaskTimer(plugin, 0L, interval).getTaskId());
        }
        if (plugin.fc.getFile("announcer").getBoolean("Titles.Enabled")) {
            int interval = plugin.fc.getFile("announcer").getInt("Titles.Interval");
            timers.add(new TitleRunnable(plugin).runTaskTimer(plugin, 0L, interval).getTaskId());
        }
    }

    private void cancelTimer() {
        for (Integer timerID : timers) {
            if (timerID != null) Bukkit.getScheduler().cancelTask(timerID);
        }
        timers = new ArrayList<>();
    }

}
