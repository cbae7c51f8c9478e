/*
 * Specialises Checker to values that are a Bag of E; the value travels as an Either whose left
 * side carries the Failures found so far.
 */
package com.midenor.validation.collection;

import com.midenor.iterate.container.Bag;
import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.function.Function;

public class BagChecker<E, C extends Bag<E>> extends Checker<BagChecker<E, C>, C> {

    public BagChecker(Either<Failures, C> value) {
        super(value);
    }

    public BagChecker(Either<Failures, C> value, Function<C, Either<Failure, C>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Returns a BagChecker, not a plain Checker, so each chained check keeps this type and its
     * type arguments.
     */
    @Override
    protected BagChecker<E, C> with(Either<Failures, C> value, Function<C, Either<Failure, C>> lastCheck) {
        return new BagChecker<>(value, lastCheck);
    }
}
