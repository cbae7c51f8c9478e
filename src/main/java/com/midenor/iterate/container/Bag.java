package com.midenor.iterate.container;

/**
 * A container of elements, in no particular order.
 */
public interface Bag<E> {
}
