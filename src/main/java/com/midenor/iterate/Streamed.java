/*
 * Wraps one java.util.stream.Stream so it can be built from an Iterable, or from varargs with
 * nulls dropped, then mapped and ended in a HashSet or a Sequence. A Java stream can be consumed
 * once, so after map, toSet or toSequence the instance it was called on must not be used again.
 */
package com.midenor.iterate;

import com.midenor.iterate.container.Sequence;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * A stream of elements that ends in one of the containers.
 */
public final class Streamed<T> {

    private final Stream<T> stream;

    private Streamed(Stream<T> stream) {
        this.stream = stream;
    }

    public static <T> Streamed<T> of(Iterable<? extends T> elements) {
        // The identity map widens Stream<? extends T> to Stream<T> without an unchecked cast.
        return new Streamed<>(StreamSupport.stream(elements.spliterator(), false).map(e -> e));
    }

    /**
     * Leaves out the null elements.
     */
    @SafeVarargs
    public static <T> Streamed<T> nonNullOf(T... elements) {
        return new Streamed<>(Stream.of(elements).filter(Objects::nonNull));
    }

    public <U> Streamed<U> map(Function<? super T, ? extends U> mapper) {
        return new Streamed<>(stream.map(mapper));
    }

    public Set<T> toSet() {
        return stream.collect(Collectors.toCollection(HashSet::new));
    }

    public Sequence<T> toSequence() {
        // Sequence copies the elements in its constructor through List.ofAll, which makes the one
        // iterator() call this stream allows.
        return new Sequence<>(stream::iterator);
    }
}
