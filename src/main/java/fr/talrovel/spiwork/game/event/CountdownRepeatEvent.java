/*
 * Bukkit event with no data, fired on each displayed Countdown tick that does not end it. The
 * static handler list is required by Bukkit.
 */
package fr.talrovel.spiwork.game.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CountdownRepeatEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
