// Stand-in for ViaVersion (us.myles.ViaVersion.bukkit.platform.BukkitViaAPI), part of the stand-in Spigot 1.12 server in stubs/.
package us.myles.ViaVersion.bukkit.platform;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

import us.myles.ViaVersion.ViaVersionPlugin;
import us.myles.ViaVersion.api.protocol.ProtocolVersion;

/** A player's client protocol is the one it joined with; the server's own (1.12.2) for anyone else. */
public class BukkitViaAPI {
    private final ViaVersionPlugin plugin;

    public BukkitViaAPI(ViaVersionPlugin plugin) {
        this.plugin = plugin;
    }

    public int getPlayerVersion(Player player) {
        return player instanceof CraftPlayer ? ((CraftPlayer) player).getProtocolVersion() : ProtocolVersion.v1_12_2.getVersion();
    }

    public int getPlayerVersion(UUID uuid) {
        return getPlayerVersion(Bukkit.getServer().getPlayer(uuid));
    }
}
