// Stand-in for the Bukkit API (org.bukkit.command.CommandException), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.command;

public class CommandException extends RuntimeException {
    public CommandException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
