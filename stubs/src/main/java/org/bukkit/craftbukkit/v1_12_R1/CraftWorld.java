// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_12_R1.CraftWorld, a world and its blocks), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public final class CraftWorld implements World {
    private final CraftServer server;
    private final String name;
    /** Every block that is not AIR, by its x, y and z. */
    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    CraftWorld(CraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, x, y, z);
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> result = new ArrayList<>();
        for (CraftPlayer player : server.getOnlinePlayers()) {
            if (player.getWorld() == this) {
                result.add(player);
            }
        }
        return result;
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        // Only fireworks can be spawned here; every other type throws, while CraftBukkit spawns
        // any spawnable entity type.
        if (type != EntityType.FIREWORK) {
            throw new IllegalArgumentException("Cannot spawn an entity of type " + type + " in the stand-in server");
        }
        Entity entity = new CraftEntity.CraftFirework(location);
        for (Player player : getPlayers()) {
            ((CraftPlayer) player).print("firework launched");
        }
        return entity;
    }

    @Override
    public Location getSpawnLocation() {
        // A fixed point here, whereas CraftBukkit returns the world's stored spawn point, which
        // can be changed.
        return new Location(this, 0.5, 64, 0.5);
    }

    synchronized Material getType(int x, int y, int z) {
        Material type = blocks.get(Arrays.asList(x, y, z));
        return type == null ? Material.AIR : type;
    }

    synchronized void setType(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            blocks.remove(Arrays.asList(x, y, z));
        } else {
            blocks.put(Arrays.asList(x, y, z), type);
        }
    }

    @Override
    public String toString() {
        return "CraftWorld{name=" + name + '}';
    }

    /** Stand-in for CraftBukkit's CraftBlock: a position in a world, its type kept by the world. */
    public static final class CraftBlock implements Block {
        private final CraftWorld world;
        private final int x;
        private final int y;
        private final int z;

        CraftBlock(CraftWorld world, int x, int y, int z) {
            this.world = world;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public Material getType() {
            return world.getType(x, y, z);
        }

        @Override
        public void setType(Material type) {
            world.setType(x, y, z, type);
        }

        @Override
        public World getWorld() {
            return world;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public int getZ() {
            return z;
        }

        @Override
        public String toString() {
            return "CraftBlock{pos=" + x + "," + y + "," + z + ",type=" + getType() + ",world=" + world.getName() + '}';
        }
    }
}
