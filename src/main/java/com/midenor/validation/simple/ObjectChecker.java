/*
 * Specialises Checker to a value of any type T; the tests use it as the start of isInstanceOf and
 * destruct.
 */
package com.midenor.validation.simple;

import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.function.Function;

public class ObjectChecker<T> extends Checker<ObjectChecker<T>, T> {

    public ObjectChecker(Either<Failures, T> value) {
        super(value);
    }

    public ObjectChecker(Either<Failures, T> value, Function<T, Either<Failure, T>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Wraps the next state in an ObjectChecker so T is kept through chained checks.
     */
    @Override
    protected ObjectChecker<T> with(Either<Failures, T> value, Function<T, Either<Failure, T>> lastCheck) {
        return new ObjectChecker<>(value, lastCheck);
    }
}
