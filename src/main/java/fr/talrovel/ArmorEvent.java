/*
 * Recomputes the protection lore of armor items on inventory clicks, passing every clicked item
 * whose material has a configured base protection to ArmorCalculator.update.
 */
package fr.talrovel;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ArmorEvent implements Listener {

    @EventHandler
    public void click(InventoryClickEvent e) {
        // Only items with a base value in the config are armor; empty slots give null.
        ItemStack item = e.getCurrentItem();
        // Any other material, such as stone, is left untouched.
        if (item != null && Config.instance.getArmorDefaultProtection().containsKey(item.getType())) {
            ArmorCalculator.update(item);
        }
    }
}
