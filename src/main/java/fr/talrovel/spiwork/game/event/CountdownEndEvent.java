/*
 * Bukkit event with no data, fired once when Countdown ends. The static handler list satisfies
 * Bukkit's event registration.
 */
package fr.talrovel.spiwork.game.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CountdownEndEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
