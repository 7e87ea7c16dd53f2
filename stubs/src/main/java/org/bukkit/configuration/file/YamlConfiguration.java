// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration, backed by SnakeYAML), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
    private static Yaml yaml() {
        DumperOptions dumper = new DumperOptions();
        dumper.setIndent(2);
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        LoaderOptions loader = new LoaderOptions();
        return new Yaml(new SafeConstructor(loader), new Representer(dumper), dumper, loader);
    }

    @Override
    public String saveToString() {
        String dump = yaml().dump(toMap(this));
        // Bukkit puts the header from the configuration options before this dump; this stub writes
        // none, and loadFromString likewise keeps no header.
        return dump.equals("{}\n") ? "" : dump;
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : section.getValues(false).entrySet()) {
            Object value = entry.getValue();
            result.put(entry.getKey(), value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
        }
        return result;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage(), e);
        } catch (ClassCastException e) {
            throw new InvalidConfigurationException("Top level is not a Map.", e);
        }
        if (input != null && !(input instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a Map.", null);
        }
        map.clear();
        if (input != null) {
            fill((Map<?, ?>) input, this);
        }
    }

    private static void fill(Map<?, ?> input, ConfigurationSection section) {
        for (Map.Entry<?, ?> entry : input.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map) {
                fill((Map<?, ?>) entry.getValue(), section.createSection(key));
            } else {
                section.set(key, entry.getValue());
            }
        }
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
            // an absent file gives an empty configuration
        } catch (IOException | InvalidConfigurationException e) {
            // Bukkit logs this failure at SEVERE through its server logger; the stub prints it to
            // standard error instead.
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }
}
