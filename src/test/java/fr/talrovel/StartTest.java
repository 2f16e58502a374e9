/*
 * Starts the plugin with a config holding only pointProtection. Checks that this stored value
 * survives while the missing defaults are filled in, both in memory and in config-en.json, and
 * that starting does not register TeamEvent.
 */
package fr.talrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fixture.TestServer;
import fr.talrovel.spiwork.game.team.ITeam;
import fr.talrovel.spiwork.game.team.TeamFactory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startKeepsStoredValuesAndWritesMissingDefaults() throws Exception {
        // This test gives a starting config text; the other tests pass null.
        TestServer.start("{\"Config\": {\"pointProtection\": \"\u00a79%s pts\"}}");

        assertEquals("\u00a79%s pts", Config.instance.getPointProtection());
        // 20 armor materials and 5 enchantment coefficients come from the defaults, since the
        // given config had neither.
        assertEquals(20, Config.instance.getArmorDefaultProtection().size());
        assertEquals(4D, Config.instance.getArmorDefaultProtection().get(Material.DIAMOND_CHESTPLATE));
        assertEquals(5, Config.instance.getEnchantmentBaseCoeff().size());
        JSONObject file = new JSONObject(TestServer.read("config-en.json"));
        assertEquals("\u00a79%s pts", file.getJSONObject("Config").getString("pointProtection"));
        // The DataMessages section is written into the same file as Config.
        assertEquals("\u00a7aLes donn\u00e9es ont \u00e9t\u00e9 reload !", file.getJSONObject("DataMessages").getString("dataReloaded"));

        // TeamEvent is excluded from the listeners that start registers.
        Player alice = TestServer.join("Alice", false);
        Player bob = TestServer.join("Bob", false);
        ITeam team = TeamFactory.getInstance().registerTeam("Rouge");
        team.addMember(alice);
        team.addMember(bob);
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(alice, bob);
        Bukkit.getPluginManager().callEvent(hit);
        // With no TeamEvent listener, a hit between team-mates stays allowed and unannounced.
        // TeamTest shows the opposite after registering TeamEvent by hand.
        assertFalse(hit.isCancelled());
        assertTrue(alice.getMessages().isEmpty());
    }
}
