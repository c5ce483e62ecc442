/*
 * Adapts a Guava cache to the Cache interface by forwarding reads and writes, and converts Guava's
 * statistics into a new CacheStats record on each stats call.
 */
package io.toro.martini.cache;

public final class GuavaCache<K, V> implements Cache<K, V> {
  private final com.google.common.cache.Cache<K, V> cache;

  GuavaCache(final com.google.common.cache.Cache<K, V> cache) {
    this.cache = cache;
  }

  @Override
  public V get(final K key) {
    // A miss returns null; nothing is loaded.
    return cache.getIfPresent(key);
  }

  @Override
  public void put(final K key, final V value) {
    cache.put(key, value);
  }

  @Override
  public CacheStats stats() {
    return new GuavaCacheStatsToCacheStats().apply(cache.stats());
  }
}
