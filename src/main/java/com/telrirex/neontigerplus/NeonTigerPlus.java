/*
 * Starts and stops the plugin. On enable it checks the plugin description, loads a
 * server-version-specific NMS handler by reflection and sets one version flag. It then requires
 * PlaceholderAPI before hooking Vault and ViaVersion. After that it prepares the data files,
 * builds the configuration, menus, controllers and runnables, starts the timers, registers
 * listeners and the command, and reads join items from the items file. The single instance is kept
 * in a static field, so other classes reach these shared objects through static getters. reload()
 * rebuilds the same objects and hands items to online players again.
 */
package com.telrirex.neontigerplus;

import com.telrirex.neontigerplus.api.NMS;
import com.telrirex.neontigerplus.api.Vault;
import com.telrirex.neontigerplus.api.ViaVersion;
import com.telrirex.neontigerplus.commands.Commands;
import com.telrirex.neontigerplus.config.PluginConfiguration;
import com.telrirex.neontigerplus.controllers.AnnouncerController;
import com.telrirex.neontigerplus.controllers.BossBarController;
import com.telrirex.neontigerplus.controllers.ErrorController;
import com.telrirex.neontigerplus.controllers.FileController;
import com.telrirex.neontigerplus.controllers.ItemController;
import com.telrirex.neontigerplus.controllers.PlayerController;
import com.telrirex.neontigerplus.controllers.SoundsController;
import com.telrirex.neontigerplus.listeners.PlayerListener;
import com.telrirex.neontigerplus.listeners.ServerListener;
import com.telrirex.neontigerplus.menu.CosmeticsMenu;
import com.telrirex.neontigerplus.menu.JumpPadsMenu;
import com.telrirex.neontigerplus.menu.LobbyMenu;
import com.telrirex.neontigerplus.menu.ParticleMenu;
import com.telrirex.neontigerplus.menu.ScoreboardMenu;
import com.telrirex.neontigerplus.runnables.BossBarRunnable;
import com.telrirex.neontigerplus.runnables.TabRunnable;
import com.telrirex.neontigerplus.utils.Materials;
import com.telrirex.neontigerplus.utils.Timers;
import com.telrirex.neontigerplus.utils.Updater;
import com.telrirex.neontigerplus.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import us.myles.ViaVersion.ViaVersionPlugin;
import us.myles.ViaVersion.bukkit.platform.BukkitViaAPI;

public class NeonTigerPlus extends JavaPlugin {
	/**
	 * Set as the very first step of onEnable. Every static getter dereferences it, so calling one
	 * before enable throws a NullPointerException.
	 */
	private static NeonTigerPlus instance;
	/**
	 * Chosen by reflection from the CraftBukkit package name. Its getVersion() integer drives the
	 * version flags, the particle defaults written by checkFiles and the material preference in
	 * loadItems.
	 */
	private NMS nmsHandler;
	private ErrorController error;
	private SoundsController sounds;
	private CosmeticsMenu cosmeticsMenu;
	private LobbyMenu lobbyMenu;
	private JumpPadsMenu jumpPadsMenu;
	private ParticleMenu particleMenu;
	private ScoreboardMenu scoreboardMenu;
	private PluginConfiguration config;
	private AnnouncerController announcerController;
	private BossBarController bossBarController;
	private PlayerController playerController;
	private BossBarRunnable bossBarRunnable;
	private TabRunnable tabRunnable;

	/**
	 * onEnable sets at most one of these flags. An NMS version of 13 or higher leaves all five
	 * false.
	 */
	private boolean v1_8 = false;
	private boolean v1_9 = false;
	private boolean v1_10 = false;
	private boolean v1_11 = false;
	private boolean v1_12 = false;
	/**
	 * Vault and ViaVersion are probed only after PlaceholderAPI is found, so without
	 * PlaceholderAPI all three of these flags stay false.
	 */
	private boolean PlaceholderAPI_Found = false;
	private boolean Vault_Found = false;
	private boolean ViaVersion_Found = false;
	/**
	 * Written by checkVersion from the result of the update check.
	 */
	private boolean UpdateAvailable = false;

