// Stand-in for the Minecraft server internals (net.minecraft.server.v1_12_R1.EntityPlayer), part of the stand-in Spigot 1.12 server in stubs/.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

public class EntityPlayer {
    public PlayerConnection playerConnection;
    private final CraftPlayer bukkitEntity;

    public EntityPlayer(CraftPlayer bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
        this.playerConnection = new PlayerConnection(this);
    }

    public CraftPlayer getBukkitEntity() {
        return bukkitEntity;
    }
}
