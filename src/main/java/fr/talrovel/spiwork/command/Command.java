/*
 * Holds the sender of one command run; CommandRegisterer creates one per matched line, with the
 * player as T.
 */
package fr.talrovel.spiwork.command;

/**
 * What a running command is given.
 */
public class Command<T> {

    private final T sender;

    public Command(T sender) {
        this.sender = sender;
    }

    public T getSender() {
        return sender;
    }
}
