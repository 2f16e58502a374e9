/*
 * Checks per-player Cooldowneable timing, the French duration text of DateUtils, and MapOrderer's
 * order of keys by value, highest first.
 */
package fr.talrovel.spiwork.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UtilTest {

    @Test
    void cooldownRunsAfterItIsAdded() {
        Cooldowneable cooldown = new Cooldowneable("Alice", "kit");
        assertFalse(cooldown.hasCooldown());
        assertEquals(" maintenant", cooldown.getCooldown());
        cooldown.addCooldown(120);
        assertTrue(cooldown.hasCooldown());
        // 120 seconds show as 2 minutes, or as 1 minute and 50 to 59 seconds once some time has
        // passed.
        assertTrue(cooldown.getCooldown().matches("1 minute et 5\\d secondes|2 minutes"), cooldown.getCooldown());
        // Cooldowns are kept per name: bob, with the same kit, has none.
        assertFalse(new Cooldowneable("Bob", "kit").hasCooldown());
    }

    @Test
    void durationsAreWrittenInFrench() {
        // 3725 = 3600 + 2 × 60 + 5; the last part is joined with "et".
        assertEquals("1 heure 2 minutes et 5 secondes", DateUtils.toString(3725L));
        // Zero parts are left out, so 2 days and 1 second show no hours or minutes.
        assertEquals("2 jours et 1 seconde", DateUtils.toString(2 * 86400L + 1));
        assertEquals("5 secondes", DateUtils.toString(5L));
    }

    @Test
    void mapIsOrderedByValueHighestFirstKeepingEqualValues() {
        Map<String, Integer> scores = new HashMap<>();
        scores.put("a", 1);
        scores.put("b", 3);
        scores.put("c", 3);
        scores.put("d", 2);
        List<String> keys = new ArrayList<>(new MapOrderer<>(scores).order().keySet());
        assertEquals(4, keys.size());
        // b and c tie at 3, so only their place ahead of d and a is checked, not their order
        // between themselves.
        assertTrue(keys.subList(0, 2).containsAll(Arrays.asList("b", "c")));
        assertEquals(Arrays.asList("d", "a"), keys.subList(2, 4));
    }
}
