// Stands in for the Bukkit server (stubs/, see README).
package org.bukkit.entity;

/**
 * Declares none of Bukkit's Entity methods.
 */
public interface Entity {
}
