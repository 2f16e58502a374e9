/*
 * Cancels damage dealt by one player to another when both are on the same team and that team has
 * friendly fire off, and tells the attacker why.
 */
package fr.talrovel.spiwork.game.team;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class TeamEvent implements Listener {

    @EventHandler
    public void damage(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
            Player vic = (Player) e.getEntity();
            Player att = (Player) e.getDamager();

            // Both hasTeam checks come first because getPlayerTeam throws for a player without a
            // team.
            if (TeamFactory.getInstance().hasTeam(vic) &&
                    TeamFactory.getInstance().hasTeam(att) &&
                    TeamFactory.getInstance().sameTeams(vic, att)) {
                if (!TeamFactory.getInstance().getPlayerTeam(vic).isFriendlyFire()) {
                    e.setCancelled(true);
                    att.sendMessage("\u00a7aTu ne peux pas attaquer un co\u00e9quipier.");
                }
            }
        }
    }
}
