/*
 * Builds and opens a 54-slot chest inventory that lists particle cosmetics for one player, split
 * across two pages. Each page reads item names, costs and level requirements from the "particles"
 * file and lore templates from the "messages" file, both through plugin.fc. For each particle it
 * picks one lore line from the player's stored permissions, equipped particle, coin balance and
 * level, using Database and Utils. Icons go on the inner slots, a frame of glass panes fills the
 * rest, and the bottom corners hold navigation items whose layout depends on the integer from
 * NeonTigerPlus.getNMS().getVersion(). Both entry points turn away non-player senders with a
 * prefixed error, can play a configured sound, and open the finished inventory as their last step.
 */
package com.telrirex.neontigerplus.menu;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.database.Database;
import com.telrirex.neontigerplus.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds only the plugin reference. Each public method rebuilds its inventory from scratch on every
 * call, so values from plugin.fc and Database are fetched again each time a page is opened.
 */
public class ParticleMenu {

	/**
	 * Reached through its public field fc, which supplies the "messages" and "particles" files
	 * that both methods read. It is set once in the constructor and never reassigned in this
	 * class.
	 */
	private NeonTigerPlus plugin;
	
	/**
	 * Stores the plugin so that later menu builds can reach its configuration files. No inventory
	 * is created until one of the methods runs.
	 */
	public ParticleMenu (NeonTigerPlus plugin) {
		this.plugin = plugin;
	}
	
	
	/**
	 * Declared void, so despite sharing the class name this is an ordinary instance method, not a
	 * constructor. It loads every first-page setting, rejects non-player senders, builds 28
	 * particle icons with state-dependent lore, frames them with panes and navigation items, then
	 * opens the result for the player. The annotation silences deprecation warnings for calls
	 * inside the body.
	 */
	@SuppressWarnings("deprecation")
	public void ParticleMenu(CommandSender sender) {

		// The prefix and the error text stay untranslated here. They are joined and passed through
		// translateAlternateColorCodes only when the sender turns out not to be a player.
		String prefix = plugin.fc.getFile("messages").getString("Prefix");
		String notPlayer = plugin.fc.getFile("messages").getString("Error.Not-Player");
		// Each name replaces every ampersand with the section sign. translateAlternateColorCodes,
		// by contrast, converts only an ampersand followed by a valid code character, so "&aFoo &
		// Bar" becomes "§aFoo § Bar" here. If getString returns null for an absent key, the
		// chained replace throws NullPointerException before any menu is built.
		String alphabet_Name = plugin.fc.getFile("particles").getString("Particles.Alphabet.Name").replace("&","§");
		String angry_Name = plugin.fc.getFile("particles").getString("Particles.Angry.Name").replace("&","§");
		String barrier_Name = plugin.fc.getFile("particles").getString("Particles.Barrier.Name").replace("&","§");
		String clouds_Name = plugin.fc.getFile("particles").getString("Particles.Clouds.Name").replace("&","§");
		String critical_Name = plugin.fc.getFile("particles").getString("Particles.Critical.Name").replace("&","§");
		String criticalMagic_Name = plugin.fc.getFile("particles").getString("Particles.Critical_Magic.Name").replace("&","§");
		String default_Name = plugin.fc.getFile("particles").getString("Particles.Default.Name").replace("&","§");
		String explosion_Name = plugin.fc.getFile("particles").getString("Particles.Explosion.Name").replace("&","§");
		String eyeOfEnder_Name = plugin.fc.getFile("particles").getString("Particles.Eye_Of_Ender.Name").replace("&","§");
		String flame_Name = plugin.fc.getFile("particles").getString("Particles.Flame.Name").replace("&","§");
		String footstep_Name = plugin.fc.getFile("particles").getString("Particles.Footstep.Name").replace("&","§");
		String happy_Name = plugin.fc.getFile("particles").getString("Particles.Happy.Name").replace("&","§");
		String heart_Name = plugin.fc.getFile("particles").getString("Particles.Heart.Name").replace("&","§");
		String lava_Name = plugin.fc.getFile("particles").getString("Particles.Lava.Name").replace("&","§");
		String lavaDrip_Name = plugin.fc.getFile("particles").getString("Particles.Lava_Drip.Name").replace("&","§");
		String magic_Name = plugin.fc.getFile("particles").getString("Particles.Magic.Name").replace("&","§");
		String note_Name = plugin.fc.getFile("particles").getString("Particles.Note.Name").replace("&","§");
		String poison_Name = plugin.fc.getFile("particles").getString("Particles.Poison.Name").replace("&","§");
		String portal_Name = plugin.fc.getFile("particles").getString("Particles.Portal.Name").replace("&","§");
		String potion_Name = plugin.fc.getFile("particles").getString("Particles.Potion.Name").replace("&","§");
		String redstone_Name = plugin.fc.getFile("particles").getString("Particles.Redstone.Name").replace("&","§");
		String slime_Name = plugin.fc.getFile("particles").getString("Particles.Slime.Name").replace("&","§");
		String smoke_Name = plugin.fc.getFile("particles").getString("Particles.Smoke.Name").replace("&","§");
		String snow_Name = plugin.fc.getFile("particles").getString("Particles.Snow.Name").replace("&","§");
		String snow2_Name = plugin.fc.getFile("particles").getString("Particles.Snow2.Name").replace("&","§");
		String sparks_Name = plugin.fc.getFile("particles").getString("Particles.Sparks.Name").replace("&","§");
		String water_Name = plugin.fc.getFile("particles").getString("Particles.Water.Name").replace("&","§");
		String water2_Name = plugin.fc.getFile("particles").getString("Particles.Water2.Name").replace("&","§");
		// These are shared lore templates for every icon. itemCost is searched for %price% and
		// itemLevel for %level% in the chains below; a template that lacks its placeholder passes
		// through replace unchanged. itemEquiped and setParticle are added as they stand.
		String itemCost = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Item-Cost").replace("&","§");
		String itemEquiped = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Item-Equiped").replace("&","§");
		String itemLevel = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Item-Level").replace("&","§");
		String setParticle = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Set-Particle").replace("&","§");
		// Each Cost is compared against Database.getCoins and each Level against
		// Utils.get().getPlayerLevel. Every pair is read from the same Particles.<Key> section as
		// the matching name above.
		int alphabet_Cost = plugin.fc.getFile("particles").getInt("Particles.Alphabet.Cost");
		int alphabet_Level = plugin.fc.getFile("particles").getInt("Particles.Alphabet.Level");
		int angry_Cost = plugin.fc.getFile("particles").getInt("Particles.Angry.Cost");
		int angry_Level = plugin.fc.getFile("particles").getInt("Particles.Angry.Level");
		int barrier_Cost = plugin.fc.getFile("particles").getInt("Particles.Barrier.Cost");
		int barrier_Level = plugin.fc.getFile("particles").getInt("Particles.Barrier.Level");
		int clouds_Cost = plugin.fc.getFile("particles").getInt("Particles.Clouds.Cost");
		int clouds_Level = plugin.fc.getFile("particles").getInt("Particles.Clouds.Level");
		int critical_Cost = plugin.fc.getFile("particles").getInt("Particles.Critical.Cost");
		int critical_Level = plugin.fc.getFile("particles").getInt("Particles.Critical.Level");
		int criticalMagic_Cost = plugin.fc.getFile("particles").getInt("Particles.Critical_Magic.Cost");
		int criticalMagic_Level = plugin.fc.getFile("particles").getInt("Particles.Critical_Magic.Level");
		int default_Cost = plugin.fc.getFile("particles").getInt("Particles.Default.Cost");
		int default_Level = plugin.fc.getFile("particles").getInt("Particles.Default.Level");
		int explosion_Cost = plugin.fc.getFile("particles").getInt("Particles.Explosion.Cost");
		int explosion_Level = plugin.fc.getFile("particles").getInt("Particles.Explosion.Level");
		int eyeOfEnder_Cost = plugin.fc.getFile("particles").getInt("Particles.Eye_Of_Ender.Cost");
		int eyeOfEnder_Level = plugin.fc.getFile("particles").getInt("Particles.Eye_Of_Ender.Level");
		int flame_Cost = plugin.fc.getFile("particles").getInt("Particles.Flame.Cost");
		int flame_Level = plugin.fc.getFile("particles").getInt("Particles.Flame.Level");
		int footstep_Cost = plugin.fc.getFile("particles").getInt("Particles.Footstep.Cost");
		int footstep_Level = plugin.fc.getFile("particles").getInt("Particles.Footstep.Level");
		int happy_Cost = plugin.fc.getFile("particles").getInt("Particles.Happy.Cost");
		int happy_Level = plugin.fc.getFile("particles").getInt("Particles.Happy.Level");
		int heart_Cost = plugin.fc.getFile("particles").getInt("Particles.Heart.Cost");
		int heart_Level = plugin.fc.getFile("particles").getInt("Particles.Heart.Level");
		int lava_Cost = plugin.fc.getFile("particles").getInt("Particles.Lava.Cost");
		int lava_Level = plugin.fc.getFile("particles").getInt("Particles.Lava.Level");
		int lavaDrip_Cost = plugin.fc.getFile("particles").getInt("Particles.Lava_Drip.Cost");
		int lavaDrip_Level = plugin.fc.getFile("particles").getInt("Particles.Lava_Drip.Level");
		int magic_Cost = plugin.fc.getFile("particles").getInt("Particles.Magic.Cost");
		int magic_Level = plugin.fc.getFile("particles").getInt("Particles.Magic.Level");
		int note_Cost = plugin.fc.getFile("particles").getInt("Particles.Note.Cost");
		int note_Level = plugin.fc.getFile("particles").getInt("Particles.Note.Level");
		int poison_Cost = plugin.fc.getFile("particles").getInt("Particles.Poison.Cost");
		int poison_Level = plugin.fc.getFile("particles").getInt("Particles.Poison.Level");
		int portal_Cost = plugin.fc.getFile("particles").getInt("Particles.Portal.Cost");
		int portal_Level = plugin.fc.getFile("particles").getInt("Particles.Portal.Level");
		int potion_Cost = plugin.fc.getFile("particles").getInt("Particles.Potion.Cost");
		int potion_Level = plugin.fc.getFile("particles").getInt("Particles.Potion.Level");
		int redstone_Cost = plugin.fc.getFile("particles").getInt("Particles.Redstone.Cost");
		int redstone_Level = plugin.fc.getFile("particles").getInt("Particles.Redstone.Level");
		int slime_Cost = plugin.fc.getFile("particles").getInt("Particles.Slime.Cost");
		int slime_Level = plugin.fc.getFile("particles").getInt("Particles.Slime.Level");
		int smoke_Cost = plugin.fc.getFile("particles").getInt("Particles.Smoke.Cost");
		int smoke_Level = plugin.fc.getFile("particles").getInt("Particles.Smoke.Level");
		int snow_Cost = plugin.fc.getFile("particles").getInt("Particles.Snow.Cost");
		int snow_Level = plugin.fc.getFile("particles").getInt("Particles.Snow.Level");
		int snow2_Cost = plugin.fc.getFile("particles").getInt("Particles.Snow2.Cost");
		int snow2_Level = plugin.fc.getFile("particles").getInt("Particles.Snow2.Level");
		int sparks_Cost = plugin.fc.getFile("particles").getInt("Particles.Sparks.Cost");
		int sparks_Level = plugin.fc.getFile("particles").getInt("Particles.Sparks.Level");
		int water_Cost = plugin.fc.getFile("particles").getInt("Particles.Water.Cost");
		int water_Level = plugin.fc.getFile("particles").getInt("Particles.Water.Level");
		int water2_Cost = plugin.fc.getFile("particles").getInt("Particles.Water2.Cost");
		int water2_Level = plugin.fc.getFile("particles").getInt("Particles.Water2.Level");

		// Six rows of nine give slots 0 to 53, where slot = row * 9 + column. Only the title goes
		// through translateAlternateColorCodes. The inventory is created before the sender check,
		// so a console call creates it and then returns without using it.
		Inventory menuParticles = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&',plugin.fc.getFile("messages").getString("Menu-Cosmetics.Particles-Title")));

		// Only a player can be shown an inventory. Other senders get the prefixed error and
		// nothing further runs, and the cast below depends on this check.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + notPlayer));
			return;
		}

