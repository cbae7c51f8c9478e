/*
 * Specialises Checker to String values, which As.string and the tests' string helper produce; a
 * null String is a value here too.
 */
package com.midenor.validation.simple;

import com.midenor.validation.Checker;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;

import io.vavr.control.Either;

import java.util.function.Function;

public class StringChecker extends Checker<StringChecker, String> {

    public StringChecker(Either<Failures, String> value) {
        super(value);
    }

    public StringChecker(Either<Failures, String> value, Function<String, Either<Failure, String>> lastCheck) {
        super(value, lastCheck);
    }

    /**
     * Wraps the next state in a StringChecker so each chained check on a string keeps this type.
     */
    @Override
    protected StringChecker with(Either<Failures, String> value, Function<String, Either<Failure, String>> lastCheck) {
        return new StringChecker(value, lastCheck);
    }
}
