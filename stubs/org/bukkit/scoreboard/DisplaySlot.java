// Stands in for the Bukkit server (stubs/, see README).
package org.bukkit.scoreboard;

public enum DisplaySlot {
    /**
     * Only SIDEBAR; Bukkit has more slots.
     */
    SIDEBAR
}
