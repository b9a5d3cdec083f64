package org.bukkit.block.data;

/** Stand-in for Bukkit's Bisected: a block that is one half of two. */
public interface Bisected extends BlockData {

    Half getHalf();

    enum Half { TOP, BOTTOM }
}
