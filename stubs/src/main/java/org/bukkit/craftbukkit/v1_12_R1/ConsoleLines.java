// Stand-in for the server console of CraftBukkit (the lines a user or a test types, org.bukkit.craftbukkit.v1_12_R1), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity.CraftItem;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

import net.milkbowl.vault.Vault;

/**
 * The console's lines: a server command (no slash), "ping", "wait N", "stop", and "player NAME ACTION ..." to act
 * as a player: join [PROTOCOL], quit, op, perm NODE, group GROUP, world WORLD, chat TEXT, cmd COMMAND, inv,
 * click SLOT, hold SLOT, use, place X Y Z, break X Y Z, step X Y Z, move X Y Z, damage CAUSE N, hunger, drop,
 * pickup MATERIAL [AMOUNT], die, respawn.
 */
final class ConsoleLines {
    private final CraftServer server;

    ConsoleLines(CraftServer server) {
        this.server = server;
    }

    boolean run(String line) {
        String trimmed = line.trim();
        String[] words = trimmed.split("\\s+", 4);
        try {
            if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                return true;
            } else if (words[0].equalsIgnoreCase("stop")) {
                server.shutdown();
                return false;
            } else if (words[0].equalsIgnoreCase("ping")) {
                // The ping carries the loopback address instead of the pinging client's address.
                ServerListPingEvent event = new ServerListPingEvent(InetAddress.getLoopbackAddress(), server.getMotd(),
                        server.getOnlinePlayers().size(), server.getMaxPlayers());
                call(event);
                server.print("motd: " + event.getMotd());
                server.print("max players: " + event.getMaxPlayers());
            } else if (words[0].equalsIgnoreCase("wait")) {
                server.waitTicks(Integer.parseInt(words[1]));
            } else if (words[0].equalsIgnoreCase("player")) {
                player(words[1], words[2].toLowerCase(Locale.ENGLISH), words.length > 3 ? words[3] : "");
            } else {
                server.dispatchCommand(server.getConsoleSender(), trimmed.startsWith("/") ? trimmed.substring(1) : trimmed);
            }
        } catch (RuntimeException e) {
            server.print("Could not run '" + trimmed + "': " + e);
        }
        return true;
    }

    /** Fires the event; true when it ended cancelled. */
    private boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return event instanceof Cancellable && ((Cancellable) event).isCancelled();
    }

    private void broadcast(String message) {
        if (message != null && !message.isEmpty()) {
            server.broadcastMessage(message);
        }
    }

    private void player(String name, String action, String rest) {
        String[] args = rest.split("\\s+");
        if (action.equals("join")) {
            join(name, rest.isEmpty() ? 340 : Integer.parseInt(args[0]));
            return;
        }
        CraftPlayer player = (CraftPlayer) server.getPlayerExact(name);
        if (player == null) {
            server.print(name + " is not online");
            return;
        }
        PlayerInventory inventory = player.getInventory();
        int held = inventory.getHeldItemSlot();
        switch (action) {
            case "quit":
                player.forgetOpenInventory();
                PlayerQuitEvent quit = new PlayerQuitEvent(player, "\u00A7e" + name + " left the game");
                call(quit);
                server.removePlayer(player);
                broadcast(quit.getQuitMessage());
                break;
            case "op":
                player.setOp(true);
                break;
            case "perm":
                server.getGrantedPermissions(player.getUniqueId()).add(args[0]);
                break;
            case "group":
                if (server.getPluginManager().getPlugin("Vault") instanceof Vault) {
                    ((Vault) server.getPluginManager().getPlugin("Vault")).setGroup(player, args[0]);
                } else {
                    server.print("Vault is not loaded");
                }
                break;
            case "world":
                player.teleport(server.getOrCreateWorld(args[0]).getSpawnLocation());
                break;
            case "chat":
                // Built with async false and fired on the console's thread, whereas the real
                // server fires player chat asynchronously, off the main thread.
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(false, player, rest, new LinkedHashSet<>(server.getOnlinePlayers()));
                if (!call(chat)) {
                    String text = String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage());
                    server.print(text);
                    for (Player recipient : chat.getRecipients()) {
                        recipient.sendMessage(text);
                    }
                }
                break;
            case "cmd":
                PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(player, rest.startsWith("/") ? rest : "/" + rest);
                if (!call(command)) {
                    server.dispatchCommand(player, command.getMessage().substring(1));
                }
                break;
            case "inv":
                showInventory(player);
                break;
            case "click":
                int slot = Integer.parseInt(args[0]);
                int raw = player.hasMenuOpen() ? slot : slot < 9 ? 36 + slot : slot < 36 ? slot : slot < 40 ? 44 - slot : 45;
                player.print(call(new InventoryClickEvent(player.getOpenInventory(), raw)) ? "click cancelled" : "click allowed");
                break;
            case "hold":
                // Only sets the slot; a real client's slot change fires PlayerItemHeldEvent first,
                // which this stub never sends.
                inventory.setHeldItemSlot(Integer.parseInt(args[0]));
                break;
            case "use":
                call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, inventory.getItem(held), null));
                break;
            case "place":
                place(player, player.getWorld().getBlockAt(i(args[0]), i(args[1]), i(args[2])));
                break;
            case "break":
                Block block = player.getWorld().getBlockAt(i(args[0]), i(args[1]), i(args[2]));
                Material type = block.getType();
                if (type == Material.AIR) {
                    player.print("nothing to break at " + where(block));
                } else if (call(new BlockBreakEvent(block, player))) {
                    player.print("break cancelled");
                } else {
                    // The block just turns to air; no item is dropped into the world as a real
                    // server would do.
                    block.setType(Material.AIR);
                    player.print("broke " + type + " at " + where(block));
                }
                break;
            case "step":
                Location to = player.getLocation();
                to.setX(i(args[0]) + 0.5);
                to.setY(i(args[1]));
                to.setZ(i(args[2]) + 0.5);
                Block plate = player.getWorld().getBlockAt(i(args[0]), i(args[1]), i(args[2]));
                if (move(player, to) && plate.getType().name().endsWith("_PLATE")) {
                    call(new PlayerInteractEvent(player, Action.PHYSICAL, null, plate));
                }
                break;
            case "move":
                Location target = player.getLocation();
                target.setX(Double.parseDouble(args[0]));
                target.setY(Double.parseDouble(args[1]));
                target.setZ(Double.parseDouble(args[2]));
                move(player, target);
                break;
            case "damage":
                EntityDamageEvent damage = new EntityDamageEvent(player, DamageCause.valueOf(args[0].toUpperCase(Locale.ENGLISH)),
                        Double.parseDouble(args[1]));
                if (call(damage)) {
                    player.print("damage cancelled");
                } else {
                    // The event's damage is taken off as is, with none of the armor or effect
                    // reduction that the real server applies.
                    player.setHealth(Math.max(0, player.getHealth() - damage.getDamage()));
                    player.print("took " + damage.getDamage() + " damage");
                    if (player.getHealth() == 0) {
                        die(player);
                    }
                }
                break;
            case "hunger":
                // Food drops by exactly one per line, not through the exhaustion that the real
                // server accumulates.
                FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(player, Math.max(0, player.getFoodLevel() - 1));
                if (call(hunger)) {
                    player.print("hunger cancelled");
                } else {
                    player.setFoodLevel(hunger.getFoodLevel());
                    player.print("food level " + hunger.getFoodLevel());
                }
                break;
            case "drop":
                drop(player, inventory, held);
                break;
            case "pickup":
                Material material = Material.matchMaterial(args[0]);
                CraftItem item = new CraftItem(player.getLocation(), new ItemStack(material, args.length > 1 ? i(args[1]) : 1));
                if (call(new PlayerPickupItemEvent(player, item, 0))) {
                    player.print("pickup cancelled");
                } else {
                    inventory.addItem(item.getItemStack());
                    player.print("picked up " + describe(item.getItemStack()));
                }
                break;
            case "die":
                die(player);
                break;
            case "respawn":
                // Always the spawn of the world named world, with isBedSpawn false; a real server
                // would use the player's bed when one is set.
                PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, server.getOrCreateWorld("world").getSpawnLocation(), false);
                call(respawn);
                player.setHealth(20);
                player.setFoodLevel(20);
                player.setFireTicks(0);
                player.teleport(respawn.getRespawnLocation());
                break;
            default:
                server.print("Unknown player action: " + action);
        }
    }

    private static int i(String number) {
        return Integer.parseInt(number);
    }

    private static String where(Block block) {
        return block.getX() + " " + block.getY() + " " + block.getZ();
    }

    private void join(String name, int protocol) {
        if (server.getPlayerExact(name) != null) {
            server.print(name + " is already online");
            return;
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        CraftPlayer player = new CraftPlayer(server, name, uuid, protocol, server.getOrCreateWorld("world").getSpawnLocation());
        server.addPlayer(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game");
        call(event);
        broadcast(event.getJoinMessage());
    }

    private void showInventory(CraftPlayer player) {
        Inventory menu = player.getOpenInventory().getTopInventory();
        server.print("menu of " + player.getName() + ": " + (player.hasMenuOpen() ? menu.getTitle() : "none"));
        for (int slot = 0; player.hasMenuOpen() && slot < menu.getSize(); slot++) {
            server.print("slot " + slot + ": " + describe(menu.getItem(slot)));
        }
        PlayerInventory inventory = player.getInventory();
        server.print("inventory of " + player.getName() + " (holding slot " + inventory.getHeldItemSlot() + "):");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.print("slot " + slot + ": " + describe(inventory.getItem(slot)));
            }
        }
    }

    /** MATERIAL[:data] xAMOUNT "name" [lore | lore] (glow), or "empty". */
    private static String describe(ItemStack item) {
        if (item == null) {
            return "empty";
        }
        StringBuilder text = new StringBuilder(item.getType().name());
        if (item.getDurability() != 0) {
            text.append(':').append(item.getDurability());
        }
        text.append(" x").append(item.getAmount());
        ItemMeta meta = item.hasItemMeta() ? item.getItemMeta() : null;
        if (meta != null && meta.hasDisplayName()) {
            text.append(" \"").append(meta.getDisplayName()).append('"');
        }
        if (meta != null && meta.hasLore()) {
            text.append(" [").append(String.join(" | ", meta.getLore())).append(']');
        }
        return text + (item.getEnchantments().isEmpty() ? "" : " (glow)");
    }

    /** Like the real server, the block is set before the event and put back when it is cancelled. */
    private void place(CraftPlayer player, Block block) {
        PlayerInventory inventory = player.getInventory();
        ItemStack hand = inventory.getItem(inventory.getHeldItemSlot());
        if (hand == null || !hand.getType().isBlock()) {
            player.print("cannot place " + (hand == null ? Material.AIR : hand.getType()));
            return;
        }
        Material previous = block.getType();
        Material placed = hand.getType();
        block.setType(placed);
        if (call(new BlockPlaceEvent(block, hand, player))) {
            block.setType(previous);
            player.print("place cancelled");
        } else {
            takeOne(inventory, inventory.getHeldItemSlot());
            player.print("placed " + placed + " at " + where(block));
        }
    }

    private static void takeOne(Inventory inventory, int slot) {
        ItemStack item = inventory.getItem(slot);
        item.setAmount(item.getAmount() - 1);
        if (item.getAmount() == 0) {
            inventory.setItem(slot, null);
        }
    }

    /** A move event; unless cancelled the player ends where the event says, or where a listener teleported it. */
    private boolean move(CraftPlayer player, Location to) {
        int teleports = player.getTeleportCount();
        PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
        if (call(event)) {
            player.print("move cancelled");
            return false;
        }
        if (player.getTeleportCount() == teleports) {
            player.setLocationSilently(event.getTo());
        }
        return true;
    }

    /** Drops one of the held item; a cancelled drop puts it back. */
    private void drop(CraftPlayer player, PlayerInventory inventory, int slot) {
        ItemStack hand = inventory.getItem(slot);
        if (hand == null) {
            player.print("nothing to drop");
            return;
        }
        ItemStack before = hand.clone();
        ItemStack dropped = hand.clone();
        dropped.setAmount(1);
        takeOne(inventory, slot);
        CraftItem item = new CraftItem(player.getEyeLocation(), dropped);
        if (call(new PlayerDropItemEvent(player, item))) {
            inventory.setItem(slot, before);
            player.print("drop cancelled");
        } else {
            player.print("dropped " + describe(item.getItemStack()));
        }
    }

    /** Health 0, the death event (its message broadcast), and the inventory dropped (cleared). */
    private void die(CraftPlayer player) {
        player.setHealth(0);
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null) {
                drops.add(item.clone());
            }
        }
        PlayerDeathEvent event = new PlayerDeathEvent(player, drops, player.getName() + " died");
        call(event);
        // The drops list is never spawned as items; the inventory is just cleared, where a real
        // server drops the event's items in the world.
        player.getInventory().clear();
        broadcast(event.getDeathMessage());
    }
}
