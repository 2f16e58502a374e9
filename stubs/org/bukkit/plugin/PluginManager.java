// Stands in for the Bukkit server (stubs/, see README): listeners and the events handed to them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    /**
     * Each @EventHandler method joins the handler list of its parameter's event class, found by
     * that class's static getHandlerList().
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Scans public methods only, so a private or protected handler that Bukkit would register
        // is skipped here.
        for (Method m : listener.getClass().getMethods()) {
            if (!m.isAnnotationPresent(EventHandler.class) || m.getParameterCount() != 1) continue;
            Class<?> type = m.getParameterTypes()[0];
            HandlerList handlers;
            try {
                handlers = (HandlerList) type.getMethod("getHandlerList").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Unable to find handler list for event " + type.getName(), e);
            }
            m.setAccessible(true);
            handlers.register(event -> {
                if (!type.isInstance(event)) return;
                try {
                    m.invoke(listener, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    plugin.getLogger().log(Level.SEVERE, "Could not pass " + type.getSimpleName() + " to " + listener, e.getCause());
                }
            });
        }
    }

    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }
}
