// Stand-in for the Bukkit API (org.bukkit.command.ConsoleCommandSender), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
