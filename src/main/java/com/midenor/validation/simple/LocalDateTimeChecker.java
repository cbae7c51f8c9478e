/*
 * Specialises Checker to ChronoLocalDateTime of any chronology, so a LocalDateTime and a local
 * date-time from another calendar system both fit; the value is carried in an Either with Failures
 * on the left.
 */
package com.midenor.validation.simple;

import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.time.chrono.ChronoLocalDateTime;
import java.util.function.Function;

public class LocalDateTimeChecker extends Checker<LocalDateTimeChecker, ChronoLocalDateTime<?>> {

    public LocalDateTimeChecker(Either<Failures, ChronoLocalDateTime<?>> value) {
        super(value);
    }

    public LocalDateTimeChecker(Either<Failures, ChronoLocalDateTime<?>> value, Function<ChronoLocalDateTime<?>, Either<Failure, ChronoLocalDateTime<?>>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Rebuilds a LocalDateTimeChecker from the next state, keeping the wildcard type for every
     * step of the chain.
     */
    @Override
    protected LocalDateTimeChecker with(Either<Failures, ChronoLocalDateTime<?>> value, Function<ChronoLocalDateTime<?>, Either<Failure, ChronoLocalDateTime<?>>> lastCheck) {
        return new LocalDateTimeChecker(value, lastCheck);
    }
}
