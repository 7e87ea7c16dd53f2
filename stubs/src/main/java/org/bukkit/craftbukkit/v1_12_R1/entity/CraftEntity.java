// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity and the firework and dropped item entities), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaItem;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

public abstract class CraftEntity implements Entity {
    private final UUID uuid;
    protected Location location;
    private Vector velocity = new Vector();
    private int fireTicks;

    protected CraftEntity(UUID uuid, Location location) {
        this.uuid = uuid == null ? UUID.randomUUID() : uuid;
        this.location = location.clone();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        // The velocity is only stored here and never moves the entity, unlike CraftBukkit.
        this.velocity = velocity.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        if (location == null || location.getWorld() == null) {
            throw new IllegalArgumentException("location and its world cannot be null");
        }
        this.location = location.clone();
        return true;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void setFireTicks(int ticks) {
        // The value is only stored here and nothing reads it, whereas in CraftBukkit it sets the
        // entity burning.
        fireTicks = ticks;
    }

    /** Stand-in for CraftBukkit's CraftFirework. */
    public static final class CraftFirework extends CraftEntity implements Firework {
        private FireworkMeta meta = (FireworkMeta) CraftMetaItem.create(Material.FIREWORK);

        public CraftFirework(Location location) {
            super(null, location);
        }

        @Override
        public EntityType getType() {
            return EntityType.FIREWORK;
        }

        @Override
        public FireworkMeta getFireworkMeta() {
            return meta.clone();
        }

        @Override
        public void setFireworkMeta(FireworkMeta meta) {
            this.meta = meta.clone();
        }
    }

    /** Stand-in for CraftBukkit's CraftItem, a dropped item stack. */
    public static final class CraftItem extends CraftEntity implements Item {
        private ItemStack stack;

        public CraftItem(Location location, ItemStack stack) {
            super(null, location);
            this.stack = stack.clone();
        }

        @Override
        public EntityType getType() {
            return EntityType.DROPPED_ITEM;
        }

        @Override
        public ItemStack getItemStack() {
            return stack;
        }

        @Override
        public void setItemStack(ItemStack stack) {
            this.stack = stack.clone();
        }
    }
}
