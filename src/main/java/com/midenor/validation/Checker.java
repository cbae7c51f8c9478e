/*
 * Fluent validation chain over an Either that holds either the accumulated Failures or the value
 * under test. Each check stays pending in lastCheck and is applied only when the next step calls
 * then(), which lets orElse, orElseGet and orElseFail rewrite the outcome of just the most recent
 * check. Once the value is Left, then() flat-maps past later checks, so a chain keeps its first
 * failure. Subclasses implement with() to rebuild themselves around a new value and pending check.
 * The destruct overloads hand the committed value to several sub-checkers that CheckersJoiner
 * combines.
 */
package com.midenor.validation;

import com.midenor.iterate.Streamed;
import com.midenor.reflect.Type;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;
import com.midenor.validation.failure.ValidationException;
import com.midenor.validation.simple.ObjectChecker;

import io.vavr.control.Either;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * C is the concrete subclass itself, so every chained call returns the caller's own checker type
 * and keeps its type-specific methods reachable.
 */
public abstract class Checker<C extends Checker<C, T>, T> {

    /**
     * Committed result: the value after every check except the pending one, or the Failures that
     * stopped the chain.
     */
    private final Either<Failures, T> value;
    /**
     * Check not yet applied to value, where Either::right means nothing is pending. It is run by
     * then(), either directly or wrapped by the orElse and orElseFail methods.
     */
    private final Function<T, Either<Failure, T>> lastCheck;

    /**
     * Starts with no pending check, so then() returns the given value unchanged.
     */
    public Checker(Either<Failures, T> value) {
        this(value, Either::right);
    }

    /**
     * Used by subclasses through with() to carry a pending check into the new instance.
     */
    public Checker(Either<Failures, T> value, Function<T, Either<Failure, T>> lastCheck) {
        this.value = value;
        this.lastCheck = lastCheck;
    }

    public C isNull() {
        return satisfies(Objects::isNull, () -> Failure.of("NOT_NULL"));
    }

    public C isNotNull() {
        return satisfies(Objects::nonNull, () -> Failure.of("NULL"));
    }

    /**
     * The result is a generic ObjectChecker of the target type, and a value of another type fails
     * with NOT_EXPECTED_TYPE.
     */
    public <TT> ObjectChecker<TT> isInstanceOf(Type<TT> type) {
        return isInstanceOf(type, ObjectChecker::new);
    }

    /**
     * Commits the instance test, then casts a Right value through flatMap. The cast runs only
     * after the test has passed, and as wraps the result in the checker type the caller wants.
     */
    public <TT, SS extends Checker<SS, TT>> SS isInstanceOf(Type<TT> type, Function<? super Either<Failures, TT>, ? extends SS> as) {
        return satisfies(type::isInstance, () -> Failure.of("NOT_EXPECTED_TYPE"))
                .flatMap(type::cast, as);
    }

    /**
     * Uses the value's own equals, with the expected value as the argument.
     */
    public C isEqualTo(T value) {
        return satisfies(v -> v.equals(value), () -> Failure.of("NOT_EQUAL"));
    }

    public C isNotEqualTo(T value) {
        return violates(v -> v.equals(value), () -> Failure.of("EQUAL"));
    }

    @SafeVarargs
    public final C isIn(T... values) {
        return isIn(Arrays.asList(values));
    }

    /**
     * The candidates are copied into a set once, when the check is built, so each test is a
     * contains lookup. An empty iterable makes every value fail with NOT_IN.
     */
    public final C isIn(Iterable<? extends T> values) {
        Set<? extends T> set = Streamed.of(values).toSet();
        return satisfies(set::contains, () -> Failure.of("NOT_IN"));
    }

    @SafeVarargs
    public final C notIn(T... values) {
        return notIn(Arrays.asList(values));
    }

    /**
     * Mirror of isIn: a value found in the set fails with IN, and an empty iterable lets every
     * value pass.
     */
    public final C notIn(Iterable<? extends T> values) {
        Set<? extends T> set = Streamed.of(values).toSet();
        return violates(set::contains, () -> Failure.of("IN"));
    }

    public C violates(Predicate<? super T> condition) {
        return violates(condition, () -> Failure.of("MATCH"));
    }

    /**
     * Shares the satisfies path by negating the predicate while keeping the caller's failure
     * supplier.
     */
    public C violates(Predicate<? super T> condition, Supplier<Failure> failure) {
        return satisfies(condition.negate(), failure);
    }

    public C matches(Predicate<? super T> condition) {
        return satisfies(condition, () -> Failure.of("NO_MATCH"));
    }

