/*
 * Keeps failures as an immutable vavr list in the order they were added: add returns a new
 * instance with the other list appended, and last gives the newest one. Equality and hashing come
 * from the list, so two instances with the same failures in the same order are equal, as the
 * tests' comparisons of Either values rely on.
 */
package com.midenor.validation.failure;

import io.vavr.collection.List;

import java.util.Optional;

/**
 * The failures of one value, in the order they were found. Immutable.
 */
public final class Failures {

    /**
     * empty() returns this one instance instead of building a new one on each call.
     */
    private static final Failures EMPTY = new Failures(List.empty());

    private final List<Failure> failures;

    private Failures(List<Failure> failures) {
        this.failures = failures;
    }

    public static Failures empty() {
        return EMPTY;
    }

    public static Failures of(Failure failure) {
        return new Failures(List.of(failure));
    }

    /**
     * This one's failures, then the other's.
     */
    public Failures add(Failures other) {
        return new Failures(failures.appendAll(other.failures));
    }

    /**
     * Empty when there are no failures; otherwise the failure added most recently.
     */
    public Optional<Failure> last() {
        return failures.lastOption().toJavaOptional();
    }

    public boolean isEmpty() {
        return failures.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Failures that && failures.equals(that.failures);
    }

    @Override
    public int hashCode() {
        return failures.hashCode();
    }

    @Override
    public String toString() {
        // Prints codes only, so failures NULL and NO_MATCH print as Failures[NULL, NO_MATCH];
        // ValidationException puts this text in its message.
        return failures.map(Failure::code).mkString("Failures[", ", ", "]");
    }
}
