/*
 * Reads menu, jump pad, scoreboard and announcer sound names from the config and announcer files
 * and resolves each to one uppercase sound name. Each name is stored on the shared configuration
 * object through its own setter. checkSounds handles every entry in a fixed order with the same
 * read, uppercase, split, check and store steps, so code that plays these sounds reads the
 * resolved names from the configuration rather than from the files. The plugin passed to the
 * constructor supplies the file access.
 */
package com.telrirex.neontigerplus.controllers;

import com.telrirex.neontigerplus.NeonTigerPlus;
import com.telrirex.neontigerplus.utils.Utils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SoundsController {
	
	private NeonTigerPlus plugin;
	
	/**
	 * Only the reference is kept. The files are read each time checkSounds runs, not at
	 * construction.
	 */
	public SoundsController(NeonTigerPlus plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Every entry follows the same rule. A value may hold a preferred name and a fallback. The
	 * first name is stored when it is a known sound, otherwise the third token is stored, or the
	 * first name when the value has no fallback. Edits to the files take effect only when this
	 * runs again.
	 */
	public void checkSounds() {
		// The value is uppercased before the split and the check, so a lowercase name in the file
		// still matches. If getString returns null for a missing key, toUpperCase throws, and
		// every entry after this one keeps whatever value the configuration held before.
		String clearChatSound = plugin.fc.getFile("config").getString("Menu.ClearChat-Sound").toUpperCase();
		// split takes a regular expression, and " | " is an alternation of two single spaces, so
		// it splits on every space. "note_pling | block_note_pling" becomes [NOTE_PLING, |,
		// BLOCK_NOTE_PLING], which puts the fallback at index 2, not 1. Changing the separator or
		// its spacing shifts that index. A value with one name and no fallback stores that name.
		List<String> clearChatGetSound = new LinkedList<>(Arrays.asList(clearChatSound.split(" | ")));
		// Only the first token is tested. The rest of the value matters only when that token is
		// not a known sound.
		if (!Utils.isSoundEnum(clearChatGetSound.get(0))) {
			// Math.min(2, size - 1) picks the fallback index. For [NOTE_PLING, |,
			// BLOCK_NOTE_PLING] size is 3, giving index 2. One token gives index 0, and two
			// space-separated words give index 1. The token taken is stored without its own
			// isSoundEnum check.
			NeonTigerPlus.getConfiguration().setClearChat_Sound(clearChatGetSound.get(Math.min(2, clearChatGetSound.size() - 1)));
		} else {
			// A known first name wins even when a fallback is written after it, so that fallback
			// is ignored.
			NeonTigerPlus.getConfiguration().setClearChat_Sound(clearChatGetSound.get(0));
		}
		// Menu close sound, resolved with the same steps as the clear chat entry above.
		String closeSound = plugin.fc.getFile("config").getString("Menu.Close-Sound").toUpperCase();
		List<String> closeMenuSound = new LinkedList<>(Arrays.asList(closeSound.split(" | ")));
		if (!Utils.isSoundEnum(closeMenuSound.get(0))) {
			NeonTigerPlus.getConfiguration().setClose_Sound(closeMenuSound.get(Math.min(2, closeMenuSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setClose_Sound(closeMenuSound.get(0));
		}
		// Cosmetics menu open and back sounds come from two separate keys. Back-Sound sits one
		// level deeper, under Menu.Menu-Cosmetics.
		String cosmeticsSound = plugin.fc.getFile("config").getString("Menu.Cosmetics-Sound").toUpperCase();
		List<String> cosmeticsMenuSound = new LinkedList<>(Arrays.asList(cosmeticsSound.split(" | ")));
		if (!Utils.isSoundEnum(cosmeticsMenuSound.get(0))) {
			NeonTigerPlus.getConfiguration().setCosmeticsMenu_Sound(cosmeticsMenuSound.get(Math.min(2, cosmeticsMenuSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setCosmeticsMenu_Sound(cosmeticsMenuSound.get(0));
		}	
		String cosmeticsSoundBack = plugin.fc.getFile("config").getString("Menu.Menu-Cosmetics.Back-Sound").toUpperCase();
		List<String> cosmeticsMenuBackSound = new LinkedList<>(Arrays.asList(cosmeticsSoundBack.split(" | ")));
		if (!Utils.isSoundEnum(cosmeticsMenuBackSound.get(0))) {
			NeonTigerPlus.getConfiguration().setCosmeticsMenu_Back_Sound(cosmeticsMenuBackSound.get(Math.min(2, cosmeticsMenuBackSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setCosmeticsMenu_Back_Sound(cosmeticsMenuBackSound.get(0));
		}	
		// Help menu sound, read from Menu.Help-Sound in the config file.
		String helpSound = plugin.fc.getFile("config").getString("Menu.Help-Sound").toUpperCase();
		List<String> helpGetSound = new LinkedList<>(Arrays.asList(helpSound.split(" | ")));
		if (!Utils.isSoundEnum(helpGetSound.get(0))) {
			NeonTigerPlus.getConfiguration().setHelp_Sound(helpGetSound.get(Math.min(2, helpGetSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setHelp_Sound(helpGetSound.get(0));
		}
		// The disabled and enabled jump pad messages each have their own key under
		// Menu.Menu-JumpPads and feed separate setters.
		String jumpPadsSoundDisabled = plugin.fc.getFile("config").getString("Menu.Menu-JumpPads.Already-Disabled-Sound").toUpperCase();
		List<String> jumpPadsDisabledSound = new LinkedList<>(Arrays.asList(jumpPadsSoundDisabled.split(" | ")));
		if (!Utils.isSoundEnum(jumpPadsDisabledSound.get(0))) {
			NeonTigerPlus.getConfiguration().setJumpPads_Disabled_Sound(jumpPadsDisabledSound.get(Math.min(2, jumpPadsDisabledSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setJumpPads_Disabled_Sound(jumpPadsDisabledSound.get(0));
		}
		String jumpPadsSoundEnabled = plugin.fc.getFile("config").getString("Menu.Menu-JumpPads.Already-Enabled-Sound").toUpperCase();
		List<String> jumpPadsEnabledSound = new LinkedList<>(Arrays.asList(jumpPadsSoundEnabled.split(" | ")));
		if (!Utils.isSoundEnum(jumpPadsEnabledSound.get(0))) {
			NeonTigerPlus.getConfiguration().setJumpPads_Enabled_Sound(jumpPadsEnabledSound.get(Math.min(2, jumpPadsEnabledSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setJumpPads_Enabled_Sound(jumpPadsEnabledSound.get(0));
		}
		// This key lives under Spawn rather than Menu and sets the interact sound, but it is
		// resolved the same way.
		String jumpPadsSound = plugin.fc.getFile("config").getString("Spawn.JumpPads.Sounds.Type").toUpperCase();
		List<String> jumpPadsInteractSound = new LinkedList<>(Arrays.asList(jumpPadsSound.split(" | ")));
		if (!Utils.isSoundEnum(jumpPadsInteractSound.get(0))) {
			NeonTigerPlus.getConfiguration().setJumpPads_Interact_Sound(jumpPadsInteractSound.get(Math.min(2, jumpPadsInteractSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setJumpPads_Interact_Sound(jumpPadsInteractSound.get(0));
		}
		// Menu.JumpPads-Sound is the jump pad menu's own sound, separate from the two
		// Menu-JumpPads entries above.
		String jumpPadsSoundMenu = plugin.fc.getFile("config").getString("Menu.JumpPads-Sound").toUpperCase();
		List<String> jumpPadsMenuSound = new LinkedList<>(Arrays.asList(jumpPadsSoundMenu.split(" | ")));
		if (!Utils.isSoundEnum(jumpPadsMenuSound.get(0))) {
			NeonTigerPlus.getConfiguration().setJumpPadsMenu_Sound(jumpPadsMenuSound.get(Math.min(2, jumpPadsMenuSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setJumpPadsMenu_Sound(jumpPadsMenuSound.get(0));
		}
		// Menu.Open-Sound feeds the lobby menu setter.
		String lobbySound = plugin.fc.getFile("config").getString("Menu.Open-Sound").toUpperCase();
		List<String> lobbyMenuSound = new LinkedList<>(Arrays.asList(lobbySound.split(" | ")));
		if (!Utils.isSoundEnum(lobbyMenuSound.get(0))) {
			NeonTigerPlus.getConfiguration().setLobbyMenu_Sound(lobbyMenuSound.get(Math.min(2, lobbyMenuSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setLobbyMenu_Sound(lobbyMenuSound.get(0));
		}
		// The particle menu sound sits under Menu.Menu-Cosmetics. Its click sound is one level
		// lower, under Particles.
		String particleSound = plugin.fc.getFile("config").getString("Menu.Menu-Cosmetics.Particles-Sound").toUpperCase();
		List<String> particleMenuSound = new LinkedList<>(Arrays.asList(particleSound.split(" | ")));
		if (!Utils.isSoundEnum(particleMenuSound.get(0))) {
			NeonTigerPlus.getConfiguration().setParticleMenu_Sound(particleMenuSound.get(Math.min(2, particleMenuSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setParticleMenu_Sound(particleMenuSound.get(0));
		}
		String particleSoundClick = plugin.fc.getFile("config").getString("Menu.Menu-Cosmetics.Particles.Click-Particles-Sound").toUpperCase();
		List<String> particleMenuClickSound = new LinkedList<>(Arrays.asList(particleSoundClick.split(" | ")));
		if (!Utils.isSoundEnum(particleMenuClickSound.get(0))) {
			NeonTigerPlus.getConfiguration().setParticleMenu_Click_Sound(particleMenuClickSound.get(Math.min(2, particleMenuClickSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setParticleMenu_Click_Sound(particleMenuClickSound.get(0));
		}
		// Reload sound, read from Menu.Reload-Sound.
		String reloadSound = plugin.fc.getFile("config").getString("Menu.Reload-Sound").toUpperCase();
		List<String> reloadGetSound = new LinkedList<>(Arrays.asList(reloadSound.split(" | ")));
		if (!Utils.isSoundEnum(reloadGetSound.get(0))) {
			NeonTigerPlus.getConfiguration().setReload_Sound(reloadGetSound.get(Math.min(2, reloadGetSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setReload_Sound(reloadGetSound.get(0));
		}
		// The scoreboard menu has four entries: its own sound under Menu, plus Back, Hide and Show
		// under Menu.Menu-Scoreboard, each stored through its own setter.
		String scoreboardSound = plugin.fc.getFile("config").getString("Menu.Scoreboard-Sound").toUpperCase();
		List<String> scoreboardMenuSound = new LinkedList<>(Arrays.asList(scoreboardSound.split(" | ")));
		if (!Utils.isSoundEnum(scoreboardMenuSound.get(0))) {
			NeonTigerPlus.getConfiguration().setScoreboardMenu_Sound(scoreboardMenuSound.get(Math.min(2, scoreboardMenuSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setScoreboardMenu_Sound(scoreboardMenuSound.get(0));
		}
		String scoreboardSoundBack = plugin.fc.getFile("config").getString("Menu.Menu-Scoreboard.Back-Sound").toUpperCase();
		List<String> scoreboardMenuBackSound = new LinkedList<>(Arrays.asList(scoreboardSoundBack.split(" | ")));
		if (!Utils.isSoundEnum(scoreboardMenuBackSound.get(0))) {
			NeonTigerPlus.getConfiguration().setScoreboardMenu_Back_Sound(scoreboardMenuBackSound.get(Math.min(2, scoreboardMenuBackSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setScoreboardMenu_Back_Sound(scoreboardMenuBackSound.get(0));
		}
		// Hide and Show are resolved independently, so one may use its fallback while the other
		// keeps its first name.
		String scoreboardSoundHide = plugin.fc.getFile("config").getString("Menu.Menu-Scoreboard.Hide-Sound").toUpperCase();
		List<String> scoreboardMenuHideSound = new LinkedList<>(Arrays.asList(scoreboardSoundHide.split(" | ")));
		if (!Utils.isSoundEnum(scoreboardMenuHideSound.get(0))) {
			NeonTigerPlus.getConfiguration().setScoreboardMenu_Hide_Sound(scoreboardMenuHideSound.get(Math.min(2, scoreboardMenuHideSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setScoreboardMenu_Hide_Sound(scoreboardMenuHideSound.get(0));
		}
		String scoreboardSoundShow = plugin.fc.getFile("config").getString("Menu.Menu-Scoreboard.Show-Sound").toUpperCase();
		List<String> scoreboardMenuShowSound = new LinkedList<>(Arrays.asList(scoreboardSoundShow.split(" | ")));
		if (!Utils.isSoundEnum(scoreboardMenuShowSound.get(0))) {
			NeonTigerPlus.getConfiguration().setScoreboardMenu_Show_Sound(scoreboardMenuShowSound.get(Math.min(2, scoreboardMenuShowSound.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setScoreboardMenu_Show_Sound(scoreboardMenuShowSound.get(0));
		}
		// The last two entries read from the announcer file instead of config. If getString
		// returns null here, every config entry above has already been stored.
		String AdvertisementsSound = plugin.fc.getFile("announcer").getString("Advertisements.Sounds.Type").toUpperCase();
		List<String> AdvertisementsSoundToPlay = new LinkedList<>(Arrays.asList(AdvertisementsSound.split(" | ")));
		if (!Utils.isSoundEnum(AdvertisementsSoundToPlay.get(0))) {
			NeonTigerPlus.getConfiguration().setSound_Announcer_Advertisements(AdvertisementsSoundToPlay.get(Math.min(2, AdvertisementsSoundToPlay.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setSound_Announcer_Advertisements(AdvertisementsSoundToPlay.get(0));
		}
		// Title announcement sound, the final entry. Nothing after it depends on its result.
		String TitlesSound = plugin.fc.getFile("announcer").getString("Titles.Sounds.Type").toUpperCase();
		List<String> TitlesSoundToPlay = new LinkedList<>(Arrays.asList(TitlesSound.split(" | ")));
		if (!Utils.isSoundEnum(TitlesSoundToPlay.get(0))) {
			NeonTigerPlus.getConfiguration().setSound_Announcer_Titles(TitlesSoundToPlay.get(Math.min(2, TitlesSoundToPlay.size() - 1)));
		} else {
			NeonTigerPlus.getConfiguration().setSound_Announcer_Titles(TitlesSoundToPlay.get(0));
		}
	}
	
}
