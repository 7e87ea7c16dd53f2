// Stand-in for the Bukkit API (org.bukkit.entity.LivingEntity), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {
    Location getEyeLocation();

    double getHealth();

    void setHealth(double health);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();
}
