/*
 * A process-wide holder tying one JavaPlugin to one lazily created AutoRegister, with shortcuts
 * for registering commands and events and for logging. The first plugin passed to getInstance and
 * the first package name passed to getAutoRegister are both fixed for good.
 */
package fr.talrovel.spiwork;

import fr.talrovel.spiwork.initializer.AutoRegister;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class AppRegistration {

    private static AppRegistration instance;
    private AutoRegister autoRegister;
    private final JavaPlugin plugin;

    private AppRegistration(JavaPlugin plugin){
        this.plugin = plugin;
    }

    /**
     * Arguments passed after the first call are ignored and the existing instance is returned.
     */
    public static AppRegistration getInstance(JavaPlugin plugin){
        if(instance == null){
            setInstance(new AppRegistration(plugin));
        }
        return instance;
    }

    public static AppRegistration instance(){
        return instance;
    }

    /**
     * Caches the first AutoRegister; for example getAutoRegister("fr") followed by
     * getAutoRegister("x") returns the "fr" one.
     */
    public AutoRegister getAutoRegister(String packageName) {
        if(autoRegister == null){
            autoRegister = new AutoRegister(packageName, plugin);
        }
        return autoRegister;
    }

    private static synchronized void setInstance(AppRegistration instance){
        AppRegistration.instance = instance;
    }

    public void registerCommands(String packageName){
        getAutoRegister(packageName).registerCommands();
    }

    public void registerEvents(String packageName){
        getAutoRegister(packageName).registerEvents();
    }

    public void log(String log){
        plugin.getLogger().log(Level.INFO, log);
    }

    /**
     * Prints the stack trace directly instead of going through the plugin logger used by
     * log(String).
     */
    public void log(Exception log){
        log.printStackTrace();
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }
}
