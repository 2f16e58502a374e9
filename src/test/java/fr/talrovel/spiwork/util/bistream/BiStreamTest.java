/*
 * Checks that BiStream pairs keys and values by position and stops at the shorter side: four keys
 * and three values filter to a1 and c3, and the arrays count three pairs.
 */
package fr.talrovel.spiwork.util.bistream;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class BiStreamTest {

    @Test
    void pairsEndWithTheShorterSideAndGetKeyAndValueApart() {
        BiStream<String, Integer> pairs = BiStream.wrap(Arrays.asList("a", "b", "c", "d"), Arrays.asList(1, 2, 3));
        assertEquals(Arrays.asList("a1", "c3"), pairs.filter((k, v) -> !k.equals("b") && v < 10)
                .map((k, v) -> k + v).collect(Collectors.toList()));
        assertEquals(3, BiStream.wrap(new String[]{"a", "b", "c", "d"}, new Integer[]{1, 2, 3}).count());
    }
}
