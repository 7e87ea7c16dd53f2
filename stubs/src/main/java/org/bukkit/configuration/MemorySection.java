// Stand-in for the Bukkit API (org.bukkit.configuration.MemorySection), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values by dotted path, keys in insertion order; getters convert as Bukkit's do. */
public class MemorySection implements ConfigurationSection {
    /**
     * Sections here keep no parent, root, path or defaults, so each getter falls back only to
     * null, 0, false or an empty list, where Bukkit would first consult the default section.
     */
    protected final Map<String, Object> map = new LinkedHashMap<>();

    @Override
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(getValues(deep).keySet());
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
            if (deep && entry.getValue() instanceof ConfigurationSection) {
                for (Map.Entry<String, Object> sub : ((ConfigurationSection) entry.getValue()).getValues(true).entrySet()) {
                    result.put(entry.getKey() + "." + sub.getKey(), sub.getValue());
                }
            }
        }
        return result;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public boolean isSet(String path) {
        return get(path) != null;
    }

    @Override
    public Object get(String path) {
        // The path separator is fixed at '.', whereas Bukkit reads it from the root
        // configuration's options.
        int dot = path.indexOf('.');
        if (dot < 0) {
            return path.isEmpty() ? this : map.get(path);
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1)) : null;
    }

    /** A null value removes the path. */
    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) {
                map.remove(path);
            } else {
                map.put(path, value);
            }
            return;
        }
        Object child = map.get(path.substring(0, dot));
        if (!(child instanceof ConfigurationSection)) {
            if (value == null) {
                return;
            }
            child = createSection(path.substring(0, dot));
        }
        ((ConfigurationSection) child).set(path.substring(dot + 1), value);
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            MemorySection section = new MemorySection();
            map.put(path, section);
            return section;
        }
        Object child = map.get(path.substring(0, dot));
        ConfigurationSection section = child instanceof ConfigurationSection ? (ConfigurationSection) child : createSection(path.substring(0, dot));
        return section.createSection(path.substring(dot + 1));
    }

    /** Any value as text (a number or boolean too), or null. */
    @Override
    public String getString(String path) {
        Object value = get(path);
        return value != null ? value.toString() : null;
    }

    /** A number's int value, else 0. */
    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    @Override
    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    @Override
    public boolean isList(String path) {
        return get(path) instanceof List;
    }

    /** The strings, numbers and booleans of a list as text; empty when absent. */
    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        for (Object o : getList(path) == null ? new ArrayList<>() : getList(path)) {
            if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                result.add(String.valueOf(o));
            }
        }
        return result;
    }

    @Override
    public List<Map<?, ?>> getMapList(String path) {
        List<Map<?, ?>> result = new ArrayList<>();
        for (Object o : getList(path) == null ? new ArrayList<>() : getList(path)) {
            if (o instanceof Map) {
                result.add((Map<?, ?>) o);
            }
        }
        return result;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    @Override
    public String toString() {
        // Prints the class name followed by the stored map, unlike Bukkit, which prints the
        // section's path and root type.
        return getClass().getSimpleName() + map;
    }
}
