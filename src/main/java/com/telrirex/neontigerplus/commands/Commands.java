/*
 * Handles the NeonTigerPlus command and its subcommands for both players and the console.
 * onCommand matches the first argument against each subcommand together with that subcommand's own
 * permission or the manager permission, then hands off to one public method per subcommand.
 * scoreboardCmd splits further into hideCmd and showCmd. Every reply is configurable message text,
 * joined to the prefix, with '&' color codes translated. Stats, particles and permissions are read
 * and written through Database keyed by player UUID, while hidden-scoreboard state is a set of
 * player names on the plugin instance that hideCmd and showCmd both edit.
 */
package com.telrirex.neontigerplus.commands;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.api.ViaVersion;
import com.telrirex.neontigerplus.database.Database;
import com.telrirex.neontigerplus.database.PlayerFile;
import com.telrirex.neontigerplus.scoreboard.Create;
import com.telrirex.neontigerplus.utils.JsonUtil;
import com.telrirex.neontigerplus.utils.Utils;

import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * Bukkit command executor whose only state is the plugin reference, so each call works from
 * whatever the config, message files and database hold at that moment.
 */
public class Commands implements CommandExecutor {
    /**
     * Plugin instance used to reach the config and message files, the hidden-scoreboard name set,
     * and the timers that reloadCmd resets.
     */
    private NeonTigerPlus plugin;
    public Commands(NeonTigerPlus plugin) {
        this.plugin = plugin;
    }

