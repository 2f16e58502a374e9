// Stands in for the Bukkit server (stubs/, see README): an objective and its scores.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    private final Scoreboard board;
    private final String name;
    private String displayName;
    private DisplaySlot displaySlot;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    Objective(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
        this.displayName = name;
    }

    public void setDisplayName(String displayName) {
        check();
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        check();
        // Leaves any other objective in this slot, whereas Bukkit moves it out.
        this.displaySlot = displaySlot;
    }

    public Score getScore(String entry) {
        check();
        return new Score(this, entry);
    }

    public void unregister() {
        check();
        board.objectives.remove(name);
    }

    private void check() {
        if (board.objectives.get(name) != this) throw new IllegalStateException("Unregistered objective");
    }
}
