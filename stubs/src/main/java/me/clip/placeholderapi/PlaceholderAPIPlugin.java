// Stand-in for PlaceholderAPI (me.clip.placeholderapi.PlaceholderAPIPlugin, the plugin named PlaceholderAPI), part of the stand-in Spigot 1.12 server in stubs/.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public final class PlaceholderAPIPlugin extends JavaPlugin {
}
