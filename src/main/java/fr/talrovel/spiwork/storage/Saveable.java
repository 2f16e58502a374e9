package fr.talrovel.spiwork.storage;

/**
 * The interface saveable.
 */
public interface Saveable {

    /**
     * Save.
     */
    void save();
}
