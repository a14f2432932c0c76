/*
 * Exercises CommandBlock against a Redis server on the default local host and port. One connection
 * runs each block and a second one checks the stored data. Each test builds a block with using and
 * a terminal consume or call, then asserts the replies and that the block's connection was closed,
 * including when the block throws.
 */
package com.github.dorrotra.jedis.utils.blocks;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import redis.clients.jedis.Jedis;

public class CommandBlockTest {
  private final Jedis jedis = new Jedis();
  /**
   * Kept separate so that checks still work after the block closes jedis.
   */
  private final Jedis check = new Jedis();

  @Before
  public void clear() {
    // Clears both keys so that incr starts from zero and returns 1.
    check.del("k", "n");
  }

  @Test
  public void consumeRunsCommandsThenCloses() {
    new CommandBlock().using(jedis).consume(j -> j.set("k", "v"));
    assertEquals("v", check.get("k"));
    assertFalse(jedis.isConnected());
  }

  @Test
  public void callReturnsResultThenCloses() {
    assertEquals(Long.valueOf(1), new CommandBlock().using(jedis).call(j -> j.incr("n")));
    assertFalse(jedis.isConnected());
  }

  @Test
  public void pipelinedReturnsRepliesInOrder() {
    assertEquals(Arrays.asList("OK", 1L, "v"), new CommandBlock().using(jedis).pipelined()
        .consume(p -> { p.set("k", "v"); p.incr("n"); p.get("k"); }));
    assertFalse(jedis.isConnected());
  }

  @Test
  public void transactedReturnsExecRepliesInOrder() {
    assertEquals(Arrays.asList("OK", 1L, "v"), new CommandBlock().using(jedis).transacted()
        .consume(t -> { t.set("k", "v"); t.incr("n"); t.get("k"); }));
    assertEquals("v", check.get("k"));
    assertFalse(jedis.isConnected());
  }

  @Test
  public void throwingCommandsCloseJedisAndReachCaller() {
    RuntimeException boom = new RuntimeException();
    assertSame(boom, assertThrows(RuntimeException.class, () -> new CommandBlock().using(jedis)
        .consume(j -> { j.incr("n"); throw boom; })));
    assertFalse(jedis.isConnected());
    // A fresh connection is needed because the first block already closed jedis.
    Jedis multi = new Jedis();
    assertSame(boom, assertThrows(RuntimeException.class, () -> new CommandBlock().using(multi)
        .transacted().consume(t -> { t.set("k", "v"); throw boom; })));
    assertFalse(multi.isConnected());
    // Expects the queued set to be discarded because the block threw before EXEC.
    assertFalse(check.exists("k"));
  }
}
