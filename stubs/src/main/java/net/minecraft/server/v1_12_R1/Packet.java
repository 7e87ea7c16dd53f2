// Stand-in for the Minecraft server internals (net.minecraft.server.v1_12_R1.Packet), part of the stand-in Spigot 1.12 server in stubs/.
package net.minecraft.server.v1_12_R1;

public interface Packet<T> {
}
