// Stand-in for the Bukkit API (org.bukkit.plugin.ServicesManager), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    void unregisterAll(Plugin plugin);

    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
