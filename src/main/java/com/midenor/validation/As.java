/*
 * Static factories that wrap an Either, holding either Failures or a value, in the checker built
 * for that value's type, so a validation chain can start with type-specific checks. Each method
 * only passes its argument to the matching checker constructor.
 */
package com.midenor.validation;

import com.midenor.iterate.container.Bag;
import com.midenor.iterate.container.Dictionary;
import com.midenor.iterate.container.Sequence;
import com.midenor.validation.collection.BagChecker;
import com.midenor.validation.collection.DictionaryChecker;
import com.midenor.validation.collection.ListChecker;
import com.midenor.validation.collection.MapChecker;
import com.midenor.validation.collection.SequenceChecker;
import com.midenor.validation.collection.SetChecker;
import com.midenor.validation.failure.Failures;
import com.midenor.validation.simple.BooleanChecker;
import com.midenor.validation.simple.ComparableChecker;
import com.midenor.validation.simple.InstantChecker;
import com.midenor.validation.simple.LocalDateTimeChecker;
import com.midenor.validation.simple.ObjectChecker;
import com.midenor.validation.simple.OptionalChecker;
import com.midenor.validation.simple.StringChecker;

import io.vavr.control.Either;

import java.time.Instant;
import java.time.chrono.ChronoLocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class As {

    /**
     * C keeps the caller's concrete Bag subtype, so the returned checker's type parameter is the
     * exact container type rather than plain Bag<E>.
     */
    public static <E, C extends Bag<E>> BagChecker<E, C> bag(Either<Failures, C> conditions) {
        return new BagChecker<>(conditions);
    }

    public static BooleanChecker bool(Either<Failures, Boolean> conditions) {
        return new BooleanChecker(conditions);
    }

    public static <E> ListChecker<E> list(Either<Failures, List<E>> conditions) {
        return new ListChecker<>(conditions);
    }

    public static <E> SetChecker<E> set(Either<Failures, Set<E>> conditions) {
        return new SetChecker<>(conditions);
    }

    /**
     * V must be Comparable to itself, so the checker compares the value only with others of the
     * same type.
     */
    public static <V extends Comparable<V>> ComparableChecker<V> comparable(Either<Failures, V> conditions) {
        return new ComparableChecker<>(conditions);
    }

    /**
     * T keeps the caller's concrete Dictionary subtype in the checker's type, in the same way that
     * bag keeps its Bag subtype.
     */
    public static <K, V, T extends Dictionary<K, V>> DictionaryChecker<K, V, T> dictionary(Either<Failures, T> conditions) {
        return new DictionaryChecker<>(conditions);
    }

    public static InstantChecker instant(Either<Failures, Instant> conditions) {
        return new InstantChecker(conditions);
    }

    /**
     * The wildcard chronology lets any ChronoLocalDateTime through, not only the ISO
     * LocalDateTime.
     */
    public static LocalDateTimeChecker localDateTime(Either<Failures, ChronoLocalDateTime<?>> conditions) {
        return new LocalDateTimeChecker(conditions);
    }

    public static <K, V> MapChecker<K, V> map(Either<Failures, Map<K, V>> conditions) {
        return new MapChecker<>(conditions);
    }

    /**
     * Checker.map uses this factory as its default target, so a mapped value gets only the generic
     * checks unless another factory is passed.
     */
    public static <T> ObjectChecker<T> object(Either<Failures, T> conditions) {
        return new ObjectChecker<>(conditions);
    }

    public static <T> OptionalChecker<T> optional(Either<Failures, Optional<T>> conditions) {
        return new OptionalChecker<>(conditions);
    }

    /**
     * C keeps the concrete Sequence subtype, in the same way as bag.
     */
    public static <E, C extends Sequence<E>> SequenceChecker<E, C> sequence(Either<Failures, C> conditions) {
        return new SequenceChecker<>(conditions);
    }

    public static StringChecker string(Either<Failures, String> conditions) {
        return new StringChecker(conditions);
    }
}
