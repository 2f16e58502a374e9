/*
 * Adapts a Stream of BiValue pairs to BiStream. Operations that take a lambda unpack each pair
 * into its t and u fields and call the two-argument function. Intermediate operations that keep
 * pairs return a new BiStreamImpl around the derived stream. Those that map to another element
 * type return a plain Stream or primitive stream. Terminal operations pass straight to the wrapped
 * stream, so the usual rule holds: once one operation has used a BiStreamImpl, neither it nor its
 * stream may be used again.
 */
package fr.talrovel.spiwork.util.bistream;

import java.util.Comparator;
import java.util.Iterator;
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
import java.util.stream.Collector;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/**
 * A BiStream over a stream of pairs; the intermediate operations return a BiStream over the new
 * stream.
 */
public class BiStreamImpl<T, U> implements BiStream<T, U> {

    private final Stream<BiValue<T, U>> stream;

    public BiStreamImpl(Stream<BiValue<T, U>> stream) {
        this.stream = stream;
    }

    @Override
    public BiStream<T, U> filter(BiPredicate<? super T, ? super U> predicate) {
        // Lazy like Stream.filter: the predicate sees each pair as two arguments only when a
        // terminal operation pulls it.
        return new BiStreamImpl<>(stream.filter(v -> predicate.test(v.t, v.u)));
    }

    @Override
    public <R> Stream<R> map(BiFunction<? super T, ? super U, ? extends R> mapper) {
        // The result leaves BiStream; to stay in pairs, the mapper must itself build a BiValue and
        // the caller must wrap the stream again.
        return stream.map(v -> mapper.apply(v.t, v.u));
    }

    @Override
    public IntStream mapToInt(ToIntBiFunction<? super T, ? super U> mapper) {
        return stream.mapToInt(v -> mapper.applyAsInt(v.t, v.u));
    }

    @Override
    public LongStream mapToLong(ToLongBiFunction<? super T, ? super U> mapper) {
        return stream.mapToLong(v -> mapper.applyAsLong(v.t, v.u));
    }

    @Override
    public DoubleStream mapToDouble(ToDoubleBiFunction<? super T, ? super U> mapper) {
        return stream.mapToDouble(v -> mapper.applyAsDouble(v.t, v.u));
    }

    @Override
    public <R> Stream<R> flatMap(BiFunction<? super T, ? super U, ? extends Stream<? extends R>> mapper) {
        // Each pair expands into a whole stream of R values, and an empty stream drops the pair.
        return stream.flatMap(v -> mapper.apply(v.t, v.u));
    }

    @Override
    public IntStream flatMapToInt(BiFunction<? super T, ? super U, ? extends IntStream> mapper) {
        return stream.flatMapToInt(v -> mapper.apply(v.t, v.u));
    }

    @Override
    public LongStream flatMapToLong(BiFunction<? super T, ? super U, ? extends LongStream> mapper) {
        return stream.flatMapToLong(v -> mapper.apply(v.t, v.u));
    }

    @Override
    public DoubleStream flatMapToDouble(BiFunction<? super T, ? super U, ? extends DoubleStream> mapper) {
        return stream.flatMapToDouble(v -> mapper.apply(v.t, v.u));
    }

    @Override
    public BiStream<T, U> distinct() {
        // Compares whole pairs with their equals and hashCode, so two pairs count as one only when
        // BiValue judges them equal.
        return new BiStreamImpl<>(stream.distinct());
    }

    @Override
    public BiStream<T, U> sorted() {
        // Uses the natural order of BiValue; Stream.sorted throws ClassCastException at the
        // terminal step when elements are not Comparable.
        return new BiStreamImpl<>(stream.sorted());
    }

    @Override
    public BiStream<T, U> sorted(Comparator<? super BiValue<T, U>> comparator) {
        // The comparator sees whole pairs, so it can order by key, by value or by both.
        return new BiStreamImpl<>(stream.sorted(comparator));
    }

    @Override
    public BiStream<T, U> peek(BiConsumer<? super T, ? super U> action) {
        // The action runs as each pair passes through, only once a terminal operation pulls it.
        return new BiStreamImpl<>(stream.peek(v -> action.accept(v.t, v.u)));
    }

    @Override
    public BiStream<T, U> limit(long maxSize) {
        // Counts pairs, not single values: limit(2) keeps two pairs, which is four values.
        return new BiStreamImpl<>(stream.limit(maxSize));
    }

