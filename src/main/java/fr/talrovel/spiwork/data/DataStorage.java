/*
 * Runtime annotation on an IData class naming the folder where DataFactory reads identifier.json
 * files.
 */
package fr.talrovel.spiwork.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataStorage {

    /**
     * @return folder where is our data
     */
    String folderParent();

}
