/*
 * Stores the same dotted-key document as JsonStorage but reads and writes it as YAML. The
 * constructor parses the file with SnakeYAML into a map and wraps it as the inherited JSONObject,
 * so all inherited getters and setters work on that document. save turns the document's JSON text
 * into YAML with Jackson and writes it out. The class keeps its own cache, keyed by full path,
 * separate from the JsonStorage one.
 */
package fr.talrovel.spiwork.storage;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import fr.talrovel.spiwork.AppRegistration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.yaml.snakeyaml.Yaml;

/**
 * The type Yaml storage.
 */
public class YamlStorage extends JsonStorage implements Storage {

    /**
     * Hides the inherited cache, so clearMe and clearCache here affect only YAML instances.
     */
    private static final Map<String, YamlStorage> cache = new HashMap<>();
    private final File file;
    private final String path;

    private YamlStorage(String path) {
        // Passing json=false makes the parent load and cache nothing; the document is set just
        // below.
        super(path, false);
        this.path = defaultPath + path;
        this.file = new File(this.path);
        Optional<String> yamlContent = getYamlContent();
        // A missing or unreadable file gives an empty document.
        if (yamlContent.isPresent()) {
            JSONObject jsonObject = convertToJson(yamlContent.get());
            setJsonObject(jsonObject);
        } else setJsonObject(new JSONObject());
        if (!cache.containsKey(defaultPath + path))
            cache.put(this.path, this);
    }

    /**
     * Of yaml storage.
     *
     * @param path the path
     * @return the yaml storage
     */
    public static YamlStorage of(String path) {
        if (cache.containsKey(defaultPath + path))
            return cache.get(defaultPath + path);
        return new YamlStorage(path);
    }

    @Override
    public void save() {
        try {
            // FileUtils creates any missing parent folders itself; an IO failure is only logged.
            FileUtils.writeStringToFile(this.file, convertJsonToYaml(super.toString()), Charset.forName("UTF-8"));
        } catch (IOException e) {
            AppRegistration.instance().log(e);
        }
    }

    private JSONObject convertToJson(String yamlString) {
        Yaml yaml = new Yaml();
        // The top level must be a mapping. If SnakeYAML returns a list or a scalar, this
        // assignment throws ClassCastException out of the constructor.
        Map<String, Object> map = yaml.load(yamlString);
        return new JSONObject(map);
    }

    private String convertJsonToYaml(String jsonObject) {
        try {
            // Jackson reads the JSON text into a tree and writes that tree as YAML.
            JsonNode jsonNodeTree = new ObjectMapper().readTree(jsonObject);
            return new YAMLMapper().writeValueAsString(jsonNodeTree);
        } catch (IOException e) {
            return "";
        }
    }

    private Optional<String> getYamlContent() {
        try (InputStream is = new FileInputStream(this.file)) {
            return Optional.ofNullable(IOUtils.toString(is));
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    @Override
    public void clearCache() {
        cache.clear();
    }

    @Override
    public void clearMe() {
        cache.remove(this.path);
    }
}
