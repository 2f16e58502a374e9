/*
 * Holds the plugin's tunable values as a single instance: base protection per armour material, a
 * coefficient per enchantment name, and the lore format string. The constructor fills these
 * defaults by mapping numeric item ids to materials and filtering both armour and enchantments
 * through private lookup tables. Lombok's @Data generates the accessors that ArmorCalculator and
 * the reload path use. The instance is marked for registration with the configuration framework.
 */
package fr.talrovel;

import fr.talrovel.spiwork.initializer.RegisterInstance;
import fr.talrovel.spiwork.initializer.message.Configureable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

@Data
public class Config implements Configureable {

    @RegisterInstance
    public static Config instance = new Config();

    /**
     * Numeric item ids in groups of four, each commented with its material group; the constructor
     * resolves them through Material.getMaterial(id). Being transient, it is skipped by
     * serializers that honour that modifier.
     */
    transient List<Integer> autorizedItem = Arrays.asList(
        298,299,300, 301,//CUIR
        302,303,304,305,//CHAINE
        306,307,308,309,//FER
        310,311,312,313,//DIAMANT
        314,315,316,317//OR
    );

    Map<Material, Double> armorDefaultProtection = new HashMap<>();

    /**
     * Keyed by Enchantment.getName() rather than by the Enchantment object, and ArmorCalculator
     * looks it up the same way.
     */
    Map<String, Double> enchantmentBaseCoeff = new HashMap<>();

    private String pointProtection;

    /**
     * Returns -1 as a "not armour" marker, which the constructor uses to skip a material.
     */
    private static Double pointFromArmor(Material m){
        switch (m){
            case LEATHER_HELMET: return 0.5D;
            case GOLD_HELMET: return 1D;
            case CHAINMAIL_HELMET: return 1D;
            case IRON_HELMET: return 1D;
            case DIAMOND_HELMET: return 1.5D;

            case LEATHER_CHESTPLATE: return 1.5D;
            case GOLD_CHESTPLATE: return 2.5D;
            case CHAINMAIL_CHESTPLATE: return 2.5D;
            case IRON_CHESTPLATE: return 3D;
            case DIAMOND_CHESTPLATE: return 4D;

            case LEATHER_LEGGINGS: return 1D;
            case GOLD_LEGGINGS: return 1.5D;
            case CHAINMAIL_LEGGINGS: return 2D;
            case IRON_LEGGINGS: return 2.5D;
            case DIAMOND_LEGGINGS: return 3D;

            case LEATHER_BOOTS: return 0.5D;
            case GOLD_BOOTS: return 0.5D;
            case CHAINMAIL_BOOTS: return 0.5D;
            case IRON_BOOTS: return 1D;
            case DIAMOND_BOOTS: return 1.5D;
        }
        return -1D;
    }

    /**
     * Returns -1 when the enchantment has no coefficient, so only the listed protection
     * enchantments reach the map.
     */
    private static Double pointFromEnchantment(Enchantment m){
        if(m.equals(Enchantment.PROTECTION_ENVIRONMENTAL)){
            return 0.75D;
        } else if(m.equals(Enchantment.PROTECTION_FIRE)) {
            return 1.25D;
        } else if(m.equals(Enchantment.PROTECTION_PROJECTILE)) {
            return 1.5D;
        } else if(m.equals(Enchantment.PROTECTION_FIRE)) {
            return 1.5D;
        } else if(m.equals(Enchantment.PROTECTION_EXPLOSIONS)) {
            return 1.5D;
        } else if(m.equals(Enchantment.PROTECTION_FALL)) {
            return 2.5D;
        }
        return -1D;
    }

    public Config(){
        for(int id : autorizedItem){
            Material material = Material.getMaterial(id);
            Double point = pointFromArmor(material);
            // The boxed Double is unboxed for this comparison, so it tests the value rather than
            // the object identity.
            if(point == -1D) continue;
            armorDefaultProtection.put(material, point);
        }
        for(Enchantment enchantment : Enchantment.values()){
            Double point = pointFromEnchantment(enchantment);
            if(point != -1D){
                enchantmentBaseCoeff.put(enchantment.getName(), point);
            }
        }
        // Starts with a section-sign colour code; %s is filled by String.format in ArmorCalculator
        // and also turned into the regex wildcard there.
        pointProtection = "\u00a79+%s Resistance damage";
    }

}
