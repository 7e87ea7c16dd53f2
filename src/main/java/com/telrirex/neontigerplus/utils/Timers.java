package com.telrirex.neontigerplus.utils;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.controllers.MainController;
import com.telrirex.neontigerplus.database.Database;
import com.telrirex.neontigerplus.scoreboard.Create;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One task, run every tick, for the tab list, the sidebar and the equipped particles. Settings and
 * controllers are read on every run, because a reload replaces them while the task goes on.
 */
public class Timers {

	// Particle keys of the database and menus, and the server's particle names
	private static final Map<String, String> PARTICLES = new HashMap<String, String>();
	static {
		PARTICLES.put("alphabet", "ENCHANTMENT_TABLE");
		PARTICLES.put("angry", "VILLAGER_ANGRY");
		PARTICLES.put("barrier", "BARRIER");
		PARTICLES.put("clouds", "CLOUD");
		PARTICLES.put("critical", "CRIT");
		PARTICLES.put("critical_magic", "CRIT_MAGIC");
		PARTICLES.put("explosion", "EXPLOSION_NORMAL");
		PARTICLES.put("eye_of_ender", "SPELL_INSTANT");
		PARTICLES.put("flame", "FLAME");
		PARTICLES.put("footstep", "FOOTSTEP");
		PARTICLES.put("happy", "VILLAGER_HAPPY");
		PARTICLES.put("heart", "HEART");
		PARTICLES.put("lava", "LAVA");
		PARTICLES.put("lava_drip", "DRIP_LAVA");
		PARTICLES.put("magic", "SPELL_WITCH");
		PARTICLES.put("note", "NOTE");
		PARTICLES.put("poison", "SPELL_MOB");
		PARTICLES.put("portal", "PORTAL");
		PARTICLES.put("potion", "SPELL");
		PARTICLES.put("redstone", "REDSTONE");
		PARTICLES.put("slime", "SLIME");
		PARTICLES.put("smoke", "SMOKE_NORMAL");
		PARTICLES.put("snow", "SNOWBALL");
		PARTICLES.put("snow2", "SNOW_SHOVEL");
		PARTICLES.put("sparks", "FIREWORKS_SPARK");
		PARTICLES.put("water", "WATER_SPLASH");
		PARTICLES.put("water2", "DRIP_WATER");
		PARTICLES.put("damage_indicator", "DAMAGE_INDICATOR");
		PARTICLES.put("dragons_breath", "DRAGON_BREATH");
		PARTICLES.put("end_rod", "END_ROD");
		PARTICLES.put("sweep_attack", "SWEEP_ATTACK");
		PARTICLES.put("totem", "TOTEM");
		PARTICLES.put("town_aura", "TOWN_AURA");
	}

	private NeonTigerPlus plugin;
	private long ticks = 0;

	public Timers(NeonTigerPlus plugin) {
		this.plugin = plugin;
	}

	public void start() {
		NeonTigerPlus.getAC().reload();
		startTask();
	}

	/**
	 * Starts the task again after the reload command cancelled every task of the plugin.
	 */
	public void reset() {
		startTask();
	}

	private void startTask() {
		new BukkitRunnable() {
			@Override
			public void run() {
				tick();
				ticks++;
			}
		}.runTaskTimer(plugin, 0L, 1L);
	}

	private void tick() {
		int tabInterval = plugin.fc.getFile("config").getInt("Tab.Interval");
		// TabRunnable.run() itself sends nothing while Tab.Enabled is false
		if (!NeonTigerPlus.checkError().TabHasAnError() && tabInterval > 0 && ticks % tabInterval == 0) {
			NeonTigerPlus.getTR().run();
		}

		// The sidebar every second, so "scoreboard show" takes effect
		if (ticks % 20 == 0 && NeonTigerPlus.getConfiguration().scoreboard_Enabled()) {
			Location spawn = NeonTigerPlus.getConfiguration().getSpawn();
			for (MainController controller : NeonTigerPlus.getPC().getAll()) {
				Player player = controller.getP();
				if (player != null && spawn != null && player.getWorld().equals(spawn.getWorld())) {
					Create.createScoreBoard(player);
				}
			}
		}

		// Equipped particles, shown to the players of the same world
		if (ticks % 5 == 0) {
			for (MainController controller : NeonTigerPlus.getPC().getAll()) {
				Player player = controller.getP();
				if (player == null) {
					continue;
				}
				// null, "default" and unknown keys show nothing
				String name = PARTICLES.get(Database.getParticle(player.getUniqueId()));
				if (name == null) {
					continue;
				}
				Location location = player.getLocation().add(0, 0.5, 0);
				for (Player viewer : player.getWorld().getPlayers()) {
					NeonTigerPlus.getNMS().sendParticle(viewer, name, location, 0.3f, 0.3f, 0.3f, 0f, 3);
				}
			}
		}
	}
}