    /**
     * Every path returns true, so Bukkit never prints the command's usage text; all feedback goes
     * out as configured messages instead. The message strings are fetched on each call rather than
     * cached, so a reload changes them without this executor being recreated.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        String noPermission = plugin.fc.getFile("messages").getString("Error.No-Permission");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");
        String spawnNotSet = plugin.fc.getFile("messages").getString("Error.Spawn-Not-Set");
        String tooMuchArguments = plugin.fc.getFile("messages").getString("Error.Too-Much-Arguments");
        String wrongUsage = plugin.fc.getFile("messages").getString("Error.Wrong-Usage");

        // Only the NeonTigerPlus command is handled here; any other command name routed to this
        // executor falls through to the final return with no reply.
        if(cmd.getName().equalsIgnoreCase("NeonTigerPlus")) {
            // With no subcommand, a sender who holds the help permission is told the usage is
            // wrong, and anyone else gets the no-permission message.
            if(args.length <= 0) {
                if(!sender.hasPermission("neontigerplus.help")) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermission));
                    return true;
                }
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
                return true;
            }
            // && binds tighter than ||, so this reads as "the word is help and the sender has
            // either the help or the manager permission". Every subcommand below is guarded the
            // same way, and a sender lacking both permissions drops through to the
            // known-subcommand check near the end.
            if(args[0].equalsIgnoreCase("help") && sender.hasPermission("neontigerplus.help") || args[0].equalsIgnoreCase("help") && sender.hasPermission("neontigerplus.manager")) {
                // One extra word after help is tolerated and ignored; three or more words in total
                // are rejected.
                if(args.length > 2) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + tooMuchArguments));
                    return true;
                }
                // Players get hoverable, clickable lines, while the console gets the same list as
                // plain messages because it cannot use hover or click events.
                if(sender instanceof Player) {
                    Player player = (Player) sender;
                    String line = "§7§m-----------------------------------------------------";
                    // Each JsonUtil is constructed only for its effect and never stored. The
                    // two-argument form carries a plain line, and the four-argument form adds
                    // hover text, a command string and a click action.
                    new JsonUtil(player, line);
                    new JsonUtil(player, "§r                     §bNeonTigerPlus (v%version%) §7> §c§lHelp");
                    new JsonUtil(player, "");
                    new JsonUtil(player, "§7Commands:");
                    new JsonUtil(player, "");
                    // RUN_COMMAND entries execute their command as soon as they are clicked.
                    // SUGGEST_COMMAND entries only place the text in the chat box for editing, and
                    // several of them prefill the clicking player's own name, for example "/ntp
                    // stat <their name> coins add 1".
                    new JsonUtil(player,"§7- §b/ntp clearchat §7:: Clear your server chat.",
                            "§bInformation:\n§7Clear your server chat.","/ntp clearchat", ClickEvent.Action.RUN_COMMAND);
                    new JsonUtil(player,"§7- §b/ntp clearstats <player> §7:: Clear stats of a player.",
                            "§bInformation:\n§7Clear stats of a player.","/ntp clearstats " + player.getName(), ClickEvent.Action.SUGGEST_COMMAND);
                    new JsonUtil(player,"§7- §b/ntp cosmetics [menu] §7:: Opens the Cosmetics menu.",
                            "§bInformation:\n§7Opens the Cosmetics menu.\n\n§bMenu:\n§7- Particles\n§7- Particles2","/ntp cosmetics particles", ClickEvent.Action.SUGGEST_COMMAND);
                    new JsonUtil(player,"§7- §b/ntp help §7:: Display help about this plugin.",
                            "§bInformation:\n§7Display help about this plugin.","/ntp help", ClickEvent.Action.RUN_COMMAND);
                    new JsonUtil(player,"§7- §b/ntp menu §7:: Opens the plugin menu.",
                            "§bInformation:\n§7Opens the plugin menu.","/ntp menu", ClickEvent.Action.RUN_COMMAND);
                    new JsonUtil(player,"§7- §b/ntp reload §7:: Reloads the plugin.",
                            "§bInformation:\n§7Reloads the plugin.","/ntp reload", ClickEvent.Action.RUN_COMMAND);
                    new JsonUtil(player,"§7- §b/ntp scoreboard <hide|show> §7:: Manage Scoreboard.",
                            "§bInformation:\n§7Manage §7Scoreboard.\n\n§bHide: §7Hide the Scoreboard.\n§bShow: §7Show the Scoreboard.","/ntp scoreboard ", ClickEvent.Action.SUGGEST_COMMAND);
                    new JsonUtil(player,"§7- §b/ntp setparticle <player> <particle> §7:: Sets players a §7particle §7effect.",
                            "§bInformation:\n§7Sets players a particle effect.","/ntp setparticle " + player.getName() + " slime", ClickEvent.Action.SUGGEST_COMMAND);
                    new JsonUtil(player,"§7- §b/ntp setspawn §7:: Sets the spawn return point.",
                            "§bInformation:\n§7Sets the spawn return point.","/ntp setspawn", ClickEvent.Action.RUN_COMMAND);
                    new JsonUtil(player,"§7- §b/ntp stat <player> <stat> <add|remove|set> <amount> §7:: §7Change §7the stats of the players.",
                            "§bInformation:\n§7Change the stats of the players.\n\n§bStats:\n§7- Coins\n§7- Xp","/ntp stat " + player.getName() + " coins add 1", ClickEvent.Action.SUGGEST_COMMAND);
                    new JsonUtil(player, "");
                    new JsonUtil(player, "§7The plugin §bNeonTigerPlus §7installed on this server has been §7created by §aSampleAuthor§7.",
                            "§bInformation:\n§7Plugin created by: §aSampleAuthor§7.","my profile -> https://profile.example/members/sampleauthor/", ClickEvent.Action.SUGGEST_COMMAND);
                    new JsonUtil(player, line);
                } else {
                    // The console header takes the version straight from the plugin description
                    // and concatenates it into the line.
                    String version = NeonTigerPlus.get().getDescription().getVersion();
                    String line = "§7§m--------------------------------------------------------------";
                    String empty = "";
                    sender.sendMessage(line);
                    sender.sendMessage("§r                     §bNeonTigerPlus (v" + version + ") §7> §c§lHelp");
                    sender.sendMessage(empty);
                    sender.sendMessage("§7Commands:");
                    sender.sendMessage("§7- §b/ntp clearchat §7:: Clear your server chat.");
                    sender.sendMessage("§7- §b/ntp clearstats <player> §7:: Clear stats from players.");
                    sender.sendMessage("§7- §b/ntp cosmetics [menu] §7:: Opens the cosmetics menu.");
                    sender.sendMessage("§7- §b/ntp help §7:: Display help about this plugin.");
                    sender.sendMessage("§7- §b/ntp menu §7:: Opens the plugin menu.");
                    sender.sendMessage("§7- §b/ntp reload §7:: Reloads the plugin.");
                    sender.sendMessage("§7- §b/ntp scoreboard <hide|show> §7:: Manage Scoreboard.");
                    sender.sendMessage("§7- §b/ntp setparticle <player> <particle> §7:: Sets players a particle effect.");
                    sender.sendMessage("§7- §b/ntp setspawn §7:: Sets the spawn return point.");
                    sender.sendMessage("§7- §b/ntp stat <player> <stat> <add|remove|set> <amount> §7:: Change the stats of the players.");
                    sender.sendMessage(empty);
                    sender.sendMessage("§7The plugin §bNeonTigerPlus §7installed on this server has been created by §aSampleAuthor§7.");
                    sender.sendMessage(line);
                }

                /* Commands */
            } else if(args[0].equalsIgnoreCase("clearchat") && sender.hasPermission("neontigerplus.clearchat") || args[0].equalsIgnoreCase("clearchat") && sender.hasPermission("neontigerplus.manager")) {
                // clearchat needs no player sender and takes no further arguments; any extra words
                // are ignored.
                clearChatCmd(sender);
            } else if(args[0].equalsIgnoreCase("clearstats") && sender.hasPermission("neontigerplus.clearstats") || args[0].equalsIgnoreCase("clearstats") && sender.hasPermission("neontigerplus.manager")) {
                clearStatsCmd(sender, args);
            } else if(args[0].equalsIgnoreCase("cosmetics") && sender.hasPermission("neontigerplus.cosmetics") || args[0].equalsIgnoreCase("cosmetics") && sender.hasPermission("neontigerplus.manager")) {
                // For players, cosmetics is refused until a spawn location exists. Console senders
                // skip this check and reach cosmeticsMenuCmd, which answers them itself.
                if (sender instanceof Player) {
                    Location spawn = NeonTigerPlus.getConfiguration().getSpawn();
                    if (spawn == null) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + spawnNotSet));
                        return true;
                    }
                }
                cosmeticsMenuCmd(sender, args);
            } else if (args[0].equalsIgnoreCase("menu") && sender.hasPermission("neontigerplus.menu") || args[0].equalsIgnoreCase("menu") && sender.hasPermission("neontigerplus.manager")) {
                // The same spawn requirement applies to the menu for players only; the console
                // goes straight to menuCmd.
                if (sender instanceof Player) {
                    Location spawn = NeonTigerPlus.getConfiguration().getSpawn();
                    if (spawn == null) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + spawnNotSet));
                        return true;
                    }
                }
                menuCmd(sender, args);
            } else if(args[0].equalsIgnoreCase("reload") && sender.hasPermission("neontigerplus.reload") || args[0].equalsIgnoreCase("reload") && sender.hasPermission("neontigerplus.manager")) {
                reloadCmd(sender);
            } else if(args[0].equalsIgnoreCase("scoreboard") && sender.hasPermission("neontigerplus.scoreboard") || args[0].equalsIgnoreCase("scoreboard") && sender.hasPermission("neontigerplus.manager")) {
                // The scoreboard subcommand also needs a spawn for players, before hide or show
                // are even considered.
                if (sender instanceof Player) {
                    Location spawn = NeonTigerPlus.getConfiguration().getSpawn();
                    if (spawn == null) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + spawnNotSet));
                        return true;
                    }
                }
                scoreboardCmd(sender, args);
            } else if(args[0].equalsIgnoreCase("setparticle") && sender.hasPermission("neontigerplus.setparticle") || args[0].equalsIgnoreCase("setparticle") && sender.hasPermission("neontigerplus.manager")) {
                // setparticle, setspawn and stat do no spawn check here; their methods do their
                // own argument and sender checks.
                setParticleCmd(sender, args);
            } else if(args[0].equalsIgnoreCase("setspawn") && sender.hasPermission("neontigerplus.setspawn") || args[0].equalsIgnoreCase("setspawn") && sender.hasPermission("neontigerplus.manager")) {
                setSpawnCmd(sender, args);
            } else if(args[0].equalsIgnoreCase("stat") && sender.hasPermission("neontigerplus.stat") || args[0].equalsIgnoreCase("stat") && sender.hasPermission("neontigerplus.manager")) {
                setStatCmd(sender, args);
            } else if (args[0].equalsIgnoreCase("clearchat") || args[0].equalsIgnoreCase("clearstats") || args[0].equalsIgnoreCase("cosmetics") || args[0].equalsIgnoreCase("help")
                    || args[0].equalsIgnoreCase("menu") || args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("scoreboard") || args[0].equalsIgnoreCase("setparticle")
                    || args[0].equalsIgnoreCase("setspawn") || args[0].equalsIgnoreCase("stat")) {
                // Reached only when the first word names a known subcommand but the sender holds
                // neither its permission nor the manager permission.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermission));
                return true;
            } else {
                // For an unknown first word, the usage hint goes only to senders allowed to see
                // help, and others get no-permission. For example, "/ntp foo" from a player
                // without neontigerplus.help gets the no-permission message.
                if(sender.hasPermission("neontigerplus.help")) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + noPermission));
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Broadcasts to the whole server rather than only to the sender, so every online player's chat
     * is cleared, not just the caller's.
     */
    public void clearChatCmd(CommandSender sender) {
        String console = plugin.fc.getFile("messages").getString("Command.Console-Name");
        String clearChat = plugin.fc.getFile("messages").getString("Command.Clear-Chat");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        // 200 blank broadcasts push earlier lines out of the visible chat window for everyone
        // online; the count is fixed and not configurable.
        for (int i =0; i < 200; i++) {
            Bukkit.broadcastMessage(""); //chat fill
        }
        // %player% becomes the sender's name for a player, or the configured console name
        // otherwise, so the closing broadcast tells everyone who cleared the chat.
        if(sender instanceof Player) {
            clearChat = clearChat.replace("%player%", sender.getName());
        } else {
            clearChat = clearChat.replace("%player%", console);
        }
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix + clearChat));
    }

    /**
     * Resets the stored record of one online player. Only the online list is searched, so an
     * offline player's record cannot be reached here.
     */
    public void clearStatsCmd(CommandSender sender, String[] args) {

        String prefix = plugin.fc.getFile("messages").getString("Prefix");
        String statsCleared = plugin.fc.getFile("messages").getString("Command.Stats-Cleared");
        String statsNotFound = plugin.fc.getFile("messages").getString("Error.Stats-Not-Found");
        String wrongUsage = plugin.fc.getFile("messages").getString("Error.Wrong-Usage");

        // Only args[1] is used, and any further words are ignored.
        if(args.length > 1) {
            Player player = null;
            for(Player playerConnected : Bukkit.getOnlinePlayers()) {
                // Color codes are stripped from both sides and case is ignored, so "steve" matches
                // a player named "Steve". The first matching online player wins.
                if(ChatColor.stripColor(playerConnected.getName()).equalsIgnoreCase(ChatColor.stripColor(args[1]))) {
                    player = playerConnected;
                    break;
                }
            }
            if(player != null) {
                // The stored name is refreshed first, then the particle goes back to "default",
                // coins and xp go to 0, and setPermissions is called with only the UUID.
                Database.setName(player.getUniqueId(), player.getName());
                Database.setParticle(player.getUniqueId(), "default");
                Database.setCoins(player.getUniqueId(), 0);
                Database.setXp(player.getUniqueId(), 0);
                Database.setPermissions(player.getUniqueId());
                // The confirmation uses the player's real name, not the text the sender typed in
                // args[1].
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + statsCleared.replace("%player%", player.getName())));
                return;
            } else {
                // A name that matches no online player gets the same stats-not-found message as a
                // missing record.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + statsNotFound));
            }
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
        }
    }

    /**
     * Players only. The number of words picks the action, and each sub-menu has its own permission
     * check on top of the cosmetics one.
     */
    public void cosmeticsMenuCmd(CommandSender sender, String[] args) {

        String invalidMenu = plugin.fc.getFile("messages").getString("Error.Invalid-Menu");
        String invalidVersion = plugin.fc.getFile("messages").getString("Error.Invalid-Version");
        String notPlayer = plugin.fc.getFile("messages").getString("Error.Not-Player");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");
        String wrongUsage = plugin.fc.getFile("messages").getString("Error.Wrong-Usage");

        if(sender instanceof Player) {
            Player player = (Player) sender;
            // A lone "cosmetics" opens the main menu with no sub-menu permission check.
            if(args.length == 1) {
                NeonTigerPlus.getCosmeticsMenu().CosmeticsMenu(sender);
            } else if(args.length == 2) {
                // Both particles and particles2 are gated by the same cosmetics.particles node, or
                // by the manager permission.
                if(args[1].equalsIgnoreCase("particles") && sender.hasPermission("neontigerplus.cosmetics.particles") || args[1].equalsIgnoreCase("particles") && sender.hasPermission("neontigerplus.manager")) {
                    NeonTigerPlus.getParticleMenu().ParticleMenu(sender);
                } else if(args[1].equalsIgnoreCase("particles2") && sender.hasPermission("neontigerplus.cosmetics.particles") || args[1].equalsIgnoreCase("particles2") && sender.hasPermission("neontigerplus.manager")) {
                    // When ViaVersion is loaded and its API is available, the decision uses the
                    // connecting client's protocol version, so a newer client on an older server
                    // can still open the page. The client's version must be at least the protocol
                    // number ViaVersion reports for 1.9.
                    if(NeonTigerPlus.get().ViaVersion_Found() && ViaVersion.getApi() != null) {
                        int playerversion = ViaVersion.getPlayerClientVersion(player);
                        int protocolversion1_9 = ViaVersion.getProtocolVersion("1.9");
                        if(playerversion >= protocolversion1_9) {
                            NeonTigerPlus.getParticleMenu().ParticleMenu_Page2(sender);
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidVersion));
                        }
                    } else {
                        // Without ViaVersion, the decision falls back to the server's own version
                        // number from getNMS(), which must be greater than 8.
                        if(NeonTigerPlus.getNMS().getVersion() > 8) {
                            NeonTigerPlus.getParticleMenu().ParticleMenu_Page2(sender);
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidVersion));
                        }
                    }
                } else {
                    invalidMenu = invalidMenu.replace("%menu%", args[1]);
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidMenu));
                }
            } else if(args.length > 2) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
            }
        } else {
            // Console senders with more than two words get wrong-usage; otherwise they are told
            // the command needs a player.
            if(args.length > 2) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + notPlayer));
            }
        }
    }

    /**
     * Hiding is recorded by name, not UUID. The name goes into plugin.hidefrom and the sidebar
     * slot is cleared at once, and showCmd removes the name again.
     */
    public void hideCmd(CommandSender sender) {

        String alreadyHidden = plugin.fc.getFile("messages").getString("Error.Already-Hidden-Scoreboard");
        String disabled = plugin.fc.getFile("messages").getString("Error.Scoreboard-Disabled");
        String hiding = plugin.fc.getFile("messages").getString("Command.Hide-Scoreboard");
        String notPlayer = plugin.fc.getFile("messages").getString("Error.Not-Player");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        // The setting is compared as the exact, case-sensitive text "true"; any other value counts
        // as disabled and produces the disabled message.
        if(plugin.fc.getFile("config").getString("Scoreboard.Enabled").equals("true")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + notPlayer));
            } else {
                // If the name is already in the set, the sender is told it is hidden and the set
                // is left unchanged.
                if(plugin.hidefrom.contains(sender.getName())) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + alreadyHidden));
                } else {
                    plugin.hidefrom.add(sender.getName());
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + hiding));
                    ((Player) sender).getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
                }
            }
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + disabled));
        }
    }

    /**
     * The size is checked on every call rather than at load, so a bad configured value blocks the
     * menu with two messages until the config is corrected. The args parameter is not consulted.
     */
    public void menuCmd(CommandSender sender, String[] args) {

        String invalidSize = plugin.fc.getFile("messages").getString("Error.Invalid-Size");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");
        String validatedSizes = plugin.fc.getFile("messages").getString("Error.Validated-Sizes");
        int menuSize = plugin.fc.getFile("config").getInt("Menu.Menu-Size");

        // Only 9, 18, 27, 36, 45 and 54 are accepted as menu sizes
        if((menuSize < 9) || (menuSize >= 10 && menuSize <= 17) || (menuSize >= 19 && menuSize <= 26)
                || (menuSize >= 28 && menuSize <= 35) || (menuSize >= 37 && menuSize <= 44) || (menuSize >= 46 && menuSize <= 53) || menuSize > 54) {
            // For example, a configured 20 falls in 19..26 and is rejected, while 27 passes every
            // range and the lobby menu opens. 0, negatives and anything from 55 up are rejected by
            // the first and last tests.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidSize));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + validatedSizes));
            return;
        }
        NeonTigerPlus.getLobbyMenu().LobbyMenu(sender);
    }

    /**
     * Cancels every task this plugin has scheduled, then rereads six files before the components
     * that read them are reloaded, so those components see the new values. The confirmation is
     * sent only when no error check fails.
     */
    public void reloadCmd(CommandSender sender) {

        String reload = plugin.fc.getFile("messages").getString("Command.Reload");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        Bukkit.getScheduler().cancelTasks(plugin);
        plugin.fc.reloadFile("announcer");
        plugin.fc.reloadFile("config");
        plugin.fc.reloadFile("messages");
        plugin.fc.reloadFile("jumppads");
        plugin.fc.reloadFile("particles");
        plugin.fc.reloadFile("spawn");
        // The timers are reset after the files are reread and before the plugin's own reload runs.
        plugin.timers.reset();
        NeonTigerPlus.get().reload();
        NeonTigerPlus.getAC().reload();
        NeonTigerPlus.getJumpPadsMenu().resetAllStatus();
        NeonTigerPlus.getSound().checkSounds();
        // FindErrors runs after the reloads so the seven checks below reflect the new
        // configuration.
        NeonTigerPlus.checkError().FindErrors();

        // A player gets a freshly created scoreboard only if a spawn is set, they are in the
        // spawn's world and the scoreboard is enabled. Everyone else has the sidebar slot cleared.
        for(Player player : Bukkit.getOnlinePlayers()) {
            Location spawn = NeonTigerPlus.getConfiguration().getSpawn();
            if(spawn != null && player.getWorld().equals(spawn.getWorld()) && NeonTigerPlus.getConfiguration().scoreboard_Enabled()) {
                Create.createScoreBoard(player);
            } else {
                player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
            }
        }

        // If any one of the seven error checks reports a problem, the method stops here. The tab
        // is then not reloaded and the sender gets no reload confirmation.
        if (NeonTigerPlus.checkError().AntiSpamHasAnError() || NeonTigerPlus.checkError().BossBarHasAnError()
                || NeonTigerPlus.checkError().DateHasAnError() || NeonTigerPlus.checkError().JumpPadsHasAnError()
                || NeonTigerPlus.checkError().MotdHasAnError() || NeonTigerPlus.checkError().SpawnHasAnError()
                || NeonTigerPlus.checkError().TabHasAnError()) {
            return;
        }
        NeonTigerPlus.getTR().reloadTab();
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + reload));
    }

    /**
     * Exactly two words choose hide or show, and more than two is wrong usage. A lone "scoreboard"
     * sends nothing at all.
     */
    public void scoreboardCmd(CommandSender sender, String[] args) {

        String prefix = plugin.fc.getFile("messages").getString("Prefix");
        String wrongUsage = plugin.fc.getFile("messages").getString("Error.Wrong-Usage");

        if(args.length == 2) {
            if(args[1].equalsIgnoreCase("hide")) {
                hideCmd(sender);
            } else if(args[1].equalsIgnoreCase("show")) {
                showCmd(sender);
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
            }
        } else if(args.length > 2) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
        }
    }

    /**
     * Expects exactly three words: setparticle, a target player and a particle name.
     */
    public void setParticleCmd(CommandSender sender, String[] args) {

        String invalidParticle = plugin.fc.getFile("messages").getString("Error.Invalid-Particle");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");
        String setStats = plugin.fc.getFile("messages").getString("Command.Set-Stats");
        String statsNotFound = plugin.fc.getFile("messages").getString("Error.Stats-Not-Found");
        String wrongUsage = plugin.fc.getFile("messages").getString("Error.Wrong-Usage");

         if(args.length == 3) {
            Player player = null;
            for(Player playerConnected : Bukkit.getOnlinePlayers()) {
                // The target is matched by stripped, case-insensitive name among online players
                // only, as in clearstats.
                if(ChatColor.stripColor(playerConnected.getName()).equalsIgnoreCase(ChatColor.stripColor(args[1]))) {
                    player = playerConnected;
                    break;
                }
            }
            if(player != null) {
                // "default" is stored without granting any permission node.
                if(args[2].equalsIgnoreCase("default")) {
                    Database.setParticle(player.getUniqueId(), "default");
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + setStats.replace("%player%", player.getName()).replace("%stats%", "Particle").replace("%newstats%", args[2])));
                } else if(args[2].equalsIgnoreCase("alphabet") ||
                        args[2].equalsIgnoreCase("angry") ||
                        args[2].equalsIgnoreCase("barrier") ||
                        args[2].equalsIgnoreCase("clouds")||
                        args[2].equalsIgnoreCase("critical")||
                        args[2].equalsIgnoreCase("critical_magic")||
                        args[2].equalsIgnoreCase("explosion")||
                        args[2].equalsIgnoreCase("eye_of_ender")||
                        args[2].equalsIgnoreCase("explosion")||
                        args[2].equalsIgnoreCase("flame")||
                        args[2].equalsIgnoreCase("footstep")||
                        args[2].equalsIgnoreCase("happy")||
                        args[2].equalsIgnoreCase("heart")||
                        args[2].equalsIgnoreCase("lava")||
                        args[2].equalsIgnoreCase("lava_drip") ||
                        args[2].equalsIgnoreCase("magic")||
                        args[2].equalsIgnoreCase("note")||
                        args[2].equalsIgnoreCase("poison")||
                        args[2].equalsIgnoreCase("portal")||
                        args[2].equalsIgnoreCase("potion")||
                        args[2].equalsIgnoreCase("redstone")||
                        args[2].equalsIgnoreCase("slime")||
                        args[2].equalsIgnoreCase("smoke")||
                        args[2].equalsIgnoreCase("snow")||
                        args[2].equalsIgnoreCase("snow2")||
                        args[2].equalsIgnoreCase("sparks")||
                        args[2].equalsIgnoreCase("water")||
                        args[2].equalsIgnoreCase("water2")) {
                    // For example, "Flame" passes the case-insensitive list check. The node
                    // "neontigerplus.particle_flame" is added only when it is absent, so repeated
                    // calls do not duplicate it, and "flame" is stored. The reply still echoes
                    // "Flame" exactly as typed.
                    if(!Database.getPermissionsParticles(player.getUniqueId()).contains("neontigerplus.particle_" + args[2].toLowerCase())) {
                        Database.addPermissionsParticles(player.getUniqueId(), ("neontigerplus.particle_" + args[2].toLowerCase()));
                    }
                        Database.setParticle(player.getUniqueId(),args[2].toLowerCase());
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + setStats.replace("%player%", player.getName()).replace("%stats%", "Particle").replace("%newstats%", args[2])));
                } else {
                // Any name outside the list, including a mistyped one, leaves the stored particle
                // and permissions unchanged.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidParticle));
                }
            } else {
                // An offline or unknown target gets stats-not-found.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + statsNotFound));
            }
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
        }
    }

    /**
     * Only a player can set the spawn, since it is taken from where that player is standing. The
     * whole Location is passed to setSpawn, including world, coordinates and facing.
     */
    public void setSpawnCmd(CommandSender sender, String[] args) {

        String notPlayer = plugin.fc.getFile("messages").getString("Error.Not-Player");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");
        String spawnSet = plugin.fc.getFile("messages").getString("Command.Spawn-Set");
        String tooMuchArguments = plugin.fc.getFile("messages").getString("Error.Too-Much-Arguments");

        if (sender instanceof Player) {
            Player player  = (Player)sender;
            Location location = player.getLocation();
            // Extra words are rejected before anything is saved, so "/ntp setspawn here" changes
            // nothing.
            if(args.length > 1) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + tooMuchArguments));
                return;
            }
            NeonTigerPlus.getConfiguration().setSpawn(location);
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + spawnSet));
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + notPlayer));
        }
    }

    /**
     * Expects exactly five words: stat, a player, coins or xp, add, remove or set, and an amount.
     * Each action validates the amount in the same way before touching the database.
     */
    public void setStatCmd(CommandSender sender, String[] args) {

        String invalidAmount = plugin.fc.getFile("messages").getString("Error.Invalid-Amount");
        String invalidAmount2 = plugin.fc.getFile("messages").getString("Error.Invalid-Amount2");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");
        String playerNotFound = plugin.fc.getFile("messages").getString("Error.Player-Not-Found");
        String setStats = plugin.fc.getFile("messages").getString("Command.Set-Stats");
        String statsNotFound = plugin.fc.getFile("messages").getString("Error.Stats-Not-Found");
        String wrongUsage = plugin.fc.getFile("messages").getString("Error.Wrong-Usage");

        if(args.length == 5) {
            Player player = null;
            // amount starts at 0, so a non-integer fifth word leaves it at 0 and the amount <= 0
            // check then rejects it with the first invalid-amount message.
            int amount = 0;
            for(Player playerConnected : Bukkit.getOnlinePlayers()) {
                if (ChatColor.stripColor(playerConnected.getName()).equalsIgnoreCase(ChatColor.stripColor(args[1]))) {
                    player = playerConnected;
                    break;
                }
            }
            if (player == null) {
                // Unlike clearstats, an unknown player is named in the reply through %player%,
                // using the text as typed.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + playerNotFound.replace("%player%", args[1])));
                return;
            }
            if(player != null) {
                if(args[2].equalsIgnoreCase("coins") || args[2].equalsIgnoreCase("xp")) {
                    if (args[3].equalsIgnoreCase("add")) {
                        // Values above 999999999 get the second invalid-amount message, and zero
                        // or negatives get the first. The accepted range is therefore 1 to
                        // 999999999.
                        if(Utils.isInteger(args[4])) {
                            amount = Integer.valueOf(args[4]);
                            if(amount > 999999999) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidAmount2));
                                return;
                            }
                        }
                        if(amount <= 0) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidAmount));
                            return;
                        }
                        // checkFile gates every change. When it returns false, the stored stats
                        // are left alone and the sender gets stats-not-found.
                        if(PlayerFile.getDatabase(player.getUniqueId()).checkFile()) {
                            if (args[2].equalsIgnoreCase("coins")) {
                                Database.setCoins(player.getUniqueId(), Database.getCoins(player.getUniqueId()) + amount);
                                // The reply shows the total read back from Database after the
                                // update, not the amount added. For example, 50 coins plus "add
                                // 25" reports 75.
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + setStats.replace("%player%", player.getName()).replace("%stats%", "Coins").replace("%newstats%", "" + Database.getCoins(player.getUniqueId()))));
                            } else if (args[2].equalsIgnoreCase("xp")) {
                                Database.setXp(player.getUniqueId(), Database.getXp(player.getUniqueId()) + amount);
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + setStats.replace("%player%", player.getName()).replace("%stats%", "Xp").replace("%newstats%", "" + Database.getXp(player.getUniqueId()))));
                                // resetXp is called on the target after an xp change only when
                                // Spawn.Display-Player-Level-On-Xp-Bar is true; coin changes never
                                // trigger it.
                                if(plugin.fc.getFile("config").getBoolean("Spawn.Display-Player-Level-On-Xp-Bar")) {
                                    NeonTigerPlus.getPC().resetXp(player);
                                }
                            }
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + statsNotFound));
                        }
                    } else if(args[3].equalsIgnoreCase("remove")) {
                        if(Utils.isInteger(args[4])) {
                            amount = Integer.valueOf(args[4]);
                            if(amount > 999999999) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidAmount2));
                                return;
                            }
                        }
                        if(amount <= 0) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidAmount));
                            return;
                        }
                        if(PlayerFile.getDatabase(player.getUniqueId()).checkFile()) {
                            if (args[2].equalsIgnoreCase("coins")) {
                                // Removal clamps at zero. With 30 coins, removing 50 stores 0
                                // rather than -20, and removing exactly 30 also ends at 0 through
                                // the subtraction branch.
                                if(amount > Database.getCoins(player.getUniqueId()))  {
                                    Database.setCoins(player.getUniqueId(), 0);
                                } else {
                                    Database.setCoins(player.getUniqueId(), Database.getCoins(player.getUniqueId()) - amount);
                                }
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + setStats.replace("%player%", player.getName()).replace("%stats%", "Coins").replace("%newstats%", "" + Database.getCoins(player.getUniqueId()))));
                            } else if(args[2].equalsIgnoreCase("xp")) {
                                // Xp removal clamps the same way: with 10 xp, removing 15 stores
                                // 0.
                                if(amount > Database.getXp(player.getUniqueId())) {
                                    Database.setXp(player.getUniqueId(), 0);
                                } else {
                                    Database.setXp(player.getUniqueId(), Database.getXp(player.getUniqueId()) - amount);
                                }
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + setStats.replace("%player%", player.getName()).replace("%stats%", "Xp").replace("%newstats%", "" + Database.getXp(player.getUniqueId()))));
                                if(plugin.fc.getFile("config").getBoolean("Spawn.Display-Player-Level-On-Xp-Bar")) {
                                    NeonTigerPlus.getPC().resetXp(player);
                                }
                            }
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + statsNotFound));
                        }
                    } else if(args[3].equalsIgnoreCase("set")) {
                        // Set runs the same validation, so a stat cannot be set to 0 with this
                        // action; clearstats is the way to zero it.
                        if(Utils.isInteger(args[4])) {
                            amount = Integer.valueOf(args[4]);
                            if(amount > 999999999) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidAmount2));
                                return;
                            }
                        }
                        if(amount <= 0) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + invalidAmount));
                            return;
                        }
                        if(PlayerFile.getDatabase(player.getUniqueId()).checkFile()) {
                            if (args[2].equalsIgnoreCase("coins")) {
                                // The new value replaces the old one outright, and the reply reads
                                // it back from Database.
                                Database.setCoins(player.getUniqueId(), amount);
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + setStats.replace("%player%", player.getName()).replace("%stats%", "Coins").replace("%newstats%", "" + Database.getCoins(player.getUniqueId()))));
                            } else if(args[2].equalsIgnoreCase("xp")) {
                                Database.setXp(player.getUniqueId(), amount);
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + setStats.replace("%player%", player.getName()).replace("%stats%", "Xp").replace("%newstats%", "" + Database.getXp(player.getUniqueId()))));
                                if(plugin.fc.getFile("config").getBoolean("Spawn.Display-Player-Level-On-Xp-Bar")) {
                                    NeonTigerPlus.getPC().resetXp(player);
                                }
                            }
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + statsNotFound));
                        }
                    }
                } else {
                    // Only coins and xp are accepted stat names. An action word other than add,
                    // remove or set matches none of the branches above and sends no reply at all.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
                }
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + statsNotFound));
            }
        } else {
            // Any word count other than five, including a missing amount, gets wrong-usage.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + wrongUsage));
        }
    }

    /**
     * Showing only takes the sender's name back out of plugin.hidefrom. Unlike hideCmd, nothing
     * here touches the sidebar itself.
     */
    public void showCmd(CommandSender sender) {

        String alreadyShown = plugin.fc.getFile("messages").getString("Error.Already-Shown-Scoreboard");
        String disabled = plugin.fc.getFile("messages").getString("Error.Scoreboard-Disabled");
        String notPlayer = plugin.fc.getFile("messages").getString("Error.Not-Player");
        String showing = plugin.fc.getFile("messages").getString("Command.Show-Scoreboard");
        String prefix = plugin.fc.getFile("messages").getString("Prefix");

        // Uses the same exact string comparison with "true" as hideCmd, so both commands agree on
        // whether the scoreboard is disabled.
        if(plugin.fc.getFile("config").getString("Scoreboard.Enabled").equals("true")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + notPlayer));
            } else {
                // A name that is not in the set gets the already-shown reply, and the set is left
                // unchanged.
                if(!plugin.hidefrom.contains(sender.getName())) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + alreadyShown));
                } else {
                    plugin.hidefrom.remove(sender.getName());
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + showing));
                }
            }
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + disabled));
        }
    }
}
