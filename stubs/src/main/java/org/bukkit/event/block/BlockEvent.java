// Stand-in for the Bukkit API (org.bukkit.event.block.BlockEvent), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {
    protected Block block;

    public BlockEvent(Block block) {
        this.block = block;
    }

    public final Block getBlock() {
        return block;
    }
}
