// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_12_R1.command.CraftConsoleCommandSender), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1.command;

import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

/** The console: what it is sent is printed as it is. */
public final class CraftConsoleCommandSender implements ConsoleCommandSender {
    private final CraftServer server;

    public CraftConsoleCommandSender(CraftServer server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        server.print(message);
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return server.hasPermission(name, true, Collections.emptySet());
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public void setOp(boolean value) {
        throw new UnsupportedOperationException("Cannot change operator status of server console");
    }
}
