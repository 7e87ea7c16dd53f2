// Stand-in for the Minecraft server internals (net.minecraft.server.v1_12_R1.PacketPlayOutTitle), part of the stand-in Spigot 1.12 server in stubs/.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle implements Packet<Object> {
    private EnumTitleAction a;
    private IChatBaseComponent b;
    private int c;
    private int d;
    private int e;

    public PacketPlayOutTitle() {
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this(action, text, -1, -1, -1);
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        this(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.a = action;
        this.b = text;
        this.c = fadeIn;
        this.d = stay;
        this.e = fadeOut;
    }

    /**
     * Not in the server's class: renders the line PlayerConnection prints; TIMES shows fadeIn,
     * stay and fadeOut, and RESET takes the default.
     */
    String describe() {
        String text = b == null ? "" : b.toPlainText();
        switch (a) {
            case TITLE:
                return "title: " + text;
            case SUBTITLE:
                return "subtitle: " + text;
            case ACTIONBAR:
                return "actionbar: " + text;
            case TIMES:
                return "title times: " + c + " " + d + " " + e;
            case CLEAR:
                return "title cleared";
            default:
                return "title reset";
        }
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE, ACTIONBAR, TIMES, CLEAR, RESET
    }
}
