/*
 * Marker type shared by the command blocks; it declares no methods.
 */
package com.github.dorrotra.jedis.utils.blocks;

public interface Commands {
}
