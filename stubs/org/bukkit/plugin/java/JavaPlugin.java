// Stands in for the Bukkit server (stubs/, see README): a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

/**
 * Has no config, commands or description, unlike Bukkit's JavaPlugin.
 */
public abstract class JavaPlugin {

    private File dataFolder;
    private Logger logger;

    /**
     * Done by the server when it loads the plug-in, before onEnable.
     */
    public final void init(String name, File dataFolder) {
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(name);
    }

    public void onEnable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }
}
