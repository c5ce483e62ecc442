/*
 * Builds a Guava-backed cache from a Typesafe Config block. The nested Config reads each optional
 * key, and create applies only the keys that are present to a CacheBuilder. The builder records
 * statistics and logs every removal at debug level. All durations are read and applied in
 * milliseconds.
 */
package io.toro.martini.cache;

import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GuavaCacheFactory implements CacheFactory {
  private static final Logger logger = LoggerFactory.getLogger(GuavaCacheFactory.class);
  private static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.MILLISECONDS;

  public String name() {
    return "guava";
  }

  @Override
  public <K, V> GuavaCache<K, V> create(final String name, final com.typesafe.config.Config config) {
    final var conf = new Config(config);
    // recordStats is required for the cache's hit, miss, load and eviction counters to be filled
    // in. Without it, those counters stay at zero.
    final CacheBuilder builder = CacheBuilder.newBuilder().recordStats().removalListener(notification ->
      logger.debug("Cache entry '{}' of '{}' was {}", notification, name, notification.getCause())
    );

    if (conf.initialCapacity != null) {
      builder.initialCapacity(conf.initialCapacity);
    }

    if (conf.heap != null) {
      // The heap value limits the number of entries, not their byte size.
      builder.maximumSize(conf.heap);
    }

    if (conf.expireAfterAccess != null) {
      builder.expireAfterAccess(conf.expireAfterAccess, DEFAULT_TIME_UNIT);
    }

    if (conf.expireAfterWrite != null) {
      builder.expireAfterWrite(conf.expireAfterWrite, DEFAULT_TIME_UNIT);
    }
    return new GuavaCache<>(builder.build());
  }

  static final class Config {
    private final Integer initialCapacity;
    private final Long heap;
    private final Long expireAfterAccess;
    private final Long expireAfterWrite;

    Config(final com.typesafe.config.Config config) {
      initialCapacity = config.hasPathOrNull("initialCapacity") ? config.getInt("initialCapacity") : null;
      heap = config.hasPathOrNull("heap") ? config.getLong("heap") : null;
      // getDuration converts a value such as "5 seconds" to 5000, so it matches DEFAULT_TIME_UNIT
      // when it is passed to the builder.
      expireAfterAccess = config.hasPathOrNull("expireAfterAccess")
        ? config.getDuration("expireAfterAccess", DEFAULT_TIME_UNIT) : null;
      expireAfterWrite = config.hasPathOrNull("expireAfterWrite")
        ? config.getDuration("expireAfterWrite", DEFAULT_TIME_UNIT) : null;
    }
  }
}
