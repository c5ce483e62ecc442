/*
 * Checks the Guava-backed factory: its reported name, plain storage, size-limited eviction with
 * statistics, both expiry modes, and rejection of a non-numeric setting.
 */
package io.toro.martini.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.typesafe.config.ConfigException;
import com.typesafe.config.ConfigFactory;
import org.junit.Test;

public final class GuavaCacheFactoryTest {
  /**
   * Parses config text given inline and builds a cache named test from it.
   */
  private static Cache<String, String> create(final String config) {
    return new GuavaCacheFactory().create("test", ConfigFactory.parseString(config));
  }

  @Test
  public void isNamedGuava() {
    assertEquals("guava", new GuavaCacheFactory().name());
  }

  @Test
  public void putsAndGets() {
    final Cache<String, String> cache = create("");
    cache.put("a", "1");
    cache.put("b", "2");
    assertEquals("1", cache.get("a"));
    assertEquals("2", cache.get("b"));
    assertNull(cache.get("c"));
  }

  @Test
  public void heapEvictsAndCountsStats() {
    // With heap = 1 only one entry fits, so storing b evicts a; the stats then show one hit (b),
    // one miss (a), no loads and one eviction.
    final Cache<String, String> cache = create("heap = 1");
    cache.put("a", "1");
    cache.put("b", "2");
    assertNull(cache.get("a"));
    assertEquals("2", cache.get("b"));
    assertEquals(new CacheStats(1, 1, 0, 0, 0, 1), cache.stats());
  }

  @Test
  public void expires() throws InterruptedException {
    final Cache<String, String> written = create("expireAfterWrite = 5ms");
    final Cache<String, String> accessed = create("expireAfterAccess = 5ms");
    written.put("a", "1");
    accessed.put("a", "1");
    // Sleeping ten times the 5 ms limit gives both caches ample margin to expire the entry before
    // the reads.
    Thread.sleep(50);
    assertNull(written.get("a"));
    assertNull(accessed.get("a"));
  }

  @Test(expected = ConfigException.WrongType.class)
  public void refusesWrongType() {
    // A non-numeric heap value must make create throw WrongType.
    create("heap = lots");
  }
}
