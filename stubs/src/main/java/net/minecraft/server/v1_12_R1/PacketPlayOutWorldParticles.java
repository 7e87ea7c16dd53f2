// Stand-in for the Minecraft server internals (net.minecraft.server.v1_12_R1.PacketPlayOutWorldParticles), part of the stand-in Spigot 1.12 server in stubs/.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutWorldParticles implements Packet<Object> {
    private EnumParticle a;
    private float b;
    private float c;
    private float d;
    private float e;
    private float f;
    private float g;
    private float h;
    private int i;
    private boolean j;
    private int[] k;

    public PacketPlayOutWorldParticles() {
    }

    public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z,
            float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
        this.a = particle;
        this.j = longDistance;
        this.b = x;
        this.c = y;
        this.d = z;
        this.e = offsetX;
        this.f = offsetY;
        this.g = offsetZ;
        this.h = speed;
        this.i = count;
        this.k = data;
    }

    /**
     * Not in the server's class: renders the particle and x, y, z rounded to three places, 1.23456
     * showing as 1.235.
     */
    String describe() {
        return "particle " + a + " at " + fmt(b) + " " + fmt(c) + " " + fmt(d);
    }

    private static String fmt(float value) {
        return String.valueOf(Math.round(value * 1000.0) / 1000.0);
    }
}
