/*
 * Specialises Checker to a Sequence of E or any subclass C of it; C keeps the exact container type
 * through the chain of checks.
 */
package com.midenor.validation.collection;

import com.midenor.iterate.container.Sequence;
import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.function.Function;

public class SequenceChecker<E, C extends Sequence<E>> extends Checker<SequenceChecker<E, C>, C> {

    public SequenceChecker(Either<Failures, C> value) {
        super(value);
    }

    public SequenceChecker(Either<Failures, C> value, Function<C, Either<Failure, C>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Each step comes back as a SequenceChecker of the same C, since the new Either and pending
     * check are wrapped here.
     */
    @Override
    protected SequenceChecker<E, C> with(Either<Failures, C> value, Function<C, Either<Failure, C>> lastCheck) {
        return new SequenceChecker<>(value, lastCheck);
    }
}
