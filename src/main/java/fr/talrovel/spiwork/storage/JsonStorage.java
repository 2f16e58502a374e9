/*
 * Keeps a JSON document in memory as an org.json JSONObject, read from a file under
 * Storage.defaultPath and written back on save. Keys are dot-separated paths: get walks nested
 * objects, and put rebuilds the document through a Map copy, creating any missing levels. The
 * typed getters cast or convert what get returns, while the object-level get and set go through
 * Gson. Instances are shared through a static cache keyed by full path; of consults it, and
 * clearMe or clearCache empty it. Subclasses pass json=false and supply the document themselves
 * through setJsonObject.
 */
package fr.talrovel.spiwork.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import fr.talrovel.spiwork.AppRegistration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The type Json storage.
 */
public class JsonStorage implements Storage {

    /**
     * The Cache.
     */
    protected static final Map<String, JsonStorage> cache = new HashMap<>();

    /**
     * Shared plain Gson used to convert objects to and from JSON text; saveFile builds its own
     * pretty-printing instance.
     */
    private static final Gson gson = new Gson();
    private final File file;
    private final String path;
    /**
     * The in-memory document. Every put replaces it with a new JSONObject, and save writes
     * whatever it holds.
     */
    private JSONObject jsonObject;

    /**
     * Instantiates a new Json storage.
     *
     * @param path the path
     * @param json the json
     */
    protected JsonStorage(String path, boolean json) {
        // The stored path is absolute: defaultPath followed by the relative path given.
        this.path = defaultPath + path;
        this.file = new File(this.path);
        // With json false, nothing is loaded or cached here, and jsonObject stays null until the
        // subclass calls setJsonObject.
        if (json) {
            this.jsonObject = loadJson();
            if (!cache.containsKey(path))
                cache.put(this.path, this);
        }
    }

    /**
     * Of json storage.
     *
     * @param path the path
     * @return the json storage
     */
    public static JsonStorage of(String path) {
        // Returns the cached instance for the same full path, so all callers for one file share
        // its unsaved edits until clearMe or clearCache.
        if (cache.containsKey(defaultPath + path))
            return cache.get(defaultPath + path);
        return new JsonStorage(path, true);
    }

    /**
     * Sets json object.
     *
     * @param jsonObject the json object
     * @return the json object
     */
    protected JsonStorage setJsonObject(JSONObject jsonObject) {
        // Lets a subclass supply the document it parsed; this must happen before any read or
        // write.
        this.jsonObject = jsonObject;
        return this;
    }

    @Override
    public Optional<String> getString(String key) {
        // The raw value is cast, so a stored value of another type throws ClassCastException
        // rather than giving an empty Optional.
        return Optional.ofNullable((String) get(key));
    }

    @Override
    public Optional<Integer> getInt(String key) {
        // Only an Integer passes this cast; a stored Long or Double throws ClassCastException,
        // unlike the Number-based getters below.
        return Optional.ofNullable((Integer) get(key));
    }

    @Override
    public Optional<Double> getDouble(String key) {
        // This and the number getters below take any stored number, as a file read back gives
        // Integer or Double whatever was set.
        return Optional.ofNullable((Number) get(key)).map(Number::doubleValue);
    }

    @Override
    public Optional<Float> getFloat(String key) {
        return Optional.ofNullable((Number) get(key)).map(Number::floatValue);
    }

    @Override
    public Optional<Long> getLong(String key) {
        return Optional.ofNullable((Number) get(key)).map(Number::longValue);
    }

    @Override
    public Optional<Short> getShort(String key) {
        return Optional.ofNullable((Number) get(key)).map(Number::shortValue);
    }

    @Override
    public Optional<Byte> getByte(String key) {
        // Narrowing wraps around: a stored 300 read with getByte gives 44, and a stored 70000 read
        // with getShort gives 4464.
        return Optional.ofNullable((Number) get(key)).map(Number::byteValue);
    }

    @Override
    public Optional<Boolean> getBoolean(String key) {
        // Only a stored Boolean passes this cast; any other type throws ClassCastException.
        return Optional.ofNullable((Boolean) get(key));
    }

