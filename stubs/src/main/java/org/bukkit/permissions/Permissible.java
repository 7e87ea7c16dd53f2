// Stand-in for the Bukkit API (org.bukkit.permissions.Permissible), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.permissions;

public interface Permissible {
    boolean hasPermission(String name);

    boolean isOp();

    void setOp(boolean value);
}
