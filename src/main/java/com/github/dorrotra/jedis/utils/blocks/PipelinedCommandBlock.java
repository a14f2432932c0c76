/*
 * Supplies pipeline hooks: before opens a pipeline on the connection, and after collects its
 * replies.
 */
package com.github.dorrotra.jedis.utils.blocks;

import java.util.List;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.Pipeline;

public class PipelinedCommandBlock extends MultiKeyCommandBlock<Pipeline> {
  PipelinedCommandBlock(Jedis jedis) {
    super(jedis);
  }

  @Override
  Pipeline before(Jedis jedis) {
    return jedis.pipelined();
  }

  @Override
  List<Object> after(Pipeline blockWrapper) {
    // Flushes all queued commands and returns their replies in the order they were sent.
    return blockWrapper.syncAndReturnAll();
  }
}
