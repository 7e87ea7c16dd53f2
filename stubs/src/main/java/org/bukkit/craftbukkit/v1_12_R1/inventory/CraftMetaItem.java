// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaItem and CraftMetaFirework, item meta), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    /**
     * Only fireworks get their own meta type here; every other material gets a plain
     * CraftMetaItem, whereas CraftBukkit has separate meta classes for items such as skulls, books
     * and leather armour.
     */
    public static ItemMeta create(Material type) {
        return type == Material.FIREWORK ? new CraftMetaFirework() : new CraftMetaItem();
    }

    public boolean isEmpty() {
        return displayName == null && lore == null && enchantments.isEmpty() && flags.isEmpty();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(enchantments));
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreRestrictions) {
        if (ignoreRestrictions || level >= ench.getStartLevel() && level <= ench.getMaxLevel()) {
            Integer old = enchantments.put(ench, level);
            return old == null || old != level;
        }
        return false;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        Collections.addAll(flags, itemFlags);
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem clone = (CraftMetaItem) super.clone();
            clone.lore = lore == null ? null : new ArrayList<>(lore);
            clone.enchantments = new LinkedHashMap<>(enchantments);
            clone.flags = EnumSet.copyOf(flags);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        CraftMetaItem other = (CraftMetaItem) o;
        return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
                && enchantments.equals(other.enchantments) && flags.equals(other.flags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchantments, flags);
    }

    @Override
    public String toString() {
        return "META:{display-name=" + displayName + ", lore=" + lore + ", enchants=" + enchantments + ", flags=" + flags + "}";
    }

    /** Stand-in for CraftBukkit's CraftMetaFirework. */
    public static final class CraftMetaFirework extends CraftMetaItem implements FireworkMeta {
        private List<FireworkEffect> effects = new ArrayList<>();
        private int power;

        @Override
        public boolean isEmpty() {
            return super.isEmpty() && effects.isEmpty() && power == 0;
        }

        @Override
        public void addEffect(FireworkEffect effect) {
            if (effect == null) {
                throw new IllegalArgumentException("Effect cannot be null");
            }
            effects.add(effect);
        }

        @Override
        public void setPower(int power) {
            // 128 is accepted here, whereas CraftBukkit rejects any power above 127.
            if (power < 0 || power > 128) {
                throw new IllegalArgumentException("Power must be between 0 and 128 (" + power + ")");
            }
            this.power = power;
        }

        @Override
        public CraftMetaFirework clone() {
            CraftMetaFirework clone = (CraftMetaFirework) super.clone();
            clone.effects = new ArrayList<>(effects);
            return clone;
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o) && effects.equals(((CraftMetaFirework) o).effects) && power == ((CraftMetaFirework) o).power;
        }

        @Override
        public int hashCode() {
            return super.hashCode() * 31 + effects.hashCode() + power;
        }
    }
}
