// Stand-in for the Bukkit API (org.bukkit.plugin.java.PluginClassLoader), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Loads one plugin's classes and resources from its own jar or folder first (child-first), everything else from
 * the parent, and hands the plugin its description, data folder and server while it is being constructed.
 */
public final class PluginClassLoader extends URLClassLoader {
    /** Set while a stand-in plugin (a class of the server itself) is being constructed. */
    static PluginClassLoader standIn;

    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final File file;
    JavaPlugin plugin;

    PluginClassLoader(ClassLoader parent, Server server, PluginDescriptionFile description, File dataFolder, File file)
            throws MalformedURLException {
        super(file == null ? new URL[0] : new URL[] {file.toURI().toURL()}, parent);
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.file = file;
    }

    void initialize(JavaPlugin javaPlugin) {
        if (plugin != null) {
            throw new IllegalArgumentException("Plugin already initialized!");
        }
        plugin = javaPlugin;
        javaPlugin.init(server, description, dataFolder, file, file == null ? javaPlugin.getClass().getClassLoader() : this);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null && findResource(name.replace('.', '/') + ".class") != null) {
                c = findClass(name);
            }
            if (c == null) {
                return super.loadClass(name, resolve);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    public URL getResource(String name) {
        URL url = findResource(name);
        return url != null ? url : super.getResource(name);
    }
}
