// Stands in for the Bukkit server (stubs/, see README): the protection enchantments and one other.
package org.bukkit.enchantments;

/**
 * An enum here, not Bukkit's class.
 */
public enum Enchantment {
    PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE, PROTECTION_FALL, PROTECTION_EXPLOSIONS, PROTECTION_PROJECTILE,
    DURABILITY;

    public String getName() {
        return name();
    }
}
