// Stands in for the Bukkit server (stubs/, see README): a board's objectives and teams.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.Validate;

public class Scoreboard {

    final Map<String, Objective> objectives = new LinkedHashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();

    /**
     * The criteria is ignored here; Bukkit keeps it as the objective's criteria.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Validate.isTrue(!objectives.containsKey(name), "An objective of that name already exists");
        Objective objective = new Objective(this, name);
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective o : objectives.values()) {
            if (o.getDisplaySlot() == slot) return o;
        }
        return null;
    }

    public Team registerNewTeam(String name) {
        Validate.isTrue(!teams.containsKey(name), "A team of that name already exists");
        Team team = new Team(this, name);
        teams.put(name, team);
        return team;
    }

    public Team getEntryTeam(String entry) {
        for (Team t : teams.values()) {
            if (t.getEntries().contains(entry)) return t;
        }
        return null;
    }

    /**
     * The entries that have a score in some objective.
     */
    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        objectives.values().forEach(o -> entries.addAll(o.scores.keySet()));
        return entries;
    }

    public void resetScores(String entry) {
        objectives.values().forEach(o -> o.scores.remove(entry));
    }
}
