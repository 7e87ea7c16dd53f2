// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_12_R1.CraftServer, the server itself), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_12_R1.boss.CraftBossBar;
import org.bukkit.craftbukkit.v1_12_R1.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_12_R1.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_12_R1.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import net.milkbowl.vault.Vault;
import us.myles.ViaVersion.ViaVersionPlugin;

public final class CraftServer implements Server {
    private final PrintStream out;
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final JavaPluginLoader loader;
    private final SimplePluginManager pluginManager;
    private final SimpleServicesManager servicesManager = new SimpleServicesManager();
    private final CraftScheduler scheduler;
    private final CraftScoreboard.CraftScoreboardManager scoreboardManager = new CraftScoreboard.CraftScoreboardManager(this);
    private final CraftConsoleCommandSender console = new CraftConsoleCommandSender(this);
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final Map<UUID, CraftPlayer> players = new LinkedHashMap<>();
    private final Set<UUID> operators = new HashSet<>();
    private final Map<UUID, Set<String>> granted = new HashMap<>();
    private final ConsoleLines lines = new ConsoleLines(this);
    private volatile boolean ticking;

    /** A server whose folder holds plugins/ (the plugins' data folders); everything shown goes to out. */
    public CraftServer(File folder, PrintStream out) {
        this.out = out;
        HandlerList.unregisterAll();
        Bukkit.setServer(this);
        File plugins = new File(folder, "plugins");
        plugins.mkdirs();
        loader = new JavaPluginLoader(this, plugins, out);
        pluginManager = new SimplePluginManager(this, commandMap, loader);
        scheduler = new CraftScheduler(out);
        getOrCreateWorld("world");
    }

    /** Loads the stand-in PlaceholderAPI, Vault and ViaVersion, except those named (any case) in without. */
    public void loadStandInPlugins(Collection<String> without) {
        standIn(without, PlaceholderAPIPlugin.class, "PlaceholderAPI", "2.9.2");
        standIn(without, Vault.class, "Vault", "1.6.7");
        standIn(without, ViaVersionPlugin.class, "ViaVersion", "2.2.3");
    }

    private void standIn(Collection<String> without, Class<? extends JavaPlugin> type, String name, String version) {
        for (String skipped : without) {
            if (skipped.equalsIgnoreCase(name)) {
                return;
            }
        }
        pluginManager.addPlugin(loader.createStandIn(type, new PluginDescriptionFile(name, version, type.getName())));
    }

    /** Loads a plugin jar, or a classes folder with plugin.yml at its root, in its own class loader. */
    public Plugin loadPlugin(File file) {
        return pluginManager.loadPlugin(file);
    }

    /** Enables every loaded plugin after those it (soft)depends on; one missing a hard dependency is dropped. */
    public void enablePlugins() {
        List<Plugin> remaining = new ArrayList<>(Arrays.asList(pluginManager.getPlugins()));
        while (!remaining.isEmpty()) {
            Plugin next = remaining.get(0);
            for (Plugin candidate : remaining) {
                List<String> needed = new ArrayList<>(candidate.getDescription().getDepend());
                needed.addAll(candidate.getDescription().getSoftDepend());
                needed.retainAll(names(remaining));
                if (needed.isEmpty()) {
                    next = candidate;
                    break;
                }
            }
            remaining.remove(next);
            List<String> missing = new ArrayList<>(next.getDescription().getDepend());
            missing.removeAll(names(Arrays.asList(pluginManager.getPlugins())));
            if (missing.isEmpty()) {
                pluginManager.enablePlugin(next);
            } else {
                print("Could not load '" + next.getName() + "': Unknown dependency " + missing.get(0));
                pluginManager.removePlugin(next);
            }
        }
    }

    private static List<String> names(List<Plugin> plugins) {
        List<String> names = new ArrayList<>();
        for (Plugin plugin : plugins) {
            names.add(plugin.getName());
        }
        return names;
    }

    /** Runs one console line (see ConsoleLines); false for "stop". */
    public synchronized boolean runLine(String line) {
        return lines.run(line);
    }

    /** Advances the server by one tick: due scheduler tasks run in the order they were scheduled. */
    public synchronized void tick() {
        scheduler.mainThreadHeartbeat();
        notifyAll();
    }

