// Stand-in for the Bukkit API (org.bukkit.command.CommandExecutor), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
