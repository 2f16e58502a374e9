/*
 * Checks team registration, the colouring of members' display names and the friendly-fire guard of
 * TeamEvent, which is registered here by hand.
 */
package fr.talrovel.spiwork.game.team;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fixture.TestServer;

import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class TeamTest {

    /**
     * Fires a player-on-player damage event and reports whether a listener cancelled it.
     */
    private static boolean hitCancelled(Player attacker, Player victim) {
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(attacker, victim);
        Bukkit.getPluginManager().callEvent(hit);
        return hit.isCancelled();
    }

    @Test
    void teamColoursMembersAndTeamEventGuardsFriendlyFire() throws Exception {
        JavaPlugin plugin = TestServer.start(null);
        Bukkit.getPluginManager().registerEvents(new TeamEvent(), plugin);
        Player alice = TestServer.join("Alice", false);
        Player bob = TestServer.join("Bob", false);
        Player carl = TestServer.join("Carl", false);
        TeamFactory teams = TeamFactory.getInstance();
        ITeam red = teams.registerTeam("Rouge");
        // Team names clash regardless of case, so ROUGE is refused after Rouge.
        assertThrows(IllegalArgumentException.class, () -> teams.registerTeam("ROUGE"));

        red.addMember(alice);
        // Without a prefix, a member's display name stays plain.
        assertEquals("Alice", alice.getDisplayName());
        assertEquals("Rouge", red.getColoredName());
        red.setPrefix(ChatColor.RED);
        red.addMember(bob);
        assertEquals("\u00a7cAlice", alice.getDisplayName());
        // alice, added before the prefix was set, and bob, added after, both carry it.
        assertEquals("\u00a7cBob", bob.getDisplayName());
        red.setPrefix(ChatColor.BLUE);
        // Changing the prefix recolours the current members.
        assertEquals("\u00a79Alice", alice.getDisplayName());
        assertTrue(teams.sameTeams(alice, bob));

        assertTrue(hitCancelled(alice, bob));
        // A hit between team-mates is cancelled, and only the attacker gets the warning.
        assertEquals(Collections.singletonList("\u00a7aTu ne peux pas attaquer un co\u00e9quipier."), alice.getMessages());
        teams.registerTeam("Vert").addMember(carl);
        // Players in different teams can still hurt each other.
        assertFalse(hitCancelled(alice, carl));
        red.setFriendlyFire(true);
        // With friendly fire on, team-mates can hurt each other again.
        assertFalse(hitCancelled(alice, bob));

        red.removeMember(alice);
        // Leaving a team gives back the plain name.
        assertEquals("Alice", alice.getDisplayName());
        // deleteTeam accepts the name in any case and resets the remaining members, here bob.
        teams.deleteTeam("rouge");
        assertEquals("Bob", bob.getDisplayName());
        assertNull(teams.getTeam("Rouge"));
    }
}
