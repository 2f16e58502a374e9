/*
 * Runs the same write-then-read round trip through JsonStorage and YamlStorage at store/values,
 * covering every value type they offer.
 */
package fr.talrovel.spiwork.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import fixture.TestServer;
import fr.talrovel.spiwork.data.DataMessages;

import java.util.Arrays;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class StorageTest {

    @Test
    void valuesAreSavedAndReadBackFromJsonAndYaml() throws Exception {
        TestServer.start(null);
        DataMessages messages = new DataMessages();
        messages.setDataReloaded("ok");
        for (Function<String, Storage> of : Arrays.<Function<String, Storage>>asList(JsonStorage::of, YamlStorage::of)) {
            Storage storage = of.apply("store/values");
            // of returns the same Storage object for the same path.
            assertSame(storage, of.apply("store/values"));
            // Setters return the storage, so calls chain until save writes the file.
            storage.setString("a.b.c", "x").setInt("a.n", 5).setDouble("d", 2.5).setBoolean("ok", true);
            storage.setDouble("w", 2.0).setFLoat("f", 1.5f).setLong("l", 7L).set("s", "plain");
            storage.set("list", Arrays.asList(1, 2, 3)).set("obj", messages).save();
            // The reads below use a Storage obtained again from of, so they check what save wrote.
            storage.clearMe();

            Storage read = of.apply("store/values");
            assertEquals("x", read.getString("a.b.c").get());
            // Assigning to Integer forces a cast, so a value read back as another number type
            // fails here rather than slipping through.
            Integer n = read.getInt("a.n").get();
            assertEquals(5, n);
            assertEquals(2.5, read.getDouble("d").get());
            assertEquals(true, read.getBoolean("ok").get());
            assertEquals(2.0, read.getDouble("w").get());
            assertEquals(1.5f, read.getFloat("f").get());
            assertEquals(7L, read.getLong("l").get());
            assertEquals("plain", read.get("s", String.class).get());
            // Same cast check for list elements: the first element must come back as an Integer.
            Integer first = read.getIntList("list").get(0);
            assertEquals(Arrays.asList(1, 2, 3), read.getIntList("list"));
            assertEquals(1, first);
            // A whole object is stored and read back as DataMessages, field included.
            assertEquals("ok", read.get("obj", DataMessages.class).get().getDataReloaded());
        }
    }
}
