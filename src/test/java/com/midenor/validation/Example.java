package com.midenor.validation;

import io.vavr.control.Either;

/**
 * Checks a small value through As and Checker, then a value with two failing fields through
 * destruct, and prints each resulting Either.
 */
public class Example {

    record Person(String name, Integer age) {
    }

    static Either<?, Person> check(Person person) {
        return As.object(Either.right(person))
                .isNotNull()
                .destruct(
                        p -> As.string(Either.right(p.name())).isNotNull().violates(String::isBlank).then(),
                        p -> As.comparable(Either.right(p.age())).matches(a -> a >= 0).orElseFail("NEGATIVE_AGE").then())
                .get(Person::new);
    }

    public static void main(String[] args) {
        System.out.println("\"Ada\" in (Ada, Alan): "
                + As.string(Either.right("Ada")).isIn("Ada", "Alan").map(String::length).then().get());
        System.out.println("Person(Ada, 36): " + check(new Person("Ada", 36)));
        System.out.println("Person(\" \", -1): " + check(new Person(" ", -1)));
    }
}
