/*
 * Validates selected settings from the config and announcer files, keeps a per-area error state in
 * fields, and reports each failure to the server console and to online staff. FindErrors is the
 * entry point: it runs the private Check methods in a fixed order and stops after the first area
 * that fails. Each Check method reads its setting only when its feature is enabled, then sets that
 * area's hasAnError flag, its Error tag and a key flag. On failure it calls the matching send
 * method, which reads those same fields back to pick a message. The public getters expose the
 * per-area flags, and sendErrorToConsole prints the framed block that every report ends in.
 */
package com.telrirex.neontigerplus.controllers;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * State lives in instance fields that persist between calls. Fields are only assigned inside an
 * enabled feature's branch, so on a fresh instance every flag reads false until some check sets
 * it.
 */
public class ErrorController {

    /**
     * Plugin handle whose fc.getFile calls supply every value read in this class; it is assigned
     * once in the constructor and not reassigned.
     */
    private NeonTigerPlus plugin;

    /**
     * Pattern repeated for every area below. hasAnError is what the area's getter returns. Error
     * holds a short tag such as "Date" or "Interval" that the send method matches with equals. The
     * remaining boolean marks which key failed. A passing check resets the tag to an empty string.
     * The send method is only called after its check has just assigned the tag, so those equals
     * calls never meet the initial null.
     */
    private boolean date_hasAnError;
    private String date_Error;
    private boolean date_Date;

    private boolean advertisements_hasAnError;
    private String advertisements_Error;
    private boolean advertisements_Interval;

    private boolean antiSpam_hasAnError;
    private String antiSpam_Error;
    private boolean antiSpam_Cooldown;

    /**
     * Boss-Bar has three key flags and an extra type field because its check spans two files: the
     * announcer bar interval and the join bar's Color, Interval and Style in config.yml.
     */
    private boolean bossBar_hasAnError;
    private String bossBar_Error;
    private boolean bossBar_Color;
    private boolean bossBar_Interval;
    private boolean bossBar_Style;
    /**
     * Which bar the current Boss-Bar error belongs to. "Announcer-Boss-Bar" means the
     * Boss-Bar.Interval key in announcer.yml, "Join-Boss-Bar" means a Join-Boss-Bar key in
     * config.yml, and a passing check leaves it empty. sendBossBarError branches on this first and
     * then on bossBar_Error.
     */
    private String bossBar_Type;

    private boolean jumpPads_hasAnError;
    private String jumpPads_Error;
    private boolean jumpPads_Material;
    private boolean jumpPads_Strength;
    private boolean jumpPads_Up;

    private boolean motd_hasAnError;
    private String motd_Error;
    private boolean motd_maxPlayers;

    private boolean spawn_hasAnError;
    private String spawn_Error;
    private boolean spawn_Gamemode;

    private boolean tab_hasAnError;
    private String tab_Error;
    private boolean tab_Interval;

    private boolean titles_hasAnError;
    private String titles_Error;
    private boolean titles_Interval;

    /**
     * Only stores the plugin; no setting is read and no check runs until FindErrors is called.
     */
    public ErrorController(NeonTigerPlus plugin) {
        this.plugin = plugin;
    }

