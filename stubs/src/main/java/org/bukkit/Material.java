// Stand-in for the Bukkit API (org.bukkit.Material, the legacy 1.12 names the plugin uses, with their ids), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
    AIR(0, 0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAND(12), LOG(17), GLASS(20), NOTE_BLOCK(25),
    WOOL(35), GOLD_BLOCK(41), IRON_BLOCK(42), TNT(46), CHEST(54), DIAMOND_BLOCK(57), STONE_PLATE(70), WOOD_PLATE(72),
    SNOW_BLOCK(80), CACTUS(81), GLOWSTONE(89), WATER_LILY(111), ENCHANTMENT_TABLE(116), ENDER_PORTAL_FRAME(120),
    EMERALD_BLOCK(133), BEACON(138), ANVIL(145), GOLD_PLATE(147), IRON_PLATE(148), QUARTZ_BLOCK(155),
    STAINED_GLASS_PANE(160), BARRIER(166), END_ROD(198), IRON_AXE(258, 1), FLINT_AND_STEEL(259, 1), APPLE(260),
    ARROW(262), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), DIAMOND_SWORD(276, 1), FEATHER(288), SULPHUR(289),
    WHEAT(296), DIAMOND_BOOTS(313, 1), GOLD_BOOTS(317, 1), GOLDEN_APPLE(322), SIGN(323, 16), WATER_BUCKET(326, 1),
    LAVA_BUCKET(327, 1), REDSTONE(331), SNOW_BALL(332, 16), PAPER(339), BOOK(340), SLIME_BALL(341), COMPASS(345),
    WATCH(347), BONE(352), ENDER_PEARL(368, 16), POTION(373, 1), EYE_OF_ENDER(381), EXP_BOTTLE(384),
    BOOK_AND_QUILL(386, 1), EMERALD(388), ITEM_FRAME(389), EMPTY_MAP(395), NETHER_STAR(399), FIREWORK(401),
    REDSTONE_COMPARATOR(404), NAME_TAG(421), DRAGONS_BREATH(437), TOTEM(449, 1);

    private static final Map<String, Material> BY_NAME = new HashMap<>();
    private static final Map<Integer, Material> BY_ID = new HashMap<>();

    static {
        for (Material material : values()) {
            BY_NAME.put(material.name(), material);
            BY_ID.put(material.id, material);
        }
    }

    private final int id;
    private final int maxStack;

    Material(int id) {
        this(id, 64);
    }

    Material(int id, int maxStack) {
        this.id = id;
        this.maxStack = maxStack;
    }

    /** The legacy numeric id (deprecated on the real server, still present in 1.12). */
    @Deprecated
    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public boolean isBlock() {
        return id < 256;
    }

    public static Material getMaterial(String name) {
        return BY_NAME.get(name);
    }

    @Deprecated
    public static Material getMaterial(int id) {
        return BY_ID.get(id);
    }

    public static Material matchMaterial(String name) {
        // A numeric name such as "1" gives null here, unlike 1.12 Bukkit, which first looks it up
        // as an id; a null name throws NullPointerException instead of IllegalArgumentException.
        return BY_NAME.get(name.toUpperCase(java.util.Locale.ENGLISH).replaceAll("\\s+", "_").replaceAll("\\W", ""));
    }
}
