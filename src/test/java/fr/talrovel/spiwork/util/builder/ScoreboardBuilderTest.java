/*
 * Drives a ScoreboardBuilder for one joined player and reads the result back from the player's own
 * scoreboard. The sidebar helper keys each entry by its score and joins the entry to its team's
 * suffix, so one map checks both the line number and the value the builder stored. The test then
 * creates the board again and expects a new board with the same lines, and finally clears and
 * destroys it.
 */
package fr.talrovel.spiwork.util.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import fixture.TestServer;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;

class ScoreboardBuilderTest {

    /**
     * The sidebar's lines as "text=value" by line number.
     */
    private static Map<Integer, String> sidebar(Player p) {
        Scoreboard board = p.getScoreboard();
        Objective objective = board.getObjective(DisplaySlot.SIDEBAR);
        Map<Integer, String> lines = new TreeMap<>();
        for (String entry : board.getEntries()) {
            // Every entry must have a team, or getEntryTeam gives null and this throws.
            lines.put(objective.getScore(entry).getScore(), entry + "=" + board.getEntryTeam(entry).getSuffix());
        }
        return lines;
    }

    @Test
    void linesAreSetChangedRemovedAndCarriedOverBySecondCreate() throws Exception {
        TestServer.start(null);
        Player alice = TestServer.join("Alice", false);
        ScoreboardBuilder builder = new ScoreboardBuilder(alice, "Jeu");
        builder.create();
        builder.setLine(3, "Kills", "5");
        builder.setLine(2, "Morts", "1");
        builder.setLine(1, "Temps", "0");
        builder.setValue(3, "6");
        builder.setLine(2, "Deaths", "2");
        builder.removeLine(1);
        Map<Integer, String> expected = new TreeMap<>();
        expected.put(3, "Kills=6");
        expected.put(2, "Deaths=2");
        assertEquals(expected, sidebar(alice));

        Scoreboard first = alice.getScoreboard();
        // A second create must give a new board yet carry over the lines and values already set.
        builder.create();
        assertNotSame(first, alice.getScoreboard());
        assertEquals(expected, sidebar(alice));
        assertEquals("6", builder.getValue(3));

        // Clearing leaves zero lines and an empty sidebar, and destroy leaves the player a board
        // with no sidebar objective.
        builder.clearLines();
        assertEquals(0, builder.getLines());
        assertEquals(new TreeMap<>(), sidebar(alice));
        builder.destroy();
        assertNull(alice.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
    }
}
