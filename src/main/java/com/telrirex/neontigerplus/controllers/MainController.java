/*
 * Wraps a player UUID and looks up the matching online Player from the server each time getP is
 * called.
 */
package com.telrirex.neontigerplus.controllers;

import com.telrirex.neontigerplus.NeonTigerPlus;

import java.util.UUID;

import org.bukkit.entity.Player;

public class MainController {

    private UUID uuid;
    public MainController(UUID uuid) {
        this.uuid = uuid;
    }

    public Player getP() {
        return NeonTigerPlus.get().getServer().getPlayer(uuid);
    }

}
