// Stand-in for the Minecraft server internals (net.minecraft.server.v1_12_R1.PacketPlayOutPlayerListHeaderFooter), part of the stand-in Spigot 1.12 server in stubs/.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutPlayerListHeaderFooter implements Packet<Object> {
    private IChatBaseComponent a;
    private IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter() {
    }

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
        this.a = header;
    }

    String header() {
        return a == null ? "" : a.toPlainText();
    }

    String footer() {
        return b == null ? "" : b.toPlainText();
    }
}
