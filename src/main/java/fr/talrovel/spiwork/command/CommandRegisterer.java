/*
 * Keeps a static table of FastCommands keyed by lower-cased name and runs them from the command
 * lines players send. The first register call creates the single listener and registers it with
 * the plugin held by AppRegistration, so AppRegistration must be set up before any command
 * registers. Later calls only add to the table.
 */
package fr.talrovel.spiwork.command;

import fr.talrovel.spiwork.AppRegistration;
import fr.talrovel.spiwork.initializer.DontRegister;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Runs registered commands from the lines players send. Its listener is registered once, by the
 * first register call, so a package scan leaves it out.
 */
@DontRegister
public class CommandRegisterer implements Listener {

    private static final Map<String, FastCommand> commands = new HashMap<>();
    private static CommandRegisterer instance;

    public static void register(FastCommand command) {
        if (instance == null) {
            instance = new CommandRegisterer();
            Bukkit.getPluginManager().registerEvents(instance, AppRegistration.instance().getPlugin());
        }
        // A later command whose name differs only in case replaces the earlier one.
        commands.put(command.getCommand().toLowerCase(Locale.ROOT), command);
    }

    /**
     * The name is the first word after "/", in any case. A known command is cancelled so the
     * server does not answer it too.
     */
    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        // For "/HELLO world", substring(1) drops the slash, split keeps "HELLO" and the lookup key
        // becomes "hello", which finds a command registered as "Hello".
        String name = e.getMessage().substring(1).split(" ")[0].toLowerCase(Locale.ROOT);
        FastCommand command = commands.get(name);
        if (command != null) {
            e.setCancelled(true);
            command.command(new Command<>(e.getPlayer()));
        }
    }
}
