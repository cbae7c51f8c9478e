/*
 * Specialises Checker to a java.util.List of E; the value rides in an Either, with Failures on the
 * left once any check fails.
 */
package com.midenor.validation.collection;

import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.List;
import java.util.function.Function;

public class ListChecker<E> extends Checker<ListChecker<E>, List<E>> {

    public ListChecker(Either<Failures, List<E>> value) {
        super(value);
    }

    public ListChecker(Either<Failures, List<E>> value, Function<List<E>, Either<Failure, List<E>>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Gives back a ListChecker so a chain started on a list keeps list typing from one step to the
     * next.
     */
    @Override
    protected ListChecker<E> with(Either<Failures, List<E>> value, Function<List<E>, Either<Failure, List<E>>> lastCheck) {
        return new ListChecker<>(value, lastCheck);
    }
}
