/*
 * Holds the reload confirmation text as a configurable singleton. Lombok generates the getter that
 * the reload commands call.
 */
package fr.talrovel.spiwork.data;

import fr.talrovel.spiwork.initializer.RegisterInstance;
import fr.talrovel.spiwork.initializer.message.Configureable;

@lombok.Data
public class DataMessages implements Configureable {

    @RegisterInstance
    public static DataMessages instance = new DataMessages();

    private String dataReloaded = "\u00a7aLes donn\u00e9es ont \u00e9t\u00e9 reload !";

}