		Player player = (Player) sender;

		// The UUID is the key for every Database lookup below: the permissions value, the stored
		// particle name and the coin balance.
		UUID uuid = player.getUniqueId();
		
		// There are twenty-five separate pane stacks, glass through glass24, each with its own
		// meta. All share the same material and data value 15, so they look identical. Page one
		// places 24 of them on every path and places glass20 only when getVersion returns 8.
		ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glassmeta = glass.getItemMeta();

		ItemStack glass1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass1meta = glass1.getItemMeta();
		
		ItemStack glass2 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass2meta = glass2.getItemMeta();
		
		ItemStack glass3 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass3meta = glass3.getItemMeta();
		
		ItemStack glass4 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass4meta = glass4.getItemMeta();
		
		ItemStack glass5 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass5meta = glass5.getItemMeta();
		
		ItemStack glass6 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass6meta = glass6.getItemMeta();
		
		ItemStack glass7 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass7meta = glass7.getItemMeta();
		
		ItemStack glass8 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass8meta = glass8.getItemMeta();

		ItemStack glass9 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass9meta = glass9.getItemMeta();
		
		ItemStack glass10 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass10meta = glass10.getItemMeta();
		
		ItemStack glass11 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass11meta = glass11.getItemMeta();
		
		ItemStack glass12 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass12meta = glass12.getItemMeta();
		
		ItemStack glass13 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass13meta = glass13.getItemMeta();
		
		ItemStack glass14 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass14meta = glass14.getItemMeta();
		
		ItemStack glass15 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass15meta = glass15.getItemMeta();
		
		ItemStack glass16 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass16meta = glass16.getItemMeta();
		
		ItemStack glass17 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass17meta = glass17.getItemMeta();
		
		ItemStack glass18 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass18meta = glass18.getItemMeta();
		
		ItemStack glass19 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass19meta = glass19.getItemMeta();
		
		ItemStack glass20 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass20meta = glass20.getItemMeta();
		
		ItemStack glass21 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass21meta = glass21.getItemMeta();
		
		ItemStack glass22 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass22meta = glass22.getItemMeta();
		
		ItemStack glass23 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass23meta = glass23.getItemMeta();
		
		ItemStack glass24 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass24meta = glass24.getItemMeta();

		// There is one icon per particle, 28 in all, and the material is fixed per item. lava and
		// lava_drip both use LAVA_BUCKET and differ only in their configured names and their
		// slots.
		ItemStack alphabet = new ItemStack(Material.ENCHANTMENT_TABLE);
		ItemMeta alphabetmeta = alphabet.getItemMeta();

		ItemStack angry = new ItemStack(Material.BONE);
		ItemMeta angrymeta = angry.getItemMeta();

		ItemStack barrier = new ItemStack(Material.BARRIER);
		ItemMeta barriermeta = barrier.getItemMeta();

		ItemStack clouds = new ItemStack(Material.QUARTZ_BLOCK);
		ItemMeta cloudsmeta = clouds.getItemMeta();

		ItemStack critical = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta criticalmeta = critical.getItemMeta();

		ItemStack critical_magic = new ItemStack(Material.ENDER_PEARL);
		ItemMeta critical_magicmeta = critical_magic.getItemMeta();

		ItemStack default_particle = new ItemStack(Material.DIAMOND_BOOTS);
		ItemMeta default_particlemeta = default_particle.getItemMeta();

		ItemStack explosion = new ItemStack(Material.TNT);
		ItemMeta explosionmeta = explosion.getItemMeta();

		ItemStack eye_of_ender = new ItemStack(Material.EYE_OF_ENDER);
		ItemMeta eye_of_endermeta = eye_of_ender.getItemMeta();

		ItemStack flame = new ItemStack(Material.FLINT_AND_STEEL);
		ItemMeta flamemeta = flame.getItemMeta();

		ItemStack footstep = new ItemStack(Material.GOLD_BOOTS);
		ItemMeta footstepmeta = footstep.getItemMeta();

		ItemStack happy = new ItemStack(Material.EMERALD);
		ItemMeta happymeta = happy.getItemMeta();

		ItemStack heart = new ItemStack(Material.APPLE);
		ItemMeta heartmeta = heart.getItemMeta();

		ItemStack lava = new ItemStack(Material.LAVA_BUCKET);
		ItemMeta lavameta = lava.getItemMeta();

		ItemStack lava_drip = new ItemStack(Material.LAVA_BUCKET);
		ItemMeta lava_dripmeta = lava_drip.getItemMeta();

		ItemStack magic = new ItemStack(Material.WHEAT);
		ItemMeta magicmeta = magic.getItemMeta();

		ItemStack note = new ItemStack(Material.NOTE_BLOCK);
		ItemMeta notemeta = note.getItemMeta();

		ItemStack poison = new ItemStack(Material.CACTUS);
		ItemMeta poisonmeta = poison.getItemMeta();

		ItemStack portal = new ItemStack(Material.ENDER_PORTAL_FRAME);
		ItemMeta portalmeta = portal.getItemMeta();

		ItemStack potion = new ItemStack(Material.POTION);
		ItemMeta potionmeta = potion.getItemMeta();

		ItemStack redstone = new ItemStack(Material.REDSTONE);
		ItemMeta redstonemeta = redstone.getItemMeta();

		ItemStack slime = new ItemStack(Material.SLIME_BALL);
		ItemMeta slimemeta = slime.getItemMeta();

		ItemStack smoke = new ItemStack(Material.SULPHUR);
		ItemMeta smokemeta = smoke.getItemMeta();

		ItemStack snow = new ItemStack(Material.SNOW_BALL);
		ItemMeta snowmeta = snow.getItemMeta();

		ItemStack snow2 = new ItemStack(Material.SNOW_BLOCK);
		ItemMeta snow2meta = snow2.getItemMeta();

		ItemStack sparks = new ItemStack(Material.FIREWORK);
		ItemMeta sparksmeta = sparks.getItemMeta();

		ItemStack water = new ItemStack(Material.WATER_BUCKET);
		ItemMeta watermeta = water.getItemMeta();

		ItemStack water2 = new ItemStack(Material.WATER_LILY);
		ItemMeta water2meta = water2.getItemMeta();

		// Each icon gets its own lore list. Every chain below adds exactly one line to its list
		// and attaches it, so each icon shows a single status line.
		ArrayList<String> lorealphabet = new ArrayList<String>();
		ArrayList<String> loreangry = new ArrayList<String>();
		ArrayList<String> lorebarrier = new ArrayList<String>();
		ArrayList<String> loreclouds = new ArrayList<String>();
		ArrayList<String> lorecritical = new ArrayList<String>();
		ArrayList<String> lorecritical_magic = new ArrayList<String>();
		ArrayList<String> loredefault = new ArrayList<String>();
		ArrayList<String> loreexplosion = new ArrayList<String>();
		ArrayList<String> loreeye_of_ender = new ArrayList<String>();
		ArrayList<String> loreflame = new ArrayList<String>();
		ArrayList<String> lorefootstep = new ArrayList<String>();
		ArrayList<String> lorehappy = new ArrayList<String>();
		ArrayList<String> loreheart = new ArrayList<String>();
		ArrayList<String> lorelava = new ArrayList<String>();
		ArrayList<String> lorelava_drip = new ArrayList<String>();
		ArrayList<String> loremagic = new ArrayList<String>();
		ArrayList<String> lorenote = new ArrayList<String>();
		ArrayList<String> lorepoison = new ArrayList<String>();
		ArrayList<String> loreportal = new ArrayList<String>();
		ArrayList<String> lorepotion = new ArrayList<String>();
		ArrayList<String> loreredstone = new ArrayList<String>();
		ArrayList<String> loreslime = new ArrayList<String>();
		ArrayList<String> loresmoke = new ArrayList<String>();
		ArrayList<String> loresnow = new ArrayList<String>();
		ArrayList<String> loresnow2 = new ArrayList<String>();
		ArrayList<String> loresparks = new ArrayList<String>();
		ArrayList<String> lorewater = new ArrayList<String>();
		ArrayList<String> lorewater2 = new ArrayList<String>();
		
		// All panes get the same display name. The meta objects are edited now and written back to
		// their stacks only in the setItemMeta block further down.
		glassmeta.setDisplayName("§8♦");
		glass1meta.setDisplayName("§8♦");
		glass2meta.setDisplayName("§8♦");
		glass3meta.setDisplayName("§8♦");
		glass4meta.setDisplayName("§8♦");
		glass5meta.setDisplayName("§8♦");
		glass6meta.setDisplayName("§8♦");
		glass7meta.setDisplayName("§8♦");
		glass8meta.setDisplayName("§8♦");
		glass9meta.setDisplayName("§8♦");
		glass10meta.setDisplayName("§8♦");
		glass11meta.setDisplayName("§8♦");
		glass12meta.setDisplayName("§8♦");
		glass13meta.setDisplayName("§8♦");
		glass14meta.setDisplayName("§8♦");
		glass15meta.setDisplayName("§8♦");
		glass16meta.setDisplayName("§8♦");
		glass17meta.setDisplayName("§8♦");
		glass18meta.setDisplayName("§8♦");
		glass19meta.setDisplayName("§8♦");
		glass20meta.setDisplayName("§8♦");
		glass21meta.setDisplayName("§8♦");
		glass22meta.setDisplayName("§8♦");
		glass23meta.setDisplayName("§8♦");
		glass24meta.setDisplayName("§8♦");
		// Display names come straight from the converted config strings. Lore is added by the
		// chains that follow.
		alphabetmeta.setDisplayName(alphabet_Name);
		angrymeta.setDisplayName(angry_Name);
		barriermeta.setDisplayName(barrier_Name);
		cloudsmeta.setDisplayName(clouds_Name);
		criticalmeta.setDisplayName(critical_Name);
		critical_magicmeta.setDisplayName(criticalMagic_Name);
		default_particlemeta.setDisplayName(default_Name);
		explosionmeta.setDisplayName(explosion_Name);
		eye_of_endermeta.setDisplayName(eyeOfEnder_Name);
		flamemeta.setDisplayName(flame_Name);
		footstepmeta.setDisplayName(footstep_Name);
		happymeta.setDisplayName(happy_Name);
		heartmeta.setDisplayName(heart_Name);
		lavameta.setDisplayName(lava_Name);
		lava_dripmeta.setDisplayName(lavaDrip_Name);
		magicmeta.setDisplayName(magic_Name);
		notemeta.setDisplayName(note_Name);
		poisonmeta.setDisplayName(poison_Name);
		portalmeta.setDisplayName(portal_Name);
		potionmeta.setDisplayName(potion_Name);
		redstonemeta.setDisplayName(redstone_Name);
		slimemeta.setDisplayName(slime_Name);
		smokemeta.setDisplayName(smoke_Name);
		snowmeta.setDisplayName(snow_Name);
		snow2meta.setDisplayName(snow2_Name);
		sparksmeta.setDisplayName(sparks_Name);
		watermeta.setDisplayName(water_Name);
		water2meta.setDisplayName(water2_Name);

