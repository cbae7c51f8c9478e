/*
 * Specialises Checker to java.time.Instant values, held in an Either whose left side carries the
 * Failures gathered so far.
 */
package com.midenor.validation.simple;

import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.time.Instant;
import java.util.function.Function;

public class InstantChecker extends Checker<InstantChecker, Instant> {

    public InstantChecker(Either<Failures, Instant> value) {
        super(value);
    }

    public InstantChecker(Either<Failures, Instant> value, Function<Instant, Either<Failure, Instant>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Returns an InstantChecker for the next step, so chained checks keep working on an Instant.
     */
    @Override
    protected InstantChecker with(Either<Failures, Instant> value, Function<Instant, Either<Failure, Instant>> lastCheck) {
        return new InstantChecker(value, lastCheck);
    }
}