    /**
     * Turns a boolean test into the Either form. True keeps the value as Right, and false calls
     * the supplier to build the Failure only then.
     */
    public C satisfies(Predicate<? super T> condition, Supplier<Failure> failure) {
        return satisfies(v -> condition.test(v) ? Either.right(v) : Either.left(failure.get()));
    }

    /**
     * Commits the pending check through then() and installs condition as the new pending one, so
     * condition is not run until a later step calls then(). For example, after
     * isNotNull().isEqualTo(x) the null test has been applied to the value while the equality test
     * is still pending.
     */
    public C satisfies(Function<T, Either<Failure, T>> condition) {
        return this.then().with(condition);
    }

    /**
     * Applies the pending check to a Right value and wraps its single Failure with Failures::of. A
     * Left value skips the check and keeps its failures. The result has nothing pending, so two
     * then() calls in a row give the same value.
     */
    public C then() {
        return with(value.flatMap(v -> lastCheck.apply(v).mapLeft(Failures::of)), Either::right);
    }

    /**
     * Commits the chain and then maps a Right value; the result offers only the generic checks.
     */
    public <TT> ObjectChecker<TT> map(Function<? super T, ? extends TT> mapper) {
        return flatMap(mapper, As::object);
    }

    /**
     * A Left value skips mapper and reaches as unchanged, and as picks the checker type for the
     * mapped value, such as a factory from As.
     */
    public <TT, CC extends Checker<CC, TT>> CC flatMap(Function<? super T, ? extends TT> mapper, Function<? super Either<Failures, TT>, ? extends CC> as) {
        return flatMap(v -> as.apply(v.map(mapper)));
    }

    /**
     * The chain changes type only here: the committed Either, which includes the pending check's
     * outcome, is handed to mapper to build the next checker.
     */
    public <TT, CC extends Checker<CC, TT>> CC flatMap(Function<? super Either<Failures, T>, ? extends CC> mapper) {
        return mapper.apply(this.then().get());
    }

    /**
     * A failing pending check yields other as Right instead of its failure.
     */
    public C orElse(T other) {
        return orElseGet(f -> other);
    }

    public C orElseGet(Supplier<T> other) {
        return orElseGet(f -> other.get());
    }

    /**
     * Rewrites only the pending check: when it fails, other turns its Failure into a replacement
     * value and the chain continues as Right, while failures already in value stay. For example,
     * isEqualTo(3).orElse(0) on Right(5) gives Right(0) at the next then().
     */
    public C orElseGet(Function<? super Failure, ? extends T> other) {
        return with(value, v -> Either.right(lastCheck.apply(v).getOrElseGet(other)));
    }

    /**
     * A failing pending check keeps its failure but takes this fixed code.
     */
    public C orElseFail(String code) {
        return orElseFail(v -> code);
    }

    /**
     * The code may depend on the value and is set on the original failure through withCode.
     */
    public C orElseFail(Function<? super T, String> code) {
        return orElseFail((v, f) -> f.withCode(code.apply(v)));
    }

    /**
     * Rebuilds the pending check so that its Failure, if any, is replaced by what failureMapper
     * returns for the value and that failure. A passing check is unchanged.
     */
    public C orElseFail(BiFunction<? super T, ? super Failure, Failure> failureMapper) {
        return with(value, v -> lastCheck.apply(v).mapLeft(f -> failureMapper.apply(v, f)));
    }

    /**
     * Builds the exception from the failure that Failures.last() returns instead of from the whole
     * Failures.
     */
    public C orElseThrowLast(Function<Failure, ? extends RuntimeException> otherwise) {
        return orElseThrow(f -> f.last()
                .map(otherwise)
                .orElseThrow());
    }

    public C orElseThrow() {
        return orElseThrow(ValidationException::new);
    }

    public C orElseThrow(Supplier<? extends RuntimeException> otherwise) {
        return orElseThrow(f -> otherwise.get());
    }

    /**
     * Commits the pending check and throws what otherwise builds when the result is Left. On
     * success it returns a checker holding the committed Right value with nothing pending.
     */
    public C orElseThrow(Function<? super Failures, ? extends RuntimeException> otherwise) {
        Either<Failures, T> result = this.then().get();
        result.getOrElseThrow(otherwise);
        return with(result);
    }

    /**
     * Commits the chain and hands the result to CheckersJoiner, which applies each function to the
     * value to get one sub-checker. Unlike this chain, the joiner collects the failures of every
     * sub-checker.
     */
    @SafeVarargs
    public final CheckersJoiner destruct(Function<T, Checker<?, ?>>... verifiers) {
        return new CheckersJoiner(this.then().get(), verifiers);
    }

