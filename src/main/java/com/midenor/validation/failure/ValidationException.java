package com.midenor.validation.failure;

/**
 * Thrown by Checker.orElseThrow() when a check failed.
 */
public class ValidationException extends RuntimeException {

    public ValidationException(Failures failures) {
        super("Validation failed: " + failures);
    }
}
