// Stand-in for the Bukkit API (org.bukkit.plugin.RegisteredListener), part of the stand-in Spigot 1.12 server in stubs/.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class RegisteredListener {
    private final Listener listener;
    private final Method method;
    private final EventPriority priority;
    private final Plugin plugin;
    private final boolean ignoreCancelled;

    public RegisteredListener(Listener listener, Method method, EventPriority priority, Plugin plugin, boolean ignoreCancelled) {
        this.listener = listener;
        this.method = method;
        this.priority = priority;
        this.plugin = plugin;
        this.ignoreCancelled = ignoreCancelled;
    }

    public Listener getListener() {
        return listener;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public EventPriority getPriority() {
        return priority;
    }

    public boolean isIgnoringCancelled() {
        return ignoreCancelled;
    }

    /** Calls the handler method, unless the event is not of its type or is cancelled and the handler ignores that. */
    public void callEvent(Event event) throws InvocationTargetException, IllegalAccessException {
        if (event instanceof Cancellable && ((Cancellable) event).isCancelled() && ignoreCancelled) {
            return;
        }
        if (method.getParameterTypes()[0].isInstance(event)) {
            method.invoke(listener, event);
        }
    }
}
