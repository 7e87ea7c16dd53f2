// Stand-in for the Bukkit API (org.bukkit.potion.PotionEffectType), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

public class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();

    /**
     * Only these six effect types exist here; Bukkit's getByName and getById lookups are not
     * offered.
     */
    public static final PotionEffectType SPEED = new PotionEffectType(1, "SPEED");
    public static final PotionEffectType JUMP = new PotionEffectType(8, "JUMP");
    public static final PotionEffectType REGENERATION = new PotionEffectType(10, "REGENERATION");
    public static final PotionEffectType INVISIBILITY = new PotionEffectType(14, "INVISIBILITY");
    public static final PotionEffectType BLINDNESS = new PotionEffectType(15, "BLINDNESS");
    public static final PotionEffectType NIGHT_VISION = new PotionEffectType(16, "NIGHT_VISION");

    private final int id;
    private final String name;

    private PotionEffectType(int id, String name) {
        this.id = id;
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PotionEffectType[" + id + ", " + name + "]";
    }
}
