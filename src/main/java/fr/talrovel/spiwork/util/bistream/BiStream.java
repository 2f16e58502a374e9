/*
 * Declares a stream whose elements are BiValue pairs, where filtering, mapping, peeking, forEach
 * and matching take two-argument functions that receive the halves of each pair separately. The
 * static wrap overloads funnel arrays, collections and streams down to spliterators, build a
 * sequential Stream of BiValue from a BiSpliterator over both, and hand it to BiStreamImpl.
 * Sorting, reduction, collecting, min, max and find work on whole BiValue objects rather than
 * split halves.
 */
package fr.talrovel.spiwork.util.bistream;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Optional;
import java.util.Spliterator;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.BinaryOperator;
import java.util.function.IntFunction;
import java.util.function.Supplier;
import java.util.function.ToDoubleBiFunction;
import java.util.function.ToIntBiFunction;
import java.util.function.ToLongBiFunction;
import java.util.stream.BaseStream;
import java.util.stream.Collector;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public interface BiStream<T, U> extends BaseStream<BiStream.BiValue<T, U>, BiStream<T, U>> {

    /**
     * Mutable pair holding one value from each source. Its fields are public and are also
     * reachable through getters and setters named after map entries.
     */
    static class BiValue<T, U> {

        public BiValue(T t, U u) {
            this.t = t;
            this.u = u;
        }

        public T t;
        public U u;

        public T getKey() {
            return t;
        }

        public void setKey(T key) {
            this.t = key;
        }

        public U getValue() {
            return u;
        }

        public void setValue(U value) {
            this.u = value;
        }
    }

    BiStream<T, U> filter(BiPredicate<? super T, ? super U> predicate);

    <R> Stream<R> map(BiFunction<? super T, ? super U, ? extends R> mapper);

    /**
     * The primitive mappers turn each pair into one int, long or double, so the result is a plain
     * primitive stream rather than a pair stream.
     */
    IntStream mapToInt(ToIntBiFunction<? super T, ? super U> mapper);

    LongStream mapToLong(ToLongBiFunction<? super T, ? super U> mapper);

    DoubleStream mapToDouble(ToDoubleBiFunction<? super T, ? super U> mapper);

    <R> Stream<R> flatMap(BiFunction<? super T, ? super U, ? extends Stream<? extends R>> mapper);

    IntStream flatMapToInt(BiFunction<? super T, ? super U, ? extends IntStream> mapper);

    LongStream flatMapToLong(BiFunction<? super T, ? super U, ? extends LongStream> mapper);

    DoubleStream flatMapToDouble(BiFunction<? super T, ? super U, ? extends DoubleStream> mapper);

    BiStream<T, U> distinct();

    BiStream<T, U> sorted();

    /**
     * The comparator receives whole BiValue objects, so it has to read t and u itself.
     */
    BiStream<T, U> sorted(Comparator<? super BiValue<T, U>> comparator);

    BiStream<T, U> peek(BiConsumer<? super T, ? super U> action);

    BiStream<T, U> limit(long maxSize);

    BiStream<T, U> skip(long n);

    void forEach(BiConsumer<? super T, ? super U> action);

    void forEachOrdered(BiConsumer<? super T, ? super U> action);

    Object[] toArray();

    <A> A[] toArray(IntFunction<A[]> generator);

    /**
     * Unlike filter or forEach, these accumulators combine BiValue objects, so the identity must
     * itself be a pair.
     */
    BiValue<T, U> reduce(BiValue<T, U> identity, BinaryOperator<BiValue<T, U>> accumulator);

    Optional<BiValue<T, U>> reduce(BinaryOperator<BiValue<T, U>> accumulator);

    <R> R reduce(R identity, BiFunction<R, ? super BiValue<T, U>, R> accumulator, BinaryOperator<R> combiner);

    <R> R collect(Supplier<R> supplier,
                  BiConsumer<R, ? super BiValue<T, U>> accumulator,
                  BiConsumer<R, R> combiner);

    <R, A> R collect(Collector<? super BiValue<T, U>, A, R> collector);

    Optional<BiValue<T, U>> min(Comparator<? super BiValue<T, U>> comparator);

    Optional<BiValue<T, U>> max(Comparator<? super BiValue<T, U>> comparator);

    long count();

    boolean anyMatch(BiPredicate<? super T, ? super U> predicate);

    boolean allMatch(BiPredicate<? super T, ? super U> predicate);

    boolean noneMatch(BiPredicate<? super T, ? super U> predicate);

    Optional<BiValue<T, U>> findFirst();

    Optional<BiValue<T, U>> findAny();

    /**
     * Each array is streamed on its own, and the two are paired further down the wrap chain.
     */
    static <T, U> BiStream<T, U> wrap(T[] t, U[] u) {
        return wrap(Arrays.stream(t), Arrays.stream(u));
    }

    static <T, U> BiStream<T, U> wrap(Collection<T> t, Collection<U> u) {
        return wrap(t.stream(), u.stream());
    }

    static <T, U> BiStream<T, U> wrap(Stream<T> t, Stream<U> u) {
        return wrap(t.spliterator(), u.spliterator());
    }

    static <T, U> BiStream<T, U> wrap(Spliterator<T> t, Spliterator<U> u) {
        // The false flag asks StreamSupport for a sequential stream, not a parallel one.
        return wrap(StreamSupport.stream(new BiSpliterator<>(t, u), false));
    }

    static <T, U> BiStream<T, U> wrap(Stream<BiValue<T, U>> stream) {
        return new BiStreamImpl<>(stream);
    }

}
