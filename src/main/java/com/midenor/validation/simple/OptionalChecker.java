/*
 * Specialises Checker to an Optional of T; the Optional itself is the checked value, so an empty
 * Optional is a value, not a failure.
 */
package com.midenor.validation.simple;

import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.Optional;
import java.util.function.Function;

public class OptionalChecker<T> extends Checker<OptionalChecker<T>, Optional<T>> {

    public OptionalChecker(Either<Failures, Optional<T>> value) {
        super(value);
    }

    public OptionalChecker(Either<Failures, Optional<T>> value, Function<Optional<T>, Either<Failure, Optional<T>>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Returns an OptionalChecker for the next step so the element type T stays known along the
     * chain.
     */
    @Override
    protected OptionalChecker<T> with(Either<Failures, Optional<T>> value, Function<Optional<T>, Either<Failure, Optional<T>>> lastCheck) {
        return new OptionalChecker<>(value, lastCheck);
    }
}