    @Override
    public List<String> getStringList(String key) {
        return getList(key, String.class);
    }

    @Override
    public List<Integer> getIntList(String key) {
        return getList(key, Integer.class);
    }

    @Override
    public List<Double> getDoubleList(String key) {
        return getList(key, Double.class);
    }

    @Override
    public List<Float> getFloatList(String key) {
        return getList(key, Float.class);
    }

    @Override
    public List<Long> getLongList(String key) {
        return getList(key, Long.class);
    }

    @Override
    public List<Short> getShortList(String key) {
        return getList(key, Short.class);
    }

    @Override
    public List<Byte> getByteList(String key) {
        return getList(key, Byte.class);
    }

    @Override
    public List<Boolean> getBooleanList(String key) {
        return getList(key, Boolean.class);
    }

    /**
     * Gets list.
     *
     * @param <T>    the type parameter
     * @param key    the key
     * @param tClass the t class
     * @return the list
     */
    public <T> List<T> getList(String key, Class<T> tClass) {
        // A missing key gives a new empty list, while a value that is not a JSONArray throws
        // ClassCastException.
        JSONArray array = (JSONArray) get(key);
        if(array == null)return new ArrayList<>();

        // Builds the ArrayList<tClass> type at runtime so Gson converts each element to tClass;
        // for example, [1,2] with Long.class gives two Longs.
        Type listType = TypeToken.getParameterized(ArrayList.class, tClass).getType();
        return new Gson().fromJson(array.toString(), listType);
    }

    @Override
    public <T> Optional<T> get(String key, Class<T> tClass) {
        // The value, an object or a plain value, is re-serialised and bound to tClass by Gson. A
        // missing key gives an empty Optional.
        Object value = get(key);
        if (value == null) return Optional.empty();
        // valueToString turns a JSONObject or JSONArray into JSON text and quotes strings, so Gson
        // can bind it to tClass; for example, a stored 5 becomes the text 5 and binds to Integer
        // 5.
        return Optional.ofNullable(gson.fromJson(JSONObject.valueToString(value), tClass));
    }

    @Override
    public <T> Optional<T> get(Class<T> tClass) {
        // Binds the whole document to tClass in one call.
        return Optional.ofNullable(gson.fromJson(this.jsonObject.toString(), tClass));
    }

    @Override
    public JsonStorage setString(String key, String value) {
        // Each typed setter goes through put, so a dotted key such as a.b creates or replaces
        // nested objects.
        put(key, value);
        return this;
    }

    @Override
    public JsonStorage setInt(String key, int value) {
        put(key, value);
        return this;
    }

    @Override
    public JsonStorage setDouble(String key, double value) {
        put(key, value);
        return this;
    }

    @Override
    public JsonStorage setFLoat(String key, float value) {
        put(key, value);
        return this;
    }

    @Override
    public JsonStorage setLong(String key, long value) {
        put(key, value);
        return this;
    }

    @Override
    public JsonStorage setShort(String key, short value) {
        put(key, value);
        return this;
    }

    @Override
    public JsonStorage setByte(String key, byte value) {
        put(key, value);
        return this;
    }

    @Override
    public JsonStorage setBoolean(String key, boolean value) {
        put(key, value);
        return this;
    }

    @Override
    public JsonStorage set(String key, Object value) {
        try {
            // An object value is stored as the map of its Gson JSON, so it nests in the document.
            // A string, number or list serialises to text that is not a JSON object, which makes
            // the JSONObject constructor throw, so the value is stored as is.
            put(key, new JSONObject(gson.toJson(value)).toMap());
        } catch (Exception e) {
            put(key, value);
        }
        return this;
    }

    @Override
    public JsonStorage set(Object value) {
        // Replaces the whole document; the value must serialise to a JSON object, or the
        // JSONObject constructor throws.
        jsonObject = new JSONObject(gson.toJson(value));
        return this;
    }

