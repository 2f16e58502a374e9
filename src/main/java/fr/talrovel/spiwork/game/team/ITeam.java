/*
 * Contract for a player team. Members are tracked by UUID, there is a friendly-fire flag, and a
 * chat colour prefix is applied to member display names and the team name.
 */
package fr.talrovel.spiwork.game.team;

import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public interface ITeam {

    boolean containPlayer(Player p);

    Set<UUID> getMembers();

    void addMember(Player p);

    void removeMember(Player p);

    boolean isFriendlyFire();

    void setFriendlyFire(boolean b);

    ChatColor getPrefix();

    void setPrefix(ChatColor cc);

    String getName();

    int size();

    String getColoredName();

    Player getPlayer(UUID uuid);

}
