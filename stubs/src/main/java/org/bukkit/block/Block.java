package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

/** Stand-in for Bukkit's Block: a block of the stand-in server's world. */
public record Block(int getX, int getY, int getZ, Material getType, BlockData getBlockData) {
}
