// Stand-in for the Bukkit API (org.bukkit.command.Command), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Only name, aliases and usage are kept; Bukkit's Command also has a label, description and
 * permission, which are absent here.
 */
public abstract class Command {
    private final String name;
    private final List<String> aliases = new ArrayList<>();
    protected String usageMessage;

    protected Command(String name) {
        this.name = name;
        this.usageMessage = "/" + name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public String getUsage() {
        return usageMessage;
    }

    public Command setUsage(String usage) {
        this.usageMessage = usage == null ? "" : usage;
        return this;
    }

    @Override
    public String toString() {
        return getClass().getName() + '(' + name + ')';
    }
}
