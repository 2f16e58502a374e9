/*
 * Runs two Countdowns on the test server by ticking it, and checks which chat messages appear and
 * which repeat and end events fire.
 */
package fr.talrovel.spiwork.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fixture.TestServer;
import fr.talrovel.spiwork.game.event.CountdownEndEvent;
import fr.talrovel.spiwork.game.event.CountdownRepeatEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class CountdownTest {

    private static void tick(int ticks) {
        // Each call advances the server by one tick; at Bukkit's 20 ticks a second, 200 ticks are
        // ten seconds.
        for (int i = 0; i < ticks; i++) Bukkit.getServer().tick();
    }

    @Test
    void countdownShowsItsMessagesThenEndsOrGainsTimeWhenNotOkay() throws Exception {
        JavaPlugin plugin = TestServer.start(null);
        Player alice = TestServer.join("Alice", false);
        List<String> events = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void repeat(CountdownRepeatEvent e) {
                events.add("repeat");
            }

            @EventHandler
            public void end(CountdownEndEvent e) {
                events.add("end");
            }
        }, plugin);

        // The last argument chooses which remaining seconds are announced: t <= 3 gives the 3, 2
        // and 1 second messages, with the singular "seconde" at 1.
        new Countdown(() -> true, 5, 10, "D\u00e9but dans %s", t -> t <= 3).launch();
        tick(200);
        assertEquals(Arrays.asList("D\u00e9but dans 3 secondes", "D\u00e9but dans 2 secondes", "D\u00e9but dans 1 seconde"), alice.getMessages());
        // Three repeat events, then one end event once the count is over.
        assertEquals(Arrays.asList("repeat", "repeat", "repeat", "end"), events);

        alice.getMessages().clear();
        Countdown notOkay = new Countdown(() -> false, 5, 10, "%s", t -> t == 3);
        notOkay.launch();
        tick(21);
        // After 21 ticks, just over one second, the only message reads "13 secondes".
        assertEquals(Collections.singletonList("13 secondes"), alice.getMessages());
        // Cancelled so it stops running on the shared server.
        notOkay.cancel();
    }
}
