/*
 * Plugin entry point. On enable it wires the framework in a fixed order: singleton registration,
 * an auto-register scoped to the "fr" package with TeamEvent excluded, loading configuration as
 * JSON, event registration, then the reload command. The reload command reloads configuration for
 * operators only and then rebuilds ArmorCalculator's lore pattern so that it follows the reloaded
 * format.
 */
package fr.talrovel;

import fr.talrovel.spiwork.AppRegistration;
import fr.talrovel.spiwork.command.Command;
import fr.talrovel.spiwork.command.CommandRegisterer;
import fr.talrovel.spiwork.command.FastCommand;
import fr.talrovel.spiwork.data.DataMessages;
import fr.talrovel.spiwork.game.team.TeamEvent;
import fr.talrovel.spiwork.initializer.AutoRegister;
import fr.talrovel.spiwork.initializer.message.ConfigureableRegister;
import fr.talrovel.spiwork.storage.JsonStorage;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    static Main instance;
    static AppRegistration app;


    @Override
    public void onEnable() {
        instance = this;
        app = AppRegistration.getInstance(instance);
        // AppRegistration caches this AutoRegister, so the exclusion also applies to the
        // registerEvents call below.
        app.getAutoRegister("fr").exclude(TeamEvent.class);
        ConfigureableRegister msg = new ConfigureableRegister(app.getAutoRegister("fr"), "config", JsonStorage.class);
        msg.register("en");
        app.registerEvents("fr");
        CommandRegisterer.register(reloadCommand());
    }

    public static Main getInstance() {
        return instance;
    }

    public FastCommand reloadCommand(){
        return new FastCommand("reload-adi") {
            @Override
            public void command(Command<Player> c) {
                if(c.getSender().isOp()) {
                    // Builds a fresh AutoRegister instead of reusing the one cached by
                    // AppRegistration.
                    ConfigureableRegister msg = new ConfigureableRegister(new AutoRegister("fr", Main.instance), "config", JsonStorage.class);
                    msg.register("en");
                    c.getSender().sendMessage(DataMessages.instance.getDataReloaded());
                    // Must run after the reload so the pattern is compiled from the new format;
                    // otherwise existing lore lines may no longer be found and would be appended
                    // again.
                    ArmorCalculator.updateRegex();
                }
            }
        };
    }

}
