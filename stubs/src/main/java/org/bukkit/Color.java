// Stand-in for the Bukkit API (org.bukkit.Color), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit;

public final class Color {
    private final int red;
    private final int green;
    private final int blue;

    private Color(int red, int green, int blue) {
        if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255) {
            throw new IllegalArgumentException("Colour channels must be 0 to 255: " + red + ", " + green + ", " + blue);
        }
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * This stub offers only fromRGB; Bukkit's Color also has getters, fromBGR and constants.
     */
    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    @Override
    public String toString() {
        return "Color:[rgb0x" + Integer.toHexString(red << 16 | green << 8 | blue).toUpperCase() + "]";
    }
}
