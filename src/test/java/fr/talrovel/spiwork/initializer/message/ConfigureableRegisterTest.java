/*
 * Checks that ConfigureableRegister writes the fixture.config defaults to settings-<language>.yml,
 * and on a later register reads edited values back from it.
 */
package fr.talrovel.spiwork.initializer.message;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fixture.TestServer;
import fixture.config.Settings;
import fr.talrovel.spiwork.initializer.AutoRegister;

import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

class ConfigureableRegisterTest {

    @Test
    void yamlDefaultsAreWrittenAndEditedValuesReadBack() throws Exception {
        ConfigureableRegister register = new ConfigureableRegister(new AutoRegister("fixture.config", TestServer.start(null)), "settings");
        register.register("fr");
        // The name "settings" and language "fr" give settings-fr.yml; the YAML document marker is
        // removed before comparing.
        assertEquals("Settings:\n  greeting: \"Bonjour\"\n", TestServer.read("settings-fr.yml").replace("---\n", ""));

        FileUtils.writeStringToFile(TestServer.file("settings-fr.yml"), "Settings:\n  greeting: Salut\n", StandardCharsets.UTF_8);
        register.register("fr");
        // The second register reads the edited file into Settings.instance.
        assertEquals("Salut", Settings.instance.getGreeting());
    }
}
