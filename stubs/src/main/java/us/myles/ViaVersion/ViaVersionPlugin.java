// Stand-in for ViaVersion (us.myles.ViaVersion.ViaVersionPlugin, the plugin named ViaVersion), part of the stand-in Spigot 1.12 server in stubs/.
package us.myles.ViaVersion;

import org.bukkit.plugin.java.JavaPlugin;

import us.myles.ViaVersion.bukkit.platform.BukkitViaAPI;

public final class ViaVersionPlugin extends JavaPlugin {
    private final BukkitViaAPI api = new BukkitViaAPI(this);

    public BukkitViaAPI getApi() {
        return api;
    }
}
