/*
 * Entry point that wraps a Jedis connection in a plain command block.
 */
package com.github.dorrotra.jedis.utils.blocks;

import redis.clients.jedis.Jedis;

public class CommandBlock {
  public PlainCommandBlock using(Jedis jedis) {
    return new PlainCommandBlock(jedis);
  }
}
