package fr.talrovel.spiwork.initializer.message;

/**
 * Fields impl by configurable will be register in configuration.
 */
public interface Configureable{
}
