/*
 * Supplies transaction hooks: before sends MULTI on the connection, and after sends EXEC and
 * returns its replies.
 */
package com.github.dorrotra.jedis.utils.blocks;

import java.util.List;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.Transaction;

public class TransactedCommandBlock extends MultiKeyCommandBlock<Transaction> {
  TransactedCommandBlock(Jedis jedis) {
    super(jedis);
  }

  @Override
  Transaction before(Jedis jedis) {
    // Commands issued on the returned transaction are queued by the server until EXEC.
    return jedis.multi();
  }

  @Override
  List<Object> after(Transaction blockWrapper) {
    return blockWrapper.exec();
  }
}
