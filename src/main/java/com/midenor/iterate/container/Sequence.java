package com.midenor.iterate.container;

import io.vavr.collection.List;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * An ordered, immutable container.
 */
public class Sequence<E> implements Bag<E> {

    private final List<E> elements;

    public Sequence(Iterable<? extends E> elements) {
        this.elements = List.ofAll(elements);
    }

    public <U> Sequence<U> map(Function<? super E, ? extends U> mapper) {
        return new Sequence<>(elements.map(mapper));
    }

    /**
     * Folds the elements from first to last, starting from the value the supplier gives.
     */
    public <U> U foldLeft(Supplier<? extends U> zero, BiFunction<? super U, ? super E, ? extends U> combine) {
        return elements.foldLeft(zero.get(), combine);
    }
}
