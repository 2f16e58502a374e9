/*
 * Keeps cooldown end times, in epoch milliseconds, in a static map shared by all instances. Each
 * key is the two constructor strings joined with an underscore, so instances built from equal
 * strings share one cooldown. hasCooldown and getCooldown read the end time that addCooldown
 * stored.
 */
package fr.talrovel.spiwork.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Cooldowneable {
    private static Map<String, Long> cooldowned = new HashMap<>();
    private String key;

    public Cooldowneable(String p, String name) {
         key = parse(p, name);
    }

    public void addCooldown(int cooldown) {
        long l = TimeUnit.SECONDS.toMillis(cooldown);
        // Replaces any earlier end for the key, so a shorter call can cut a running cooldown.
        cooldowned.put(key, System.currentTimeMillis() + l);
    }

    public String getCooldown() {
        if (hasCooldown()) {
            Long remaining = cooldowned.get(key) - System.currentTimeMillis();
            // Rounded up, so the last second still shows a time.
            return DateUtils.toString(TimeUnit.MILLISECONDS.toSeconds(remaining + 999));
        }
        return " maintenant";
    }

    public boolean hasCooldown() {
        Long end = cooldowned.get(key);
        return end != null && System.currentTimeMillis() < end;
    }

    private String parse(String player, String name) {
        return player+"_"+name;
    }
}
