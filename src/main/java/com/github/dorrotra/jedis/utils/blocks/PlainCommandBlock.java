/*
 * Runs caller code directly on one Jedis connection, or passes that connection on to a pipelined
 * or transacted block.
 */
package com.github.dorrotra.jedis.utils.blocks;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import redis.clients.jedis.Jedis;

public class PlainCommandBlock implements Commands {
  private final Jedis jedis;

  PlainCommandBlock(Jedis jedis) {
    this.jedis = Objects.requireNonNull(jedis);
  }

  public PipelinedCommandBlock pipelined() {
    return new PipelinedCommandBlock(jedis);
  }

  public TransactedCommandBlock transacted() {
    return new TransactedCommandBlock(jedis);
  }

  public void consume(Consumer<Jedis> commands) {
    // The connection is closed after the callback returns or throws, so it is closed once this
    // block has run.
    try (Jedis jedis = this.jedis) {
      commands.accept(jedis);
    }
  }

  /**
   * The callback's result is returned to the caller after the connection has been closed.
   */
  public <T> T call(Function<Jedis, T> commands) {
    try (Jedis jedis = this.jedis) {
      return commands.apply(jedis);
    }
  }
}
