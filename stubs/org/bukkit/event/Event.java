// Stands in for the Bukkit server (stubs/, see README).
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();
}
