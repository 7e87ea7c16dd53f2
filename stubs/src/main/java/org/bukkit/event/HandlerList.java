// Stand-in for the Bukkit API (org.bukkit.event.HandlerList), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> ALL_LISTS = new ArrayList<>();

    private final EnumMap<EventPriority, List<RegisteredListener>> slots = new EnumMap<>(EventPriority.class);

    public HandlerList() {
        for (EventPriority priority : EventPriority.values()) {
            slots.put(priority, new ArrayList<>());
        }
        synchronized (ALL_LISTS) {
            ALL_LISTS.add(this);
        }
    }

    public synchronized void register(RegisteredListener listener) {
        // Unlike Bukkit, which throws IllegalStateException when this listener is already in that
        // priority slot, this stub adds a duplicate that is then returned twice.
        slots.get(listener.getPriority()).add(listener);
    }

    public synchronized void unregister(Plugin plugin) {
        for (List<RegisteredListener> list : slots.values()) {
            list.removeIf(listener -> listener.getPlugin() == plugin);
        }
    }

    /** In priority order, LOWEST first, each priority in order of registration. */
    public synchronized RegisteredListener[] getRegisteredListeners() {
        List<RegisteredListener> result = new ArrayList<>();
        for (List<RegisteredListener> list : slots.values()) {
            result.addAll(list);
        }
        return result.toArray(new RegisteredListener[0]);
    }

    public static void unregisterAll() {
        synchronized (ALL_LISTS) {
            for (HandlerList handlers : ALL_LISTS) {
                synchronized (handlers) {
                    for (List<RegisteredListener> list : handlers.slots.values()) {
                        list.clear();
                    }
                }
            }
        }
    }

    public static void unregisterAll(Plugin plugin) {
        synchronized (ALL_LISTS) {
            for (HandlerList handlers : ALL_LISTS) {
                handlers.unregister(plugin);
            }
        }
    }
}
