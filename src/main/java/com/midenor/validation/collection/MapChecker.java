/*
 * Specialises Checker to a java.util.Map from K to V, carried as an Either whose left holds the
 * Failures gathered so far.
 */
package com.midenor.validation.collection;

import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.Map;
import java.util.function.Function;

public class MapChecker<K, V> extends Checker<MapChecker<K, V>, Map<K, V>> {

    public MapChecker(Either<Failures, Map<K, V>> value) {
        super(value);
    }

    public MapChecker(Either<Failures, Map<K, V>> value, Function<Map<K, V>, Either<Failure, Map<K, V>>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Builds another MapChecker from the next state, so chained calls keep both the key and value
     * type.
     */
    @Override
    protected MapChecker<K, V> with(Either<Failures, Map<K, V>> value, Function<Map<K, V>, Either<Failure, Map<K, V>>> lastCheck) {
        return new MapChecker<>(value, lastCheck);
    }
}
