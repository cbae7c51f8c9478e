package com.midenor;

import java.util.function.Consumer;

/**
 * Holds one value so that a consumer can act on it inside an expression that still yields the value.
 */
public final class ObjectPicker<T> {

    private final T value;

    private ObjectPicker(T value) {
        this.value = value;
    }

    public static <T> ObjectPicker<T> pick(T value) {
        return new ObjectPicker<>(value);
    }

    /**
     * Runs the consumer on the value, then returns the value.
     */
    public T accept(Consumer<? super T> consumer) {
        consumer.accept(value);
        return value;
    }
}