		// Five ordered branches pick one lore line for the alphabet icon. If the permissions value
		// contains "neontigerplus.particle_alphabet", the first two decide: the equipped line when
		// the stored particle is "alphabet", otherwise the set-particle line. Without it, a level
		// at or above alphabet_Level leads to a price line and a lower level to the level line, so
		// every combination ends in exactly one branch. equals is called on Database.getParticle's
		// result, so a null there throws NullPointerException.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_alphabet") &&
				!Database.getParticle(uuid).equals("alphabet")) {

			// The permission is held but a different particle is stored as current, so the icon
			// offers switching to this one.
			lorealphabet.add(setParticle);
			alphabetmeta.setLore(lorealphabet);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_alphabet") &&
				Database.getParticle(uuid).equals("alphabet")){

			// The permission is held and "alphabet" is the stored particle. The equipped line
			// replaces any price or level text.
			lorealphabet.add(itemEquiped);
			alphabetmeta.setLore(lorealphabet);

		}else if(Utils.get().getPlayerLevel(player) >= alphabet_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_alphabet") &&
				Database.getCoins(uuid) < alphabet_Cost){

			// The level is high enough but the coins fall short, so the price is prefixed with §c.
			// Example: Cost 500 and coins 499 put "§c500" in place of %price%.
			lorealphabet.add(itemCost.replace("%price%", "§c" + alphabet_Cost));
			alphabetmeta.setLore(lorealphabet);

		}else if(Utils.get().getPlayerLevel(player) >= alphabet_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_alphabet") &&
				Database.getCoins(uuid) >= alphabet_Cost){

			// The level is met and the coins reach the cost. The template is the same, but the
			// prefix is §a. Example: Cost 500 and coins exactly 500 qualify, because the test is
			// >=.
			lorealphabet.add(itemCost.replace("%price%", "§a" + alphabet_Cost));
			alphabetmeta.setLore(lorealphabet);

		}else if(Utils.get().getPlayerLevel(player) < alphabet_Level &&
				 Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_alphabet") ||
		         Utils.get().getPlayerLevel(player) < alphabet_Level &&
		         !Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_alphabet")){

			// && binds tighter than ||, so this condition reads (low && has) || (low && !has),
			// which is simply a level below alphabet_Level. Holders were already caught by the
			// first two branches, so only players without the permission reach it. Example: Level
			// 10 and player level 7 give itemLevel with %level% replaced by "10".
			lorealphabet.add(itemLevel.replace("%level%", "" + alphabet_Level));
			alphabetmeta.setLore(lorealphabet);

		}

		// Angry repeats the alphabet chain with its own permission node, the stored name "angry",
		// and its own Cost and Level. The order matters: the permission branches run before the
		// level and coin tests, so an owner never sees a price or a level requirement.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_angry") &&
				!Database.getParticle(uuid).equals("angry")) {

			loreangry.add(setParticle);
			angrymeta.setLore(loreangry);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_angry") &&
				Database.getParticle(uuid).equals("angry")){

			loreangry.add(itemEquiped);
			angrymeta.setLore(loreangry);

		}else if(Utils.get().getPlayerLevel(player) >= angry_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_angry") &&
				Database.getCoins(uuid) < angry_Cost){

			loreangry.add(itemCost.replace("%price%", "§c" + angry_Cost));
			angrymeta.setLore(loreangry);

		}else if(Utils.get().getPlayerLevel(player) >= angry_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_angry") &&
				Database.getCoins(uuid) >= angry_Cost){

			loreangry.add(itemCost.replace("%price%", "§a" + angry_Cost));
			angrymeta.setLore(loreangry);

		}else if(Utils.get().getPlayerLevel(player) < angry_Level &&
				 Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_angry") ||
		         Utils.get().getPlayerLevel(player) < angry_Level &&
		         !Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_angry")){

			loreangry.add(itemLevel.replace("%level%", "" + angry_Level));
			angrymeta.setLore(loreangry);

		}

		// Barrier uses the same five ordered branches. Example: player level 20, Level 15, no
		// permission, coins 100, Cost 250. The first two fail, and the third holds because 100 <
		// 250, so the lore is the cost template with "§c250".
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_barrier") &&
				!Database.getParticle(uuid).equals("barrier")) {

			lorebarrier.add(setParticle);
			barriermeta.setLore(lorebarrier);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_barrier") &&
				Database.getParticle(uuid).equals("barrier")){

			lorebarrier.add(itemEquiped);
			barriermeta.setLore(lorebarrier);

		}else if(Utils.get().getPlayerLevel(player) >= barrier_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_barrier") &&
				Database.getCoins(uuid) < barrier_Cost){

			lorebarrier.add(itemCost.replace("%price%", "§c" + barrier_Cost));
			barriermeta.setLore(lorebarrier);

		}else if(Utils.get().getPlayerLevel(player) >= barrier_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_barrier") &&
				Database.getCoins(uuid) >= barrier_Cost){

			lorebarrier.add(itemCost.replace("%price%", "§a" + barrier_Cost));
			barriermeta.setLore(lorebarrier);

		}else if(Utils.get().getPlayerLevel(player) < barrier_Level &&
				 Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_barrier") ||
		         Utils.get().getPlayerLevel(player) < barrier_Level &&
		         !Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_barrier")){

			lorebarrier.add(itemLevel.replace("%level%", "" + barrier_Level));
			barriermeta.setLore(lorebarrier);

		}

		// Clouds follows the same order. Example: the permission is held and getParticle returns
		// "clouds". The first condition fails on the negated equals and the second succeeds, which
		// gives itemEquiped.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_clouds") &&
				!Database.getParticle(uuid).equals("clouds")) {

			loreclouds.add(setParticle);
			cloudsmeta.setLore(loreclouds);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_clouds") &&
				Database.getParticle(uuid).equals("clouds")){

			loreclouds.add(itemEquiped);
			cloudsmeta.setLore(loreclouds);

		}else if(Utils.get().getPlayerLevel(player) >= clouds_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_clouds") &&
				Database.getCoins(uuid) < clouds_Cost){

			loreclouds.add(itemCost.replace("%price%", "§c" + clouds_Cost));
			cloudsmeta.setLore(loreclouds);

		}else if(Utils.get().getPlayerLevel(player) >= clouds_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_clouds") &&
				Database.getCoins(uuid) >= clouds_Cost){

			loreclouds.add(itemCost.replace("%price%", "§a" + clouds_Cost));
			cloudsmeta.setLore(loreclouds);

		}else if(Utils.get().getPlayerLevel(player) < clouds_Level &&
				 Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_clouds") ||
		         Utils.get().getPlayerLevel(player) < clouds_Level &&
		         !Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_clouds")){

			loreclouds.add(itemLevel.replace("%level%", "" + clouds_Level));
			cloudsmeta.setLore(loreclouds);

		}

		// Critical uses the same chain. Each condition calls Database and Utils again instead of
		// reusing earlier results, so one icon can trigger several identical lookups. The outcome
		// matches a single lookup only while those calls keep returning the same values.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical") &&
				!Database.getParticle(uuid).equals("critical")) {

			lorecritical.add(setParticle);
			criticalmeta.setLore(lorecritical);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical") &&
				Database.getParticle(uuid).equals("critical")){

			lorecritical.add(itemEquiped);
			criticalmeta.setLore(lorecritical);

		}else if(Utils.get().getPlayerLevel(player) >= critical_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical") &&
				Database.getCoins(uuid) < critical_Cost){

			lorecritical.add(itemCost.replace("%price%", "§c" + critical_Cost));
			criticalmeta.setLore(lorecritical);

		}else if(Utils.get().getPlayerLevel(player) >= critical_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical") &&
				Database.getCoins(uuid) >= critical_Cost){

			lorecritical.add(itemCost.replace("%price%", "§a" + critical_Cost));
			criticalmeta.setLore(lorecritical);

		}else if(Utils.get().getPlayerLevel(player) < critical_Level &&
				 Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical") ||
		         Utils.get().getPlayerLevel(player) < critical_Level &&
		         !Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical")){

			lorecritical.add(itemLevel.replace("%level%", "" + critical_Level));
			criticalmeta.setLore(lorecritical);

		}

		// The stored particle name "critical_magic" and the permission suffix use an underscore,
		// while the cost and level variables are named criticalMagic. Only the two string literals
		// have to match what Database returns.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical_magic") &&
				!Database.getParticle(uuid).equals("critical_magic")) {

			lorecritical_magic.add(setParticle);
			critical_magicmeta.setLore(lorecritical_magic);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical_magic") &&
				Database.getParticle(uuid).equals("critical_magic")){

			lorecritical_magic.add(itemEquiped);
			critical_magicmeta.setLore(lorecritical_magic);

		}else if(Utils.get().getPlayerLevel(player) >= criticalMagic_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical_magic") &&
				Database.getCoins(uuid) < criticalMagic_Cost){

			lorecritical_magic.add(itemCost.replace("%price%", "§c" + criticalMagic_Cost));
			critical_magicmeta.setLore(lorecritical_magic);

		}else if(Utils.get().getPlayerLevel(player) >= criticalMagic_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical_magic") &&
				Database.getCoins(uuid) >= criticalMagic_Cost){

			lorecritical_magic.add(itemCost.replace("%price%", "§a" + criticalMagic_Cost));
			critical_magicmeta.setLore(lorecritical_magic);

		}else if(Utils.get().getPlayerLevel(player) < criticalMagic_Level &&
				 Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical_magic") ||
		         Utils.get().getPlayerLevel(player) < criticalMagic_Level &&
		         !Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_critical_magic")){

			lorecritical_magic.add(itemLevel.replace("%level%", "" + criticalMagic_Level));
			critical_magicmeta.setLore(lorecritical_magic);

		}

		// The default icon checks no permission, level or coins. If the stored particle is
		// anything other than "default", it shows the set-particle line; otherwise it shows the
		// equipped line. Any non-null stored name therefore gives one of those two lines.
		if(!Database.getParticle(uuid).equals("default")) {

			loredefault.add(setParticle);
			default_particlemeta.setLore(loredefault);

		}else if(Database.getParticle(uuid).equals("default")) {

			loredefault.add(itemEquiped);
			default_particlemeta.setLore(loredefault);

		}else if(Utils.get().getPlayerLevel(player) >= default_Level &&
				Database.getCoins(uuid) < default_Cost){

			loredefault.add(itemCost.replace("%price%", "§c" + default_Cost));
			default_particlemeta.setLore(loredefault);

		}else if(Utils.get().getPlayerLevel(player) >= default_Level &&
				Database.getCoins(uuid) >= default_Cost){

			loredefault.add(itemCost.replace("%price%", "§a" + default_Cost));
			default_particlemeta.setLore(loredefault);

		}else if(Utils.get().getPlayerLevel(player) < default_Level ||
		         Utils.get().getPlayerLevel(player) < default_Level) {

			loredefault.add(itemLevel.replace("%level%", "" + default_Level));
			default_particlemeta.setLore(loredefault);

		}

		// Explosion uses the same chain. Example of the fifth branch: Level 30, player level 29,
		// permission absent. The second half of the condition, (low && !has), is true, so the lore
		// is the level template with "30".
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_explosion") &&
				!Database.getParticle(uuid).equals("explosion")) {

			loreexplosion.add(setParticle);
			explosionmeta.setLore(loreexplosion);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_explosion") &&
				Database.getParticle(uuid).equals("explosion")){

			loreexplosion.add(itemEquiped);
			explosionmeta.setLore(loreexplosion);

		}else if(Utils.get().getPlayerLevel(player) >= explosion_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_explosion") &&
				Database.getCoins(uuid) < explosion_Cost){

			loreexplosion.add(itemCost.replace("%price%", "§c" + explosion_Cost));
			explosionmeta.setLore(loreexplosion);

		}else if(Utils.get().getPlayerLevel(player) >= explosion_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_explosion") &&
				Database.getCoins(uuid) >= explosion_Cost){

			loreexplosion.add(itemCost.replace("%price%", "§a" + explosion_Cost));
			explosionmeta.setLore(loreexplosion);

		}else if(Utils.get().getPlayerLevel(player) < explosion_Level &&
				 Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_explosion") ||
		         Utils.get().getPlayerLevel(player) < explosion_Level &&
		         !Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_explosion")){

			loreexplosion.add(itemLevel.replace("%level%", "" + explosion_Level));
			explosionmeta.setLore(loreexplosion);

		}

		// Eye of ender compares against the stored name "eye_of_ender" and the node
		// "neontigerplus.particle_eye_of_ender". Its cost and level come from
		// Particles.Eye_Of_Ender, and otherwise it matches the alphabet chain.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_eye_of_ender") &&
				!Database.getParticle(uuid).equals("eye_of_ender")) {

			loreeye_of_ender.add(setParticle);
			eye_of_endermeta.setLore(loreeye_of_ender);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_eye_of_ender") &&
				Database.getParticle(uuid).equals("eye_of_ender")){

			loreeye_of_ender.add(itemEquiped);
			eye_of_endermeta.setLore(loreeye_of_ender);

		}else if(Utils.get().getPlayerLevel(player) >= eyeOfEnder_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_eye_of_ender") &&
				Database.getCoins(uuid) < eyeOfEnder_Cost){

			loreeye_of_ender.add(itemCost.replace("%price%", "§c" + eyeOfEnder_Cost));
			eye_of_endermeta.setLore(loreeye_of_ender);

		}else if(Utils.get().getPlayerLevel(player) >= eyeOfEnder_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_eye_of_ender") &&
				Database.getCoins(uuid) >= eyeOfEnder_Cost){

			loreeye_of_ender.add(itemCost.replace("%price%", "§a" + eyeOfEnder_Cost));
			eye_of_endermeta.setLore(loreeye_of_ender);

		}else if(Utils.get().getPlayerLevel(player) < eyeOfEnder_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_eye_of_ender") ||
				Utils.get().getPlayerLevel(player) < eyeOfEnder_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_eye_of_ender")){

			loreeye_of_ender.add(itemLevel.replace("%level%", "" + eyeOfEnder_Level));
			eye_of_endermeta.setLore(loreeye_of_ender);

		}

		// Flame's first four branches match the alphabet chain. The last branch runs whenever the
		// flame permission is absent and the player's level is below flame_Level. Holders of the
		// flame permission never reach it, because the first two branches already cover them.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_flame") &&
				!Database.getParticle(uuid).equals("flame")) {

			loreflame.add(setParticle);
			flamemeta.setLore(loreflame);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_flame") &&
				Database.getParticle(uuid).equals("flame")){

			loreflame.add(itemEquiped);
			flamemeta.setLore(loreflame);

		}else if(Utils.get().getPlayerLevel(player) >= flame_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_flame") &&
				Database.getCoins(uuid) < flame_Cost){

			loreflame.add(itemCost.replace("%price%", "§c" + flame_Cost));
			flamemeta.setLore(loreflame);

		}else if(Utils.get().getPlayerLevel(player) >= flame_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_flame") &&
				Database.getCoins(uuid) >= flame_Cost){

			loreflame.add(itemCost.replace("%price%", "§a" + flame_Cost));
			flamemeta.setLore(loreflame);

		}else if(Utils.get().getPlayerLevel(player) < flame_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_foostep") ||
				Utils.get().getPlayerLevel(player) < flame_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_flame")){

			loreflame.add(itemLevel.replace("%level%", "" + flame_Level));
			flamemeta.setLore(loreflame);

		}

		// Footstep is handled like flame. The first four branches follow the alphabet pattern, and
		// the last runs whenever the footstep permission is absent and the level is below
		// footstep_Level.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_footstep") &&
				!Database.getParticle(uuid).equals("footstep")) {

			lorefootstep.add(setParticle);
			footstepmeta.setLore(lorefootstep);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_footstep") &&
				Database.getParticle(uuid).equals("footstep")){

			lorefootstep.add(itemEquiped);
			footstepmeta.setLore(lorefootstep);

		}else if(Utils.get().getPlayerLevel(player) >= footstep_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_footstep") &&
				Database.getCoins(uuid) < footstep_Cost){

			lorefootstep.add(itemCost.replace("%price%", "§c" + footstep_Cost));
			footstepmeta.setLore(lorefootstep);

		}else if(Utils.get().getPlayerLevel(player) >= footstep_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_footstep") &&
				Database.getCoins(uuid) >= footstep_Cost){

			lorefootstep.add(itemCost.replace("%price%", "§a" + footstep_Cost));
			footstepmeta.setLore(lorefootstep);

		}else if(Utils.get().getPlayerLevel(player) < footstep_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_foostep") ||
				Utils.get().getPlayerLevel(player) < footstep_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_footstep")){

			lorefootstep.add(itemLevel.replace("%level%", "" + footstep_Level));
			footstepmeta.setLore(lorefootstep);

		}

		// Happy uses the same chain. Example with coins exactly at cost: Cost 100, coins 100,
		// level met, no permission. The third branch fails because 100 < 100 is false, and the
		// fourth shows "§a100".
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_happy") &&
				!Database.getParticle(uuid).equals("happy")) {

			lorehappy.add(setParticle);
			happymeta.setLore(lorehappy);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_happy") &&
				Database.getParticle(uuid).equals("happy")){

			lorehappy.add(itemEquiped);
			happymeta.setLore(lorehappy);

		}else if(Utils.get().getPlayerLevel(player) >= happy_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_happy") &&
				Database.getCoins(uuid) < happy_Cost){

			lorehappy.add(itemCost.replace("%price%", "§c" + happy_Cost));
			happymeta.setLore(lorehappy);

		}else if(Utils.get().getPlayerLevel(player) >= happy_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_happy") &&
				Database.getCoins(uuid) >= happy_Cost){

			lorehappy.add(itemCost.replace("%price%", "§a" + happy_Cost));
			happymeta.setLore(lorehappy);

		}else if(Utils.get().getPlayerLevel(player) < happy_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_happy") ||
				Utils.get().getPlayerLevel(player) < happy_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_happy")){

			lorehappy.add(itemLevel.replace("%level%", "" + happy_Level));
			happymeta.setLore(lorehappy);

		}

		// Heart uses the same chain. Nothing in this file charges coins, grants permissions or
		// changes the stored particle; the lore only reports the player's current state.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_heart") &&
				!Database.getParticle(uuid).equals("heart")) {

			loreheart.add(setParticle);
			heartmeta.setLore(loreheart);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_heart") &&
				Database.getParticle(uuid).equals("heart")){

			loreheart.add(itemEquiped);
			heartmeta.setLore(loreheart);

		}else if(Utils.get().getPlayerLevel(player) >= heart_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_heart") &&
				Database.getCoins(uuid) < heart_Cost){

			loreheart.add(itemCost.replace("%price%", "§c" + heart_Cost));
			heartmeta.setLore(loreheart);

		}else if(Utils.get().getPlayerLevel(player) >= heart_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_heart") &&
				Database.getCoins(uuid) >= heart_Cost){

			loreheart.add(itemCost.replace("%price%", "§a" + heart_Cost));
			heartmeta.setLore(loreheart);

		}else if(Utils.get().getPlayerLevel(player) < heart_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_heart") ||
				Utils.get().getPlayerLevel(player) < heart_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_heart")){

			loreheart.add(itemLevel.replace("%level%", "" + heart_Level));
			heartmeta.setLore(loreheart);

		}

		// Lava checks the node "neontigerplus.particle_lava" and the stored name "lava", with cost
		// and level from Particles.Lava. Its icon shares LAVA_BUCKET with lava_drip.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava") &&
				!Database.getParticle(uuid).equals("lava")) {

			lorelava.add(setParticle);
			lavameta.setLore(lorelava);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava") &&
				Database.getParticle(uuid).equals("lava")){

			lorelava.add(itemEquiped);
			lavameta.setLore(lorelava);

		}else if(Utils.get().getPlayerLevel(player) >= lava_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava") &&
				Database.getCoins(uuid) < lava_Cost){

			lorelava.add(itemCost.replace("%price%", "§c" + lava_Cost));
			lavameta.setLore(lorelava);

		}else if(Utils.get().getPlayerLevel(player) >= lava_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava") &&
				Database.getCoins(uuid) >= lava_Cost){

			lorelava.add(itemCost.replace("%price%", "§a" + lava_Cost));
			lavameta.setLore(lorelava);

		}else if(Utils.get().getPlayerLevel(player) < lava_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava") ||
				Utils.get().getPlayerLevel(player) < lava_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava")){

			lorelava.add(itemLevel.replace("%level%", "" + lava_Level));
			lavameta.setLore(lorelava);

		}

		// Lava drip has its own node, "neontigerplus.particle_lava_drip", its own stored name,
		// "lava_drip", and values from Particles.Lava_Drip. Example: no permission, Level 5,
		// player level 5. The >= test passes, so a price line is shown rather than a level line.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava_drip") &&
				!Database.getParticle(uuid).equals("lava_drip")) {

			lorelava_drip.add(setParticle);
			lava_dripmeta.setLore(lorelava_drip);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava_drip") &&
				Database.getParticle(uuid).equals("lava_drip")){

			lorelava_drip.add(itemEquiped);
			lava_dripmeta.setLore(lorelava_drip);

		}else if(Utils.get().getPlayerLevel(player) >= lavaDrip_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava_drip") &&
				Database.getCoins(uuid) < lavaDrip_Cost){

			lorelava_drip.add(itemCost.replace("%price%", "§c" + lavaDrip_Cost));
			lava_dripmeta.setLore(lorelava_drip);

		}else if(Utils.get().getPlayerLevel(player) >= lavaDrip_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava_drip") &&
				Database.getCoins(uuid) >= lavaDrip_Cost){

			lorelava_drip.add(itemCost.replace("%price%", "§a" + lavaDrip_Cost));
			lava_dripmeta.setLore(lorelava_drip);

		}else if(Utils.get().getPlayerLevel(player) < lavaDrip_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava_drip") ||
				Utils.get().getPlayerLevel(player) < lavaDrip_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_lava_drip")){

			lorelava_drip.add(itemLevel.replace("%level%", "" + lavaDrip_Level));
			lava_dripmeta.setLore(lorelava_drip);

		}

		// Magic uses the same chain. With Cost 0 and coins 0, the test 0 < 0 is false, so a player
		// at or above the level sees "§a0" rather than the red price.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_magic") &&
				!Database.getParticle(uuid).equals("magic")) {

			loremagic.add(setParticle);
			magicmeta.setLore(loremagic);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_magic") &&
				Database.getParticle(uuid).equals("magic")){

			loremagic.add(itemEquiped);
			magicmeta.setLore(loremagic);

		}else if(Utils.get().getPlayerLevel(player) >= magic_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_magic") &&
				Database.getCoins(uuid) < magic_Cost){

			loremagic.add(itemCost.replace("%price%", "§c" + magic_Cost));
			magicmeta.setLore(loremagic);

		}else if(Utils.get().getPlayerLevel(player) >= magic_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_magic") &&
				Database.getCoins(uuid) >= magic_Cost){

			loremagic.add(itemCost.replace("%price%", "§a" + magic_Cost));
			magicmeta.setLore(loremagic);

		}else if(Utils.get().getPlayerLevel(player) < magic_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_magic") ||
				Utils.get().getPlayerLevel(player) < magic_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_magic")){

			loremagic.add(itemLevel.replace("%level%", "" + magic_Level));
			magicmeta.setLore(loremagic);

		}

		// Note uses the same chain. If Level is 0 and the player level is never negative, the
		// fifth branch cannot run, and a player without the permission always sees a price line.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_note") &&
				!Database.getParticle(uuid).equals("note")) {

			lorenote.add(setParticle);
			notemeta.setLore(lorenote);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_note") &&
				Database.getParticle(uuid).equals("note")){

			lorenote.add(itemEquiped);
			notemeta.setLore(lorenote);

		}else if(Utils.get().getPlayerLevel(player) >= note_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_note") &&
				Database.getCoins(uuid) < note_Cost){

			lorenote.add(itemCost.replace("%price%", "§c" + note_Cost));
			notemeta.setLore(lorenote);

		}else if(Utils.get().getPlayerLevel(player) >= note_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_note") &&
				Database.getCoins(uuid) >= note_Cost){

			lorenote.add(itemCost.replace("%price%", "§a" + note_Cost));
			notemeta.setLore(lorenote);

		}else if(Utils.get().getPlayerLevel(player) < note_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_note") ||
				Utils.get().getPlayerLevel(player) < note_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_note")){

			lorenote.add(itemLevel.replace("%level%", "" + note_Level));
			notemeta.setLore(lorenote);

		}

		// Poison uses the same chain. The §c and §a prefixes are inserted before the number only;
		// the rest of itemCost keeps whatever colour codes its template already had after the
		// ampersand conversion.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_poison") &&
				!Database.getParticle(uuid).equals("poison")) {

			lorepoison.add(setParticle);
			poisonmeta.setLore(lorepoison);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_poison") &&
				Database.getParticle(uuid).equals("poison")){

			lorepoison.add(itemEquiped);
			poisonmeta.setLore(lorepoison);

		}else if(Utils.get().getPlayerLevel(player) >= poison_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_poison") &&
				Database.getCoins(uuid) < poison_Cost){

			lorepoison.add(itemCost.replace("%price%", "§c" + poison_Cost));
			poisonmeta.setLore(lorepoison);

		}else if(Utils.get().getPlayerLevel(player) >= poison_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_poison") &&
				Database.getCoins(uuid) >= poison_Cost){

			lorepoison.add(itemCost.replace("%price%", "§a" + poison_Cost));
			poisonmeta.setLore(lorepoison);

		}else if(Utils.get().getPlayerLevel(player) < poison_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_poison") ||
				Utils.get().getPlayerLevel(player) < poison_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_poison")){

			lorepoison.add(itemLevel.replace("%level%", "" + poison_Level));
			poisonmeta.setLore(lorepoison);

		}

		// Portal uses the same chain. Example: permission held, stored particle "flame". The first
		// branch matches because "portal" differs from the stored name, so the icon shows
		// setParticle.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_portal") &&
				!Database.getParticle(uuid).equals("portal")) {

			loreportal.add(setParticle);
			portalmeta.setLore(loreportal);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_portal") &&
				Database.getParticle(uuid).equals("portal")){

			loreportal.add(itemEquiped);
			portalmeta.setLore(loreportal);

		}else if(Utils.get().getPlayerLevel(player) >= portal_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_portal") &&
				Database.getCoins(uuid) < portal_Cost){

			loreportal.add(itemCost.replace("%price%", "§c" + portal_Cost));
			portalmeta.setLore(loreportal);

		}else if(Utils.get().getPlayerLevel(player) >= portal_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_portal") &&
				Database.getCoins(uuid) >= portal_Cost){

			loreportal.add(itemCost.replace("%price%", "§a" + portal_Cost));
			portalmeta.setLore(loreportal);

		}else if(Utils.get().getPlayerLevel(player) < portal_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_portal") ||
				Utils.get().getPlayerLevel(player) < portal_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_portal")){

			loreportal.add(itemLevel.replace("%level%", "" + portal_Level));
			portalmeta.setLore(loreportal);

		}

		// Potion uses the same chain. The stored-name comparison is an exact, case-sensitive
		// equals, so a stored "Potion" would not count as equipped.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_potion") &&
				!Database.getParticle(uuid).equals("potion")) {

			lorepotion.add(setParticle);
			potionmeta.setLore(lorepotion);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_potion") &&
				Database.getParticle(uuid).equals("potion")){

			lorepotion.add(itemEquiped);
			potionmeta.setLore(lorepotion);

		}else if(Utils.get().getPlayerLevel(player) >= potion_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_potion") &&
				Database.getCoins(uuid) < potion_Cost){

			lorepotion.add(itemCost.replace("%price%", "§c" + potion_Cost));
			potionmeta.setLore(lorepotion);

		}else if(Utils.get().getPlayerLevel(player) >= potion_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_potion") &&
				Database.getCoins(uuid) >= potion_Cost){

			lorepotion.add(itemCost.replace("%price%", "§a" + potion_Cost));
			potionmeta.setLore(lorepotion);

		}else if(Utils.get().getPlayerLevel(player) < potion_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_potion") ||
				Utils.get().getPlayerLevel(player) < potion_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_potion")){

			lorepotion.add(itemLevel.replace("%level%", "" + potion_Level));
			potionmeta.setLore(lorepotion);

		}

		// Redstone uses the same chain. Example: no permission, level 3, Level 8, coins 10000. The
		// level test fails first, so the level line "8" shows no matter how many coins the player
		// has.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_redstone") &&
				!Database.getParticle(uuid).equals("redstone")) {

			loreredstone.add(setParticle);
			redstonemeta.setLore(loreredstone);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_redstone") &&
				Database.getParticle(uuid).equals("redstone")){

			loreredstone.add(itemEquiped);
			redstonemeta.setLore(loreredstone);

		}else if(Utils.get().getPlayerLevel(player) >= redstone_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_redstone") &&
				Database.getCoins(uuid) < redstone_Cost){

			loreredstone.add(itemCost.replace("%price%", "§c" + redstone_Cost));
			redstonemeta.setLore(loreredstone);

		}else if(Utils.get().getPlayerLevel(player) >= redstone_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_redstone") &&
				Database.getCoins(uuid) >= redstone_Cost){

			loreredstone.add(itemCost.replace("%price%", "§a" + redstone_Cost));
			redstonemeta.setLore(loreredstone);

		}else if(Utils.get().getPlayerLevel(player) < redstone_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_redstone") ||
				Utils.get().getPlayerLevel(player) < redstone_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_redstone")){

			loreredstone.add(itemLevel.replace("%level%", "" + redstone_Level));
			redstonemeta.setLore(loreredstone);

		}

		// Slime follows the same chain, with the node "neontigerplus.particle_slime" and values
		// from Particles.Slime.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_slime") &&
				!Database.getParticle(uuid).equals("slime")) {

			loreslime.add(setParticle);
			slimemeta.setLore(loreslime);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_slime") &&
				Database.getParticle(uuid).equals("slime")){

			loreslime.add(itemEquiped);
			slimemeta.setLore(loreslime);

		}else if(Utils.get().getPlayerLevel(player) >= slime_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_slime") &&
				Database.getCoins(uuid) < slime_Cost){

			loreslime.add(itemCost.replace("%price%", "§c" + slime_Cost));
			slimemeta.setLore(loreslime);

		}else if(Utils.get().getPlayerLevel(player) >= slime_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_slime") &&
				Database.getCoins(uuid) >= slime_Cost){

			loreslime.add(itemCost.replace("%price%", "§a" + slime_Cost));
			slimemeta.setLore(loreslime);

		}else if(Utils.get().getPlayerLevel(player) < slime_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_slime") ||
				Utils.get().getPlayerLevel(player) < slime_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_slime")){

			loreslime.add(itemLevel.replace("%level%", "" + slime_Level));
			slimemeta.setLore(loreslime);

		}

		// Smoke uses the same chain. The price is built by string concatenation, so a negative
		// configured Cost such as -5 would appear as "§a-5" for any player with at least -5 coins.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_smoke") &&
				!Database.getParticle(uuid).equals("smoke")) {

			loresmoke.add(setParticle);
			smokemeta.setLore(loresmoke);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_smoke") &&
				Database.getParticle(uuid).equals("smoke")){

			loresmoke.add(itemEquiped);
			smokemeta.setLore(loresmoke);

		}else if(Utils.get().getPlayerLevel(player) >= smoke_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_smoke") &&
				Database.getCoins(uuid) < smoke_Cost){

			loresmoke.add(itemCost.replace("%price%", "§c" + smoke_Cost));
			smokemeta.setLore(loresmoke);

		}else if(Utils.get().getPlayerLevel(player) >= smoke_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_smoke") &&
				Database.getCoins(uuid) >= smoke_Cost){

			loresmoke.add(itemCost.replace("%price%", "§a" + smoke_Cost));
			smokemeta.setLore(loresmoke);

		}else if(Utils.get().getPlayerLevel(player) < smoke_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_smoke") ||
				Utils.get().getPlayerLevel(player) < smoke_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_smoke")){

			loresmoke.add(itemLevel.replace("%level%", "" + smoke_Level));
			smokemeta.setLore(loresmoke);

		}

		// Snow uses the same chain with stored name "snow". Snow2 below is a separate entry, and
		// the equals comparison on the stored name distinguishes "snow" from "snow2".
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow") &&
				!Database.getParticle(uuid).equals("snow")) {

			loresnow.add(setParticle);
			snowmeta.setLore(loresnow);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow") &&
				Database.getParticle(uuid).equals("snow")){

			loresnow.add(itemEquiped);
			snowmeta.setLore(loresnow);

		}else if(Utils.get().getPlayerLevel(player) >= snow_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow") &&
				Database.getCoins(uuid) < snow_Cost){

			loresnow.add(itemCost.replace("%price%", "§c" + snow_Cost));
			snowmeta.setLore(loresnow);

		}else if(Utils.get().getPlayerLevel(player) >= snow_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow") &&
				Database.getCoins(uuid) >= snow_Cost){

			loresnow.add(itemCost.replace("%price%", "§a" + snow_Cost));
			snowmeta.setLore(loresnow);

		}else if(Utils.get().getPlayerLevel(player) < snow_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow") ||
				Utils.get().getPlayerLevel(player) < snow_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow")){

			loresnow.add(itemLevel.replace("%level%", "" + snow_Level));
			snowmeta.setLore(loresnow);

		}

		// Snow2 uses the same chain, with the node "neontigerplus.particle_snow2" and values from
		// Particles.Snow2.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow2") &&
				!Database.getParticle(uuid).equals("snow2")) {

			loresnow2.add(setParticle);
			snow2meta.setLore(loresnow2);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow2") &&
				Database.getParticle(uuid).equals("snow2")){

			loresnow2.add(itemEquiped);
			snow2meta.setLore(loresnow2);

		}else if(Utils.get().getPlayerLevel(player) >= snow2_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow2") &&
				Database.getCoins(uuid) < snow2_Cost){

			loresnow2.add(itemCost.replace("%price%", "§c" + snow2_Cost));
			snow2meta.setLore(loresnow2);

		}else if(Utils.get().getPlayerLevel(player) >= snow2_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow2") &&
				Database.getCoins(uuid) >= snow2_Cost){

			loresnow2.add(itemCost.replace("%price%", "§a" + snow2_Cost));
			snow2meta.setLore(loresnow2);

		}else if(Utils.get().getPlayerLevel(player) < snow2_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow2") ||
				Utils.get().getPlayerLevel(player) < snow2_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_snow2")){

			loresnow2.add(itemLevel.replace("%level%", "" + snow2_Level));
			snow2meta.setLore(loresnow2);

		}

		// Sparks uses the same chain. Example: permission held, stored particle "sparks". The
		// equipped line wins even if the player's level is now below sparks_Level, because the
		// permission branches come first.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sparks") &&
				!Database.getParticle(uuid).equals("sparks")) {

			loresparks.add(setParticle);
			sparksmeta.setLore(loresparks);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sparks") &&
				Database.getParticle(uuid).equals("sparks")){

			loresparks.add(itemEquiped);
			sparksmeta.setLore(loresparks);

		}else if(Utils.get().getPlayerLevel(player) >= sparks_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sparks") &&
				Database.getCoins(uuid) < sparks_Cost){

			loresparks.add(itemCost.replace("%price%", "§c" + sparks_Cost));
			sparksmeta.setLore(loresparks);

		}else if(Utils.get().getPlayerLevel(player) >= sparks_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sparks") &&
				Database.getCoins(uuid) >= sparks_Cost){

			loresparks.add(itemCost.replace("%price%", "§a" + sparks_Cost));
			sparksmeta.setLore(loresparks);

		}else if(Utils.get().getPlayerLevel(player) < sparks_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sparks") ||
				Utils.get().getPlayerLevel(player) < sparks_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sparks")){

			loresparks.add(itemLevel.replace("%level%", "" + sparks_Level));
			sparksmeta.setLore(loresparks);

		}

		// Water uses the same chain, with the node "neontigerplus.particle_water" and values from
		// Particles.Water.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water") &&
				!Database.getParticle(uuid).equals("water")) {

			lorewater.add(setParticle);
			watermeta.setLore(lorewater);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water") &&
				Database.getParticle(uuid).equals("water")){

			lorewater.add(itemEquiped);
			watermeta.setLore(lorewater);

		}else if(Utils.get().getPlayerLevel(player) >= water_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water") &&
				Database.getCoins(uuid) < water_Cost){

			lorewater.add(itemCost.replace("%price%", "§c" + water_Cost));
			watermeta.setLore(lorewater);

		}else if(Utils.get().getPlayerLevel(player) >= water_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water") &&
				Database.getCoins(uuid) >= water_Cost){

			lorewater.add(itemCost.replace("%price%", "§a" + water_Cost));
			watermeta.setLore(lorewater);

		}else if(Utils.get().getPlayerLevel(player) < water_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water") ||
				Utils.get().getPlayerLevel(player) < water_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water")){

			lorewater.add(itemLevel.replace("%level%", "" + water_Level));
			watermeta.setLore(lorewater);

		}

		// Water2 uses the same chain, with its own node and section, Particles.Water2. It is the
		// last first-page icon whose lore is set.
		if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water2") &&
				!Database.getParticle(uuid).equals("water2")) {

			lorewater2.add(setParticle);
			water2meta.setLore(lorewater2);

		}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water2") &&
				Database.getParticle(uuid).equals("water2")){

			lorewater2.add(itemEquiped);
			water2meta.setLore(lorewater2);

		}else if(Utils.get().getPlayerLevel(player) >= water2_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water2") &&
				Database.getCoins(uuid) < water2_Cost){

			lorewater2.add(itemCost.replace("%price%", "§c" + water2_Cost));
			water2meta.setLore(lorewater2);

		}else if(Utils.get().getPlayerLevel(player) >= water2_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water2") &&
				Database.getCoins(uuid) >= water2_Cost){

			lorewater2.add(itemCost.replace("%price%", "§a" + water2_Cost));
			water2meta.setLore(lorewater2);

		}else if(Utils.get().getPlayerLevel(player) < water2_Level &&
				Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water2") ||
				Utils.get().getPlayerLevel(player) < water2_Level &&
				!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_water2")){

			lorewater2.add(itemLevel.replace("%level%", "" + water2_Level));
			water2meta.setLore(lorewater2);

		}

		// In Bukkit, getItemMeta hands out a copy, so none of the names or lore set above appear
		// on the stacks until each meta is written back here. Moving these calls above the chains
		// would leave the icons without their lore.
		glass.setItemMeta(glassmeta);
		glass1.setItemMeta(glass1meta);
		glass2.setItemMeta(glass2meta);
		glass3.setItemMeta(glass3meta);
		glass4.setItemMeta(glass4meta);
		glass5.setItemMeta(glass5meta);
		glass6.setItemMeta(glass6meta);
		glass7.setItemMeta(glass7meta);
		glass8.setItemMeta(glass8meta);
		glass9.setItemMeta(glass9meta);
		glass10.setItemMeta(glass10meta);
		glass11.setItemMeta(glass11meta);
		glass12.setItemMeta(glass12meta);
		glass13.setItemMeta(glass13meta);
		glass14.setItemMeta(glass14meta);
		glass15.setItemMeta(glass15meta);
		glass16.setItemMeta(glass16meta);
		glass17.setItemMeta(glass17meta);
		glass18.setItemMeta(glass18meta);
		glass19.setItemMeta(glass19meta);
		glass20.setItemMeta(glass20meta);
		glass21.setItemMeta(glass21meta);
		glass22.setItemMeta(glass22meta);
		glass23.setItemMeta(glass23meta);
		glass24.setItemMeta(glass24meta);
		alphabet.setItemMeta(alphabetmeta);
		angry.setItemMeta(angrymeta);
		barrier.setItemMeta(barriermeta);
		clouds.setItemMeta(cloudsmeta);
		critical.setItemMeta(criticalmeta);
		critical_magic.setItemMeta(critical_magicmeta);
		default_particle.setItemMeta(default_particlemeta);
		explosion.setItemMeta(explosionmeta);
		eye_of_ender.setItemMeta(eye_of_endermeta);
		flame.setItemMeta(flamemeta);
		footstep.setItemMeta(footstepmeta);
		happy.setItemMeta(happymeta);
		heart.setItemMeta(heartmeta);
		lava.setItemMeta(lavameta);
		lava_drip.setItemMeta(lava_dripmeta);
		magic.setItemMeta(magicmeta);
		note.setItemMeta(notemeta);
		poison.setItemMeta(poisonmeta);
		portal.setItemMeta(portalmeta);
		potion.setItemMeta(potionmeta);
		redstone.setItemMeta(redstonemeta);
		slime.setItemMeta(slimemeta);
		smoke.setItemMeta(smokemeta);
		snow.setItemMeta(snowmeta);
		snow2.setItemMeta(snow2meta);
		sparks.setItemMeta(sparksmeta);
		water.setItemMeta(watermeta);
		water2.setItemMeta(water2meta);
		// Particle icons fill the four inner rows at columns 1 to 7: slots 10–16, 19–25, 28–34 and
		// 37–43, 28 in total. Example: slot 19 is row 2, column 1, since 2 * 9 + 1 = 19.
		menuParticles.setItem(11, alphabet);
		menuParticles.setItem(12, angry);
		menuParticles.setItem(13, barrier);
		menuParticles.setItem(14, clouds);
		menuParticles.setItem(15, critical);
		menuParticles.setItem(16, critical_magic);
		// Default takes slot 10, the first inner slot. Alphabet then starts at 11, and the rest of
		// that row holds angry through critical_magic.
		menuParticles.setItem(10, default_particle);
		menuParticles.setItem(19, explosion);
		menuParticles.setItem(20, eye_of_ender);
		menuParticles.setItem(21, flame);
		menuParticles.setItem(22, footstep);
		menuParticles.setItem(23, happy);
		menuParticles.setItem(24, heart);
		menuParticles.setItem(25, lava);
		// Rows wrap after column 7: after lava at 25 the next icon starts at 28, skipping the
		// border slots 26 and 27.
		menuParticles.setItem(28, lava_drip);
		menuParticles.setItem(29, magic);
		menuParticles.setItem(30, note);
		menuParticles.setItem(31, poison);
		menuParticles.setItem(32, portal);
		menuParticles.setItem(33, potion);
		menuParticles.setItem(34, redstone);
		menuParticles.setItem(37, slime);
		menuParticles.setItem(38, smoke);
		menuParticles.setItem(39, snow);
		menuParticles.setItem(40, snow2);
		menuParticles.setItem(41, sparks);
		menuParticles.setItem(42, water);
		menuParticles.setItem(43, water2);
		
		// Only the navigation corners depend on getVersion. A value of exactly 8 gets a back item
		// at 53 and a pane at 45; any other value gets a next item at 53 and the back item at 45.
		if(NeonTigerPlus.getNMS().getVersion() == 8) {

			// The back item's settings are read inside each branch. The icon string is upper-cased
			// before it is split, so "stone" and "STONE" give the same tokens.
			String back_Icon = plugin.fc.getFile("particles").getString("Others.Back.Icon").toUpperCase();
			String back_Lore = plugin.fc.getFile("particles").getString("Others.Back.Lore").replace("&","§");
			String back_Name = plugin.fc.getFile("particles").getString("Others.Back.Name").replace("&","§");
			// Splitting on single spaces and copying into a LinkedList gives a list that can be
			// resized, which the fixed-size list from Arrays.asList cannot. Example: "a b" becomes
			// ["A", "B"].
			List<String>   back_Data = new LinkedList<String>(Arrays.asList(back_Icon.split(" ")));
			// The last argument is the literal string "null", passed to Utils.createItem as it
			// stands.
			menuParticles.setItem(53,Utils.createItem(back_Data,back_Name,back_Lore,"null"));
			// This path has no next item, so slot 45 is filled with a border pane.
			menuParticles.setItem(45, glass20);

		}else {

			// These are the same back-item settings as above, plus the matching Others.Next keys
			// for the forward link.
			String back_Icon = plugin.fc.getFile("particles").getString("Others.Back.Icon").toUpperCase();
			String back_Lore = plugin.fc.getFile("particles").getString("Others.Back.Lore").replace("&","§");
			String back_Name = plugin.fc.getFile("particles").getString("Others.Back.Name").replace("&","§");
			String next_Icon = plugin.fc.getFile("particles").getString("Others.Next.Icon").toUpperCase();
			String next_Lore = plugin.fc.getFile("particles").getString("Others.Next.Lore").replace("&","§");
			String next_Name = plugin.fc.getFile("particles").getString("Others.Next.Name").replace("&","§");
			List<String>   back_Data = new LinkedList<String>(Arrays.asList(back_Icon.split(" ")));
			List<String>   next_Data = new LinkedList<String>(Arrays.asList(next_Icon.split(" ")));
			// Next sits at the bottom-right corner and back at the bottom-left. Page two uses the
			// same corners for its back item and a pane.
			menuParticles.setItem(53, Utils.createItem(next_Data, next_Name, next_Lore,"null"));
			menuParticles.setItem(45,Utils.createItem(back_Data,back_Name,back_Lore,"null"));

		}
		
		// The border starts with the top row, slots 0–8. Every pane is its own stack, so each slot
		// holds an independent item.
		menuParticles.setItem(0, glass);
		menuParticles.setItem(1, glass1);
		menuParticles.setItem(2, glass2);
		menuParticles.setItem(3, glass3);
		menuParticles.setItem(4, glass4);
		menuParticles.setItem(5, glass5);
		menuParticles.setItem(6, glass6);
		menuParticles.setItem(7, glass7);
		menuParticles.setItem(8, glass8);
		// The right column takes slots 17, 26, 35 and 44, which is column 8 of rows 1–4.
		menuParticles.setItem(17, glass9);
		menuParticles.setItem(26, glass10);
		menuParticles.setItem(35, glass11);
		menuParticles.setItem(44, glass12);
		// The bottom row is filled from 52 down to 46. The corners 45 and 53 were already set by
		// the version branch and are not overwritten.
		menuParticles.setItem(52, glass13);
		menuParticles.setItem(51, glass14);
		menuParticles.setItem(50, glass15);
		menuParticles.setItem(49, glass16);
		menuParticles.setItem(48, glass17);
		menuParticles.setItem(47, glass18);
		menuParticles.setItem(46, glass19);
		// The left column takes slots 9, 18, 27 and 36. Together with the icons and corners, every
		// one of the 54 slots now holds an item.
		menuParticles.setItem(9, glass21);
		menuParticles.setItem(18, glass22);
		menuParticles.setItem(27, glass23);
		menuParticles.setItem(36, glass24);
		
		// The sound is optional and plays before the inventory opens.
		if(NeonTigerPlus.getConfiguration().menu_SoundsEnabled()) {

			// Sound.valueOf needs the configured text to match an enum constant name exactly.
			// Otherwise it throws IllegalArgumentException, and the inventory is never opened.
			Utils.playSound(player, Sound.valueOf(NeonTigerPlus.getConfiguration().getParticleMenu_Sound()));

		}

		// Opening is the last step, after every slot has been filled.
		player.openInventory(menuParticles);

	}

	/**
	 * Builds the second page. Particles here are gated by getVersion: five entries from 9 upward,
	 * plus a totem entry above 10. The page has the same border, a back item at 45 and a pane at
	 * 53. Below 9 it still opens, showing only the frame and the back item.
	 */
	@SuppressWarnings("deprecation")
	public void ParticleMenu_Page2(CommandSender sender) {

		// The lore templates are the same ones page one uses, so both pages word their status
		// lines alike.
		String prefix = plugin.fc.getFile("messages").getString("Prefix");
		String notPlayer = plugin.fc.getFile("messages").getString("Error.Not-Player");
		String itemCost = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Item-Cost").replace("&","§");
		String itemEquiped = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Item-Equiped").replace("&","§");
		String itemLevel = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Item-Level").replace("&","§");
		String setParticle = plugin.fc.getFile("messages").getString("Menu-Cosmetics.Set-Particle").replace("&","§");
		// The back item is read before the sender check because it is placed on every version
		// path, unlike the particle settings further down.
		String back_Icon = plugin.fc.getFile("particles").getString("Others.Back.Icon").toUpperCase();
		String back_Lore = plugin.fc.getFile("particles").getString("Others.Back.Lore").replace("&","§");
		String back_Name = plugin.fc.getFile("particles").getString("Others.Back.Name").replace("&","§");
		// The title comes from its own key, Particles-Title-Page2, and only it is passed through
		// translateAlternateColorCodes.
		Inventory menuParticles_page2 = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&',plugin.fc.getFile("messages").getString("Menu-Cosmetics.Particles-Title-Page2")));

		// Non-player senders get the prefixed error and the method returns before the cast to
		// Player.
		if (!(sender instanceof Player)) {
			
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + notPlayer));
			return;
			
		}

		Player player = (Player) sender;

		UUID uuid = player.getUniqueId();
		
		// All page-two particle work happens only when getVersion returns 9 or more. Otherwise
		// slots 10–43 stay empty apart from the border.
		if(NeonTigerPlus.getNMS().getVersion() >= 9) {
			
			// Names come from the Particles_Page2 section, with every ampersand turned into a
			// section sign as on page one.
			String damageIndicator_Name = plugin.fc.getFile("particles").getString("Particles_Page2.Damage_Indicator.Name").replace("&","§");
			String dragonsBreath_Name = plugin.fc.getFile("particles").getString("Particles_Page2.Dragons_Breath.Name").replace("&","§");
			String endRod_Name = plugin.fc.getFile("particles").getString("Particles_Page2.End_Rod.Name").replace("&","§");
			String sweepAttack_Name = plugin.fc.getFile("particles").getString("Particles_Page2.Sweep_Attack.Name").replace("&","§");
			String townAura_Name = plugin.fc.getFile("particles").getString("Particles_Page2.Town_Aura.Name").replace("&","§");
			// Costs and levels are read from the same Particles_Page2 sub-keys as the names.
			int damageIndicator_Cost = plugin.fc.getFile("particles").getInt("Particles_Page2.Damage_Indicator.Cost");
			int damageIndicator_Level = plugin.fc.getFile("particles").getInt("Particles_Page2.Damage_Indicator.Level");
			int dragonsBreath_Cost = plugin.fc.getFile("particles").getInt("Particles_Page2.Dragons_Breath.Cost");
			int dragonsBreath_Level = plugin.fc.getFile("particles").getInt("Particles_Page2.Dragons_Breath.Level");
			int endRod_Cost = plugin.fc.getFile("particles").getInt("Particles_Page2.End_Rod.Cost");
			int endRod_Level = plugin.fc.getFile("particles").getInt("Particles_Page2.End_Rod.Level");
			int sweepAttack_Cost = plugin.fc.getFile("particles").getInt("Particles_Page2.Sweep_Attack.Cost");
			int sweepAttack_Level = plugin.fc.getFile("particles").getInt("Particles_Page2.Sweep_Attack.Level");
			int townAura_Cost = plugin.fc.getFile("particles").getInt("Particles_Page2.Town_Aura.Cost");
			int townAura_Level = plugin.fc.getFile("particles").getInt("Particles_Page2.Town_Aura.Level");
			
			// Icons for the five entries every version of 9 or above gets. The Material constants
			// here are referenced only inside this version block.
			ItemStack damageIndicator = new ItemStack(Material.IRON_AXE);
			ItemMeta damageIndicatormeta = damageIndicator.getItemMeta();
			
			ItemStack dragonsBreath = new ItemStack(Material.DRAGONS_BREATH);
			ItemMeta dragonsBreathmeta = dragonsBreath.getItemMeta();
			
			ItemStack endRod = new ItemStack(Material.END_ROD);
			ItemMeta endRodmeta = endRod.getItemMeta();
			
			ItemStack sweepAttack = new ItemStack(Material.GOLDEN_APPLE);
			ItemMeta sweepAttackmeta = sweepAttack.getItemMeta();
			
			ItemStack townAura = new ItemStack(Material.LOG);
			ItemMeta townAurameta = townAura.getItemMeta();
			
			// There is one lore list per icon, and each chain adds a single line to it, as on page
			// one.
			ArrayList<String> loredamageIndicator = new ArrayList<>();
			ArrayList<String> loredragonsBreath = new ArrayList<>();
			ArrayList<String> loreendRod = new ArrayList<>();
			ArrayList<String> loresweepAttack = new ArrayList<>();
			ArrayList<String> loretownAura = new ArrayList<>();
			
			damageIndicatormeta.setDisplayName(damageIndicator_Name);
			dragonsBreathmeta.setDisplayName(dragonsBreath_Name);
			endRodmeta.setDisplayName(endRod_Name);
			sweepAttackmeta.setDisplayName(sweepAttack_Name);
			townAurameta.setDisplayName(townAura_Name);
			
			// Damage indicator follows the page-one order: permission with a different stored
			// particle, permission with "damage_indicator" stored, then level met with coins short
			// (§c) or sufficient (§a), then level too low. Example: no permission, Level 4, player
			// level 2 gives the level line "4".
			if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_damage_indicator") &&
					!Database.getParticle(uuid).equals("damage_indicator")) {

				loredamageIndicator.add(setParticle);
				damageIndicatormeta.setLore(loredamageIndicator);

			}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_damage_indicator") &&
					Database.getParticle(uuid).equals("damage_indicator")){

				loredamageIndicator.add(itemEquiped);
				damageIndicatormeta.setLore(loredamageIndicator);

			}else if(Utils.get().getPlayerLevel(player) >= damageIndicator_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_damage_indicator") &&
					Database.getCoins(uuid) < damageIndicator_Cost){

				loredamageIndicator.add(itemCost.replace("%price%", "§c" + damageIndicator_Cost));
				damageIndicatormeta.setLore(loredamageIndicator);

			}else if(Utils.get().getPlayerLevel(player) >= damageIndicator_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_damage_indicator") &&
					Database.getCoins(uuid) >= damageIndicator_Cost){

				loredamageIndicator.add(itemCost.replace("%price%", "§a" + damageIndicator_Cost));
				damageIndicatormeta.setLore(loredamageIndicator);

			}else if(Utils.get().getPlayerLevel(player) < damageIndicator_Level &&
					Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_damage_indicator") ||
					Utils.get().getPlayerLevel(player) < damageIndicator_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_damage_indicator")){

				loredamageIndicator.add(itemLevel.replace("%level%", "" + damageIndicator_Level));
				damageIndicatormeta.setLore(loredamageIndicator);

			}
			
			// Dragons breath uses the same chain, with the node
			// "neontigerplus.particle_dragons_breath" and the stored name "dragons_breath".
			if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_dragons_breath") &&
					!Database.getParticle(uuid).equals("dragons_breath")) {

				loredragonsBreath.add(setParticle);
				dragonsBreathmeta.setLore(loredragonsBreath);

			}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_dragons_breath") &&
					Database.getParticle(uuid).equals("dragons_breath")){

				loredragonsBreath.add(itemEquiped);
				dragonsBreathmeta.setLore(loredragonsBreath);

			}else if(Utils.get().getPlayerLevel(player) >= dragonsBreath_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_dragons_breath") &&
					Database.getCoins(uuid) < dragonsBreath_Cost){

				loredragonsBreath.add(itemCost.replace("%price%", "§c" + dragonsBreath_Cost));
				dragonsBreathmeta.setLore(loredragonsBreath);

			}else if(Utils.get().getPlayerLevel(player) >= dragonsBreath_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_dragons_breath") &&
					Database.getCoins(uuid) >= dragonsBreath_Cost){

				loredragonsBreath.add(itemCost.replace("%price%", "§a" + dragonsBreath_Cost));
				dragonsBreathmeta.setLore(loredragonsBreath);

			}else if(Utils.get().getPlayerLevel(player) < dragonsBreath_Level &&
					Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_dragons_breath") ||
					Utils.get().getPlayerLevel(player) < dragonsBreath_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_dragons_breath")){

				loredragonsBreath.add(itemLevel.replace("%level%", "" + dragonsBreath_Level));
				dragonsBreathmeta.setLore(loredragonsBreath);

			}
			
			// End rod uses the same chain. Example: no permission, level met, Cost 750, coins 800.
			// The third branch fails and the fourth shows "§a750".
			if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_end_rod") &&
					!Database.getParticle(uuid).equals("end_rod")) {

				loreendRod.add(setParticle);
				endRodmeta.setLore(loreendRod);

			}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_end_rod") &&
					Database.getParticle(uuid).equals("end_rod")){

				loreendRod.add(itemEquiped);
				endRodmeta.setLore(loreendRod);

			}else if(Utils.get().getPlayerLevel(player) >= endRod_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_end_rod") &&
					Database.getCoins(uuid) < endRod_Cost){

				loreendRod.add(itemCost.replace("%price%", "§c" + endRod_Cost));
				endRodmeta.setLore(loreendRod);

			}else if(Utils.get().getPlayerLevel(player) >= endRod_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_end_rod") &&
					Database.getCoins(uuid) >= endRod_Cost){

				loreendRod.add(itemCost.replace("%price%", "§a" + endRod_Cost));
				endRodmeta.setLore(loreendRod);

			}else if(Utils.get().getPlayerLevel(player) < endRod_Level &&
					Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_end_rod") ||
					Utils.get().getPlayerLevel(player) < endRod_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_end_rod")){

				loreendRod.add(itemLevel.replace("%level%", "" + endRod_Level));
				endRodmeta.setLore(loreendRod);

			}
			
			// Sweep attack uses the same chain, with the node
			// "neontigerplus.particle_sweep_attack" and the stored name "sweep_attack".
			if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sweep_attack") &&
					!Database.getParticle(uuid).equals("sweep_attack")) {

				loresweepAttack.add(setParticle);
				sweepAttackmeta.setLore(loresweepAttack);

			}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sweep_attack") &&
					Database.getParticle(uuid).equals("sweep_attack")){

				loresweepAttack.add(itemEquiped);
				sweepAttackmeta.setLore(loresweepAttack);

			}else if(Utils.get().getPlayerLevel(player) >= sweepAttack_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sweep_attack") &&
					Database.getCoins(uuid) < sweepAttack_Cost){

				loresweepAttack.add(itemCost.replace("%price%", "§c" + sweepAttack_Cost));
				sweepAttackmeta.setLore(loresweepAttack);

			}else if(Utils.get().getPlayerLevel(player) >= sweepAttack_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sweep_attack") &&
					Database.getCoins(uuid) >= sweepAttack_Cost){

				loresweepAttack.add(itemCost.replace("%price%", "§a" + sweepAttack_Cost));
				sweepAttackmeta.setLore(loresweepAttack);

			}else if(Utils.get().getPlayerLevel(player) < sweepAttack_Level &&
					Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sweep_attack") ||
					Utils.get().getPlayerLevel(player) < sweepAttack_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_sweep_attack")){

				loresweepAttack.add(itemLevel.replace("%level%", "" + sweepAttack_Level));
				sweepAttackmeta.setLore(loresweepAttack);

			}
			
			// Town aura uses the same chain. Its slot is chosen after this block, depending on
			// whether a totem entry is also shown.
			if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_town_aura") &&
					!Database.getParticle(uuid).equals("town_aura")) {

				loretownAura.add(setParticle);
				townAurameta.setLore(loretownAura);

			}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_town_aura") &&
					Database.getParticle(uuid).equals("town_aura")){

				loretownAura.add(itemEquiped);
				townAurameta.setLore(loretownAura);

			}else if(Utils.get().getPlayerLevel(player) >= townAura_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_town_aura") &&
					Database.getCoins(uuid) < townAura_Cost){

				loretownAura.add(itemCost.replace("%price%", "§c" + townAura_Cost));
				townAurameta.setLore(loretownAura);

			}else if(Utils.get().getPlayerLevel(player) >= townAura_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_town_aura") &&
					Database.getCoins(uuid) >= townAura_Cost){

				loretownAura.add(itemCost.replace("%price%", "§a" + townAura_Cost));
				townAurameta.setLore(loretownAura);

			}else if(Utils.get().getPlayerLevel(player) < townAura_Level &&
					Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_town_aura") ||
					Utils.get().getPlayerLevel(player) < townAura_Level &&
					!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_town_aura")){

				loretownAura.add(itemLevel.replace("%level%", "" + townAura_Level));
				townAurameta.setLore(loretownAura);

			}
			
			// The five metas are written back before any slot is filled, since in Bukkit
			// getItemMeta returned copies.
			damageIndicator.setItemMeta(damageIndicatormeta);
			dragonsBreath.setItemMeta(dragonsBreathmeta);
			endRod.setItemMeta(endRodmeta);
			sweepAttack.setItemMeta(sweepAttackmeta);
			townAura.setItemMeta(townAurameta);
			// The first four page-two icons always take slots 10–13 of the first inner row.
			menuParticles_page2.setItem(10, damageIndicator);
			menuParticles_page2.setItem(11, dragonsBreath);
			menuParticles_page2.setItem(12, endRod);
			menuParticles_page2.setItem(13, sweepAttack);
			
			// For getVersion 9 or 10, town aura takes slot 14. Above 10 it moves to 15, so that
			// slot 14 can take the totem.
			if(NeonTigerPlus.getNMS().getVersion() > 8 &&
					NeonTigerPlus.getNMS().getVersion() < 11) {
				
				menuParticles_page2.setItem(14, townAura);
				
			}else if(NeonTigerPlus.getNMS().getVersion() > 10) {
					
				menuParticles_page2.setItem(15, townAura);
				
			}
			
			// The totem entry exists only when getVersion exceeds 10. It is configured and laid
			// out like the other page-two particles.
			if(NeonTigerPlus.getNMS().getVersion() > 10){
				
				// The totem's name, cost and level come from Particles_Page2.Totem.
				String totem_Name = plugin.fc.getFile("particles").getString("Particles_Page2.Totem.Name").replace("&","§");
				int totem_Cost = plugin.fc.getFile("particles").getInt("Particles_Page2.Totem.Cost");
				int totem_Level = plugin.fc.getFile("particles").getInt("Particles_Page2.Totem.Level");
				
				// The totem icon uses Material.TOTEM and gets a fresh lore list of its own.
				ItemStack totem = new ItemStack(Material.TOTEM);
				ItemMeta totemmeta = totem.getItemMeta();
				
				ArrayList<String> loretotem = new ArrayList<>();

				sweepAttackmeta.setDisplayName(sweepAttack_Name);
				totemmeta.setDisplayName(totem_Name);

				// Totem uses the same chain, with the node "neontigerplus.particle_totem" and the
				// stored name "totem". Example: permission held, stored "totem", gives
				// itemEquiped.
				if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_totem") &&
						!Database.getParticle(uuid).equals("totem")) {

					loretotem.add(setParticle);
					totemmeta.setLore(loretotem);

				}else if(Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_totem") &&
						Database.getParticle(uuid).equals("totem")){

					loretotem.add(itemEquiped);
					totemmeta.setLore(loretotem);

				}else if(Utils.get().getPlayerLevel(player) >= totem_Level &&
						!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_totem") &&
						Database.getCoins(uuid) < totem_Cost){

					loretotem.add(itemCost.replace("%price%", "§c" + totem_Cost));
					totemmeta.setLore(loretotem);

				}else if(Utils.get().getPlayerLevel(player) >= totem_Level &&
						!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_totem") &&
						Database.getCoins(uuid) >= totem_Cost){

					loretotem.add(itemCost.replace("%price%", "§a" + totem_Cost));
					totemmeta.setLore(loretotem);

				}else if(Utils.get().getPlayerLevel(player) < totem_Level &&
						Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_totem") ||
						Utils.get().getPlayerLevel(player) < totem_Level &&
						!Database.getPermissionsParticles(uuid).contains("neontigerplus.particle_totem")){

					loretotem.add(itemLevel.replace("%level%", "" + totem_Level));
					totemmeta.setLore(loretotem);

				}
				
				// The totem's meta is written back before the stack is placed, just like the other
				// icons.
				totem.setItemMeta(totemmeta);
				
				// On this path slot 14 is still empty, because town aura went to 15 above.
				menuParticles_page2.setItem(14, totem);
				
			}
			
		}
		
		// The border panes are built outside the version block, so every version gets the full
		// frame.
		ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glassmeta = glass.getItemMeta();

		ItemStack glass1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass1meta = glass1.getItemMeta();
		
		ItemStack glass2 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass2meta = glass2.getItemMeta();
		
		ItemStack glass3 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass3meta = glass3.getItemMeta();
		
		ItemStack glass4 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass4meta = glass4.getItemMeta();
		
		ItemStack glass5 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass5meta = glass5.getItemMeta();
		
		ItemStack glass6 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass6meta = glass6.getItemMeta();
		
		ItemStack glass7 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass7meta = glass7.getItemMeta();
		
		ItemStack glass8 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass8meta = glass8.getItemMeta();

		ItemStack glass9 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass9meta = glass9.getItemMeta();
		
		ItemStack glass10 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass10meta = glass10.getItemMeta();
		
		ItemStack glass11 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass11meta = glass11.getItemMeta();
		
		ItemStack glass12 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass12meta = glass12.getItemMeta();
		
		ItemStack glass13 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass13meta = glass13.getItemMeta();
		
		ItemStack glass14 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass14meta = glass14.getItemMeta();
		
		ItemStack glass15 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass15meta = glass15.getItemMeta();
		
		ItemStack glass16 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass16meta = glass16.getItemMeta();
		
		ItemStack glass17 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass17meta = glass17.getItemMeta();
		
		ItemStack glass18 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass18meta = glass18.getItemMeta();
		
		ItemStack glass19 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass19meta = glass19.getItemMeta();
		
		ItemStack glass20 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass20meta = glass20.getItemMeta();
		
		ItemStack glass21 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass21meta = glass21.getItemMeta();
		
		ItemStack glass22 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass22meta = glass22.getItemMeta();
		
		ItemStack glass23 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass23meta = glass23.getItemMeta();
		
		ItemStack glass24 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta glass24meta = glass24.getItemMeta();
		
		// Every pane gets the same display name as on page one.
		glassmeta.setDisplayName("§8♦");
		glass1meta.setDisplayName("§8♦");
		glass2meta.setDisplayName("§8♦");
		glass3meta.setDisplayName("§8♦");
		glass4meta.setDisplayName("§8♦");
		glass5meta.setDisplayName("§8♦");
		glass6meta.setDisplayName("§8♦");
		glass7meta.setDisplayName("§8♦");
		glass8meta.setDisplayName("§8♦");
		glass9meta.setDisplayName("§8♦");
		glass10meta.setDisplayName("§8♦");
		glass11meta.setDisplayName("§8♦");
		glass12meta.setDisplayName("§8♦");
		glass13meta.setDisplayName("§8♦");
		glass14meta.setDisplayName("§8♦");
		glass15meta.setDisplayName("§8♦");
		glass16meta.setDisplayName("§8♦");
		glass17meta.setDisplayName("§8♦");
		glass18meta.setDisplayName("§8♦");
		glass19meta.setDisplayName("§8♦");
		glass20meta.setDisplayName("§8♦");
		glass21meta.setDisplayName("§8♦");
		glass22meta.setDisplayName("§8♦");
		glass23meta.setDisplayName("§8♦");
		glass24meta.setDisplayName("§8♦");
		
		// Each meta is written back so that the display name actually appears on its pane.
		glass.setItemMeta(glassmeta);
		glass1.setItemMeta(glass1meta);
		glass2.setItemMeta(glass2meta);
		glass3.setItemMeta(glass3meta);
		glass4.setItemMeta(glass4meta);
		glass5.setItemMeta(glass5meta);
		glass6.setItemMeta(glass6meta);
		glass7.setItemMeta(glass7meta);
		glass8.setItemMeta(glass8meta);
		glass9.setItemMeta(glass9meta);
		glass10.setItemMeta(glass10meta);
		glass11.setItemMeta(glass11meta);
		glass12.setItemMeta(glass12meta);
		glass13.setItemMeta(glass13meta);
		glass14.setItemMeta(glass14meta);
		glass15.setItemMeta(glass15meta);
		glass16.setItemMeta(glass16meta);
		glass17.setItemMeta(glass17meta);
		glass18.setItemMeta(glass18meta);
		glass19.setItemMeta(glass19meta);
		glass20.setItemMeta(glass20meta);
		glass21.setItemMeta(glass21meta);
		glass22.setItemMeta(glass22meta);
		glass23.setItemMeta(glass23meta);
		glass24.setItemMeta(glass24meta);
		
		// The back item is built as on page one, from upper-cased, space-separated icon data, and
		// placed at the bottom-left corner.
		List<String> back_Data = new LinkedList<String>(Arrays.asList(back_Icon.split(" ")));
		menuParticles_page2.setItem(45, Utils.createItem(back_Data, back_Name, back_Lore,"null"));
		menuParticles_page2.setItem(0, glass);
		menuParticles_page2.setItem(1, glass1);
		menuParticles_page2.setItem(2, glass2);
		menuParticles_page2.setItem(3, glass3);
		menuParticles_page2.setItem(4, glass4);
		menuParticles_page2.setItem(5, glass5);
		menuParticles_page2.setItem(6, glass6);
		menuParticles_page2.setItem(7, glass7);
		menuParticles_page2.setItem(8, glass8);
		menuParticles_page2.setItem(17, glass9);
		menuParticles_page2.setItem(26, glass10);
		menuParticles_page2.setItem(35, glass11);
		menuParticles_page2.setItem(44, glass12);
		menuParticles_page2.setItem(52, glass13);
		menuParticles_page2.setItem(51, glass14);
		menuParticles_page2.setItem(50, glass15);
		menuParticles_page2.setItem(49, glass16);
		menuParticles_page2.setItem(48, glass17);
		menuParticles_page2.setItem(47, glass18);
		menuParticles_page2.setItem(46, glass19);
		// Page two has no next item, so the bottom-right corner gets a pane.
		menuParticles_page2.setItem(53, glass20);
		menuParticles_page2.setItem(9, glass21);
		menuParticles_page2.setItem(18, glass22);
		menuParticles_page2.setItem(27, glass23);
		menuParticles_page2.setItem(36, glass24);
		
		// The same optional sound as page one is played before opening.
		if(NeonTigerPlus.getConfiguration().menu_SoundsEnabled()) {

			Utils.playSound(player, Sound.valueOf(NeonTigerPlus.getConfiguration().getParticleMenu_Sound()));

		}

		// The finished page is opened last, after the icons, frame and back item have been placed.
		player.openInventory(menuParticles_page2);
		
	}
}
