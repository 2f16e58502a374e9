/*
 * Orders the keys of a map of integer counts from highest to lowest by building a TreeMap that
 * uses this object as its comparator.
 */
package fr.talrovel.spiwork.util;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.Player;

public class MapOrderer <T> implements Comparator<T> {

    Map<T, Integer> base;
    public MapOrderer(Map<T, Integer> base) {
        this.base = base;
    }

    public int compare(T a, Player b) {
        if (base.get(a) >= base.get(b)) {
            return -1;
        } else {
            return 1;
        } // returning 0 would merge keys
    }

    public TreeMap<T, Integer> order() {
        TreeMap<T, Integer> sortedMap = new TreeMap<T,Integer>(this);
        sortedMap.putAll(base);
        return sortedMap;
    }



    @Override
    public int compare(T o1, T o2) {
        if (base.get(o1) >= base.get(o2)) {
            return -1;
        }
        return 1;
    }
}
