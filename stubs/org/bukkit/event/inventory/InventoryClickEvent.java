// Stands in for the Bukkit server (stubs/, see README): a click on an inventory slot.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * Cannot be cancelled and names no clicker, unlike Bukkit's.
 */
public class InventoryClickEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final ItemStack currentItem;

    public InventoryClickEvent(ItemStack currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * The item in the clicked slot, null for an empty one.
     */
    public ItemStack getCurrentItem() {
        return currentItem;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
