/*
 * Minimal key-value cache contract: lookup, store, and a snapshot of usage counters.
 */
package io.toro.martini.cache;

public interface Cache<K, V> {
  V get(K key);

  void put(K key, V value);

  CacheStats stats();
}
