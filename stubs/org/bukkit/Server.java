// Stands in for the Bukkit server (stubs/, see README): its players, plugin manager, scoreboards and ticks.
package org.bukkit;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * A class here, where Bukkit's Server is an interface; addPlayer, tick and runTaskTimer taking the
 * task are this stub's own, and timer tasks advance only when tick is called.
 */
public class Server {

    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    /**
     * Each timer task with its ticks left before it runs and its period.
     */
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    public Player getPlayerExact(String name) {
        for (Player p : players.values()) {
            if (p.getName().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    public void addPlayer(Player p) {
        players.put(p.getUniqueId(), p);
    }

    public void runTaskTimer(BukkitRunnable task, long delay, long period) {
        tasks.put(task, new long[]{delay, period});
    }

    /**
     * One server tick (there are 20 a second): each task whose delay is over runs, then waits its
     * period again; cancelled tasks are dropped.
     */
    public void tick() {
        tasks.keySet().removeIf(BukkitRunnable::isCancelled);
        new LinkedHashMap<>(tasks).forEach((task, time) -> {
            if (time[0]-- <= 0) {
                time[0] = time[1] - 1;
                task.run();
            }
        });
    }
}
