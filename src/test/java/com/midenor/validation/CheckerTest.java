/*
 * JUnit tests that build checkers through As and read the outcome through get() as an Either: a
 * right holds the value that passed, a left holds Failures whose codes name each failed check. The
 * helper failed builds an expected left from codes in order, and string wraps a value as a
 * StringChecker. The tests fix the chain's rules: a left skips later checks, the last check stays
 * pending until then(), map and flatMap run only on a passing value, orElse and orElseFail act on
 * the last failure alone, and destruct and CheckersJoiner gather failures from every verifier in
 * order.
 */
package com.midenor.validation;

import com.midenor.reflect.Type;
import com.midenor.validation.failure.Failure;
import com.midenor.validation.failure.Failures;
import com.midenor.validation.failure.ValidationException;
import com.midenor.validation.simple.ComparableChecker;
import com.midenor.validation.simple.StringChecker;

import io.vavr.control.Either;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CheckerTest {

    /**
     * Gives destruct and CheckersJoiner two fields to split; the tests set either one to null or
     * to a failing value.
     */
    record Pair(String name, Integer size) {
    }

    /**
     * Adds codes one at a time, so failed("A", "B") lists A then B; with no codes it is a left
     * with empty Failures.
     */
    private static <T> Either<Failures, T> failed(String... codes) {
        Failures failures = Failures.empty();
        for (String code : codes) {
            failures = failures.add(Failures.of(Failure.of(code)));
        }
        return Either.left(failures);
    }

    private static StringChecker string(String value) {
        return As.string(Either.right(value));
    }

    @Test
    void aWrappedValueGoesThroughChecksAndALeftOneRunsNone() {
        assertEquals(Either.right(List.of(1)), As.list(Either.right(List.of(1))).matches(l -> l.contains(1)).then().get());
        AtomicBoolean called = new AtomicBoolean();
        // The checker starts as a left, so the predicate must not run; the flag proves it and the
        // EARLIER left comes out unchanged.
        assertEquals(failed("EARLIER"), As.string(failed("EARLIER")).matches(v -> called.getAndSet(true)).then().get());
        assertFalse(called.get());
    }

    @Test
    void isNullAndIsNotNull() {
        // Codes name what was found, not what was asked: isNull fails with NOT_NULL and isNotNull
        // with NULL, while isNull on null passes as right(null).
        assertEquals(failed("NOT_NULL"), string("a").isNull().then().get());
        assertEquals(failed("NULL"), string(null).isNotNull().then().get());
        assertEquals(Either.right(null), string(null).isNull().then().get());
    }

    @Test
    void isEqualToAndIsNotEqualTo() {
        assertEquals(failed("NOT_EQUAL"), string("a").isEqualTo("b").then().get());
        assertEquals(failed("EQUAL"), string("a").isNotEqualTo("a").then().get());
        assertEquals(Either.right("a"), string("a").isEqualTo("a").isNotEqualTo("b").then().get());
    }

    @Test
    void isInAndNotIn() {
        assertEquals(Either.right("b"), string("b").isIn("a", "b").then().get());
        assertEquals(failed("NOT_IN"), string("c").isIn(List.of("a", "b")).then().get());
        assertEquals(failed("IN"), string("b").notIn("a", "b").then().get());
        assertEquals(Either.right("c"), string("c").notIn(List.of("a", "b")).then().get());
        // An empty list contains nothing, so isIn fails with NOT_IN and notIn passes.
        assertEquals(failed("NOT_IN"), string("a").isIn(List.of()).then().get());
        assertEquals(Either.right("a"), string("a").notIn(List.of()).then().get());
    }

    @Test
    void matchesViolatesAndSatisfies() {
        // matches fails with NO_MATCH when the predicate is false, violates with MATCH when it is
        // true; satisfies takes its failure from the supplier, or from an Either function whose
        // right replaces the value, as "a" becomes "A".
        assertEquals(failed("NO_MATCH"), string("a").matches(String::isEmpty).then().get());
        assertEquals(failed("MATCH"), string("").violates(String::isEmpty).then().get());
        assertEquals(failed("OWN"), string("a").satisfies(String::isEmpty, () -> Failure.of("OWN")).then().get());
        assertEquals(Either.right("A"), string("a").satisfies(v -> Either.right(v.toUpperCase())).then().get());
        assertEquals(failed("LEFT"), string("a").satisfies(v -> Either.left(Failure.of("LEFT"))).then().get());
    }

    @Test
    void isInstanceOfCastsOnlyAValueOfTheType() {
        Type<String> type = Type.of(String.class);
        assertEquals(Either.right("abc"), As.object(Either.right((Object) "abc")).isInstanceOf(type).then().get());
        // With a target builder the result is a StringChecker, so String::length maps "abc" to 3.
        assertEquals(Either.right(3), As.object(Either.right((Object) "abc")).isInstanceOf(type, As::string)
                .map(String::length).then().get());
        // A cast of 1 to String would throw.
        assertEquals(failed("NOT_EXPECTED_TYPE"), As.object(Either.right((Object) 1)).isInstanceOf(type, As::string).then().get());
    }

    @Test
    void getLeavesOutThePendingCheckAndThenCountsIt() {
        // The equality check is still pending: get() gives right("a"), and then() folds it in as
        // NOT_EQUAL.
        StringChecker pending = string("a").isEqualTo("b");
        assertEquals(Either.right("a"), pending.get());
        assertEquals(failed("NOT_EQUAL"), pending.then().get());
        // Chaining on pending first applies NOT_EQUAL, so isNull and matches meet a left and add
        // no codes.
        assertEquals(failed("NOT_EQUAL"), pending.isNull().matches(String::isEmpty).then().get());
        // satisfies turns a into ab; a second then() with nothing pending leaves it as is.
        assertEquals(Either.right("ab"), string("a").satisfies(v -> Either.right(v + "b")).then().then().get());
    }

    @Test
    void mapAndFlatMapRunOnlyOnAPassedValue() {
        AtomicBoolean mapped = new AtomicBoolean();
        // matches fails, so the mapper must not run; the flag stays false.
        assertEquals(failed("NO_MATCH"), string("a").matches(String::isEmpty).map(v -> mapped.getAndSet(true)).then().get());
        assertFalse(mapped.get());
        assertEquals(Either.right(1), string("a").isNotNull().map(String::length).then().get());
        // flatMap maps a to length 1 and rewraps it with As::comparable; 1 is not 2, so NOT_EQUAL.
        assertEquals(failed("NOT_EQUAL"), string("a").flatMap(String::length, As::comparable).isEqualTo(2).then().get());
        // This overload passes the whole Either on, and the NULL left from isNotNull is what comes
        // out.
        assertEquals(failed("NULL"), string(null).isNotNull().flatMap(e -> As.object(e.map(String::length))).then().get());
    }

    @Test
    void orElseReplacesOnlyTheLastFailure() {
        assertEquals(Either.right("x"), string("a").isEqualTo("b").orElse("x").then().get());
        assertEquals(Either.right("x"), string("a").isEqualTo("b").orElseGet(() -> "x").then().get());
        // orElseGet's function receives the Failure, so Failure::code turns the failed check into
        // right("NOT_EQUAL").
        assertEquals(Either.right("NOT_EQUAL"), string("a").isEqualTo("b").orElseGet(Failure::code).then().get());
        assertEquals(Either.right("a"), string("a").isEqualTo("a").orElse("x").then().get());
        // NULL came from an earlier step, so isEqualTo does not run and orElse has no last failure
        // to replace.
        assertEquals(failed("NULL"), string(null).isNotNull().isEqualTo("b").orElse("x").then().get());
    }

    @Test
    void orElseFailRewritesOnlyTheLastCode() {
        assertEquals(failed("CODE"), string("a").isEqualTo("b").orElseFail("CODE").then().get());
        // The code is built from the value, so a becomes BAD_a; the two-argument form also sees
        // the failure and yields a:NOT_EQUAL.
        assertEquals(failed("BAD_a"), string("a").isEqualTo("b").orElseFail(v -> "BAD_" + v).then().get());
        assertEquals(failed("a:NOT_EQUAL"),
                string("a").isEqualTo("b").orElseFail((v, f) -> f.withCode(v + ":" + f.code())).then().get());
        // As with orElse, the earlier NULL is left in place.
        assertEquals(failed("NULL"), string(null).isNotNull().isEqualTo("b").orElseFail("CODE").then().get());
    }

    @Test
    void orElseThrow() {
        // With no argument the exception message carries the Failures text, which includes
        // NOT_EQUAL.
        ValidationException exception = assertThrows(ValidationException.class, () -> string("a").isEqualTo("b").orElseThrow());
        assertTrue(exception.getMessage().contains("NOT_EQUAL"), exception.getMessage());
        assertThrows(IllegalStateException.class, () -> string("a").isNull().orElseThrow(() -> new IllegalStateException()));
        IllegalStateException mapped = assertThrows(IllegalStateException.class,
                () -> string("a").isNull().orElseThrow(f -> new IllegalStateException(f.toString())));
        assertTrue(mapped.getMessage().contains("NOT_NULL"), mapped.getMessage());
        // orElseThrowLast gets only the last Failure, so its code NOT_NULL is the whole message.
        IllegalStateException last = assertThrows(IllegalStateException.class,
                () -> string("a").isNull().orElseThrowLast(f -> new IllegalStateException(f.code())));
        assertEquals("NOT_NULL", last.getMessage());
        // Once orElse recovers to x nothing is failing, so orElseThrow does not throw and the
        // checker still holds x.
        assertEquals(Either.right("x"), string("a").isEqualTo("b").orElse("x").orElseThrow().get());
    }

    @Test
    void destructGathersEveryFailureInVerifierOrder() {
        Function<Pair, StringChecker> name = p -> string(p.name()).isNotNull().then();
        Function<Pair, ComparableChecker<Integer>> size = p -> As.comparable(Either.right(p.size())).matches(s -> s > 0).then();
        // For Pair(null, -1) both verifiers fail, and both failures are kept in verifier order,
        // NULL then NO_MATCH.
        assertEquals(failed("NULL", "NO_MATCH"), As.object(Either.right(new Pair(null, -1))).destruct(name, size)
                .get((n, s) -> n + s));
        // Both fields pass, so map joins a and 1 into a1 and rewraps it as a StringChecker.
        assertEquals(Either.right("a1"), As.object(Either.right(new Pair("a", 1))).destruct(name, size)
                .map((n, s) -> n + s, As::string).then().get());
        // A verifier run on the null source would throw.
        assertEquals(failed("NULL"), As.object(Either.right((Pair) null)).isNotNull()
                .destruct(p -> string(p.name()), p -> string(p.name())).get((a, b) -> a + b));
    }

    @Test
    void varargsJoinerGathersFailuresAndValuesInVerifierOrder() {
        Pair pair = new Pair("a", 1);
        // v.$(i) reads the value of the i-th verifier, giving a, 1 and ab, joined into a1ab.
        assertEquals(Either.right("a1ab"), new CheckersJoiner(Either.right(pair),
                        p -> string(p.name()), p -> As.comparable(Either.right(p.size())), p -> string(p.name() + "b"))
                .get(v -> "" + v.$(0) + v.$(1) + v.$(2)));
        // The first and third verifiers fail and the middle one passes, so the left lists NOT_NULL
        // then NOT_EQUAL.
        assertEquals(failed("NOT_NULL", "NOT_EQUAL"), new CheckersJoiner(Either.right(pair),
                        p -> string(p.name()).isNull().then(), p -> string(p.name()), p -> string(p.name()).isEqualTo("b").then())
                .get(v -> v));
        // The source's pending isNull fails with NOT_NULL; the verifier's isNotNull would pass on
        // a, so that code comes from the source.
        assertEquals(failed("NOT_NULL"), string("a").isNull().destruct(v -> string(v).isNotNull().then()).get(v -> v));
    }

    @Test
    void joiner8PutsTheEighthValueInTheEighthPlace() {
        // Starting from 0, verifier k yields k, so the eighth argument h must be 8; a value in the
        // wrong place would show as another number.
        assertEquals(Either.right(8), As.comparable(Either.right(0)).destruct(
                        n -> As.comparable(Either.right(n + 1)), n -> As.comparable(Either.right(n + 2)),
                        n -> As.comparable(Either.right(n + 3)), n -> As.comparable(Either.right(n + 4)),
                        n -> As.comparable(Either.right(n + 5)), n -> As.comparable(Either.right(n + 6)),
                        n -> As.comparable(Either.right(n + 7)), n -> As.comparable(Either.right(n + 8)))
                .get((a, b, c, d, e, f, g, h) -> h));
    }
}
