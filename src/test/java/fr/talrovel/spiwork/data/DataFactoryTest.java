/*
 * Follows one DataFactory for the Stats fixture through caching, saving to stats/alice.json and a
 * reload by command that only operators may use.
 */
package fr.talrovel.spiwork.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fixture.TestServer;
import fixture.data.Stats;

import java.util.Collections;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class DataFactoryTest {

    @Test
    void dataIsBuiltCachedSavedAndReloadedFromItsFileByAnOperator() throws Exception {
        TestServer.start(null);
        DataFactory<Stats> factory = DataFactory.of(Stats.class);
        Stats stats = factory.get("alice");
        // get hands back the cached object for a key it has seen before.
        assertSame(stats, factory.get("alice"));
        stats.kills = 3;
        factory.saveAll();
        assertTrue(TestServer.file("stats/alice.json").exists());
        // For Stats.NoConstructor, get gives null rather than throwing.
        assertNull(DataFactory.of(Stats.NoConstructor.class).get("bob"));

        // Registers the reload commands of the data classes in fixture.data, which here include
        // /reload-stats.
        DataFactory.DataReloadCommands.registerAll("fixture.data");
        Player bob = TestServer.join("Bob", false);
        bob.chat("/reload-stats");
        assertTrue(bob.getMessages().isEmpty());
        // A non-operator's reload changes nothing: no reply, and the cached object is kept.
        assertSame(stats, factory.get("alice"));

        Player alice = TestServer.join("Alice", true);
        alice.chat("/reload-stats");
        assertEquals(Collections.singletonList(DataMessages.instance.getDataReloaded()), alice.getMessages());
        Stats read = factory.get("alice");
        // After the operator's reload, get returns a new object read back from the file, still
        // holding the kills = 3 saved earlier.
        assertNotSame(stats, read);
        assertEquals(3, read.kills);
    }
}
