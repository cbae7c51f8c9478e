package com.midenor.iterate.container;

/**
 * A container of values by key.
 */
public interface Dictionary<K, V> {
}
