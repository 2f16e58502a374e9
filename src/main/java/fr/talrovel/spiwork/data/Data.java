/*
 * Base class for stored records whose identifier is a player UUID string and that are backed by a
 * JSON file named folder/identifier.json. Player lookups parse the identifier as a UUID. Storage
 * is resolved lazily and kept in a transient field. Subclasses must supply clearMe.
 */
package fr.talrovel.spiwork.data;

import fr.talrovel.spiwork.storage.JsonStorage;
import fr.talrovel.spiwork.storage.Saveable;
import fr.talrovel.spiwork.storage.Storage;

import java.util.Optional;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class Data implements Saveable, IData {

    private final String identifier;
    private final String folder;
    /**
     * Transient, so getStorage rebuilds it whenever it is found null.
     */
    private transient Storage storage;

    protected Data(String identifier, String folder) {
        this.identifier = identifier;
        this.folder = folder;
        this.storage = getStorage();
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public boolean isOnline() {
        // UUID.fromString throws IllegalArgumentException when the identifier is not in UUID form,
        // and getPlayer below does the same.
        return Bukkit.getPlayer(UUID.fromString(this.identifier)) != null;
    }

    @Override
    public Optional<Player> getPlayer() {
        return Optional.ofNullable(Bukkit.getPlayer(UUID.fromString(this.identifier)));
    }

    @Override
    public Storage getStorage() {
        if (this.storage == null) {
            // For example, folder "players" and identifier "abc" give "players/abc.json".
            this.storage = JsonStorage.of(this.folder + "/" + this.identifier + ".json");
        }
        return this.storage;
    }

    @Override
    public String toString() {
        return "Data{" +
                "identifier='" + identifier + '\'' +
                ", folder='" + folder + '\'' +
                ", storage=" + getStorage() +
                '}';
    }

    @Override
    public abstract void clearMe();

}
