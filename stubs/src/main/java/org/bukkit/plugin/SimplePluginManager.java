// Stand-in for the Bukkit API (org.bukkit.plugin.SimplePluginManager), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class SimplePluginManager implements PluginManager {
    private final Server server;
    private final SimpleCommandMap commandMap;
    private final JavaPluginLoader loader;
    private final List<Plugin> plugins = new ArrayList<>();
    private final Map<String, Permission> permissions = new LinkedHashMap<>();

    public SimplePluginManager(Server instance, SimpleCommandMap commandMap, JavaPluginLoader loader) {
        this.server = instance;
        this.commandMap = commandMap;
        this.loader = loader;
    }

    /** Loads a plugin jar or classes folder (plugin.yml at its root) and calls its onLoad. */
    public Plugin loadPlugin(java.io.File file) {
        return addPlugin(loader.loadPlugin(file));
    }

    /** Adds a plugin created by the server itself (the stand-in PlaceholderAPI, Vault and ViaVersion). */
    public Plugin addPlugin(Plugin plugin) {
        synchronized (this) {
            plugins.add(plugin);
        }
        plugin.onLoad();
        return plugin;
    }

    /** Drops a loaded plugin that was never enabled (a missing dependency). */
    public synchronized void removePlugin(Plugin plugin) {
        plugins.remove(plugin);
    }

    @Override
    public synchronized Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name.replace(' ', '_'))) {
                return plugin;
            }
        }
        return null;
    }

    @Override
    public synchronized Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return isPluginEnabled(getPlugin(name));
    }

    @Override
    public synchronized boolean isPluginEnabled(Plugin plugin) {
        return plugin != null && plugins.contains(plugin) && plugin.isEnabled();
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        // Permissions are registered here; in Bukkit the server registers them before enabling the
        // plugin, with a warning for duplicates.
        for (Permission perm : plugin.getDescription().getPermissions()) {
            if (permissions.putIfAbsent(perm.getName().toLowerCase(Locale.ENGLISH), perm) != null) {
                loader.log("Plugin " + plugin.getDescription().getFullName() + " tried to register permission '"
                        + perm.getName() + "' but it's already registered");
            }
        }
        commandMap.registerAll(plugin);
        loader.enablePlugin(plugin);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        // No step is wrapped in a catch as in Bukkit, so one that throws skips the rest, and
        // plugin messaging channels are not unregistered.
        loader.disablePlugin(plugin);
        server.getScheduler().cancelTasks(plugin);
        server.getServicesManager().unregisterAll(plugin);
        HandlerList.unregisterAll(plugin);
    }

    public void disablePlugins() {
        Plugin[] all = getPlugins();
        for (int i = all.length - 1; i >= 0; i--) {
            disablePlugin(all[i]);
        }
    }

    @Override
    public void callEvent(Event event) {
        // Runs unlocked with no async or main-thread check, and catches only the two reflective
        // exceptions, where Bukkit locks synchronous events and logs any Throwable.
        for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
            if (!registration.getPlugin().isEnabled()) {
                continue;
            }
            try {
                registration.callEvent(event);
            } catch (InvocationTargetException ex) {
                loader.log("Could not pass event " + event.getEventName() + " to "
                        + registration.getPlugin().getDescription().getFullName(), ex.getCause());
            } catch (IllegalAccessException ex) {
                loader.log("Could not pass event " + event.getEventName(), ex);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // No check that the plugin is enabled; Bukkit throws IllegalPluginAccessException for a
        // plugin that is not.
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                loader.log(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \""
                        + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            method.setAccessible(true);
            getEventListeners(params[0]).register(
                    new RegisteredListener(listener, method, handler.priority(), plugin, handler.ignoreCancelled()));
        }
    }

    private static HandlerList getEventListeners(Class<?> type) {
        for (Class<?> c = type; c != null && Event.class.isAssignableFrom(c); c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod("getHandlerList");
                method.setAccessible(true);
                return (HandlerList) method.invoke(null);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Bukkit throws IllegalPluginAccessException here and for the other reflective failures
        // instead.
        throw new IllegalArgumentException("Unable to find handler list for event " + type.getName()
                + ". Static getHandlerList method required!");
    }

    @Override
    public synchronized Permission getPermission(String name) {
        return permissions.get(name.toLowerCase(Locale.ENGLISH));
    }
}
