// Stand-in for the Bukkit API (org.bukkit.command.SimpleCommandMap), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.plugin.Plugin;

public class SimpleCommandMap {
    private final Map<String, Command> knownCommands = new HashMap<>();

    /** Builds the plugin's commands from its plugin.yml and registers them under their names and aliases. */
    public void registerAll(Plugin plugin) {
        // Bukkit's registerAll takes a prefix and a list of already built commands; here
        // plugin.yml is read in place, and only its aliases and usage are used, so description and
        // permission are ignored.
        for (Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            Map<String, Object> data = entry.getValue();
            Object aliases = data.get("aliases");
            if (aliases instanceof List) {
                for (Object alias : (List<?>) aliases) {
                    command.getAliases().add(String.valueOf(alias));
                }
            } else if (aliases != null) {
                command.getAliases().add(String.valueOf(aliases));
            }
            if (data.get("usage") != null) {
                command.setUsage(data.get("usage").toString());
            }
            register(plugin.getName().toLowerCase(Locale.ENGLISH), command);
        }
    }

    public boolean register(String fallbackPrefix, Command command) {
        String name = command.getName().toLowerCase(Locale.ENGLISH);
        knownCommands.put(fallbackPrefix + ":" + name, command);
        boolean registered = knownCommands.putIfAbsent(name, command) == null;
        for (String alias : command.getAliases()) {
            alias = alias.toLowerCase(Locale.ENGLISH);
            knownCommands.put(fallbackPrefix + ":" + alias, command);
            knownCommands.putIfAbsent(alias, command);
        }
        return registered;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ENGLISH));
    }

    /** False when no such command exists; exceptions of the command come back as CommandException. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        if (args.length == 0) {
            return false;
        }
        String label = args[0].toLowerCase(Locale.ENGLISH);
        Command target = getCommand(label);
        if (target == null) {
            return false;
        }
        try {
            target.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, ex);
        }
        return true;
    }
}
