package com.midenor.reflect;

/**
 * Runtime type token: tests and casts a value against one class.
 */
public final class Type<T> {

    private final Class<T> type;

    private Type(Class<T> type) {
        this.type = type;
    }

    public static <T> Type<T> of(Class<T> type) {
        return new Type<>(type);
    }

    public boolean isInstance(Object value) {
        return type.isInstance(value);
    }

    public T cast(Object value) {
        return type.cast(value);
    }
}
