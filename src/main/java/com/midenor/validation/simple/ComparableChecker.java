/*
 * Specialises Checker to any V comparable with itself; in the tests V is Integer, reached through
 * As.comparable and flatMap.
 */
package com.midenor.validation.simple;

import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.function.Function;

public class ComparableChecker<V extends Comparable<V>> extends Checker<ComparableChecker<V>, V> {

    public ComparableChecker(Either<Failures, V> value) {
        super(value);
    }

    public ComparableChecker(Either<Failures, V> value, Function<V, Either<Failure, V>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Wraps the next Either and pending check in a ComparableChecker so V is kept through the
     * chain.
     */
    @Override
    protected ComparableChecker<V> with(Either<Failures, V> value, Function<V, Either<Failure, V>> lastCheck) {
        return new ComparableChecker<>(value, lastCheck);
    }
}
