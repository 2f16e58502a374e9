/*
 * Player team built by TeamFactory that keeps member UUIDs and mirrors its colour prefix onto
 * online members' display names. Adding a member applies the prefix. Removing one resets the
 * display name to the plain player name. setPrefix reapplies the prefix to every online member.
 * destroy removes all members and blanks the name, which stops TeamFactory lookups by the old name
 * from matching.
 */
package fr.talrovel.spiwork.game.team;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

class Team implements ITeam {
    private String name;
    private boolean friendlyFire;
    private ChatColor prefix;
    /**
     * Stored by UUID, so players stay members while offline.
     */
    private Set<UUID> players = new HashSet<>();

    public Team(String name) {
        this.name = name;
    }

    @Override
    public boolean containPlayer(Player p) {
        return this.players.contains(p.getUniqueId());
    }

    @Override
    public Set<UUID> getMembers() {
        // Returns the live set, so changes made through it skip the display-name updates.
        return players;
    }

    @Override
    public void addMember(Player p) {
        this.players.add(p.getUniqueId());
        // Re-adding an existing member only reapplies the prefix.
        applyPrefix(p);
    }

    @Override
    public void removeMember(Player p) {
        // The guard keeps a non-member's display name untouched.
        if (players.contains(p.getUniqueId())) {
            players.remove(p.getUniqueId());
            removePrefix(p);
        }
    }

    @Deprecated
    @Override
    public Player getPlayer(UUID uuid) {
        return Bukkit.getPlayer(uuid);
    }

    @Override
    public int size() {
        return this.players.size();
    }

    @Override
    public boolean isFriendlyFire() {
        return this.friendlyFire;
    }

    @Override
    public void setFriendlyFire(boolean friendlyFire) {
        this.friendlyFire = friendlyFire;
    }

    @Override
    public ChatColor getPrefix() {
        return this.prefix;
    }

    @Override
    public void setPrefix(ChatColor prefix) {
        this.prefix = prefix;
        for (UUID uuid :
                this.getMembers()) {
            // Null for offline members, which applyPrefix skips, so they keep their old display
            // name.
            Player p =  Bukkit.getPlayer(uuid);
            applyPrefix(p);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getColoredName() {
        return prefixText() + this.name;
    }

    /**
     * The prefix's colour code, or nothing while the team has no prefix.
     */
    private String prefixText() {
        return this.prefix == null ? "" : this.prefix.toString();
    }

    private void applyPrefix(Player p) {
        if (p != null) {
            p.setDisplayName(prefixText() + p.getName());
        }
    }

    private void removePrefix(Player p) {
        // No null check: callers pass only online players.
        p.setDisplayName(p.getName());
    }

    public void destroy() {
        // iterate over a copy, removeMember modifies the member set
        for (UUID uuid :
                new HashSet<>(this.getMembers())) {
            // Offline members are dropped from the set directly, since removeMember needs a
            // Player.
            Player p = Bukkit.getPlayer(uuid);
            if (p != null) {
                this.removeMember(p);
            } else {
                this.players.remove(uuid);
            }
        }
        // A blank name matches only getTeam(""), so the old name no longer finds this team.
        this.name = "";
    }
}
