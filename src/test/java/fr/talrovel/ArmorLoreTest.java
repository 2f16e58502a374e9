/*
 * Checks that clicking armor writes a protection line into its lore, and that an operator-only
 * reload picks up a changed format. Both tests share one server, started once. click fires a
 * synthetic InventoryClickEvent and returns the item's lore, or null when there is no item.
 */
package fr.talrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fixture.TestServer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArmorLoreTest {

    @BeforeAll
    static void start() throws Exception {
        TestServer.start(null);
    }

    private static List<String> click(ItemStack item) {
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(item));
        // For a null item the event carries no current item, which ArmorEvent ignores; the helper
        // then returns null without reading any meta.
        return item == null ? null : item.getItemMeta().getLore();
    }

    @Test
    void clickWritesThenRewritesTheProtectionLine() {
        ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
        assertEquals(Arrays.asList(" ", "\u00a79+4.0 Resistance damage"), click(chestplate));
        // A second click gives the same two lines, so an update replaces the protection line
        // rather than adding another.
        assertEquals(Arrays.asList(" ", "\u00a79+4.0 Resistance damage"), click(chestplate));

        ItemStack enchanted = new ItemStack(Material.DIAMOND_CHESTPLATE);
        enchanted.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
        enchanted.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
        // Protection II with Unbreaking III raise the diamond chestplate's 4.0 to 6.5; only index
        // 1, the protection line, is compared.
        assertEquals("\u00a79+6.5 Resistance damage", click(enchanted).get(1));

        // Stone has no configured protection, so no lore is written and it stays null.
        assertNull(click(new ItemStack(Material.STONE)));
        assertNull(click(null));
    }

    @Test
    void reloadByAnOperatorOnly() throws Exception {
        JSONObject config = new JSONObject(TestServer.read("config-en.json"));
        assertEquals("\u00a79+%s Resistance damage", config.getJSONObject("Config").getString("pointProtection"));
        // Only the file on disk changes; the running config keeps the old format until a reload.
        config.getJSONObject("Config").put("pointProtection", "\u00a79+%s Armure");
        FileUtils.writeStringToFile(TestServer.file("config-en.json"), config.toString(), StandardCharsets.UTF_8);

        Player bob = TestServer.join("Bob", false);
        bob.chat("/reload-adi");
        // Bob is not an operator: he gets no reply, and the next click still uses the old format,
        // so no reload took place.
        assertTrue(bob.getMessages().isEmpty());
        assertEquals("\u00a79+4.0 Resistance damage", click(new ItemStack(Material.DIAMOND_CHESTPLATE)).get(1));

        Player alice = TestServer.join("Alice", true);
        alice.chat("/reload-adi");
        // Alice is an operator, so she gets the reload message and the new format applies to the
        // next click.
        assertEquals(Collections.singletonList("\u00a7aLes donn\u00e9es ont \u00e9t\u00e9 reload !"), alice.getMessages());
        assertEquals("\u00a79+4.0 Armure", click(new ItemStack(Material.DIAMOND_CHESTPLATE)).get(1));
    }
}
