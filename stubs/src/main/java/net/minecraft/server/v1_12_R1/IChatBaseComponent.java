// Stand-in for the Minecraft server internals (net.minecraft.server.v1_12_R1.IChatBaseComponent), part of the stand-in Spigot 1.12 server in stubs/.
package net.minecraft.server.v1_12_R1;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public interface IChatBaseComponent {
    String toPlainText();

    class ChatSerializer {
        /** Parses a JSON text component ({"text":"...","extra":[...]}); its plain text keeps any § codes. */
        public static IChatBaseComponent a(String json) {
            String text = BaseComponent.toPlainText(ComponentSerializer.parse(json));
            return () -> text;
        }
    }
}
