/*
 * Template for blocks that run commands through a multi-key pipeline wrapper: consume obtains the
 * wrapper from before, hands it to the caller's commands, then turns it into a reply list through
 * after.
 */
package com.github.dorrotra.jedis.utils.blocks;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.MultiKeyPipelineBase;

abstract class MultiKeyCommandBlock<T extends MultiKeyPipelineBase> implements Commands {
  private final Jedis jedis;

  protected MultiKeyCommandBlock(Jedis jedis) {
    this.jedis = Objects.requireNonNull(jedis);
  }

  abstract T before(Jedis jedis);

  public List<Object> consume(Consumer<T> commands) {
    // The stored connection is closed when the block ends, even if the commands throw.
    try (Jedis jedis = this.jedis) {
      T blockWrapper = before(jedis);
      commands.accept(blockWrapper);
      return after(blockWrapper);
    }
  }

  abstract List<Object> after(T blockWrapper);

  protected final Jedis getJedis() {
    return jedis;
  }
}
