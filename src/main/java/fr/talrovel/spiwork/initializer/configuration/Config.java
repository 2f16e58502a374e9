/*
 * Empty marker interface; ConfigurationBuilder accepts classes that implement it.
 */
package fr.talrovel.spiwork.initializer.configuration;

public interface Config {

}
