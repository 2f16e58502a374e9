// Stands in for the Bukkit server (stubs/, see README): a few colours, written as their section-sign code.
package org.bukkit;

public enum ChatColor {
    /**
     * Only two colours here; Bukkit's ChatColor has many more.
     */
    BLUE('9'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
