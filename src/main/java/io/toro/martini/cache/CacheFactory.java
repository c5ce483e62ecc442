/*
 * Builds a named cache whose settings come from a Typesafe Config block.
 */
package io.toro.martini.cache;

public interface CacheFactory {
  <K, V> Cache<K, V> create(String name, com.typesafe.config.Config config);
}
