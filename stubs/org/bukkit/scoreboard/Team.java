// Stands in for the Bukkit server (stubs/, see README): a board's team, its entries and suffix.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {

    private final Scoreboard board;
    private final String name;
    private final Set<String> entries = new LinkedHashSet<>();
    private String suffix = "";

    Team(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
    }

    public Set<String> getEntries() {
        return entries;
    }

    public void addEntry(String entry) {
        check();
        // Keeps the entry in any other team, which Bukkit would remove it from.
        entries.add(entry);
    }

    public boolean removeEntry(String entry) {
        check();
        return entries.remove(entry);
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        check();
        this.suffix = suffix;
    }

    public void unregister() {
        check();
        board.teams.remove(name);
    }

    private void check() {
        if (board.teams.get(name) != this) throw new IllegalStateException("Unregistered team");
    }
}
