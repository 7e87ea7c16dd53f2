// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A subset of Bukkit's ConfigurationSection: defaults, getParent, getRoot and most isX checks are
 * absent.
 */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    Map<String, Object> getValues(boolean deep);

    boolean contains(String path);

    boolean isSet(String path);

    Object get(String path);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    String getString(String path);

    int getInt(String path);

    boolean getBoolean(String path);

    double getDouble(String path);

    List<?> getList(String path);

    boolean isList(String path);

    List<String> getStringList(String path);

    List<Map<?, ?>> getMapList(String path);

    ConfigurationSection getConfigurationSection(String path);
}
