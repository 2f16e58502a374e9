/*
 * Contract that DataFactory caches, loads and saves. The identifier keys both the cache and the
 * file name.
 */
package fr.talrovel.spiwork.data;

import fr.talrovel.spiwork.storage.Storage;

import java.util.Optional;

import org.bukkit.entity.Player;

public interface IData {

    Storage getStorage();

    String getIdentifier();

    boolean isOnline();

    Optional<Player> getPlayer();

    void clearMe();

    void save();

}
