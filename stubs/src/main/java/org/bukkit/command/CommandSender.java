// Stand-in for the Bukkit API (org.bukkit.command.CommandSender), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
    void sendMessage(String message);

    Server getServer();

    String getName();
}