    /**
     * Runs the checks in the order Date, Advertisements, Anti-Spam, Boss-Bar, JumpPads, Motd,
     * Spawn, Tab, Titles, and each later check runs only if the previous area's flag is false. At
     * most one area is reported per call. For example, if Date is "dd/MM/yyyy", only the date
     * error is printed and the other eight checks are skipped, so their flags keep whatever they
     * held before. Each gate reads the field itself, and a disabled feature's check assigns
     * nothing, so for a disabled area the value left by an earlier run decides whether the chain
     * goes on.
     */
    public void FindErrors() {
        CheckDate();
        if (!date_hasAnError) {
            CheckAdvertisements();
            if (!advertisements_hasAnError) {
                CheckAntiSpam();
                if (!antiSpam_hasAnError) {
                    CheckBossBar();
                    if (!bossBar_hasAnError) {
                        CheckJumpPads();
                        if (!jumpPads_hasAnError) {
                            CheckMotd();
                            if (!motd_hasAnError) {
                                CheckSpawn();
                                if (!spawn_hasAnError) {
                                    CheckTab();
                                    if (!tab_hasAnError) {
                                        // Titles comes last, so its flag gates no further check
                                        // here and is only visible through TitlesHasAnError.
                                        CheckTitles();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This and the eight getters below return the stored flag without re-checking anything. Call
     * FindErrors first. A true result means the last check that ran for the area failed. A false
     * result can also mean the area was skipped because an earlier area failed, or that its
     * feature was disabled.
     */
    public boolean DateHasAnError() {
        return date_hasAnError;
    }

    public boolean AdvertisementsHasAnError() {
        return advertisements_hasAnError;
    }

    public boolean AntiSpamHasAnError() {
        return antiSpam_hasAnError;
    }

    public boolean BossBarHasAnError() {
        return bossBar_hasAnError;
    }

    public boolean JumpPadsHasAnError() {
        return jumpPads_hasAnError;
    }

    public boolean MotdHasAnError() {
        return motd_hasAnError;
    }

    public boolean SpawnHasAnError() {
        return spawn_hasAnError;
    }

    public boolean TabHasAnError() {
        return tab_hasAnError;
    }

    public boolean TitlesHasAnError() {
        return titles_hasAnError;
    }

    /**
     * Only acts when Advertisements.Enabled in the announcer file is true; otherwise no field
     * changes. The interval must pass Utils.isInteger on its string form and then be above 0 as
     * read by getInt. For example, 30 passes and clears the tag, while 0 or -5 fail the range
     * test. Both failure branches record the same "Interval" tag and leave it to
     * sendAdvertisementsError to tell zero apart from other bad values.
     */
    private void CheckAdvertisements() {
        if (plugin.fc.getFile("announcer").getBoolean("Advertisements.Enabled")) {
            // Text that Utils.isInteger rejects takes the outer else branch and never reaches the
            // range test below.
            if (Utils.isInteger(plugin.fc.getFile("announcer").getString("Advertisements.Interval"))) {
                if (plugin.fc.getFile("announcer").getInt("Advertisements.Interval") > 0) {
                    advertisements_hasAnError = false;
                    advertisements_Interval = false;
                    advertisements_Error = "";
                }
                else {
                    advertisements_hasAnError = true;
                    advertisements_Interval = true;
                    advertisements_Error = "Interval";
                    sendAdvertisementsError();
                }
            }
            else {
                advertisements_hasAnError = true;
                advertisements_Interval = true;
                advertisements_Error = "Interval";
                sendAdvertisementsError();
            }
        }
    }

    /**
     * The enable switch and the numeric cooldown come from getConfiguration(), while the integer
     * test reads the raw "Anti-Spam.Cooldown" string from the config file. A cooldown of 5 passes,
     * and 0 or a negative number records the "Cooldown" tag and reports it.
     */
    private void CheckAntiSpam() {
        if (NeonTigerPlus.getConfiguration().antiSpam_Enabled()) {
            if (Utils.isInteger(plugin.fc.getFile("config").getString("Anti-Spam.Cooldown"))) {
                if (NeonTigerPlus.getConfiguration().antiSpam_Cooldown() > 0) {
                    antiSpam_hasAnError = false;
                    antiSpam_Cooldown = false;
                    antiSpam_Error = "";
                }
                else {
                    antiSpam_hasAnError = true;
                    antiSpam_Cooldown = true;
                    antiSpam_Error = "Cooldown";
                    sendAntiSpamError();
                }
            }
            else {
                antiSpam_hasAnError = true;
                antiSpam_Cooldown = true;
                antiSpam_Error = "Cooldown";
                sendAntiSpamError();
            }
        }
    }

    /**
     * Validates the announcer bar interval and the join bar settings together under one flag. What
     * gets checked depends on getNMS().getVersion(). When it returns 8, only the two intervals are
     * tested. On any other value, Color and Style are also tested. The first failing key is
     * recorded together with the bar it belongs to in bossBar_Type.
     */
    private void CheckBossBar() {
        // The third operand can only be true when the first already is, so this branch is entered
        // whenever either bar is enabled. Both bars' keys are then validated even if only one of
        // them is switched on.
        if (NeonTigerPlus.getConfiguration().joinBossBar_Enabled() || plugin.fc.getFile("announcer").getBoolean("Boss-Bar.Enabled") ||
                NeonTigerPlus.getConfiguration().joinBossBar_Enabled() && plugin.fc.getFile("announcer").getBoolean("Boss-Bar.Enabled")) {
            // On this version neither Color nor Style is examined, so the join bar can only fail
            // on its interval here.
            if (NeonTigerPlus.getNMS().getVersion() == 8) {
                if (Utils.isInteger(plugin.fc.getFile("announcer").getString("Boss-Bar.Interval"))) {
                    // Announcer interval must be a positive integer. For example, 20 passes and 0
                    // fails with tag "Interval-Announcer".
                    if (plugin.fc.getFile("announcer").getInt("Boss-Bar.Interval") > 0) {
                        bossBar_hasAnError = false;
                        bossBar_Interval = false;
                        bossBar_Error = "";
                        bossBar_Type = "";
                    }
                    else {
                        bossBar_hasAnError = true;
                        bossBar_Interval = true;
                        bossBar_Error = "Interval-Announcer";
                        bossBar_Type = "Announcer-Boss-Bar";
                        sendBossBarError();
                        // Returning keeps the join interval test below from overwriting
                        // bossBar_Error and bossBar_Type with its own passing values, which would
                        // erase the recorded failure.
                        return;
                    }
                }
                else {
                    bossBar_hasAnError = true;
                    bossBar_Interval = true;
                    bossBar_Error = "Interval-Announcer";
                    bossBar_Type = "Announcer-Boss-Bar";
                    sendBossBarError();
                    return;
                }

                // Reached only after the announcer interval passed. This is the last test in the
                // version-8 branch, so its failure branches need no return.
                if (Utils.isInteger(plugin.fc.getFile("config").getString("Join-Boss-Bar.Interval"))) {
                    if (plugin.fc.getFile("config").getInt("Join-Boss-Bar.Interval") > 0) {
                        bossBar_hasAnError = false;
                        bossBar_Interval = false;
                        bossBar_Error = "";
                        bossBar_Type = "";
                    }
                    else {
                        bossBar_hasAnError = true;
                        bossBar_Interval = true;
                        bossBar_Error = "Interval";
                        bossBar_Type = "Join-Boss-Bar";
                        sendBossBarError();
                    }
                }
                else {
                    bossBar_hasAnError = true;
                    bossBar_Interval = true;
                    bossBar_Error = "Interval";
                    bossBar_Type = "Join-Boss-Bar";
                    sendBossBarError();
                }
            }
            else {
                // On every other version the same announcer interval test comes first. It is
                // followed by Color, Join interval and Style, and each failure returns so the
                // first failing key stays recorded.
                if (Utils.isInteger(plugin.fc.getFile("announcer").getString("Boss-Bar.Interval"))) {
                    if (plugin.fc.getFile("announcer").getInt("Boss-Bar.Interval") > 0) {
                        bossBar_hasAnError = false;
                        bossBar_Interval = false;
                        bossBar_Error = "";
                        bossBar_Type = "";
                    }
                    else {
                        bossBar_hasAnError = true;
                        bossBar_Interval = true;
                        bossBar_Error = "Interval-Announcer";
                        bossBar_Type = "Announcer-Boss-Bar";
                        sendBossBarError();
                        return;
                    }
                }
                else {
                    bossBar_hasAnError = true;
                    bossBar_Interval = true;
                    bossBar_Error = "Interval-Announcer";
                    bossBar_Type = "Announcer-Boss-Bar";
                    sendBossBarError();
                    return;
                }

                // Color must be one of seven names, compared without regard to case. "blue" or
                // "Red" pass, while "ORANGE" records tag "Color" with type "Join-Boss-Bar". The
                // string is fetched again for each comparison.
                if (plugin.fc.getFile("config").getString("Join-Boss-Bar.Color").equalsIgnoreCase("BLUE") ||
                        plugin.fc.getFile("config").getString("Join-Boss-Bar.Color").equalsIgnoreCase("GREEN") ||
                        plugin.fc.getFile("config").getString("Join-Boss-Bar.Color").equalsIgnoreCase("PINK") ||
                        plugin.fc.getFile("config").getString("Join-Boss-Bar.Color").equalsIgnoreCase("PURPLE") ||
                        plugin.fc.getFile("config").getString("Join-Boss-Bar.Color").equalsIgnoreCase("RED") ||
                        plugin.fc.getFile("config").getString("Join-Boss-Bar.Color").equalsIgnoreCase("WHITE") ||
                        plugin.fc.getFile("config").getString("Join-Boss-Bar.Color").equalsIgnoreCase("YELLOW")) {
                    bossBar_hasAnError = false;
                    bossBar_Color = false;
                    bossBar_Error = "";
                    bossBar_Type = "";
                }
                else {
                    bossBar_hasAnError = true;
                    bossBar_Color = true;
                    bossBar_Error = "Color";
                    bossBar_Type = "Join-Boss-Bar";
                    sendBossBarError();
                    return;
                }

                // Same positive-integer rule as the announcer interval, but for the config.yml key
                // and with the plain "Interval" tag. sendBossBarError uses that tag to pick the
                // config.yml message.
                if (Utils.isInteger(plugin.fc.getFile("config").getString("Join-Boss-Bar.Interval"))) {
                    if (plugin.fc.getFile("config").getInt("Join-Boss-Bar.Interval") > 0) {
                        bossBar_hasAnError = false;
                        bossBar_Interval = false;
                        bossBar_Error = "";
                        bossBar_Type = "";
                    }
                    else {
                        bossBar_hasAnError = true;
                        bossBar_Interval = true;
                        bossBar_Error = "Interval";
                        bossBar_Type = "Join-Boss-Bar";
                        sendBossBarError();
                        return;
                    }
                }
                else {
                    bossBar_hasAnError = true;
                    bossBar_Interval = true;
                    bossBar_Error = "Interval";
                    bossBar_Type = "Join-Boss-Bar";
                    sendBossBarError();
                    return;
                }

                // Style must match one of five names, compared without regard to case. For
                // example, "notched_10" passes and "SOLID" fails with tag "Style".
                if (plugin.fc.getFile("config").getString("Join-Boss-Bar.Style").equalsIgnoreCase("NOTCHED_6") ||
                        plugin.fc.getFile("config").getString("Join-Boss-Bar.Style").equalsIgnoreCase("NOTCHED_10") ||
                        plugin.fc.getFile("config").getString("Join-Boss-Bar.Style").equalsIgnoreCase("NOTCHED_12") ||
                        plugin.fc.getFile("config").getString("Join-Boss-Bar.Style").equalsIgnoreCase("NOTCHED_20") ||
                        plugin.fc.getFile("config").getString("Join-Boss-Bar.Style").equalsIgnoreCase("PROGRESS")) {
                    bossBar_hasAnError = false;
                    bossBar_Style = false;
                    bossBar_Error = "";
                    bossBar_Type = "";
                }
                else {
                    bossBar_hasAnError = true;
                    bossBar_Style = true;
                    bossBar_Error = "Style";
                    bossBar_Type = "Join-Boss-Bar";
                    // Final test of the method, so no return is needed after reporting.
                    sendBossBarError();
                }
            }
        }
    }

    /**
     * The only check with no enable switch: it always runs first and can block every other check.
     * The Date string must equal one of six hyphen-separated orderings of dd, MM and yyyy,
     * compared case-sensitively. "yyyy-MM-dd" passes, while "DD-MM-YYYY" or "dd/MM/yyyy" fail and
     * record tag "Date".
     */
    private void CheckDate() {
        if (plugin.fc.getFile("config").getString("Date").equals("dd-MM-yyyy") || plugin.fc.getFile("config").getString("Date").equals("dd-yyyy-MM")) {
            date_hasAnError = false;
            date_Date = false;
            date_Error = "";
        }
        else {
            // Second pair of accepted orderings, the ones starting with the month.
            if (plugin.fc.getFile("config").getString("Date").equals("MM-dd-yyyy") || plugin.fc.getFile("config").getString("Date").equals("MM-yyyy-dd")) {
                date_hasAnError = false;
                date_Date = false;
                date_Error = "";
            }
            else {
                // Last pair, the ones starting with the year. Anything not matched by the three
                // pairs falls to the error branch below.
                if (plugin.fc.getFile("config").getString("Date").equals("yyyy-dd-MM") || plugin.fc.getFile("config").getString("Date").equals("yyyy-MM-dd")) {
                    date_hasAnError = false;
                    date_Date = false;
                    date_Error = "";
                }
                else {
                    date_hasAnError = true;
                    date_Date = true;
                    date_Error = "Date";
                    sendDateError();
                }
            }
        }
    }

    /**
     * Needs both the spawn feature and Spawn.JumpPads.Enabled to be on. Then it checks, in order:
     * Material among four plate names compared without case, Strength as a float above 0, and Up
     * as a float above 0. Each failure returns, so only the first bad key is recorded and
     * reported.
     */
    private void CheckJumpPads() {
        if (NeonTigerPlus.getConfiguration().spawn_Enabled() && plugin.fc.getFile("config").getBoolean("Spawn.JumpPads.Enabled")) {
            if (plugin.fc.getFile("config").getString("Spawn.JumpPads.Material").equalsIgnoreCase("STONE_PLATE") ||
                    plugin.fc.getFile("config").getString("Spawn.JumpPads.Material").equalsIgnoreCase("WOOD_PLATE") ||
                    plugin.fc.getFile("config").getString("Spawn.JumpPads.Material").equalsIgnoreCase("GOLD_PLATE") ||
                    plugin.fc.getFile("config").getString("Spawn.JumpPads.Material").equalsIgnoreCase("IRON_PLATE")) {
                jumpPads_hasAnError = false;
                jumpPads_Material = false;
                jumpPads_Error = "";
            }
            else {
                jumpPads_hasAnError = true;
                jumpPads_Material = true;
                jumpPads_Error = "Material";
                sendJumpPadsError();
                // Stops here so the Strength and Up branches cannot overwrite the "Material" tag
                // with an empty string when their values are fine.
                return;
            }

            // Utils.isFloat screens the text before getDouble reads it. Strength 1.5 passes, and 0
            // or -2 record tag "Strength".
            if (Utils.isFloat(plugin.fc.getFile("config").getString("Spawn.JumpPads.Strength"))) {
                if (plugin.fc.getFile("config").getDouble("Spawn.JumpPads.Strength") > 0) {
                    jumpPads_hasAnError = false;
                    jumpPads_Strength = false;
                    jumpPads_Error = "";
                }
                else {
                    jumpPads_hasAnError = true;
                    jumpPads_Strength = true;
                    jumpPads_Error = "Strength";
                    sendJumpPadsError();
                    return;
                }
            }
            else {
                jumpPads_hasAnError = true;
                jumpPads_Strength = true;
                jumpPads_Error = "Strength";
                sendJumpPadsError();
                return;
            }

            // Same float rule for Up. As the last test in the method, its failure branches need no
            // return.
            if (Utils.isFloat(plugin.fc.getFile("config").getString("Spawn.JumpPads.Up"))) {
                if (plugin.fc.getFile("config").getDouble("Spawn.JumpPads.Up") > 0) {
                    jumpPads_hasAnError = false;
                    jumpPads_Up = false;
                    jumpPads_Error = "";
                }
                else {
                    jumpPads_hasAnError = true;
                    jumpPads_Up = true;
                    jumpPads_Error = "Up";
                    sendJumpPadsError();
                }
            }
            else {
                jumpPads_hasAnError = true;
                jumpPads_Up = true;
                jumpPads_Error = "Up";
                sendJumpPadsError();
            }
        }
    }

    /**
     * Max players is screened as an integer from the raw "Motd.Max-Players" string, but the range
     * test uses getConfiguration().motd_MaxPlayers(). For example, 100 passes and 0 records tag
     * "Max-Players".
     */
    private void CheckMotd() {
        if (NeonTigerPlus.getConfiguration().motd_Enabled()) {
            if (Utils.isInteger(plugin.fc.getFile("config").getString("Motd.Max-Players"))) {
                if (NeonTigerPlus.getConfiguration().motd_MaxPlayers() > 0) {
                    motd_hasAnError = false;
                    motd_maxPlayers = false;
                    motd_Error = "";
                }
                else {
                    motd_hasAnError = true;
                    motd_maxPlayers = true;
                    motd_Error = "Max-Players";
                    sendMotdError();
                }
            }
            else {
                motd_hasAnError = true;
                motd_maxPlayers = true;
                motd_Error = "Max-Players";
                sendMotdError();
            }
        }
    }

    /**
     * Gamemode comes from getConfiguration() and is compared with case-sensitive equals against
     * four names. "SURVIVAL" passes, while "survival" or "HARDCORE" record tag "Gamemode".
     */
    private void CheckSpawn() {
        if (NeonTigerPlus.getConfiguration().spawn_Enabled()) {
            if (NeonTigerPlus.getConfiguration().spawn_Gamemode().equals("ADVENTURE")
                    || NeonTigerPlus.getConfiguration().spawn_Gamemode().equals("CREATIVE")
                    || NeonTigerPlus.getConfiguration().spawn_Gamemode().equals("SPECTATOR")
                    || NeonTigerPlus.getConfiguration().spawn_Gamemode().equals("SURVIVAL")) {
                spawn_hasAnError = false;
                spawn_Gamemode = false;
                spawn_Error = "";
            }
            else {
                spawn_hasAnError = true;
                spawn_Gamemode = true;
                spawn_Error = "Gamemode";
                sendSpawnError();
            }
        }
    }

    /**
     * Same positive-integer rule applied to Tab.Interval in the config file, gated by
     * getConfiguration().tab_Enabled().
     */
    private void CheckTab() {
        if (NeonTigerPlus.getConfiguration().tab_Enabled()) {
            if (Utils.isInteger(plugin.fc.getFile("config").getString("Tab.Interval"))) {
                if (plugin.fc.getFile("config").getInt("Tab.Interval") > 0) {
                    tab_hasAnError = false;
                    tab_Interval = false;
                    tab_Error = "";
                }
                else {
                    tab_hasAnError = true;
                    tab_Interval = true;
                    tab_Error = "Interval";
                    sendTabError();
                }
            }
            else {
                tab_hasAnError = true;
                tab_Interval = true;
                tab_Error = "Interval";
                sendTabError();
            }
        }
    }

    /**
     * Gated by Titles.Enabled in the announcer file. Titles.Interval must pass Utils.isInteger and
     * then be above 0, and both failures record the "Interval" tag.
     */
    private void CheckTitles() {
        if (plugin.fc.getFile("announcer").getBoolean("Titles.Enabled")) {
            if (Utils.isInteger(plugin.fc.getFile("announcer").getString("Titles.Interval"))) {
                if (plugin.fc.getFile("announcer").getInt("Titles.Interval") > 0) {
                    titles_hasAnError = false;
                    titles_Interval = false;
                    titles_Error = "";
                }
                else {
                    titles_hasAnError = true;
                    titles_Interval = true;
                    titles_Error = "Interval";
                    sendTitlesError();
                }
            }
            else {
                titles_hasAnError = true;
                titles_Interval = true;
                titles_Error = "Interval";
                sendTitlesError();
            }
        }
    }

    /**
     * Reads the chat prefix and the generic "Error.Error-Detected" text from the messages file.
     * The report then goes one of two ways depending on whether anyone is online. In both cases
     * the full detail goes to the console through sendErrorToConsole; players only ever get the
     * short generic notice.
     */
    private void sendAdvertisementsError() {
        String errorDetected = plugin.fc.getFile("messages").getString("Error.Error-Detected");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        // A size below 1 means nobody is online, so only the console gets the message.
        if (Bukkit.getServer().getOnlinePlayers().size() < 1) {
            if (advertisements_hasAnError && advertisements_Error.equals("Interval")) {
                // A stored 0 gets the "must be greater than 0" wording, and any other failing
                // value gets "Invalid Number". For example, Interval -5 prints "Invalid Number
                // '-5'".
                if (plugin.fc.getFile("announcer").getInt("Advertisements.Interval") == 0) {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("announcer").getString("Advertisements.Interval") + "&c' must be greater than 0", "announcer.yml", "Advertisements > Interval");
                }
                else {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("announcer").getString("Advertisements.Interval") + "&c'", "announcer.yml", "Advertisements > Interval");
                }
            }
        }
        else {
            // With players online, each iteration notifies the player if they hold
            // neontigerplus.manager, and the console block is printed as well.
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (advertisements_hasAnError && advertisements_Error.equals("Interval")) {
                    if (player.hasPermission("neontigerplus.manager")) {
                        // Prefix and notice are joined before translating, so & color codes in
                        // either part become chat colors.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                    }

                    if (plugin.fc.getFile("announcer").getInt("Advertisements.Interval") == 0) {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("announcer").getString("Advertisements.Interval") + "&c' must be greater than 0", "announcer.yml", "Advertisements > Interval");
                    }
                    else {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("announcer").getString("Advertisements.Interval") + "&c'", "announcer.yml", "Advertisements > Interval");
                    }
                }
            }
        }
    }

    /**
     * Same two-way report as the advertisements sender, reading Anti-Spam.Cooldown from the config
     * file. A stored 0 gets the "must be greater than 0" line, and other values get "Invalid
     * Number".
     */
    private void sendAntiSpamError() {
        String errorDetected = plugin.fc.getFile("messages").getString("Error.Error-Detected");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        if (Bukkit.getServer().getOnlinePlayers().size() < 1) {
            if (antiSpam_hasAnError && antiSpam_Error.equals("Cooldown")) {
                if (plugin.fc.getFile("config").getInt("Anti-Spam.Cooldown") == 0) {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Anti-Spam.Cooldown") + "&c' must be greater than 0", "config.yml", "Anti-Spam > Cooldown");
                }
                else {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Anti-Spam.Cooldown") + "&c'", "config.yml", "Anti-Spam > Cooldown");
                }
            }
        }
        else {
            // Loop body mirrors the no-player branch but adds the manager-only chat notice before
            // the console block.
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (antiSpam_hasAnError && antiSpam_Error.equals("Cooldown")) {
                    if (player.hasPermission("neontigerplus.manager")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                    }

                    if (plugin.fc.getFile("config").getInt("Anti-Spam.Cooldown") == 0) {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Anti-Spam.Cooldown") + "&c' must be greater than 0", "config.yml", "Anti-Spam > Cooldown");
                    }
                    else {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Anti-Spam.Cooldown") + "&c'", "config.yml", "Anti-Spam > Cooldown");
                    }
                }
            }
        }
    }

    /**
     * Dispatches first on bossBar_Type and then on bossBar_Error to choose the file name, key path
     * and wording. The announcer type always produces the Boss-Bar interval message. The join type
     * produces an interval, color or style message, and color and style are only possible when the
     * version is not 8. When players are online, it also calls removeSendBar for each player that
     * hasSendBar reports.
     */
    private void sendBossBarError() {
        String errorDetected = plugin.fc.getFile("messages").getString("Error.Error-Detected");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        if (Bukkit.getServer().getOnlinePlayers().size() < 1) {
            if (bossBar_hasAnError && bossBar_Type.equals("Announcer-Boss-Bar")) {
                // Both version branches print the same announcer interval message. The split only
                // mirrors the structure of CheckBossBar.
                if (NeonTigerPlus.getNMS().getVersion() == 8) {
                    if (bossBar_hasAnError && bossBar_Error.equals("Interval-Announcer")) {
                        if (plugin.fc.getFile("announcer").getInt("Boss-Bar.Interval") == 0) {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("announcer").getString("Boss-Bar.Interval") + "&c' must be greater than 0", "announcer.yml", "Boss-Bar > Interval");
                        }
                        else {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("announcer").getString("Boss-Bar.Interval") + "&c'", "announcer.yml", "Boss-Bar > Interval");
                        }
                    }
                }
                else {
                    if (bossBar_hasAnError && bossBar_Error.equals("Interval-Announcer")) {
                        if (plugin.fc.getFile("announcer").getInt("Boss-Bar.Interval") == 0) {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("announcer").getString("Boss-Bar.Interval") + "&c' must be greater than 0", "announcer.yml", "Boss-Bar > Interval");
                        }
                        else {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("announcer").getString("Boss-Bar.Interval") + "&c'", "announcer.yml", "Boss-Bar > Interval");
                        }
                    }
                }
            }
            else {
                // Join-bar failures land here. On version 8 only the Interval tag can occur,
                // because CheckBossBar tests no Color or Style there.
                if (bossBar_hasAnError && bossBar_Type.equals("Join-Boss-Bar")) {
                    if (NeonTigerPlus.getNMS().getVersion() == 8) {
                        if (bossBar_hasAnError && bossBar_Error.equals("Interval")) {
                            if (plugin.fc.getFile("config").getInt("Join-Boss-Bar.Interval") == 0) {
                                sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Interval") + "&c' must be greater than 0", "config.yml", "Join-Boss-Bar > Interval");
                            }
                            else {
                                sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Interval") + "&c'", "config.yml", "Join-Boss-Bar > Interval");
                            }
                        }
                    }
                    else {
                        // Only one tag is set at a time, so at most one of these three messages is
                        // printed. Color and Style show the raw string, and Interval again splits
                        // on a stored 0.
                        if (bossBar_hasAnError && bossBar_Error.equals("Color")) {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Color '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Color") + "&c'", "config.yml", "Join-Boss-Bar > Color");
                        }
                        else if (bossBar_hasAnError && bossBar_Error.equals("Interval")) {
                            if (plugin.fc.getFile("config").getInt("Join-Boss-Bar.Interval") == 0) {
                                sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Interval") + "&c' must be greater than 0", "config.yml", "Join-Boss-Bar > Interval");
                            }
                            else {
                                sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Interval") + "&c'", "config.yml", "Join-Boss-Bar > Interval");
                            }
                        }
                        else if (bossBar_hasAnError && bossBar_Error.equals("Style")) {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Style '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Style") + "&c'", "config.yml", "Join-Boss-Bar > Style");
                        }
                    }
                }
            }
        }
        else {
            // For each online player the same dispatch runs with the manager notice added,
            // followed by the boss bar cleanup below.
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (bossBar_hasAnError && bossBar_Type.equals("Announcer-Boss-Bar")) {
                    // For the announcer type both version branches do the same work: a manager
                    // notice and then the interval message chosen by whether the stored value is
                    // 0.
                    if (NeonTigerPlus.getNMS().getVersion() == 8) {
                        if (player.hasPermission("neontigerplus.manager")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                        }

                        if (plugin.fc.getFile("announcer").getInt("Boss-Bar.Interval") == 0) {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("announcer").getString("Boss-Bar.Interval") + "&c' must be greater than 0", "announcer.yml", "Boss-Bar > Interval");
                        }
                        else {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("announcer").getString("Boss-Bar.Interval") + "&c'", "announcer.yml", "Boss-Bar > Interval");
                        }
                    }
                    else {
                        if (player.hasPermission("neontigerplus.manager")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                        }

                        if (plugin.fc.getFile("announcer").getInt("Boss-Bar.Interval") == 0) {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("announcer").getString("Boss-Bar.Interval") + "&c' must be greater than 0", "announcer.yml", "Boss-Bar > Interval");
                        }
                        else {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("announcer").getString("Boss-Bar.Interval") + "&c'", "announcer.yml", "Boss-Bar > Interval");
                        }
                    }
                }
                else if (bossBar_hasAnError && bossBar_Type.equals("Join-Boss-Bar")) {
                    // On version 8 the join bar's only possible tag is Interval, so this branch
                    // prints the interval message without checking bossBar_Error.
                    if (NeonTigerPlus.getNMS().getVersion() == 8) {
                        if (player.hasPermission("neontigerplus.manager")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                        }

                        if (plugin.fc.getFile("config").getInt("Join-Boss-Bar.Interval") == 0) {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Interval") + "&c' must be greater than 0", "config.yml", "Join-Boss-Bar > Interval");
                        }
                        else {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Interval") + "&c'", "config.yml", "Join-Boss-Bar > Interval");
                        }
                    }
                    else {
                        // Each tag branch sends the manager notice itself. If no tag matched, no
                        // notice would be sent.
                        if (bossBar_hasAnError && bossBar_Error.equals("Color")) {
                            if (player.hasPermission("neontigerplus.manager")) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                            }

                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Color '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Color") + "&c'", "config.yml", "Join-Boss-Bar > Color");
                        }
                        else if (bossBar_hasAnError && bossBar_Error.equals("Interval")) {
                            if (player.hasPermission("neontigerplus.manager")) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                            }

                            if (plugin.fc.getFile("config").getInt("Join-Boss-Bar.Interval") == 0) {
                                sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Interval") + "&c' must be greater than 0", "config.yml", "Join-Boss-Bar > Interval");
                            }
                            else {
                                sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Interval") + "&c'", "config.yml", "Join-Boss-Bar > Interval");
                            }
                        }
                        else if (bossBar_hasAnError && bossBar_Error.equals("Style")) {
                            if (player.hasPermission("neontigerplus.manager")) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                            }

                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Style '&7" + plugin.fc.getFile("config").getString("Join-Boss-Bar.Style") + "&c'", "config.yml", "Join-Boss-Bar > Style");
                        }
                    }
                }

                // Sits outside the error dispatch, so every online player is checked. Any player
                // for which getBBC().hasSendBar is true is passed to removeSendBar.
                if (NeonTigerPlus.getBBC().hasSendBar(player)) {
                    NeonTigerPlus.getBBC().removeSendBar(player);
                }
            }
        }
    }

    /**
     * Date errors carry no numeric case: the console shows "Invalid Date" with the raw string, for
     * example "Invalid Date 'dd/MM/yyyy'".
     */
    private void sendDateError() {
        String errorDetected = plugin.fc.getFile("messages").getString("Error.Error-Detected");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        if (Bukkit.getServer().getOnlinePlayers().size() < 1) {
            if (date_hasAnError && date_Error.equals("Date")) {
                sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Date '&7" + plugin.fc.getFile("config").getString("Date") + "&c'", "config.yml", "Date");
            }
        }
        else {
            // With players online, managers get the chat notice and the console block follows, as
            // in the other senders.
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (date_hasAnError && date_Error.equals("Date")) {
                    if (player.hasPermission("neontigerplus.manager")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                    }

                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Date '&7" + plugin.fc.getFile("config").getString("Date") + "&c'", "config.yml", "Date");
                }
            }
        }
    }

    /**
     * Picks the wording from the jumpPads_Error tag. Material shows the raw string with a note
     * that only pressure plates are allowed. Strength and Up use their own threshold test below.
     */
    private void sendJumpPadsError() {
        String errorDetected = plugin.fc.getFile("messages").getString("Error.Error-Detected");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        if (Bukkit.getServer().getOnlinePlayers().size() < 1) {
            if (jumpPads_hasAnError) {
                if (jumpPads_Error.equals("Material")) {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Material '&7" + plugin.fc.getFile("config").getString("Spawn.JumpPads.Material") + "&c', only available all pressure plates", "config.yml", "Spawn > JumpPads > Material");
                }
                else if (jumpPads_Error.equals("Strength")) {
                    // The wording threshold is 0.1 while CheckJumpPads rejects only values of 0 or
                    // below. So a stored 0 or -1 is below 0.1 and gets the "must be greater than
                    // 0.1" line, and other failing values get "Invalid Number".
                    if (plugin.fc.getFile("config").getDouble("Spawn.JumpPads.Strength") < 0.1) {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Spawn.JumpPads.Strength") + "&c' must be greater than 0.1", "config.yml", "Spawn > JumpPads > Strength");
                    }
                    else {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Spawn.JumpPads.Strength") + "&c'", "config.yml", "Spawn > JumpPads > Strength");
                    }
                }
                else if (jumpPads_Error.equals("Up")) {
                    if (plugin.fc.getFile("config").getDouble("Spawn.JumpPads.Up") < 0.1) {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Spawn.JumpPads.Up") + "&c' must be greater than 0.1", "config.yml", "Spawn > JumpPads > Up");
                    }
                    else {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Spawn.JumpPads.Up") + "&c'", "config.yml", "Spawn > JumpPads > Up");
                    }
                }
            }
        }
        else {
            // Same three-way dispatch per online player. Each branch sends the manager notice
            // before its console message.
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (jumpPads_hasAnError) {
                    if (jumpPads_Error.equals("Material")) {
                        if (player.hasPermission("neontigerplus.manager")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                        }

                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Material '&7" + plugin.fc.getFile("config").getString("Spawn.JumpPads.Material") + "&c', only available all pressure plates", "config.yml", "Spawn > JumpPads > Material");
                    }
                    else if (jumpPads_Error.equals("Strength")) {
                        if (player.hasPermission("neontigerplus.manager")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                        }

                        if (plugin.fc.getFile("config").getDouble("Spawn.JumpPads.Strength") < 0.1) {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Spawn.JumpPads.Strength") + "&c' must be greater than 0.1", "config.yml", "Spawn > JumpPads > Strength");
                        }
                        else {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Spawn.JumpPads.Strength") + "&c'", "config.yml", "Spawn > JumpPads > Strength");
                        }
                    }
                    else if (jumpPads_Error.equals("Up")) {
                        if (player.hasPermission("neontigerplus.manager")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                        }

                        if (plugin.fc.getFile("config").getDouble("Spawn.JumpPads.Up") < 0.1) {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Spawn.JumpPads.Up") + "&c' must be greater than 0.1", "config.yml", "Spawn > JumpPads > Up");
                        }
                        else {
                            sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Spawn.JumpPads.Up") + "&c'", "config.yml", "Spawn > JumpPads > Up");
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors the integer senders for Motd.Max-Players in config.yml. A stored 0 gets the "greater
     * than 0" line, and anything else that failed gets "Invalid Number".
     */
    private void sendMotdError() {
        String errorDetected = plugin.fc.getFile("messages").getString("Error.Error-Detected");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        if (Bukkit.getServer().getOnlinePlayers().size() < 1) {
            if (motd_hasAnError && motd_Error.equals("Max-Players")) {
                if (plugin.fc.getFile("config").getInt("Motd.Max-Players") == 0) {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Motd.Max-Players") + "&c' must be greater than 0", "config.yml", "Motd > Max-Players");
                }
                else {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Motd.Max-Players") + "&c'", "config.yml", "Motd > Max-Players");
                }
            }
        }
        else {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (motd_hasAnError && motd_Error.equals("Max-Players")) {
                    if (player.hasPermission("neontigerplus.manager")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                    }

                    if (plugin.fc.getFile("config").getInt("Motd.Max-Players") == 0) {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Motd.Max-Players") + "&c' must be greater than 0", "config.yml", "Motd > Max-Players");
                    }
                    else {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Motd.Max-Players") + "&c'", "config.yml", "Motd > Max-Players");
                    }
                }
            }
        }
    }

    /**
     * The reported value comes from getConfiguration().spawn_Gamemode(), the same source
     * CheckSpawn compared, so the console shows exactly the string that was rejected.
     */
    private void sendSpawnError() {
        String errorDetected = plugin.fc.getFile("messages").getString("Error.Error-Detected");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        if (Bukkit.getServer().getOnlinePlayers().size() < 1) {
            if (spawn_hasAnError && spawn_Error.equals("Gamemode")) {
                sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Gamemode '&7" + NeonTigerPlus.getConfiguration().spawn_Gamemode() + "&c'", "config.yml", "Spawn > Gamemode");
            }
        }
        else {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (spawn_hasAnError && spawn_Error.equals("Gamemode")) {
                    if (player.hasPermission("neontigerplus.manager")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                    }

                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Gamemode '&7" + NeonTigerPlus.getConfiguration().spawn_Gamemode() + "&c'", "config.yml", "Spawn > Gamemode");
                }
            }
        }
    }

    /**
     * Integer sender for Tab.Interval in config.yml. Zero and other failing values get different
     * wording, and managers online receive the generic notice.
     */
    private void sendTabError() {
        String errorDetected = plugin.fc.getFile("messages").getString("Error.Error-Detected");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        if (Bukkit.getServer().getOnlinePlayers().size() < 1) {
            if (tab_hasAnError && tab_Error.equals("Interval")) {
                if (plugin.fc.getFile("config").getInt("Tab.Interval") == 0) {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Tab.Interval") + "&c' must be greater than 0", "config.yml", "Tab > Interval");
                }
                else {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Tab.Interval") + "&c'", "config.yml", "Tab > Interval");
                }
            }
        }
        else {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (tab_hasAnError && tab_Error.equals("Interval")) {
                    if (player.hasPermission("neontigerplus.manager")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                    }

                    if (plugin.fc.getFile("config").getInt("Tab.Interval") == 0) {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("config").getString("Tab.Interval") + "&c' must be greater than 0", "config.yml", "Tab > Interval");
                    }
                    else {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("config").getString("Tab.Interval") + "&c'", "config.yml", "Tab > Interval");
                    }
                }
            }
        }
    }

    /**
     * Integer sender for Titles.Interval in announcer.yml. It follows the same zero versus other
     * split and the same manager notice as the other interval senders.
     */
    private void sendTitlesError() {
        String errorDetected = plugin.fc.getFile("messages").getString("Error.Error-Detected");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        if (Bukkit.getServer().getOnlinePlayers().size() < 1) {
            if (titles_hasAnError && titles_Error.equals("Interval")) {
                if (plugin.fc.getFile("announcer").getInt("Titles.Interval") == 0) {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("announcer").getString("Titles.Interval") + "&c' must be greater than 0", "announcer.yml", "Titles > Interval");
                }
                else {
                    sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("announcer").getString("Titles.Interval") + "&c'", "announcer.yml", "Titles > Interval");

                }
            }
        }
        else {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (titles_hasAnError && titles_Error.equals("Interval")) {
                    if (player.hasPermission("neontigerplus.manager")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + errorDetected));
                    }

                    if (plugin.fc.getFile("announcer").getInt("Titles.Interval") == 0) {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Number '&7" + plugin.fc.getFile("announcer").getString("Titles.Interval") + "&c' must be greater than 0", "announcer.yml", "Titles > Interval");
                    }
                    else {
                        sendErrorToConsole(plugin.getServer().getConsoleSender(), "Invalid Number '&7" + plugin.fc.getFile("announcer").getString("Titles.Interval") + "&c'", "announcer.yml", "Titles > Interval");
                    }
                }
            }
        }
    }

    /**
     * Prints a nine-line framed block to the given sender, translating & codes on each line. The
     * lines are a dark-gray strikethrough divider, a header, the error text in red, the file name,
     * the key path and a closing divider. Callers here always pass the console sender. The section
     * argument is printed after "Error:", using " > " between path parts as in "Spawn > JumpPads >
     * Up".
     */
    public void sendErrorToConsole(CommandSender sender, String error, String file, String section) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------------------------------"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8| &b&lNeonTigerPlus &8| &cError:"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8|"));
        // The line starts in red (&c). Messages embed the value between &7 and &c, so "Invalid
        // Number '&7-5&c'" shows the quote marks in red and -5 in gray.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8| &c" + error));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8|"));
        // Shows the file name exactly as the caller passes it, for example "config.yml" or
        // "announcer.yml". It is not derived from the key that was read.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8| &7File: &c" + file));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8| &7Error: &c" + section));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8|"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------------------------------"));
    }

}