    /** Lets n ticks pass: waits for the tick thread when it runs, else ticks n times at once. */
    public synchronized void waitTicks(int n) {
        long target = scheduler.getCurrentTick() + n;
        while (scheduler.getCurrentTick() < target) {
            if (!ticking) {
                tick();
                continue;
            }
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Starts the console's thread that ticks 20 times a second. */
    public void startTicking() {
        ticking = true;
        Thread thread = new Thread(() -> {
            while (ticking) {
                tick();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "Server thread");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops ticking and disables every plugin (their onDisable runs). */
    public synchronized void shutdown() {
        ticking = false;
        pluginManager.disablePlugins();
        notifyAll();
    }

    public void print(String line) {
        out.println(line);
    }

    public synchronized CraftWorld getOrCreateWorld(String name) {
        return worlds.computeIfAbsent(name.toLowerCase(Locale.ENGLISH), key -> new CraftWorld(this, name));
    }

    synchronized void addPlayer(CraftPlayer player) {
        players.put(player.getUniqueId(), player);
    }

    synchronized void removePlayer(CraftPlayer player) {
        players.remove(player.getUniqueId());
    }

    /** Operators, by UUID; kept when the player leaves. */
    public Set<UUID> getOperators() {
        return operators;
    }

    /** The nodes given to a player with the console's "perm" line; kept when the player leaves. */
    public Set<String> getGrantedPermissions(UUID id) {
        return granted.computeIfAbsent(id, key -> new LinkedHashSet<>());
    }

    /** Bukkit's rules: a node given by the console, else the node's plugin.yml default, else true for ops only. */
    public boolean hasPermission(String node, boolean op, Collection<String> given) {
        // Unlike Bukkit's permission handling, a node given here does not also grant its child
        // nodes, and a given node cannot be set to false.
        for (String name : given) {
            if (name.equalsIgnoreCase(node)) {
                return true;
            }
        }
        Permission perm = pluginManager.getPermission(node);
        return (perm != null ? perm.getDefault() : Permission.DEFAULT_PERMISSION).getValue(op);
    }

    /** Redraws the sidebar of every player looking at this scoreboard. */
    public void scoreboardChanged(Scoreboard board) {
        for (CraftPlayer player : getOnlinePlayers()) {
            if (player.getScoreboard() == board) {
                player.updateSidebar();
            }
        }
    }

    public int getMaxPlayers() {
        // Fixed at 20 here, while CraftBukkit reports the max-players setting from its server
        // configuration.
        return 20;
    }

    public String getMotd() {
        // Fixed text here, while CraftBukkit returns the configured message of the day.
        return "A Minecraft Server";
    }

    @Override
    public synchronized List<CraftPlayer> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players.values()));
    }

    /** The online player of that name (any case), else the one whose name starts with it. */
    @Override
    public Player getPlayer(String name) {
        // When no name matches exactly, the first online player, in join order, whose name starts
        // with the text wins here; CraftBukkit instead picks the prefix match whose name is
        // closest in length.
        Player found = getPlayerExact(name);
        for (Player player : getOnlinePlayers()) {
            if (found == null && player.getName().toLowerCase(Locale.ENGLISH).startsWith(name.toLowerCase(Locale.ENGLISH))) {
                found = player;
            }
        }
        return found;
    }

    public Player getPlayerExact(String name) {
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public synchronized Player getPlayer(UUID id) {
        return players.get(id);
    }

    @Override
    public synchronized World getWorld(String name) {
        return worlds.get(name.toLowerCase(Locale.ENGLISH));
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Runs a command line (no slash); tells the sender "Unknown command." when no plugin has it. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        try {
            if (commandMap.dispatch(sender, commandLine)) {
                return true;
            }
            // Spigot sends its configurable unknown-command message here, which by default is
            // longer than this fixed text.
            sender.sendMessage("Unknown command.");
        } catch (CommandException ex) {
            sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
            print(ex.getMessage());
            if (ex.getCause() != null) {
                ex.getCause().printStackTrace(out);
            }
        }
        return false;
    }

    @Override
    public int broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return getOnlinePlayers().size() + 1;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0 || size < 9 || size > 54) {
            throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots");
        }
        if (title == null || title.length() > 32) {
            throw new IllegalArgumentException("Title for custom inventory must be less than 32 characters");
        }
        return new CraftInventory(InventoryType.CHEST, size, title);
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    @Override
    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        // The flags are ignored here, while CraftBukkit passes them on to the new bar.
        return new CraftBossBar(title, color, style);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }
}
