package fr.talrovel.spiwork.storage;

import fr.talrovel.spiwork.AppRegistration;

import java.io.File;
import java.util.List;
import java.util.Optional;

/**
 * The interface storage.
 */
public interface Storage {

    /**
     * The constant defaultPath.
     */
    String defaultPath = AppRegistration.instance().getPlugin().getDataFolder().getAbsolutePath() + File.separator;

    /**
     * Gets string.
     *
     * @param key the key
     * @return the string
     */
    Optional<String> getString(String key);

    /**
     * Gets int.
     *
     * @param key the key
     * @return the int
     */
    Optional<Integer> getInt(String key);

    /**
     * Gets double.
     *
     * @param key the key
     * @return the double
     */
    Optional<Double> getDouble(String key);

    /**
     * Gets float.
     *
     * @param key the key
     * @return the float
     */
    Optional<Float> getFloat(String key);

    /**
     * Gets long.
     *
     * @param key the key
     * @return the long
     */
    Optional<Long> getLong(String key);

    /**
     * Gets short.
     *
     * @param key the key
     * @return the short
     */
    Optional<Short> getShort(String key);

    /**
     * Gets byte.
     *
     * @param key the key
     * @return the byte
     */
    Optional<Byte> getByte(String key);

    /**
     * Gets boolean.
     *
     * @param key the key
     * @return the boolean
     */
    Optional<Boolean> getBoolean(String key);



    /**
     * Gets string.
     *
     * @param key the key
     * @return the string
     */
    List<String> getStringList(String key);

    /**
     * Gets int list.
     *
     * @param key the key
     * @return the int list
     */
    List<Integer> getIntList(String key);

    /**
     * Gets double list.
     *
     * @param key the key
     * @return the double list
     */
    List<Double> getDoubleList(String key);

    /**
     * Gets float list.
     *
     * @param key the key
     * @return the float list
     */
    List<Float> getFloatList(String key);

    /**
     * Gets long list.
     *
     * @param key the key
     * @return the long list
     */
    List<Long> getLongList(String key);

    /**
     * Gets short list.
     *
     * @param key the key
     * @return the short list
     */
    List<Short> getShortList(String key);

    /**
     * Gets byte list.
     *
     * @param key the key
     * @return the byte list
     */
    List<Byte> getByteList(String key);

    /**
     * Gets boolean list.
     *
     * @param key the key
     * @return the boolean list
     */
    List<Boolean> getBooleanList(String key);




    /**
     * Gets.
     *
     * @param <T>    the type parameter
     * @param key    the key
     * @param tClass the t class
     * @return the t
     */
    <T> Optional<T> get(String key, Class<T> tClass);

    /**
     * Gets.
     *
     * @param <T>    the type parameter
     * @param tClass the t class
     * @return the t
     */
    <T> Optional<T> get(Class<T> tClass);

    /**
     * Gets.
     *
     * @param key the key
     * @return the t
     */
    Object get(String key);



    /**
     * Sets string.
     *
     * @param key   the key
     * @param value the value
     * @return the string
     */
    Storage setString(String key, String value);

    /**
     * Sets int.
     *
     * @param key   the key
     * @param value the value
     * @return the int
     */
    Storage setInt(String key, int value);

    /**
     * Sets double.
     *
     * @param key   the key
     * @param value the value
     * @return the double
     */
    Storage setDouble(String key, double value);

    /**
     * Sets f loat.
     *
     * @param key   the key
     * @param value the value
     * @return the f loat
     */
    Storage setFLoat(String key, float value);

    /**
     * Sets long.
     *
     * @param key   the key
     * @param value the value
     * @return the long
     */
    Storage setLong(String key, long value);

    /**
     * Sets short.
     *
     * @param key   the key
     * @param value the value
     * @return the short
     */
    Storage setShort(String key, short value);

    /**
     * Sets byte.
     *
     * @param key   the key
     * @param value the value
     * @return the byte
     */
    Storage setByte(String key, byte value);

    /**
     * Sets boolean.
     *
     * @param key   the key
     * @param value the value
     * @return the boolean
     */
    Storage setBoolean(String key, boolean value);

    /**
     * Sets.
     *
     * @param key   the key
     * @param value the value
     * @return the t
     */
    Storage set(String key, Object value);

    /**
     * Sets.
     *
     * @param value the value
     * @return the t
     */
    Storage set(Object value);



    /**
     * Save storage.
     */
    void save();



    /**
     * Gets file.
     *
     * @return the file
     */
    File getFile();

    /**
     * Gets path.
     *
     * @return the path
     */
    String getPath();

    /**
     * Is file exist boolean.
     *
     * @return the boolean
     */
    boolean fileExist();

    /**
     * Key exist boolean.
     *
     * @param key the key
     * @return the boolean
     */
    boolean keyExist(String key);


    /**
     * Clear cache.
     */
    void clearCache();

    /**
     * Clear me.
     */
    void clearMe();
}