    @Override
    public void save() {
        File f = this.file;
        // Creates the parent folders and the file first. A failure here is only logged, and the
        // write below is still attempted.
        if (!f.exists()) {
            try {
                f.getParentFile().mkdirs();
                f.createNewFile();
            } catch (IOException ex) {
                AppRegistration.instance().log(ex.getLocalizedMessage());
            }
        }
        try (FileWriter fw = new FileWriter(f.getAbsolutePath())) {
            saveFile(this.jsonObject, fw);
        } catch (IOException ex) {
            AppRegistration.instance().log(ex.getLocalizedMessage());
            AppRegistration.instance().log(ex.toString());
        }
    }

    @Override
    public File getFile() {
        return this.file;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public boolean fileExist() {
        return this.file.exists();
    }

    @Override
    public boolean keyExist(String key) {
        // True for any path that resolves, including one that holds JSON null. False when any
        // level is missing or is not an object.
        return get(key) != null;
    }

    @Override
    public String toString() {
        // Compact JSON text of the document; YamlStorage.save converts this text to YAML.
        return this.jsonObject.toString();
    }

    private JSONObject loadJson() {
        // A missing file, or one that cannot be read or parsed, gives an empty document, so such a
        // file is overwritten on the next save.
        if (!this.file.exists())
            return new JSONObject();
        try (InputStream is = new FileInputStream(this.file)) {
            String jsonTxt = IOUtils.toString(is);
            return new JSONObject(jsonTxt);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private void put(String path, Object value) {
        // Pattern.quote is needed because split takes a regex, and a bare dot would match every
        // character.
        String[] split = path.split(Pattern.quote("."));
        // toMap gives nested plain Maps and Lists, so edits are made on this copy and the document
        // is rebuilt from it at the end.
        Map<String, Object> base = this.jsonObject.toMap();
        Map<String, Object> m = base;
        for (int i = 0; i < split.length - 1; i++) {
            String p = split[i];
            Object mp = m.get(p);
            // A missing level, or one holding a non-map value, is replaced by a new map; for
            // example, putting a.b=1 when a is 5 turns a into {b:1}.
            if (mp == null || !(mp instanceof Map)) {
                mp = new HashMap<>();
                m.put(p, mp);
            }
            m = (Map<String, Object>) mp;
        }
        m.put(split[split.length - 1], value);
        // Rebuilding wraps nested maps and lists back into JSONObject and JSONArray, which the
        // casts in get and getList rely on.
        this.jsonObject = new JSONObject(base);
    }

    @Override
    public Object get(String path) {
        String[] split = path.split(Pattern.quote("."));
        JSONObject jo = this.jsonObject;
        JSONObject json = null;
        Object o = "";
        // For a.b.c, the loop steps into a and then b as objects and reads c from the last one. A
        // missing key or a non-object level throws inside the try, and the method returns null.
        for (int i = 0; i < split.length; i++) {
            try {
                if (i == split.length - 1)
                    o = json == null ? jo.get(split[i]) : json.get(split[i]);
                else
                    json = (JSONObject) (json == null ? jo.get(split[i]) : json.get(split[i]));
            } catch (Exception e) {
                return null;
            }
        }
        return o;
    }

    @Override
    public void clearMe(){
        // Removes only this path from the shared cache; anyone already holding this instance keeps
        // it.
        cache.remove(this.path);
    }

    private static void saveFile(JSONObject v, FileWriter fw) throws IOException
    {
        // Re-parses the compact text into a Gson tree so it is written pretty-printed, without
        // HTML escaping of characters such as < and >.
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        JsonParser jp = new JsonParser();
        JsonElement je = jp.parse(v.toString());
        byte[] gsonBytes = gson.toJson(je).getBytes(Charset.forName("UTF-8"));
        String utf8 = new String(gsonBytes, Charset.forName("UTF-8"));
        fw.write(utf8);
        fw.flush();
        fw.close();
    }

    @Override
    public void clearCache() {
        // Empties the JsonStorage cache for every file, not only this one.
        cache.clear();
    }

    /**
     * Gets json object.
     *
     * @return the json object
     */
    public JSONObject getJsonObject() {
        // Returns the live document, not a copy. A later put replaces the field, so a reference
        // held from here no longer tracks the document.
        return jsonObject;
    }
}
