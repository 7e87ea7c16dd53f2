// Stand-in for the Minecraft server internals (net.minecraft.server.v1_12_R1.PlayerConnection), part of the stand-in Spigot 1.12 server in stubs/.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

/** The player's connection: a packet sent is shown as what the client would display. */
public class PlayerConnection {
    public final EntityPlayer player;

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet<?> packet) {
        CraftPlayer target = player.getBukkitEntity();
        if (packet instanceof PacketPlayOutTitle) {
            target.print(((PacketPlayOutTitle) packet).describe());
        } else if (packet instanceof PacketPlayOutPlayerListHeaderFooter) {
            PacketPlayOutPlayerListHeaderFooter tab = (PacketPlayOutPlayerListHeaderFooter) packet;
            target.showTab(tab.header(), tab.footer());
        } else if (packet instanceof PacketPlayOutWorldParticles) {
            target.print(((PacketPlayOutWorldParticles) packet).describe());
        } else if (packet != null) {
            target.print("packet " + packet.getClass().getSimpleName());
        }
    }
}
