/*
 * Pairs a Config implementation class with a name, which is taken from the class's simple name
 * when no name is given.
 */
package fr.talrovel.spiwork.initializer.configuration;

public class ConfigurationBuilder {

    private final Class<? extends Config> toSave;
    private final String name;


    public ConfigurationBuilder(Class<? extends Config> toSave, String name) {
        this.toSave = toSave;
        this.name = name;
    }

    public ConfigurationBuilder(Class<? extends Config> toSave) {
        this.toSave = toSave;
        // For example, a class named Messages gets the name Messages.
        this.name = toSave.getSimpleName();
    }
}
