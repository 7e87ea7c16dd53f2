package com.telrirex.neontigerplus.utils;

import com.telrirex.neontigerplus.NeonTigerPlus;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * Sends one chat line as components at once, optionally with a hover text and a click action.
 * %version% becomes the plugin's version.
 */
public class JsonUtil {

	public JsonUtil(Player player, String text) {
		player.spigot().sendMessage(TextComponent.fromLegacyText(version(text)));
	}

	public JsonUtil(Player player, String text, String hover, String command, ClickEvent.Action action) {
		TextComponent message = new TextComponent(TextComponent.fromLegacyText(version(text)));
		message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(version(hover))));
		message.setClickEvent(new ClickEvent(action, command));
		player.spigot().sendMessage(message);
	}

	private static String version(String text) {
		return text.replace("%version%", NeonTigerPlus.get().getDescription().getVersion());
	}
}
