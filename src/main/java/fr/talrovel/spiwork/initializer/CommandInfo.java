package fr.talrovel.spiwork.initializer;

/**
 * The interface Command info.
 */
@FunctionalInterface
public interface CommandInfo {

    /**
     * The single abstract method lets a lambda supply the command name.
     */
    String getCommandName();
}
