/*
 * Single registry of teams, looked up by name ignoring case or by member. TeamEvent and other
 * callers reach it through getInstance. Lookups scan the set linearly.
 */
package fr.talrovel.spiwork.game.team;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.bukkit.entity.Player;

public class TeamFactory {
    private static TeamFactory instance = new TeamFactory();

    public static TeamFactory getInstance() {
        return instance;
    }

    private Set<Team> teams = new HashSet<>();

    public Team registerTeam(String name) {
        // Names are unique ignoring case: registering "Red" after "red" throws
        // IllegalArgumentException.
        Validate.isTrue(this.getTeam(name) == null, "Team already exist !");

        Team team = new Team(name);
        teams.add(team);

        return team;
    }

    public void deleteTeam(String name) {
        Team t = this.getTeam(name);
        Validate.isTrue(t != null, "Team doesn't exist");
        if (t != null) {
            this.teams.remove(t);
            // The team is removed from the set before destroy, which resets the members' display
            // names.
            t.destroy();
        }
    }

    public Team getTeam(String name) {
        for (Team team : teams) {
            // A null name throws NullPointerException.
            if (name.equalsIgnoreCase(team.getName())) {
                return team;
            }
        }
        return null;
    }

    public Set<Team> getTeams() {
        return this.teams;
    }

    public boolean hasTeam(Player p) {
        for (Team team : this.teams) {
            if (team.containPlayer(p)) return true;
        }
        return false;
    }

    public Team getPlayerTeam(Player p) {
        // Throws IllegalArgumentException when the player has no team. Otherwise it returns the
        // first team found.
        Validate.isTrue(this.hasTeam(p), "Player doesn't have a team");
        for (Team team : this.teams) {
            if (team.containPlayer(p)) return team;
        }
        return null;
    }

    public boolean sameTeams(Player p1, Player p2) {
        if (this.hasTeam(p1) && this.hasTeam(p2)) {
            // Team does not override equals, so this is an identity comparison.
            return this.getPlayerTeam(p1).equals(this.getPlayerTeam(p2));
        } else {
            return false;
        }
    }
}
