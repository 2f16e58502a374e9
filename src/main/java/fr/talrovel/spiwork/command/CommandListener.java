/*
 * Contract for an object that reports the name of its command.
 */
package fr.talrovel.spiwork.command;

public interface CommandListener {

    public String getCommand();

}
