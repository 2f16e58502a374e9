/*
 * Keeps one cache of IData objects per class, keyed by identifier string. of() hands out a shared
 * factory per class from a static map. get() checks the cache, then the JSON file under the
 * class's @DataStorage folder, then the class's public String constructor, and caches whatever it
 * finds. saveAll saves only cached objects. The nested reload commands clear each cached object's
 * storage and then empty the cache, so the next get reads the files again.
 */
package fr.talrovel.spiwork.data;

import fr.talrovel.spiwork.AppRegistration;
import fr.talrovel.spiwork.command.Command;
import fr.talrovel.spiwork.command.CommandRegisterer;
import fr.talrovel.spiwork.command.FastCommand;
import fr.talrovel.spiwork.initializer.AutoRegister;
import fr.talrovel.spiwork.storage.JsonStorage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import org.bukkit.entity.Player;

public class DataFactory<T extends IData> {

    /**
     * Shared by every type parameter and filled by the constructor, which means of() returns the
     * first factory built for a class.
     */
    private static Map<Class<? extends IData>, DataFactory> factories = new HashMap<>();
    private Map<String, T> cache = new HashMap<>();

    private Class<T> tClass;
    private Constructor<T> constructor;
    private DataStorage dataStorage;

    /**
     * The reflection lookups run once per factory. The factory registers itself only when its
     * class has no factory yet.
     */
    private DataFactory(Class<T> tClass) {
        this.tClass = tClass;
        this.constructor = constructor();
        this.dataStorage = dataStorage();
        if (!factories.containsKey(tClass)) {
            factories.put(tClass, this);
        }
    }

    /**
     * Calling of(PlayerData.class) twice returns the same factory, and with it the same cache.
     */
    public static <T extends IData> DataFactory<T> of(Class<? extends T> tClass) {
        if (factories.containsKey(tClass)) {
            return factories.get(tClass);
        } else {
            return new DataFactory(tClass);
        }
    }

    /**
     * A null from orGet is returned but not cached, so a later call tries loading again.
     */
    public T get(String identifier, Supplier<T> orGet) {
        if (this.cache.containsKey(identifier)) {
            return this.cache.get(identifier);
        } else {
            T t = orGet.get();
            if (t == null) return null;
            this.cache.put(identifier, t);
            return t;
        }
    }

    public T get(String identifier) {
        Supplier<T> s = () -> {
            // 1. check is exist in the storage and return
            Optional<T> t = this.getFromStorage(identifier);
            if (t.isPresent()) {
                return t.get();
            }

            // 2. if not exist, create a new instance of this class
            if (this.constructor == null) {
                return null;
            }

            try {
                T resultObject = this.constructor.newInstance(identifier);

                // An object whose runtime class is not exactly tClass, a subclass included, is
                // rejected.
                if (resultObject.getClass() != this.tClass) {
                    return null;
                }

                return resultObject;
            } catch (Exception e) {
                // Logs the message and returns null, so nothing is cached for this identifier.
                AppRegistration.instance().log(e.getMessage());
                return null;
            }
        };

        return this.get(identifier, s);
    }

    private Optional<T> getFromStorage(String identifier) {
        // A class without @DataStorage never loads from disk, so get falls through to the
        // constructor.
        if (this.dataStorage == null) {
            return Optional.empty();
        }
        String s = this.dataStorage.folderParent();
        JsonStorage storage = JsonStorage.of(s + "/" + identifier + ".json");
        Optional<T> t = storage.get(this.tClass);
        // A stored object with a null identifier is treated as absent, so a fresh instance is
        // built.
        if (t.isPresent() && t.get().getIdentifier() == null) {
            return Optional.empty();
        }
        return t;
    }

    /**
     * Finds the public constructor taking a single String identifier.
     */
    private Constructor<T> constructor() {
        // Only public constructors are scanned. The first match wins, and null means get can only
        // return stored objects.
        Constructor<T> constructor = null;
        Constructor<?>[] constructors = this.tClass.getConstructors();
        for (Constructor<?> cs : constructors) {
            if (cs.getParameterCount() == 1) {
                Class<?> parameterType = cs.getParameterTypes()[0];
                if (parameterType == String.class) {
                    constructor = (Constructor<T>) cs;
                    break;
                }
            }
        }
        return constructor;
    }

    private DataStorage dataStorage() {
        // Only the first annotation is used. Null means the class has no storage folder.
        DataStorage[] dataStorages = this.tClass.getAnnotationsByType(DataStorage.class);
        if (dataStorages.length > 0) {
            return dataStorages[0];
        }
        return null;
    }

    /**
     * Drops only the cached copy. The next get reloads the object from its file.
     */
    public void clearMe(String identifier) {
        this.cache.remove(identifier);
    }

    public void clearCache() {
        this.cache.clear();
    }

    public void saveAll() {
        this.cache.forEach((k, v) -> v.save());
    }

    /**
     * Holds every reload command created by registerAll, across all calls.
     */
    public static class DataReloadCommands {

        static List<FastCommand> fastCommandList = new ArrayList<>();

        /**
         * Adds and registers one command per IData class in the package, named "reload-" plus the lowercased
         * simple name, for example PlayerData becomes "reload-playerdata".
         */
        public static void registerAll(String packageName) {
            AutoRegister autoRegister = new AutoRegister(packageName, AppRegistration.instance().getPlugin());
            autoRegister.registerActionWithClass(IData.class, data -> {
                fastCommandList.add(new FastCommand("reload-" + data.getSimpleName().toLowerCase()) {
                    @Override
                    public void command(Command<Player> c) {
                        // Senders who are not ops get no reply and nothing is cleared.
                        if (c.getSender().isOp()) {
                            DataFactory<?> factory = DataFactory.of(data);
                            // Each object's storage is cleared before the cache is emptied,
                            // because after that step the cached objects can no longer be reached.
                            factory.cache.values().forEach(e -> e.getStorage().clearMe());
                            factory.clearCache();
                            c.getSender().sendMessage(DataMessages.instance.getDataReloaded());
                        }
                    }
                });
                // Registers the command that was just appended, which is the last element of the
                // list.
                CommandRegisterer.register(fastCommandList.get(fastCommandList.size() - 1));
            });
        }

    }
}
