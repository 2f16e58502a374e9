// Stands in for the Bukkit server (stubs/, see README): the handlers of one event class.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Runs plain consumers in order, without priorities.
 */
public class HandlerList {

    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public void register(Consumer<Event> handler) {
        handlers.add(handler);
    }

    public void call(Event event) {
        new ArrayList<>(handlers).forEach(h -> h.accept(event));
    }
}
