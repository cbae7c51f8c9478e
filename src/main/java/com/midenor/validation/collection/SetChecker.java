/*
 * Specialises Checker to a java.util.Set of E, with the value carried in an Either whose left
 * holds the Failures found.
 */
package com.midenor.validation.collection;

import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.Set;
import java.util.function.Function;

public class SetChecker<E> extends Checker<SetChecker<E>, Set<E>> {

    public SetChecker(Either<Failures, Set<E>> value) {
        super(value);
    }

    public SetChecker(Either<Failures, Set<E>> value, Function<Set<E>, Either<Failure, Set<E>>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Wraps the next state in a SetChecker, so each chained check on a set still returns this
     * type.
     */
    @Override
    protected SetChecker<E> with(Either<Failures, Set<E>> value, Function<Set<E>, Either<Failure, Set<E>>> lastCheck) {
        return new SetChecker<>(value, lastCheck);
    }
}
