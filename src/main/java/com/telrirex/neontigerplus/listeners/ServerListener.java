/*
 * Rewrites the server-list ping reply from configured text. When the MOTD feature is enabled and
 * the plugin reports no MOTD error, the handler reads two configured lines and turns & colour
 * markers and %name% tokens into their characters. It then sends them as a two-line MOTD with the
 * configured player limit. Otherwise the event is left as the server built it.
 */
package com.telrirex.neontigerplus.listeners;

import com.telrirex.neontigerplus.NeonTigerPlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListener implements Listener {
	
	private NeonTigerPlus plugin;
	
	public ServerListener(NeonTigerPlus plugin) {
		this.plugin = plugin;
	}
	
	
	@EventHandler
	public void onServerPing(ServerListPingEvent e) {
		// Both checks must pass; if either fails, nothing is changed and the server's own MOTD and
		// limit are shown.
		if ((NeonTigerPlus.getConfiguration().motd_Enabled()) &&
				(!NeonTigerPlus.checkError().MotdHasAnError())) {
							
			String motdLine1 = NeonTigerPlus.getConfiguration().motd_Line1();
			String motdLine2 = NeonTigerPlus.getConfiguration().motd_Line2();
			
			// Every & becomes the § formatting prefix, e.g. "&aHi" becomes "§aHi"; a plain
			// ampersand in the text is converted too.
			motdLine1 = motdLine1.replaceAll("&","§");
			// Each pattern is a regex matched whole, including both % signs, so %arrow_left%
			// cannot match inside %arrow_left_2%, where the character after left is _ rather than
			// %.
			motdLine1 = motdLine1.replaceAll("%arrow_left%", "◄");
			motdLine1 = motdLine1.replaceAll("%arrow_right%", "►");
			motdLine1 = motdLine1.replaceAll("%arrow_up%", "▲");
			motdLine1 = motdLine1.replaceAll("%arrow_down%", "▼");
			motdLine1 = motdLine1.replaceAll("%arrow_left_2%", "«");
			motdLine1 = motdLine1.replaceAll("%arrow_right_2%", "»");
			motdLine1 = motdLine1.replaceAll("%arrow_left_3%", "←");
			motdLine1 = motdLine1.replaceAll("%arrow_right_3%", "→");
			motdLine1 = motdLine1.replaceAll("%arrow_up_3%", "↑");
			motdLine1 = motdLine1.replaceAll("%arrow_down_3%", "↓");
			motdLine1 = motdLine1.replaceAll("%arrow_left_n_right%", "↔");
			motdLine1 = motdLine1.replaceAll("%arrow_up_n_down%", "↕");
			motdLine1 = motdLine1.replaceAll("%arrow_right_4%", "➳");
			motdLine1 = motdLine1.replaceAll("%nuke%", "☢");
			motdLine1 = motdLine1.replaceAll("%skull%", "☠");
			motdLine1 = motdLine1.replaceAll("%eur%", "€");
			// Parentheses are regex metacharacters, so they are escaped to match the literal token
			// %(c)%. A new token containing characters such as . or + needs the same escaping.
			motdLine1 = motdLine1.replaceAll("%\\(c\\)%", "©");
			motdLine1 = motdLine1.replaceAll("%\\(r\\)%", "®");
			motdLine1 = motdLine1.replaceAll("%libre%", "£");
			motdLine1 = motdLine1.replaceAll("%divisor%", "÷");
			// %s% gives a literal section sign, the same character the & step produces.
			motdLine1 = motdLine1.replaceAll("%s%", "§");
			motdLine1 = motdLine1.replaceAll("%tm%", "™");
			motdLine1 = motdLine1.replaceAll("%point%", "•");
			motdLine1 = motdLine1.replaceAll("%arrobe%", "@");
			motdLine1 = motdLine1.replaceAll("%heart%", "♥");
			motdLine1 = motdLine1.replaceAll("%diamond%", "♦");
			motdLine1 = motdLine1.replaceAll("%boy%", "♂");
			motdLine1 = motdLine1.replaceAll("%girl%", "♀");
			motdLine1 = motdLine1.replaceAll("%music%", "♪");
			motdLine1 = motdLine1.replaceAll("%music_2%", "♫");
			motdLine1 = motdLine1.replaceAll("%sun%", "☼");
			motdLine1 = motdLine1.replaceAll("%cube%", "■");
			motdLine1 = motdLine1.replaceAll("%emoticon%", "☺");
			motdLine1 = motdLine1.replaceAll("%emoticon_2%", "☻");
			motdLine1 = motdLine1.replaceAll("%star%", "✪");
			motdLine1 = motdLine1.replaceAll("%v%", "✔");
			motdLine1 = motdLine1.replaceAll("%x%", "✘");
			motdLine1 = motdLine1.replaceAll("%ñ%", "ñ");
			motdLine1 = motdLine1.replaceAll("%Ñ%", "Ñ");
			
			// The second line gets the identical chain. A token added to only one chain stays as
			// raw text on the other line.
			motdLine2 = motdLine2.replaceAll("&","§");
			motdLine2 = motdLine2.replaceAll("%arrow_left%", "◄");
			motdLine2 = motdLine2.replaceAll("%arrow_right%", "►");
			motdLine2 = motdLine2.replaceAll("%arrow_up%", "▲");
			motdLine2 = motdLine2.replaceAll("%arrow_down%", "▼");
			motdLine2 = motdLine2.replaceAll("%arrow_left_2%", "«");
			motdLine2 = motdLine2.replaceAll("%arrow_right_2%", "»");
			motdLine2 = motdLine2.replaceAll("%arrow_left_3%", "←");
			motdLine2 = motdLine2.replaceAll("%arrow_right_3%", "→");
			motdLine2 = motdLine2.replaceAll("%arrow_up_3%", "↑");
			motdLine2 = motdLine2.replaceAll("%arrow_down_3%", "↓");
			motdLine2 = motdLine2.replaceAll("%arrow_left_n_right%", "↔");
			motdLine2 = motdLine2.replaceAll("%arrow_up_n_down%", "↕");
			motdLine2 = motdLine2.replaceAll("%arrow_right_4%", "➳");
			motdLine2 = motdLine2.replaceAll("%nuke%", "☢");
			motdLine2 = motdLine2.replaceAll("%skull%", "☠");
			motdLine2 = motdLine2.replaceAll("%eur%", "€");
			motdLine2 = motdLine2.replaceAll("%\\(c\\)%", "©");
			motdLine2 = motdLine2.replaceAll("%\\(r\\)%", "®");
			motdLine2 = motdLine2.replaceAll("%libre%", "£");
			motdLine2 = motdLine2.replaceAll("%divisor%", "÷");
			motdLine2 = motdLine2.replaceAll("%s%", "§");
			motdLine2 = motdLine2.replaceAll("%tm%", "™");
			motdLine2 = motdLine2.replaceAll("%point%", "•");
			motdLine2 = motdLine2.replaceAll("%arrobe%", "@");
			motdLine2 = motdLine2.replaceAll("%heart%", "♥");
			motdLine2 = motdLine2.replaceAll("%diamond%", "♦");
			motdLine2 = motdLine2.replaceAll("%boy%", "♂");
			motdLine2 = motdLine2.replaceAll("%girl%", "♀");
			motdLine2 = motdLine2.replaceAll("%music%", "♪");
			motdLine2 = motdLine2.replaceAll("%music_2%", "♫");
			motdLine2 = motdLine2.replaceAll("%sun%", "☼");
			motdLine2 = motdLine2.replaceAll("%cube%", "■");
			motdLine2 = motdLine2.replaceAll("%emoticon%", "☺");
			motdLine2 = motdLine2.replaceAll("%emoticon_2%", "☻");
			motdLine2 = motdLine2.replaceAll("%star%", "✪");
			motdLine2 = motdLine2.replaceAll("%v%", "✔");
			motdLine2 = motdLine2.replaceAll("%x%", "✘");
			motdLine2 = motdLine2.replaceAll("%ñ%", "ñ");
			motdLine2 = motdLine2.replaceAll("%Ñ%", "Ñ");
			
			// The newline splits the MOTD into the two rows shown in the server list.
			e.setMotd(motdLine1 + "\n" + motdLine2);
			// Sets the maximum shown in the server list, read from the configuration on each ping.
			e.setMaxPlayers(NeonTigerPlus.getConfiguration().motd_MaxPlayers());
		}
	}
}
