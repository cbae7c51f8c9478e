/*
 * Specialises Checker to a Dictionary from K to V, keeping all three type parameters so a chain of
 * checks stays typed by its keys and values.
 */
package com.midenor.validation.collection;

import com.midenor.iterate.container.Dictionary;
import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.function.Function;

public class DictionaryChecker<K, V, T extends Dictionary<K, V>> extends Checker<DictionaryChecker<K, V, T>, T> {

    public DictionaryChecker(Either<Failures, T> value) {
        super(value);
    }

    public DictionaryChecker(Either<Failures, T> value, Function<T, Either<Failure, T>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Rebuilds the same subclass from a new Either and pending check, which is how a chained call
     * keeps returning a DictionaryChecker.
     */
    @Override
    protected DictionaryChecker<K, V, T> with(Either<Failures, T> value, Function<T, Either<Failure, T>> lastCheck) {
        return new DictionaryChecker<>(value, lastCheck);
    }
}
