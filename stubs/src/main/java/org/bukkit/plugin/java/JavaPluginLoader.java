// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPluginLoader), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private final Server server;
    private final File pluginFolder;
    private final PrintStream out;

    public JavaPluginLoader(Server instance, File pluginFolder, PrintStream out) {
        this.server = instance;
        this.pluginFolder = pluginFolder;
        this.out = out;
    }

    /**
     * Failures surface as IllegalArgumentException here, where Bukkit throws its checked
     * InvalidPluginException.
     */
    public Plugin loadPlugin(File file) {
        PluginDescriptionFile description = getPluginDescription(file);
        File dataFolder = new File(pluginFolder, description.getName());
        try {
            PluginClassLoader loader = new PluginClassLoader(getClass().getClassLoader(), server, description, dataFolder, file);
            Class<?> main = Class.forName(description.getMain(), true, loader);
            return main.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | IOException | ClassCastException e) {
            throw new IllegalArgumentException("Could not load '" + file + "': " + e, e);
        }
    }

    public PluginDescriptionFile getPluginDescription(File file) {
        try {
            if (file.isDirectory()) {
                try (InputStream in = new FileInputStream(new File(file, "plugin.yml"))) {
                    return new PluginDescriptionFile(in);
                }
            }
            try (JarFile jar = new JarFile(file)) {
                ZipEntry entry = jar.getEntry("plugin.yml");
                if (entry == null) {
                    throw new IllegalArgumentException("Jar does not contain plugin.yml: " + file);
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    return new PluginDescriptionFile(in);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read plugin.yml of " + file + ": " + e, e);
        }
    }

    /** Creates one of the server's own stand-in plugins, giving it a description the way the real loader would. */
    public <T extends JavaPlugin> T createStandIn(Class<T> type, PluginDescriptionFile description) {
        synchronized (PluginClassLoader.class) {
            try {
                PluginClassLoader.standIn = new PluginClassLoader(type.getClassLoader(), server, description,
                        new File(pluginFolder, description.getName()), null);
                return type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | IOException e) {
                throw new IllegalStateException(e);
            } finally {
                PluginClassLoader.standIn = null;
            }
        }
    }

    /**
     * Unlike Bukkit, this neither skips an already enabled plugin nor fires PluginEnableEvent, and
     * it prints to the given stream rather than the plugin's logger.
     */
    public void enablePlugin(Plugin plugin) {
        out.println("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            log("Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }

    /**
     * Unlike Bukkit, no PluginDisableEvent is fired and the plugin's scheduled tasks and service
     * registrations are not cleared here.
     */
    public void disablePlugin(Plugin plugin) {
        out.println("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            log("Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }

    public void log(String message) {
        out.println(message);
    }

    public void log(String message, Throwable ex) {
        out.println(message);
        ex.printStackTrace(out);
    }
}
