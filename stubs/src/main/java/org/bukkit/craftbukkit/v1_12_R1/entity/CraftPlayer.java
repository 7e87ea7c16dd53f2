// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer, an online player whose client is the console output), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_12_R1.scoreboard.CraftScoreboard;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;
import net.minecraft.server.v1_12_R1.EntityPlayer;

public final class CraftPlayer extends CraftEntity implements Player {
    private final CraftServer server;
    private final String name;
    private final int protocolVersion;
    private final EntityPlayer handle = new EntityPlayer(this);
    private final CraftInventory.CraftInventoryPlayer inventory = new CraftInventory.CraftInventoryPlayer();
    private final CraftInventory crafting = new CraftInventory(InventoryType.CRAFTING, 5, "container.crafting");
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private CraftInventory openMenu;
    private Scoreboard scoreboard;
    private double health = 20;
    private int foodLevel = 20;
    private float saturation = 5;
    private int level;
    private float exp;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private int teleports;
    private String shownSidebar;
    private String shownTab;

    public CraftPlayer(CraftServer server, String name, UUID uuid, int protocolVersion, Location location) {
        super(uuid, location);
        this.server = server;
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    /** Shows a line on this player's screen: printed as "[Name] text", one output line per text line. */
    public void print(String text) {
        for (String line : String.valueOf(text).split("\n", -1)) {
            server.print("[" + name + "] " + line);
        }
    }

    private static String fmt(double value) {
        return String.valueOf(Math.round(value * 1000) / 1000.0);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    /** The protocol number of the player's client (given when joining), read by the stand-in ViaVersion. */
    public int getProtocolVersion() {
        return protocolVersion;
    }

    /** How often the player was teleported; the console compares it around a move event. */
    public int getTeleportCount() {
        return teleports;
    }

    /** Moves the player without a teleport (a walk, or a join). */
    public void setLocationSilently(Location location) {
        this.location = location.clone();
    }

    public boolean hasMenuOpen() {
        return openMenu != null;
    }

    /** Shows the tab-list header and footer (new lines as \\n); printed only when they differ from what is shown. */
    public void showTab(String header, String footer) {
        String tab = ("tab header: " + header + " | footer: " + footer).replace("\n", "\\n");
        if (!tab.equals(shownTab)) {
            shownTab = tab;
            print(tab);
        }
    }

    /** Redraws the sidebar from the player's scoreboard; printed only when what it shows changed. */
    public void updateSidebar() {
        String sidebar = ((CraftScoreboard) scoreboard).describeSidebar();
        if (!Objects.equals(sidebar, shownSidebar)) {
            print(sidebar == null ? "sidebar cleared" : "sidebar: " + sidebar);
            shownSidebar = sidebar;
        }
    }

    @Override
    public void sendMessage(String message) {
        print(message);
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String node) {
        return server.hasPermission(node, isOp(), server.getGrantedPermissions(getUniqueId()));
    }

    @Override
    public boolean isOp() {
        return server.getOperators().contains(getUniqueId());
    }

    @Override
    public void setOp(boolean value) {
        if (value) {
            server.getOperators().add(getUniqueId());
        } else {
            server.getOperators().remove(getUniqueId());
        }
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public boolean teleport(Location location) {
        // Always moves the player and returns true here, whereas CraftBukkit fires a
        // PlayerTeleportEvent and returns false when it is cancelled.
        super.teleport(location);
        teleports++;
        print("teleported to " + location.getWorld().getName() + " " + fmt(location.getX()) + " " + fmt(location.getY())
                + " " + fmt(location.getZ()));
        return true;
    }

    @Override
    public void setVelocity(Vector velocity) {
        super.setVelocity(velocity);
        print("velocity " + fmt(velocity.getX()) + " " + fmt(velocity.getY()) + " " + fmt(velocity.getZ()));
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    /**
     * Health 0 only stores the value here, whereas CraftBukkit makes the player die.
     */
    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // The upper bound is fixed at 20 here, whereas CraftBukkit checks against the player's
        // maximum health.
        if (health < 0 || health > 20) {
            throw new IllegalArgumentException("Health must be between 0 and 20.0(" + health + ")");
        }
        this.health = health;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // An effect of a type already active replaces the old one and gives true here, whereas
        // CraftBukkit leaves the old effect and returns false unless forced.
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        return new CraftInventory.CraftInventoryView(this, openMenu != null ? openMenu : crafting, inventory);
    }

    @Override
    public InventoryView openInventory(Inventory menu) {
        // No InventoryOpenEvent is fired here, so this never returns null as CraftBukkit does when
        // the event is cancelled.
        if (openMenu != null) {
            openMenu.getViewers().remove(this);
        }
        openMenu = (CraftInventory) menu;
        openMenu.getViewers().add(this);
        print("opened " + menu.getTitle());
        return getOpenInventory();
    }

    @Override
    public void closeInventory() {
        // No InventoryCloseEvent is fired here, unlike CraftBukkit.
        if (openMenu != null) {
            openMenu.getViewers().remove(this);
            print("closed " + openMenu.getTitle());
            openMenu = null;
        }
    }

    /** Drops the open menu without telling the client (the player left). */
    public void forgetOpenInventory() {
        if (openMenu != null) {
            openMenu.getViewers().remove(this);
            openMenu = null;
        }
    }

    @Override
    public void setGameMode(GameMode mode) {
        if (mode == null) {
            throw new IllegalArgumentException("Mode cannot be null");
        }
        // The mode changes without a PlayerGameModeChangeEvent here, unlike CraftBukkit, where a
        // cancelled event keeps the old mode.
        if (mode != gameMode) {
            gameMode = mode;
            print("gamemode " + mode);
        }
    }

    @Override
    public String getDisplayName() {
        // Always the login name here, whereas CraftBukkit returns whatever setDisplayName last
        // set.
        return name;
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    @Override
    public void setAllowFlight(boolean flight) {
        if (flight != allowFlight) {
            allowFlight = flight;
            print(flight ? "flight allowed" : "flight disallowed");
        }
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only the sound name is printed here; location, volume and pitch are ignored, unlike
        // CraftBukkit, which sends them to the client.
        if (location != null && sound != null) {
            print("sound " + sound.name());
        }
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        if (scoreboard == null) {
            throw new IllegalArgumentException("Scoreboard cannot be null");
        }
        this.scoreboard = scoreboard;
        updateSidebar();
    }

    @Override
    public void setLevel(int level) {
        if (level != this.level) {
            this.level = level;
            printXpBar();
        }
    }

    @Override
    public void setExp(float exp) {
        if (exp != this.exp) {
            this.exp = exp;
            printXpBar();
        }
    }

    private void printXpBar() {
        print("xp bar level " + level + " progress " + fmt(exp));
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public void setSaturation(float value) {
        saturation = Math.min(value, foodLevel);
    }

    /**
     * Does nothing here, whereas CraftBukkit makes the player see the server's weather again.
     */
    @Override
    public void resetPlayerWeather() {
    }

    private final Player.Spigot spigot = new Player.Spigot() {
        @Override
        public void sendMessage(BaseComponent component) {
            sendMessage(new BaseComponent[] {component});
        }

        @Override
        public void sendMessage(BaseComponent... components) {
            print(describe(components));
        }
    };

    @Override
    public Player.Spigot spigot() {
        return spigot;
    }

    /** The plain text of chat components, then "(hover: ...)" and "(click: ACTION value)" when they carry those. */
    private static String describe(BaseComponent... components) {
        List<BaseComponent> all = new ArrayList<>();
        collect(components, all);
        String text = BaseComponent.toPlainText(components);
        for (BaseComponent component : all) {
            HoverEvent hover = component.getHoverEvent();
            if (hover != null) {
                StringBuilder hoverText = new StringBuilder();
                for (Content content : hover.getContents()) {
                    Object value = content instanceof Text ? ((Text) content).getValue() : content;
                    hoverText.append(value instanceof BaseComponent[] ? BaseComponent.toPlainText((BaseComponent[]) value) : value);
                }
                text += " (hover: " + hoverText.toString().replace("\n", "\\n") + ")";
                break;
            }
        }
        for (BaseComponent component : all) {
            ClickEvent click = component.getClickEvent();
            if (click != null) {
                text += " (click: " + click.getAction() + " " + click.getValue() + ")";
                break;
            }
        }
        return text;
    }

    private static void collect(BaseComponent[] components, List<BaseComponent> into) {
        for (BaseComponent component : components) {
            into.add(component);
            if (component.getExtra() != null) {
                collect(component.getExtra().toArray(new BaseComponent[0]), into);
            }
        }
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + name + "}";
    }
}
