/*
 * Combines several checkers derived from one validated value into one result, holding either every
 * failure they report or the value a mapper builds from their values. The constructor applies each
 * verifier function to the value once, up front. get then reads each sub-checker's Either, adds
 * the Left failures together and keeps the Right values in order, handing them to the mapper
 * wrapped in $. The numbered Joiner classes only fix the arity and element types, reading $ by
 * verifier position. When the source value is already Left, no verifier runs and its failures come
 * back as they are.
 */
package com.midenor.validation;

import com.midenor.ObjectPicker;
import com.midenor.iterate.Streamed;
import com.midenor.iterate.container.Sequence;
import com.midenor.validation.failure.Failures;

import io.vavr.Function3;
import io.vavr.Function4;
import io.vavr.Function5;
import io.vavr.Function6;
import io.vavr.Function7;
import io.vavr.Function8;
import io.vavr.Tuple;
import io.vavr.Tuple2;
import io.vavr.control.Either;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Unchecked casts are needed because the sub-checkers are stored with wildcard types and $ casts
 * each element back to the type the typed Joiner declares.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CheckersJoiner {

    // Right holds the sub-checkers in verifier order; Left holds the failures of the value they
    // would have inspected.
    private final Either<Failures, Sequence<? extends Checker<?, ?>>> verifiers;

    // Verifiers run eagerly here inside Either.map, so they only ever see a Right value. Each
    // returns a checker that get reads later.
    @SafeVarargs
    public <T> CheckersJoiner(Either<Failures, T> value, Function<T, ? extends Checker<?, ?>>... verifiers) {
        this.verifiers = value.map(v -> Streamed.nonNullOf(verifiers).map(c -> c.apply(v)).toSequence());
    }

    // Builds the joined Either with get and lets as wrap it, so the combined result continues as a
    // checker of the caller's chosen type.
    public <T, C extends Checker<C, T>> C map(Function<$, T> mapper, Function<Either<Failures, T>, C> as) {
        return as.apply(get(mapper));
    }

    // Reads each sub-checker through Checker.get, which gives its committed value. For example,
    // sub-checkers giving Right(a), Left(f1) and Left(f2) fold to f1 and then f2 added to
    // Failures.empty(), with the list [a]; the mapper is not called and Left carries both
    // failures.
    public <T> Either<Failures, T> get(Function<$, T> mapper) {
        // Gathers the failures of every checker; the values are mapped only when none failed
        return verifiers.flatMap(v -> v.map(Checker::get)
                .foldLeft(() -> Tuple.of(Failures.empty(), new ArrayList<>()), (t, e) -> e.fold(
                        f -> t.map1(fs -> fs.add(f)),
                        o -> t.map2(l -> ObjectPicker.pick(l).accept(ll -> ll.add(o)))
                ))
                .apply((f, o) -> {
                    // With no failures every sub-checker was Right, so the list has one value per
                    // checker in verifier order and the $ indexes line up with verifier positions.
                    if (f.isEmpty()) {
                        return Either.right(mapper.apply(new $(o)));
                    } else {
                        // Any failure discards the collected values, and the caller gets only the
                        // accumulated Failures.
                        return Either.left(f);
                    }
                }));
    }

    // Two-checker typed view: values.$(0) and values.$(1) are the values from verifier1 and
    // verifier2, cast to T1 and T2.
    public static class Joiner2<T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>> {

        /**
         * Untyped joiner that does the work; this class adds only the parameter types.
         */
        private final CheckersJoiner joiner;

        /**
         * Both verifiers take the same source type T that the destructed checker held.
         */
        public <T> Joiner2(Either<Failures, T> value, Function<T, C1> verifier1, Function<T, C2> verifier2) {
            joiner = new CheckersJoiner(value, verifier1, verifier2);
        }

        /**
         * Spreads the two collected values into mapper and wraps the result with as. mapper runs
         * only when both checkers passed.
         */
        public <T, C extends Checker<C, T>> C map(BiFunction<T1, T2, T> mapper, Function<Either<Failures, T>, C> as) {
            return joiner.map(values -> mapper.apply(values.$(0), values.$(1)), as);
        }

        /**
         * Like map, but returns the Either without a checker around it.
         */
        public <T> Either<Failures, T> get(BiFunction<T1, T2, T> mapper) {
            return joiner.get(values -> mapper.apply(values.$(0), values.$(1)));
        }
    }

    // Three-checker view on the same scheme as Joiner2, with values.$(2) feeding the third mapper
    // argument from verifier3.
    public static class Joiner3<T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>> {

        private final CheckersJoiner joiner;

        public <T> Joiner3(Either<Failures, T> value,
                Function<T, C1> verifier1,
                Function<T, C2> verifier2,
                Function<T, C3> verifier3) {
            joiner = new CheckersJoiner(value, verifier1, verifier2, verifier3);
        }

        /**
         * The vavr Function3 receives the three values in verifier order.
         */
        public <T, C extends Checker<C, T>> C map(Function3<T1, T2, T3, T> mapper, Function<Either<Failures, T>, C> as) {
            return joiner.map(values -> mapper.apply(values.$(0), values.$(1), values.$(2)), as);
        }

        public <T> Either<Failures, T> get(Function3<T1, T2, T3, T> mapper) {
            return joiner.get(values -> mapper.apply(values.$(0), values.$(1), values.$(2)));
        }
    }

    // Four-checker view, where indexes 0 to 3 follow verifier1 to verifier4.
    public static class Joiner4<T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>,
            T4, C4 extends Checker<C4, T4>> {

        private final CheckersJoiner joiner;

        public <T> Joiner4(Either<Failures, T> value,
                Function<T, C1> verifier1,
                Function<T, C2> verifier2,
                Function<T, C3> verifier3,
                Function<T, C4> verifier4) {
            joiner = new CheckersJoiner(value, verifier1, verifier2, verifier3, verifier4);
        }

        public <T, C extends Checker<C, T>> C map(Function4<T1, T2, T3, T4, T> mapper, Function<Either<Failures, T>, C> as) {
            return joiner.map(values -> mapper.apply(values.$(0), values.$(1), values.$(2), values.$(3)), as);
        }

        public <T> Either<Failures, T> get(Function4<T1, T2, T3, T4, T> mapper) {
            return joiner.get(values -> mapper.apply(values.$(0), values.$(1), values.$(2), values.$(3)));
        }
    }

    // Five-checker view, where indexes 0 to 4 follow verifier1 to verifier5.
    public static class Joiner5<T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>,
            T4, C4 extends Checker<C4, T4>,
            T5, C5 extends Checker<C5, T5>> {

        private final CheckersJoiner joiner;

        public <T> Joiner5(Either<Failures, T> value,
                Function<T, C1> verifier1,
                Function<T, C2> verifier2,
                Function<T, C3> verifier3,
                Function<T, C4> verifier4,
                Function<T, C5> verifier5) {
            joiner = new CheckersJoiner(value, verifier1, verifier2, verifier3, verifier4, verifier5);
        }

        public <T, C extends Checker<C, T>> C map(Function5<T1, T2, T3, T4, T5, T> mapper, Function<Either<Failures, T>, C> as) {
            return joiner.map(values -> mapper.apply(values.$(0), values.$(1), values.$(2), values.$(3), values.$(4)), as);
        }

        public <T> Either<Failures, T> get(Function5<T1, T2, T3, T4, T5, T> mapper) {
            return joiner.get(values -> mapper.apply(values.$(0), values.$(1), values.$(2), values.$(3), values.$(4)));
        }
    }

    // Six-checker view, where indexes 0 to 5 follow verifier1 to verifier6.
    public static class Joiner6<T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>,
            T4, C4 extends Checker<C4, T4>,
            T5, C5 extends Checker<C5, T5>,
            T6, C6 extends Checker<C6, T6>> {

        private final CheckersJoiner joiner;

        public <T> Joiner6(Either<Failures, T> value,
                Function<T, C1> verifier1,
                Function<T, C2> verifier2,
                Function<T, C3> verifier3,
                Function<T, C4> verifier4,
                Function<T, C5> verifier5,
                Function<T, C6> verifier6) {
            joiner = new CheckersJoiner(value, verifier1, verifier2, verifier3, verifier4, verifier5, verifier6);
        }

        public <T, C extends Checker<C, T>> C map(Function6<T1, T2, T3, T4, T5, T6, T> mapper, Function<Either<Failures, T>, C> as) {
            return joiner.map(values -> mapper.apply(values.$(0), values.$(1), values.$(2), values.$(3), values.$(4), values.$(5)), as);
        }

        public <T> Either<Failures, T> get(Function6<T1, T2, T3, T4, T5, T6, T> mapper) {
            return joiner.get(values -> mapper.apply(values.$(0), values.$(1), values.$(2), values.$(3), values.$(4), values.$(5)));
        }
    }

    // Seven-checker view, where indexes 0 to 6 follow verifier1 to verifier7.
    public static class Joiner7<T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>,
            T4, C4 extends Checker<C4, T4>,
            T5, C5 extends Checker<C5, T5>,
            T6, C6 extends Checker<C6, T6>,
            T7, C7 extends Checker<C7, T7>> {

        private final CheckersJoiner joiner;

        public <T> Joiner7(Either<Failures, T> value,
                Function<T, C1> verifier1,
                Function<T, C2> verifier2,
                Function<T, C3> verifier3,
                Function<T, C4> verifier4,
                Function<T, C5> verifier5,
                Function<T, C6> verifier6,
                Function<T, C7> verifier7) {
            joiner = new CheckersJoiner(value, verifier1, verifier2, verifier3, verifier4, verifier5, verifier6, verifier7);
        }

        public <T, C extends Checker<C, T>> C map(Function7<T1, T2, T3, T4, T5, T6, T7, T> mapper, Function<Either<Failures, T>, C> as) {
            return joiner.map(values -> mapper.apply(values.$(0), values.$(1), values.$(2), values.$(3), values.$(4), values.$(5), values.$(6)), as);
        }

        public <T> Either<Failures, T> get(Function7<T1, T2, T3, T4, T5, T6, T7, T> mapper) {
            return joiner.get(values -> mapper.apply(values.$(0), values.$(1), values.$(2), values.$(3), values.$(4), values.$(5), values.$(6)));
        }
    }

    // Eight-checker view, the largest arity that destruct offers, where indexes 0 to 7 follow
    // verifier1 to verifier8.
    public static class Joiner8<T1, C1 extends Checker<C1, T1>,
            T2, C2 extends Checker<C2, T2>,
            T3, C3 extends Checker<C3, T3>,
            T4, C4 extends Checker<C4, T4>,
            T5, C5 extends Checker<C5, T5>,
            T6, C6 extends Checker<C6, T6>,
            T7, C7 extends Checker<C7, T7>,
            T8, C8 extends Checker<C8, T8>> {

        private final CheckersJoiner joiner;

        public <T> Joiner8(Either<Failures, T> value,
                Function<T, C1> verifier1,
                Function<T, C2> verifier2,
                Function<T, C3> verifier3,
                Function<T, C4> verifier4,
                Function<T, C5> verifier5,
                Function<T, C6> verifier6,
                Function<T, C7> verifier7,
                Function<T, C8> verifier8) {
            joiner = new CheckersJoiner(value, verifier1, verifier2, verifier3, verifier4, verifier5, verifier6, verifier7, verifier8);
        }

        public <T, C extends Checker<C, T>> C map(Function8<T1, T2, T3, T4, T5, T6, T7, T8, T> mapper, Function<Either<Failures, T>, C> as) {
            return joiner.map(values -> mapper.apply(values.$(0), values.$(1), values.$(2), values.$(3), values.$(4), values.$(5), values.$(6), values.$(7)), as);
        }

        /**
         * Returns the joined Either, and the mapper runs only when all eight checkers passed.
         */
        public <T> Either<Failures, T> get(Function8<T1, T2, T3, T4, T5, T6, T7, T8, T> mapper) {
            return joiner.get(values -> mapper.apply(values.$(0), values.$(1), values.$(2), values.$(3), values.$(4), values.$(5), values.$(6), values.$(7)));
        }
    }

    // Positional holder for the collected values handed to a joiner mapper.
    public static class $ {

        /**
         * Values in verifier order; get builds this only when every sub-checker passed.
         */
        private final List<?> values;

        public $(List<?> values) {
            this.values = values;
        }

        /**
         * An index past the end gives null instead of an exception. The cast is unchecked, so a
         * wrong T fails only where the caller uses the value. For example, with two values $(1) is
         * the second and $(2) is null.
         */
        public <T> T $(int i) {
            return values.size() > i ? (T) values.get(i) : null;
        }
    }
}