    /**
     * Typed overloads run up to eight sub-checkers; the value of the Nth function's checker
     * becomes the Nth argument of the joiner's mapper.
     */
    public <T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>>
    CheckersJoiner.Joiner2<T1, C1, T2, C2>
    destruct(Function<T, C1> checker1, Function<T, C2> checker2) {
        return new CheckersJoiner.Joiner2<>(this.then().get(), checker1, checker2);
    }

    public <T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>>
    CheckersJoiner.Joiner3<T1, C1, T2, C2, T3, C3>
    destruct(Function<T, C1> checker1,
            Function<T, C2> checker2,
            Function<T, C3> checker3) {
        return new CheckersJoiner.Joiner3<>(this.then().get(), checker1, checker2, checker3);
    }

    public <T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>,
            T4, C4 extends Checker<C4, T4>>
    CheckersJoiner.Joiner4<T1, C1, T2, C2, T3, C3, T4, C4>
    destruct(Function<T, C1> checker1,
            Function<T, C2> checker2,
            Function<T, C3> checker3,
            Function<T, C4> checker4) {
        return new CheckersJoiner.Joiner4<>(this.then().get(), checker1, checker2, checker3, checker4);
    }

    public <T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>,
            T4, C4 extends Checker<C4, T4>,
            T5, C5 extends Checker<C5, T5>>
    CheckersJoiner.Joiner5<T1, C1, T2, C2, T3, C3, T4, C4, T5, C5>
    destruct(Function<T, C1> checker1,
            Function<T, C2> checker2,
            Function<T, C3> checker3,
            Function<T, C4> checker4,
            Function<T, C5> checker5) {
        return new CheckersJoiner.Joiner5<>(this.then().get(), checker1, checker2, checker3, checker4, checker5);
    }

    public <T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>,
            T4, C4 extends Checker<C4, T4>,
            T5, C5 extends Checker<C5, T5>,
            T6, C6 extends Checker<C6, T6>>
    CheckersJoiner.Joiner6<T1, C1, T2, C2, T3, C3, T4, C4, T5, C5, T6, C6>
    destruct(Function<T, C1> checker1,
            Function<T, C2> checker2,
            Function<T, C3> checker3,
            Function<T, C4> checker4,
            Function<T, C5> checker5, Function<T, C6> checker6) {
        return new CheckersJoiner.Joiner6<>(this.then().get(), checker1, checker2, checker3, checker4, checker5, checker6);
    }

    public <T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>,
            T4, C4 extends Checker<C4, T4>,
            T5, C5 extends Checker<C5, T5>,
            T6, C6 extends Checker<C6, T6>,
            T7, C7 extends Checker<C7, T7>>
    CheckersJoiner.Joiner7<T1, C1, T2, C2, T3, C3, T4, C4, T5, C5, T6, C6, T7, C7>
    destruct(Function<T, C1> checker1,
            Function<T, C2> checker2,
            Function<T, C3> checker3,
            Function<T, C4> checker4,
            Function<T, C5> checker5, Function<T, C6> checker6,
            Function<T, C7> checker7) {
        return new CheckersJoiner.Joiner7<>(this.then().get(), checker1, checker2, checker3, checker4, checker5, checker6, checker7);
    }

    public <T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>,
            T4, C4 extends Checker<C4, T4>,
            T5, C5 extends Checker<C5, T5>,
            T6, C6 extends Checker<C6, T6>,
            T7, C7 extends Checker<C7, T7>,
            T8, C8 extends Checker<C8, T8>>
    CheckersJoiner.Joiner8<T1, C1, T2, C2, T3, C3, T4, C4, T5, C5, T6, C6, T7, C7, T8, C8>
    destruct(Function<T, C1> checker1,
            Function<T, C2> checker2,
            Function<T, C3> checker3,
            Function<T, C4> checker4,
            Function<T, C5> checker5, Function<T, C6> checker6,
            Function<T, C7> checker7, Function<T, C8> checker8) {
        return new CheckersJoiner.Joiner8<>(this.then().get(), checker1, checker2, checker3, checker4, checker5, checker6, checker7, checker8);
    }

    /**
     * Returns the committed value only, so a check still pending is not included; the methods that
     * need the final outcome call then() first.
     */
    public Either<Failures, T> get() {
        return value;
    }

    /**
     * Replaces the value and clears the pending check.
     */
    protected C with(Either<Failures, T> value) {
        return with(value, Either::right);
    }

    protected C with(Function<T, Either<Failure, T>> lastCheck) {
        return with(value, lastCheck);
    }

    /**
     * Subclasses build a checker of their own type C around the given value and pending check, and
     * every chained method goes through here.
     */
    protected abstract C with(Either<Failures, T> value, Function<T, Either<Failure, T>> lastCheck);
}
