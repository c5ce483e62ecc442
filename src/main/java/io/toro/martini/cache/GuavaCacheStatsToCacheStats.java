/*
 * Copies Guava's cache statistics into the program's own CacheStats: hits, misses, load successes
 * and failures, total load time and evictions.
 */
package io.toro.martini.cache;

import java.util.function.Function;

final class GuavaCacheStatsToCacheStats implements Function<com.google.common.cache.CacheStats, CacheStats> {
  @Override
  public CacheStats apply(com.google.common.cache.CacheStats from) {
    return new CacheStats(from.hitCount(), from.missCount(), from.loadSuccessCount(), from.loadExceptionCount(),
      from.totalLoadTime(), from.evictionCount());
  }
}
