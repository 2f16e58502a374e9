/*
 * Zips two spliterators into one of BiValue pairs, with the first side's element as key and the
 * second's as value, one pair at a time.
 */
package fr.talrovel.spiwork.util.bistream;

import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * Pairs the n-th elements of two spliterators, ending as soon as either ends. It does not split.
 */
public class BiSpliterator<T, U> implements Spliterator<BiStream.BiValue<T, U>> {

    private final Spliterator<T> t;
    private final Spliterator<U> u;

    public BiSpliterator(Spliterator<T> t, Spliterator<U> u) {
        this.t = t;
        this.u = u;
    }

    @Override
    public boolean tryAdvance(Consumer<? super BiStream.BiValue<T, U>> action) {
        // A new pair for each step, so a consumer may keep the pair it receives.
        BiStream.BiValue<T, U> pair = new BiStream.BiValue<>(null, null);
        // && advances u only after t gave an element; when t runs one longer, that last t element
        // is taken but never passed on.
        if (t.tryAdvance(pair::setKey) && u.tryAdvance(pair::setValue)) {
            action.accept(pair);
            return true;
        }
        return false;
    }

    @Override
    public Spliterator<BiStream.BiValue<T, U>> trySplit() {
        return null;
    }

    @Override
    public long estimateSize() {
        // Ends at the shorter side: with 5 and 3 elements left, the estimate is 3.
        return Math.min(t.estimateSize(), u.estimateSize());
    }

    @Override
    public int characteristics() {
        // ORDERED and SIZED are kept only when both sides report them; every other flag is
        // dropped.
        return t.characteristics() & u.characteristics() & (ORDERED | SIZED);
    }
}
