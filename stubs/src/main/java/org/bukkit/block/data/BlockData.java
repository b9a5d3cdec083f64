package org.bukkit.block.data;

/** Stand-in for Bukkit's BlockData: the state of a block; a trapdoor's is no Door. */
public interface BlockData {
}
