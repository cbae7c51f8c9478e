/*
 * Specialises Checker to a Boolean value, carried in an Either whose left holds the Failures found
 * so far; the value itself may be null.
 */
package com.midenor.validation.simple;

import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.function.Function;

public class BooleanChecker extends Checker<BooleanChecker, Boolean> {

    public BooleanChecker(Either<Failures, Boolean> value) {
        super(value);
    }

    public BooleanChecker(Either<Failures, Boolean> value, Function<Boolean, Either<Failure, Boolean>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Returns a BooleanChecker from the next state so a chain of checks keeps this type.
     */
    @Override
    protected BooleanChecker with(Either<Failures, Boolean> value, Function<Boolean, Either<Failure, Boolean>> lastCheck) {
        return new BooleanChecker(value, lastCheck);
    }
}
