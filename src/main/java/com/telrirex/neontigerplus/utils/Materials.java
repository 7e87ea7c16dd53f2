package com.telrirex.neontigerplus.utils;

import org.bukkit.Material;

public class Materials {

	/**
	 * The Material with the given legacy numeric id, or null when none has it.
	 */
	@SuppressWarnings("deprecation")
	public static Material getMaterial(int id) {
		for (Material material : Material.values()) {
			if (material.getId() == id) {
				return material;
			}
		}
		return null;
	}
}
