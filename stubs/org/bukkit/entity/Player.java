// Stands in for the Bukkit server (stubs/, see README): a connected player; what it is sent prints as [NAME] text.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A class here, where Bukkit's Player is an interface; the public constructor and getMessages are
 * this stub's own, and sendMessage also prints to standard output.
 */
public class Player implements Entity {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final boolean op;
    private String displayName;
    private Scoreboard scoreboard;
    private final List<String> messages = new ArrayList<>();

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean isOp() {
        return op;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /**
     * Every message this player was sent, oldest first.
     */
    public List<String> getMessages() {
        return messages;
    }

    /**
     * Types a line in the chat box: a command when it starts with "/", which the server answers
     * "Unknown command" unless a listener cancelled it; otherwise it is sent to every player.
     */
    public void chat(String message) {
        if (message.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled()) sendMessage("Unknown command");
        } else {
            Bukkit.getOnlinePlayers().forEach(p -> p.sendMessage("<" + displayName + "> " + message));
        }
    }
}
