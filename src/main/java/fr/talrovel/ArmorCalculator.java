/*
 * Writes a protection value into an armour item's lore. The value is the armour type's base value
 * from Config plus a score for each configured enchantment, rounded to two places. A regex built
 * from the configured lore format finds a line written earlier, so that line is replaced rather
 * than duplicated. The pattern is compiled lazily on first use and must be rebuilt through
 * updateRegex whenever the format changes.
 */
package fr.talrovel;

import fr.talrovel.spiwork.util.bistream.BiStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ArmorCalculator {

    /**
     * Built from Config.instance's pointProtection; it goes stale if that format changes and
     * updateRegex is not called again.
     */
    private static Pattern compiled;

    static ItemStack update(ItemStack armor){
        if (compiled == null) updateRegex();
        if (armor == null) return null;
        ItemMeta itemMeta = armor.getItemMeta();
        int index = 0;
        // The key records whether a matching lore line exists and the value holds its index; when
        // several lines match, the last one wins.
        BiStream.BiValue<Boolean, Integer> prot = new BiStream.BiValue<>(false, -1);
        List<String> lore = itemMeta.getLore();
        if (lore == null || lore.isEmpty()) {
            lore = new ArrayList<>();
        } else for (String s : lore) {
            if (compiled.matcher(s).find()) {
                prot.setKey(true);
                prot.setValue(index);
            }
            index++;
        }
        // With no match a blank spacer line and the value are appended; otherwise only the matched
        // line is overwritten, so repeated calls keep one value line.
        if (!prot.getKey()){
            lore.add(" ");
            lore.add(String.format(Config.instance.getPointProtection(), calcProt(armor)));
        } else {
            lore.set(prot.getValue(), String.format(Config.instance.getPointProtection(), calcProt(armor)));
        }
        itemMeta.setLore(lore);
        armor.setItemMeta(itemMeta);
        return armor;
    }

    private static double calcProt(ItemStack itemStack) {
        return round(Config.instance.getArmorDefaultProtection().get(itemStack.getType()) + getProtectionPoint(itemStack.getEnchantments()), 2);
    }

    /**
     * Enchantments are looked up by name, and names missing from the coefficient map add nothing.
     */
    private static Double getProtectionPoint(Map<Enchantment, Integer> enchantments) {
        double toAdd = 0D;
        if(enchantments.isEmpty()){
            return 0D;
        }
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
            if(Config.instance.enchantmentBaseCoeff.containsKey(e.getKey().getName())){
                Double coefficient = Config.instance.enchantmentBaseCoeff.get(e.getKey().getName());
                // Example: a level 4 enchantment with coefficient 0.75 adds (6 + 16) * 0.75 / 3 =
                // 5.5.
                toAdd += (6D + Math.pow(e.getValue(), 2)) * coefficient / 3D;
            }
        }
        return toAdd;
    }

    static void updateRegex(){
        // The %s placeholder becomes .+, so any text in the number's position still matches.
        compiled = Pattern.compile(Config.instance.getPointProtection().replace("%s", ".+"));
    }

    /**
     * Scales by 10^places, rounds to a whole number and scales back; for example 9.456 with places
     * 2 gives 945.6, then 946, then 9.46.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
}