    @Override
    public BiStream<T, U> skip(long n) {
        return new BiStreamImpl<>(stream.skip(n));
    }

    @Override
    public void forEach(BiConsumer<? super T, ? super U> action) {
        // Order is not kept on a parallel stream; forEachOrdered below keeps the encounter order.
        stream.forEach(v -> action.accept(v.t, v.u));
    }

    @Override
    public void forEachOrdered(BiConsumer<? super T, ? super U> action) {
        stream.forEachOrdered(v -> action.accept(v.t, v.u));
    }

    @Override
    public Object[] toArray() {
        // The elements are the BiValue pairs themselves, not their parts.
        return stream.toArray();
    }

    @Override
    public <A> A[] toArray(IntFunction<A[]> generator) {
        return stream.toArray(generator);
    }

    @Override
    public BiValue<T, U> reduce(BiValue<T, U> identity, BinaryOperator<BiValue<T, U>> accumulator) {
        // Reductions work on whole pairs, unlike the two-argument lambdas of filter and map.
        return stream.reduce(identity, accumulator);
    }

    @Override
    public Optional<BiValue<T, U>> reduce(BinaryOperator<BiValue<T, U>> accumulator) {
        return stream.reduce(accumulator);
    }

    @Override
    public <R> R reduce(R identity, BiFunction<R, ? super BiValue<T, U>, R> accumulator, BinaryOperator<R> combiner) {
        return stream.reduce(identity, accumulator, combiner);
    }

    @Override
    public <R> R collect(Supplier<R> supplier, BiConsumer<R, ? super BiValue<T, U>> accumulator, BiConsumer<R, R> combiner) {
        // Supplier, accumulator and combiner follow Stream.collect; the combiner is needed only
        // when the stream runs in parallel.
        return stream.collect(supplier, accumulator, combiner);
    }

    @Override
    public <R, A> R collect(Collector<? super BiValue<T, U>, A, R> collector) {
        return stream.collect(collector);
    }

    @Override
    public Optional<BiValue<T, U>> min(Comparator<? super BiValue<T, U>> comparator) {
        return stream.min(comparator);
    }

    @Override
    public Optional<BiValue<T, U>> max(Comparator<? super BiValue<T, U>> comparator) {
        return stream.max(comparator);
    }

    @Override
    public long count() {
        // Counts pairs; from a BiSpliterator this is the length of the shorter side.
        return stream.count();
    }

    @Override
    public boolean anyMatch(BiPredicate<? super T, ? super U> predicate) {
        // Stops at the first pair for which the predicate holds; an empty stream gives false.
        return stream.anyMatch(v -> predicate.test(v.t, v.u));
    }

    @Override
    public boolean allMatch(BiPredicate<? super T, ? super U> predicate) {
        // An empty stream gives true, as Stream.allMatch does.
        return stream.allMatch(v -> predicate.test(v.t, v.u));
    }

    @Override
    public boolean noneMatch(BiPredicate<? super T, ? super U> predicate) {
        return stream.noneMatch(v -> predicate.test(v.t, v.u));
    }

    @Override
    public Optional<BiValue<T, U>> findFirst() {
        return stream.findFirst();
    }

    @Override
    public Optional<BiValue<T, U>> findAny() {
        return stream.findAny();
    }

    @Override
    public Iterator<BiValue<T, U>> iterator() {
        // The iterator yields BiValue pairs, so a caller reads the two parts from each pair.
        return stream.iterator();
    }

    @Override
    public Spliterator<BiValue<T, U>> spliterator() {
        return stream.spliterator();
    }

    @Override
    public boolean isParallel() {
        // A stream built from a BiSpliterator cannot split, so even in parallel it gains little
        // over sequential.
        return stream.isParallel();
    }

    @Override
    public BiStream<T, U> sequential() {
        return new BiStreamImpl<>(stream.sequential());
    }

    @Override
    public BiStream<T, U> parallel() {
        return new BiStreamImpl<>(stream.parallel());
    }

    @Override
    public BiStream<T, U> unordered() {
        return new BiStreamImpl<>(stream.unordered());
    }

    @Override
    public BiStream<T, U> onClose(Runnable closeHandler) {
        // The handler runs when close is called on this wrapper or on any BiStreamImpl built from
        // it, since they share one pipeline.
        return new BiStreamImpl<>(stream.onClose(closeHandler));
    }

    @Override
    public void close() {
        // Runs every registered close handler once, through the wrapped stream.
        stream.close();
    }
}
