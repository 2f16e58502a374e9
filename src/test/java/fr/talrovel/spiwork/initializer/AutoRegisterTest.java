/*
 * Runs AutoRegister over fixture packages: listeners from fixture.scan, leaving out the excluded
 * and DontRegister classes, then commands from fixture.command fed by chat lines.
 */
package fr.talrovel.spiwork.initializer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fixture.TestServer;
import fixture.command.Hello;
import fixture.scan.Recorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AutoRegisterTest {

    static JavaPlugin plugin;

    @BeforeAll
    static void start() throws Exception {
        plugin = TestServer.start(null);
    }

    @Test
    void scanRegistersListenersButExcludedAndDontRegister() {
        AutoRegister scan = new AutoRegister("fixture.scan", plugin).exclude(Recorder.Excluded.class);
        scan.registerEvents();
        // A click with no item reaches every scanned listener. Only Heard records it, so the
        // excluded and DontRegister classes were not registered.
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(null));
        assertEquals(Collections.singletonList("Heard"), Recorder.heard);

        List<Recorder> instances = new ArrayList<>();
        scan.registerAction(Recorder.class, instances::add);
        assertEquals(1, instances.size());
        // The single Recorder found is Heard's RegisterInstance value, not a newly built object.
        assertSame(Recorder.Heard.instance, instances.get(0));
    }

    @Test
    void scannedCommandRunsOnceForItsPlayerAndUnknownOnesGetTheServerAnswer() {
        new AutoRegister("fixture.command", plugin).registerCommands();
        Player alice = TestServer.join("Alice", false);
        // The name in upper case, followed by extra words, still reaches Hello once with alice as
        // sender, and the server sends nothing.
        alice.chat("/HELLO world");
        assertEquals(Collections.singletonList(alice), Hello.senders);
        assertTrue(alice.getMessages().isEmpty());

        alice.chat("/nothing here");
        // An unknown name is not cancelled, so the server's own answer reaches the player.
        assertEquals(Collections.singletonList("Unknown command"), alice.getMessages());
    }
}
