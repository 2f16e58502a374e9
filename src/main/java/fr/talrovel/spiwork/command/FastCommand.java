/*
 * Base for player commands: a subclass passes its name to the constructor and implements command.
 * When the AutoRegister command scan calls init, the command is stored with CommandRegisterer, so
 * lines with that name reach it.
 */
package fr.talrovel.spiwork.command;

import org.bukkit.entity.Player;

/**
 * A player command named by its constructor; init registers it through CommandRegisterer.
 */
public abstract class FastCommand implements CommandListener, IFastCommand {

    private final String command;

    public FastCommand(String command) {
        this.command = command;
    }

    public abstract void command(Command<Player> c);

    @Override
    public String getCommand() {
        return command;
    }

    @Override
    public void init() {
        CommandRegisterer.register(this);
    }
}