	public Timers timers;
	public FileController fc;
	public Commands cm;
	public ArrayList<String> hidefrom = new ArrayList<String>();
	/**
	 * Filled by loadItems from the items file and handed out by reloadItems. loadItems replaces it
	 * with a new list on each call.
	 */
	public List<ItemController> items = new ArrayList<ItemController>();
	
	public static Economy economy = null;
	public static Permission permission = null;

	public static boolean economyB = false;
	public static boolean permissionB = false;
	public static boolean economyFound = false;
	
	/**
	 * Field initializers run when the server constructs the plugin, before onEnable. dataFolder
	 * points at player_data inside the plugin's data folder and is created by loadFiles.
	 */
	PluginDescriptionFile pdfFile = this.getDescription();
	PluginManager pm = Bukkit.getServer().getPluginManager();
	File dataFolder = new File(this.getDataFolder() + "/player_data");

	public void onEnable() {
		instance = this;
		// Example: a server package of org.bukkit.craftbukkit.v1_12_R1 gives version v1_12_R1, so
		// the class loaded below is com.telrirex.neontigerplus.nms.v1_12_R1.NMSHandler.
		String packageName = this.getServer().getClass().getPackage().getName();
		String version = packageName.substring(packageName.lastIndexOf('.') + 1);
		PluginDescriptionFile desc = getDescription();

		// Refuse to start if plugin.yml does not match the expected name, author and version
		if (desc.getName().equals("NeonTigerPlus") && desc.getAuthors().size() == 1 && desc.getAuthors().contains("ExampleDev") && desc.getVersion().equals("1.1")) {
			try {
				// If the handler class cannot be found or constructed for this server package, the
				// catch logs the version and disables the plugin before anything else is loaded.
				Class<?> clazz = Class.forName("com.telrirex.neontigerplus.nms." + version + ".NMSHandler");

				// The handler is assigned only when the loaded class implements NMS.
				if (NMS.class.isAssignableFrom(clazz))
					this.nmsHandler = (NMS) clazz.getConstructor().newInstance();
			} catch (Exception e) {
				getServer().getConsoleSender()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&8[&bNeonTigerPlus&8] &cCould not find support for this version: " + version));
				getServer().getConsoleSender()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&8[&bNeonTigerPlus&8] &cDisabling plugin..."));
				setEnabled(false);
				return;
			}

			// Maps the handler's integer version to one flag. Below 9 means 1.8, and 9 to 12 each
			// map to their own flag. For example, 11 sets only v1_11.
			if (nmsHandler.getVersion() < 9) {
				v1_8 = true;
				v1_9 = false;
				v1_10 = false;
				v1_11 = false;
				v1_12 = false;
			} else if ((nmsHandler.getVersion() > 8) && (nmsHandler.getVersion() < 10)) {
				v1_8 = false;
				v1_9 = true;
				v1_10 = false;
				v1_11 = false;
				v1_12 = false;
			} else if ((nmsHandler.getVersion() > 9) && (nmsHandler.getVersion() < 11)) {
				v1_8 = false;
				v1_9 = false;
				v1_10 = true;
				v1_11 = false;
				v1_12 = false;
			} else if ((nmsHandler.getVersion() > 10) && (nmsHandler.getVersion() < 12)) {
				v1_8 = false;
				v1_9 = false;
				v1_10 = false;
				v1_11 = true;
				v1_12 = false;
			} else if ((nmsHandler.getVersion() > 11) && (nmsHandler.getVersion() < 13)) {
				v1_8 = false;
				v1_9 = false;
				v1_10 = false;
				v1_11 = false;
				v1_12 = true;
			}

			// Everything from hooking the optional plugins to loading items runs only in this
			// branch. Without PlaceholderAPI the plugin disables itself instead.
			if (pm.isPluginEnabled("PlaceholderAPI")) {
				PlaceholderAPI_Found = true;
				getServer().getConsoleSender()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&8[&bNeonTigerPlus&8] &7PlaceholderAPI hooked!"));

				if (pm.isPluginEnabled("Vault"))
					Vault_Found = true;
				Vault.load();

				// Returns null when ViaVersion is absent, in which case no Via API is passed on
				// and ViaVersion_Found stays false.
				BukkitViaAPI api = setupViaVersionApi();
				if (api != null) {
					ViaVersion_Found = true;
					getServer().getConsoleSender()
							.sendMessage(ChatColor.translateAlternateColorCodes('&',
									"&8[&bNeonTigerPlus&8] &7ViaVersion hooked!"));

					ViaVersion.viaApi(api);
				}

				// Writes the default config.yml only if it is missing and then reads it back, so
				// later getConfig calls such as the one in checkVersion see the file on disk.
				saveDefaultConfig();
				reloadConfig();

				// Order matters here. The file controller must exist before checkFiles reads from
				// it, and loadConfiguration must build the sound and error controllers before
				// getSound() and checkError() are used below. loadItems runs last and needs both
				// fc and the NMS handler.
				loadFileManager();
				loadFiles();
				checkFiles();
				loadConfiguration();
				cm = new Commands(this);
				timers = new Timers(this);
				timers.start();
				registerEvents();
				this.getCommand("NeonTigerPlus").setExecutor(new Commands(this));
				getSound().checkSounds();
				checkError().FindErrors();
				checkVersion();
				loadItems();

				// The enabled message is printed only if the plugin is still enabled after all the
				// startup steps.
				if (getServer().getPluginManager().isPluginEnabled(this)) {
					getServer().getConsoleSender()
							.sendMessage(ChatColor.translateAlternateColorCodes('&',
									"&8[&bNeonTigerPlus&8] &7The plugin has been enabled."));
				}
			} else {
				getServer().getConsoleSender()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&8[&bNeonTigerPlus&8] &cCould not find PlaceholderAPI!! Plugin can not work without it!"));

				getServer().getConsoleSender()
						.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bNeonTigerPlus&8] &cDisabling plugin..."));
				getServer().getPluginManager().disablePlugin(this);
			}
		} else {
			getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&8[&bNeonTigerPlus&8] &cThe file plugin.yml has been edited without autorization."));

			getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bNeonTigerPlus&8] &cDisabling plugin..."));
			setEnabled(false);
		}
	}

	/**
	 * Cancels every scheduler task this plugin registered, then writes config.yml only if that
	 * file does not exist yet.
	 */
	public void onDisable() {
		Bukkit.getScheduler().cancelTasks(this);
		getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&8[&bNeonTigerPlus&8] &7The plugin has been disabled."));
		
		saveDefaultConfig();
	}

	/**
	 * Static accessors over the single instance. Each returns whatever the last loadConfiguration
	 * or reload stored, or null for fields not yet built.
	 */
	public static NMS getNMS() {
		return instance.nmsHandler;
	}

	public static NeonTigerPlus get() {
		return instance;
	}

	public static ErrorController checkError() {
		return instance.error;
	}

	public static SoundsController getSound() {
		return instance.sounds;
	}

	public static PluginConfiguration getConfiguration() {
		return instance.config;
	}

	public static CosmeticsMenu getCosmeticsMenu() {
		return instance.cosmeticsMenu;
	}

	public static LobbyMenu getLobbyMenu() {
		return instance.lobbyMenu;
	}

	public static JumpPadsMenu getJumpPadsMenu() {
		return instance.jumpPadsMenu;
	}

	public static ParticleMenu getParticleMenu() {
		return instance.particleMenu;
	}

	public static AnnouncerController getAC() {
		return instance.announcerController;
	}

	public static BossBarController getBBC() {
		return instance.bossBarController;
	}

	public static PlayerController getPC() {
		return instance.playerController;
	}

	public static BossBarRunnable getBBR() {
		return instance.bossBarRunnable;
	}
	
	public static TabRunnable getTR() {
		return instance.tabRunnable;
	}

	public static ScoreboardMenu getScoreboardMenu() {
		return instance.scoreboardMenu;
	}

	/**
	 * Version queries backed by the flags set in onEnable. They all return false before enable, or
	 * when the version is 13 or above.
	 */
	public boolean isOnePointEight() {
		return v1_8;
	}

	public boolean isOnePointNine() {
		return v1_9;
	}

	public boolean isOnePointTen() {
		return v1_10;
	}

	public boolean isOnePointEleven() {
		return v1_11;
	}

	public boolean isOnePointTwelve() {
		return v1_12;
	}

	public boolean PlaceholderAPI_Found() {
		return PlaceholderAPI_Found;
	}

	public boolean Vault_Found() {
		return Vault_Found;
	}

	public boolean ViaVersion_Found() {
		return ViaVersion_Found;
	}

	public boolean UpdateAvailable() {
		return UpdateAvailable;
	}

	/**
	 * Rebuilds the configuration, controllers, menus and runnables the same way loadConfiguration
	 * does, replacing the objects the static getters return. The items list is not re-read here;
	 * reloadItems hands out the list loadItems built at enable.
	 */
	public void reload() {
		config = new PluginConfiguration(this);
		error = new ErrorController(this);
		sounds = new SoundsController(this);

		cosmeticsMenu = new CosmeticsMenu(this);
		lobbyMenu = new LobbyMenu(this);
		jumpPadsMenu = new JumpPadsMenu(this);
		particleMenu = new ParticleMenu(this);
		scoreboardMenu = new ScoreboardMenu(this);

		announcerController = new AnnouncerController(this);
		bossBarController = new BossBarController();
		playerController = new PlayerController();

		bossBarRunnable = new BossBarRunnable(this);
		tabRunnable = new TabRunnable(this);

		reloadItems();
	}

	/**
	 * Runs only when join items are enabled in the configuration. A player receives each item they
	 * have permission for, and only if their current world is in the configured list.
	 */
	private void reloadItems() {
		if (getConfiguration().playerJoin_Items()) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				if (getConfiguration().playerJoin_Items_Worlds().contains(player.getWorld().getName())) {
					for (ItemController item : items) {
						if (item.hasPerm(player))
							item.give(player, this);
					}
				}
			} 
		}
	}

	/**
	 * Creates the file controller and runs its setup, which has to happen before checkFiles and
	 * loadItems call getFile.
	 */
	private void loadFileManager() {
		fc = new FileController();
		fc.setup();
	}

	/**
	 * Creates the player_data folder and any missing parents. An existing folder is left as it is.
	 */
	private void loadFiles() {
		if (!dataFolder.exists()) {
			dataFolder.mkdirs();
		}
	}

	/**
	 * The same construction sequence as reload, without handing out items. It is called once
	 * during onEnable after the files are prepared.
	 */
	private void loadConfiguration() {
		config = new PluginConfiguration(this);
		error = new ErrorController(this);
		sounds = new SoundsController(this);
		cosmeticsMenu = new CosmeticsMenu(this);
		lobbyMenu = new LobbyMenu(this);
		jumpPadsMenu = new JumpPadsMenu(this);
		particleMenu = new ParticleMenu(this);
		scoreboardMenu = new ScoreboardMenu(this);
		announcerController = new AnnouncerController(this);
		bossBarController = new BossBarController();
		playerController = new PlayerController();
		bossBarRunnable = new BossBarRunnable(this);
		tabRunnable = new TabRunnable(this);
	}
	
	private void checkFiles() {
		// Passes the configured join firework name to Utils. If the key is missing, getString
		// yields null and null is passed.
		String firework = fc.getFile("config").getString("Player-Join.Join-Firework.Firework");
		Utils.get().setFirework(firework);
		
		// When the locations path is absent, it is set to null, which in Bukkit's configuration
		// API removes the path, and the file is then saved.
		if (!fc.getFile("jumppads").isSet("JumpPads.Locations")) {
			fc.getFile("jumppads").set("JumpPads.Locations", null);
			fc.saveFile("jumppads", true);
		}
		
		// The spawn section is cleared and saved only when all six location keys are missing. If
		// any one of them is set, the file is left untouched.
		if (!fc.getFile("spawn").isSet("spawn.world") && !fc.getFile("spawn").isSet("spawn.x")
				&& !fc.getFile("spawn").isSet("spawn.y") && !fc.getFile("spawn").isSet("spawn.z")
				&& !fc.getFile("spawn").isSet("spawn.yaw") && !fc.getFile("spawn").isSet("spawn.pitch")) {
			fc.getFile("spawn").set("spawn", null);
			fc.saveFile("spawn", true);
		}
		
		// Write the particle entries available on the running server version
		if (nmsHandler.getVersion() == 8) {
			// These keys are overwritten on every startup, so edits to them in the particles file
			// do not survive. Version 8 gets only a Back entry and no second page.
			fc.getFile("particles").set("Others.Back.Name", "&aBack");
			fc.getFile("particles").set("Others.Back.Icon", "ARROW");
			fc.getFile("particles").set("Others.Back.Lore", "null");
			fc.saveFile("particles", true);
		} else if (nmsHandler.getVersion() > 8 && nmsHandler.getVersion() < 11) {
			// Versions 9 and 10 get five page-two particles with levels spaced by 5 from 131 to
			// 151, all costing 3000, plus Back and Next entries.
			fc.getFile("particles").set("Particles_Page2.Damage_Indicator.Name", "&2Damage Indicator");
			fc.getFile("particles").set("Particles_Page2.Damage_Indicator.Level", 131);
			fc.getFile("particles").set("Particles_Page2.Damage_Indicator.Cost", 3000);
			fc.getFile("particles").set("Particles_Page2.Dragons_Breath.Name", "&5Dragon's Breath");
			fc.getFile("particles").set("Particles_Page2.Dragons_Breath.Level", 136);
			fc.getFile("particles").set("Particles_Page2.Dragons_Breath.Cost", 3000);
			fc.getFile("particles").set("Particles_Page2.End_Rod.Name", "&dEnd Rod");
			fc.getFile("particles").set("Particles_Page2.End_Rod.Level", 141);
			fc.getFile("particles").set("Particles_Page2.End_Rod.Cost", 3000);
			fc.getFile("particles").set("Particles_Page2.Sweep_Attack.Name", "&6Sweep Attack");
			fc.getFile("particles").set("Particles_Page2.Sweep_Attack.Level", 146);
			fc.getFile("particles").set("Particles_Page2.Sweep_Attack.Cost", 3000);
			fc.getFile("particles").set("Particles_Page2.Town_Aura.Name", "&4Town Aura");
			fc.getFile("particles").set("Particles_Page2.Town_Aura.Level", 151);
			fc.getFile("particles").set("Particles_Page2.Town_Aura.Cost", 3000);
	
			fc.getFile("particles").set("Others.Back.Name", "&aBack");
			fc.getFile("particles").set("Others.Back.Icon", "ARROW");
			fc.getFile("particles").set("Others.Back.Lore", "null");
			fc.getFile("particles").set("Others.Next.Name", "&aNext");
			fc.getFile("particles").set("Others.Next.Icon", "ARROW");
			fc.getFile("particles").set("Others.Next.Lore", "null");
			fc.saveFile("particles", true);
		} else if (nmsHandler.getVersion() > 10) {
			// Above 10, Totem is added at level 151, which moves Town Aura to 156. A version below
			// 8 matches no branch and writes nothing.
			fc.getFile("particles").set("Particles_Page2.Damage_Indicator.Name", "&2Damage Indicator");
			fc.getFile("particles").set("Particles_Page2.Damage_Indicator.Level", 131);
			fc.getFile("particles").set("Particles_Page2.Damage_Indicator.Cost", 3000);
			fc.getFile("particles").set("Particles_Page2.Dragons_Breath.Name", "&5Dragon's Breath");
			fc.getFile("particles").set("Particles_Page2.Dragons_Breath.Level", 136);
			fc.getFile("particles").set("Particles_Page2.Dragons_Breath.Cost", 3000);
			fc.getFile("particles").set("Particles_Page2.End_Rod.Name", "&dEnd Rod");
			fc.getFile("particles").set("Particles_Page2.End_Rod.Level", 141);
			fc.getFile("particles").set("Particles_Page2.End_Rod.Cost", 3000);
			fc.getFile("particles").set("Particles_Page2.Sweep_Attack.Name", "&6Sweep Attack");
			fc.getFile("particles").set("Particles_Page2.Sweep_Attack.Level", 146);
			fc.getFile("particles").set("Particles_Page2.Sweep_Attack.Cost", 3000);
			fc.getFile("particles").set("Particles_Page2.Totem.Name", "&eTotem");
			fc.getFile("particles").set("Particles_Page2.Totem.Level", 151);
			fc.getFile("particles").set("Particles_Page2.Totem.Cost", 3000);
			fc.getFile("particles").set("Particles_Page2.Town_Aura.Name", "&4Town Aura");
			fc.getFile("particles").set("Particles_Page2.Town_Aura.Level", 156);
			fc.getFile("particles").set("Particles_Page2.Town_Aura.Cost", 3000);
	
			fc.getFile("particles").set("Others.Back.Name", "&aBack");
			fc.getFile("particles").set("Others.Back.Icon", "ARROW");
			fc.getFile("particles").set("Others.Back.Lore", "null");
			fc.getFile("particles").set("Others.Next.Name", "&aNext");
			fc.getFile("particles").set("Others.Next.Icon", "ARROW");
			fc.getFile("particles").set("Others.Next.Lore", "null");
			fc.saveFile("particles", true);
		}
	}
	
	/**
	 * Registers both listeners with this plugin as their owner, so Bukkit unregisters them when
	 * the plugin is disabled.
	 */
	private void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerListener(this), this);
		pm.registerEvents(new ServerListener(this), this);
	}

	private BukkitViaAPI setupViaVersionApi() {
		if (Bukkit.getPluginManager().getPlugin("ViaVersion") == null) {
			return null;
		}

		ViaVersionPlugin viaVersionPlugin = (ViaVersionPlugin) Bukkit.getPluginManager().getPlugin("ViaVersion");
		if (viaVersionPlugin == null) {
			return null;
		}

		// Returns the Bukkit-typed API, which onEnable passes to ViaVersion.viaApi.
		return (BukkitViaAPI) viaVersionPlugin.getApi();
	}

	private void loadItems() {
		// Starts from an empty list on each call, so an entry removed from the items file drops
		// out of the list.
		items = new ArrayList<ItemController>();
		Set<String> keys = NeonTigerPlus.get().fc.getFile("items").getKeys(false);
		
		for (String key : keys) {
			// Each top-level key in the items file is one item. An entry without a name is logged
			// and skipped.
			ConfigurationSection nodo = fc.getFile("items").getConfigurationSection(key);
			ItemController item = null; 
			
			if (!nodo.isSet("name")) {
				getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&8[&bNeonTigerPlus&8] &cERROR: &7The item &c" + key + " &7has no name!"));
				continue;
			}
			
			if (nodo.isSet("material") || nodo.isSet("material-old")) {
				String mate = null;
				short data = 0;
				String mate_data = null;
				// Legacy servers prefer "material-old", newer ones prefer "material"
				if (nmsHandler.getVersion() > 7 && nmsHandler.getVersion() < 13) {
					if (nodo.isSet("material-old")) {
						mate_data = nodo.getString("material-old");
					} else {
						mate_data = nodo.getString("material");
					}
				} else {
					if (nodo.isSet("material")) {
						mate_data = nodo.getString("material");
					} else {
						mate_data = nodo.getString("material-old");
					}
				}
				
				// Only the part before any colon is checked, so WOOL:14 is validated as WOOL. An
				// unknown name is logged and the item is skipped.
				if (Material.getMaterial(mate_data.contains(":")?mate_data.split(":")[0].trim():mate_data) == null) {
					getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&8[&bNeonTigerPlus&8] &cERROR: &7The item &c" + key + " &7has an invalid item Material: &c" + (mate_data.contains(":")?mate_data.split(":")[0].trim():mate_data)));
					continue;
				}
				
				// "MATERIAL:data" overrides the separate data value
				if (mate_data.contains(":")) {
					// Example: WOOL:14 gives material WOOL and data 14. WOOL:abc fails to parse,
					// and WOOL: splits into a single element so index 1 is out of bounds; both
					// cases are logged and the item is skipped.
					mate = mate_data.split(":")[0].trim();
					try {
						data = Short.parseShort(mate_data.split(":")[1].trim());
					} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
						getServer().getConsoleSender()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&8[&bNeonTigerPlus&8] &cERROR: &7The item &c" + key + " &7has an invalid item data: &c" + mate_data));
						continue;
					}
				} else {
					mate = mate_data;
					// Without a colon, the data value comes from the separate data key, which
					// reads as 0 when it is missing.
					data = (short) nodo.getInt("data");
				}
				
				// Missing optional keys fall back to Bukkit defaults: 0 for delay and slot, null
				// for permission and false for enchant-glow. Lore and commands are applied only
				// when they are present as lists.
				item = new ItemController(Material.getMaterial(mate));
				item.setDelay(nodo.getInt("delay"));
				item.setPerm(nodo.getString("permission"));
				item.setName(nodo.getString("name"));
				item.setSlot(nodo.getInt("slot"));
				item.setEnchantGlow(nodo.getBoolean("enchant-glow"));
				item.setData(data);
				if (nodo.isSet("lore")) {
					if (nodo.isList("lore"))
						item.setLore(nodo.getStringList("lore"));
				}
				if (nodo.isSet("commands")) {
					if (nodo.isList("commands"))
						item.setCommands(nodo.getStringList("commands"));
				}
				items.add(item);
			} else {
				// The id path logs a warning first, then skips the item when id is missing, zero
				// or not known to Materials.
				getServer().getConsoleSender()
				.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&8[&bNeonTigerPlus&8] &cERROR: &7The item &c" + key + " &7does not have a defined material value, using id instead!"));
				if (!nodo.isSet("id")) {
					getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&8[&bNeonTigerPlus&8] &cERROR: &7The item &c" + key + " &7has no Material or ID!"));
					continue;
				}
				
				// An id of 0 is rejected before the lookup. This also covers a non-numeric id,
				// because getInt returns 0 for a value that is not a number.
				if (nodo.getInt("id") != 0 && Materials.getMaterial(nodo.getInt("id")) != null) {
					item = new ItemController(Materials.getMaterial(nodo.getInt("id")));
				} else {
					getServer().getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&8[&bNeonTigerPlus&8] &cERROR: &7The item &c" + key + " &7has an invalid item ID: &c" + nodo.getInt("id")));
					continue;
				}
				
				item.setDelay(nodo.getInt("delay"));
				item.setPerm(nodo.getString("permission"));
				item.setName(nodo.getString("name"));
				item.setSlot(nodo.getInt("slot"));
				item.setEnchantGlow(nodo.getBoolean("enchant-glow"));
				// On the id path, data always comes from the data key, since only material strings
				// use the colon form.
				item.setData((short) nodo.getInt("data"));
				if (nodo.isSet("lore")) {
					if (nodo.isList("lore"))
						item.setLore(nodo.getStringList("lore"));
				}
				if (nodo.isSet("commands")) {
					if (nodo.isList("commands"))
						item.setCommands(nodo.getStringList("commands"));
				}
				items.add(item);
			}
		}
	}
	
	/**
	 * Runs the update check only when the Updater config option is true; otherwise the update flag
	 * is cleared.
	 */
	private void checkVersion() {
		if (getConfig().getBoolean("Updater")) {
			Updater updater = new Updater(get(), 74183);
			try {
				// When an update exists, three console lines show the current version, the latest
				// version and the resource URL, and the flag is set.
				if (updater.updateAvailable()) {
		            getServer().getConsoleSender()
	                .sendMessage(ChatColor.translateAlternateColorCodes('&',
	                        "&8[&bNeonTigerPlus&8] &7There is a new update for &bNeonTigerPlus&7."));
		            
		            getServer().getConsoleSender()
	                .sendMessage(ChatColor.translateAlternateColorCodes('&',
	                        "&8[&bNeonTigerPlus&8] &7Your version: &c" + this.getDescription().getVersion() + "&7 | Latest version: &b"
	                        + updater.getLatestVersion()));
	                
		            getServer().getConsoleSender()
	                .sendMessage(ChatColor.translateAlternateColorCodes('&',
	                        "&8[&bNeonTigerPlus&8] &7Please update to latest version: &b" + updater.getResourceURL()));
	                get().UpdateAvailable = true;
				}
			} catch (Exception exception) {
	            // Any exception from the check is reported as no new version and clears the flag,
	            // so a failed lookup does not abort onEnable.
	            getServer().getConsoleSender()
                .sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&8[&bNeonTigerPlus&8] &7No new version available."));
	            get().UpdateAvailable = false;
	        }
		} else {
			UpdateAvailable = false;
		}
	}
}
