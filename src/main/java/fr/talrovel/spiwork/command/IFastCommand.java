/*
 * Contract for a command object that is set up by one init call.
 */
package fr.talrovel.spiwork.command;

public interface IFastCommand {

    public void init();

}
