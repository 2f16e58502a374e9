/*
 * Binds public fields of Configureable objects to a per-language YAML or JSON storage through an
 * AutoRegister callback. register builds the storage for one language and hands execute to
 * AutoRegister as the action for Configureable. execute fills each annotated field from the file,
 * or writes the field's current value into the file, then saves and drops the storage from its
 * cache.
 */
package fr.talrovel.spiwork.initializer.message;

import fr.talrovel.spiwork.initializer.AutoRegister;
import fr.talrovel.spiwork.initializer.RegisterInstance;
import fr.talrovel.spiwork.storage.JsonStorage;
import fr.talrovel.spiwork.storage.Storage;
import fr.talrovel.spiwork.storage.YamlStorage;

import java.lang.reflect.Field;
import java.util.Optional;

public class ConfigureableRegister {

    private final AutoRegister autoRegister;
    private final String path;
    /**
     * Any class other than YamlStorage selects JsonStorage in register.
     */
    private Class<? extends Storage> sto = YamlStorage.class;


    public ConfigureableRegister(AutoRegister autoRegister, String path) {
        this.autoRegister = autoRegister;
        this.path = path;
    }

    public ConfigureableRegister(AutoRegister autoRegister, String path, Class<? extends Storage> sto) {
        this.autoRegister = autoRegister;
        this.path = path;
        this.sto = sto;
    }

    public void register(String lang){
        // With path lang/msg and lang en, the file is lang/msg-en.yml under the data folder. This
        // one Storage s is captured by the callback and used for every object it handles.
        Storage s = sto == YamlStorage.class ? YamlStorage.of(path+"-"+lang+".yml") : JsonStorage.of(path+"-"+lang+".json");
        this.autoRegister.registerAction(Configureable.class, m -> execute(m, s));
    }

    public void execute(Configureable m, Storage s){
        // Failures are printed and swallowed. clearMe after the try then removes s from the
        // storage cache, so a later of() for that file reads it from disk again.
        try{
            for (Field f : m.getClass().getFields()) {
                // The key is the class's simple name, so every annotated field of one object reads
                // and writes that same key.
                String key = m.getClass().getSimpleName();
                f.setAccessible(true);
                Object o = f.get(m);
                if(f.getDeclaredAnnotation(RegisterInstance.class) != null){
                    // If the key exists, the field is overwritten with the stored value bound to
                    // the runtime class of the field's value. Otherwise the current value is
                    // written as the default.
                    if(s.keyExist(key)){
                        Optional<?> optional = s.get(key, o.getClass());
                        if(optional.isPresent())
                            f.set(m,optional.get());
                    }else s.set(key, o);
                }
            }s.save();
        }catch (Exception e){
            e.printStackTrace();
        }s.clearMe();
    }

    public ConfigureableRegister exclude(Class<?>... c){
        // Passes the classes to AutoRegister.exclude and returns this so calls can be chained.
        this.autoRegister.exclude(c);
        return this;
    }

}
