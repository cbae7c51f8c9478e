package com.midenor.validation.failure;

/**
 * One failed check, named by its code.
 */
public record Failure(String code) {

    public static Failure of(String code) {
        return new Failure(code);
    }

    public Failure withCode(String code) {
        return new Failure(code);
    }
}
