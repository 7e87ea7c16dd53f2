/*
 * Sends title, subtitle, tab list header and footer, and particle packets to one player by finding
 * the server's internal classes by name at run time. Each public method builds its packets through
 * getNMSClass, which inserts the segment read by version(), and hands them to sendPacket, which
 * reaches the player's connection through the CraftPlayer handle. Text becomes a chat component
 * through component(). A reflection failure is caught and printed inside the public method, so
 * packets sent before it stay sent and the caller sees nothing thrown.
 */
package com.telrirex.neontigerplus.api;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * The version handler. The packets below have no Bukkit API on 1.8 to 1.12, so they are built by
 * reflection on the server's own classes, whose names are the same on all those versions.
 */
public abstract class NMS {

	/**
	 * Subclasses supply a version number; other classes compare it with 8, 10 and 11 to choose
	 * features.
	 */
	public abstract int getVersion();

	public void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		try {
			Class<?> packetClass = getNMSClass("PacketPlayOutTitle");
			Class<?> actionClass = getNMSClass("PacketPlayOutTitle$EnumTitleAction");
			Class<?> componentClass = getNMSClass("IChatBaseComponent");
			// The times packet goes first, so the title and subtitle sent after it use these fade
			// and stay values.
			sendPacket(player, packetClass.getConstructor(int.class, int.class, int.class).newInstance(fadeIn, stay, fadeOut));
			sendPacket(player, packetClass.getConstructor(actionClass, componentClass)
					.newInstance(enumValue(actionClass, "TITLE"), component(title)));
			// A null or empty subtitle sends no subtitle packet, while a null title still sends
			// one with empty text, since component() maps null to "".
			if (subtitle != null && !subtitle.isEmpty()) {
				sendPacket(player, packetClass.getConstructor(actionClass, componentClass)
						.newInstance(enumValue(actionClass, "SUBTITLE"), component(subtitle)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendTabTitle(Player player, String header, String footer) {
		try {
			Object packet = getNMSClass("PacketPlayOutPlayerListHeaderFooter").getConstructor().newInstance();
			// Field a receives the header component and b the footer; setAccessible lets the
			// writes go through whatever the fields' declared access.
			Field a = packet.getClass().getDeclaredField("a");
			a.setAccessible(true);
			a.set(packet, component(header));
			Field b = packet.getClass().getDeclaredField("b");
			b.setAccessible(true);
			b.set(packet, component(footer));
			sendPacket(player, packet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendParticle(Player viewer, String particleName, Location loc, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		try {
			Class<?> particleClass = getNMSClass("EnumParticle");
			// particleName must be the exact name of a constant of the particle enum, or enumValue
			// throws and the error is only printed. Coordinates are narrowed from double to float,
			// and an empty int array is passed as the extra data.
			Object packet = getNMSClass("PacketPlayOutWorldParticles").getConstructor(particleClass, boolean.class,
					float.class, float.class, float.class, float.class, float.class, float.class, float.class, int.class, int[].class)
					.newInstance(enumValue(particleClass, particleName), true, (float) loc.getX(), (float) loc.getY(),
							(float) loc.getZ(), offsetX, offsetY, offsetZ, speed, amount, new int[0]);
			sendPacket(viewer, packet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// CraftPlayer.getHandle().playerConnection.sendPacket(packet)
	private void sendPacket(Player player, Object packet) throws Exception {
		// Every call looks the CraftPlayer class and its methods up again by name.
		Object handle = Class.forName("org.bukkit.craftbukkit." + version() + ".entity.CraftPlayer").getMethod("getHandle").invoke(player);
		Object connection = handle.getClass().getField("playerConnection").get(handle);
		connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
	}

	// A chat component holding the text, through IChatBaseComponent.ChatSerializer.a(json)
	private Object component(String text) throws Exception {
		// Backslashes are doubled before quotes are escaped, otherwise the backslash added in
		// front of each quote would be doubled as well; the input a"b becomes a\"b and a\b becomes
		// a\\b.
		String escaped = (text == null ? "" : text).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
		String json = "{\"text\":\"" + escaped + "\"}";
		return getNMSClass("IChatBaseComponent$ChatSerializer").getMethod("a", String.class).invoke(null, json);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object enumValue(Class<?> enumClass, String name) {
		// Throws IllegalArgumentException when the name is not a constant of the given enum.
		return Enum.valueOf((Class<? extends Enum>) enumClass, name);
	}

	private static Class<?> getNMSClass(String name) throws ClassNotFoundException {
		return Class.forName("net.minecraft.server." + version() + "." + name);
	}

	// The last segment of the server's package name, e.g. v1_12_R1
	private static String version() {
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		// For a server package org.bukkit.craftbukkit.v1_12_R1 the text after the last dot is
		// v1_12_R1.
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}
}
