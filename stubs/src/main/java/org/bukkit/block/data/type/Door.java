package org.bukkit.block.data.type;

import org.bukkit.block.data.Bisected;

/** Stand-in for Bukkit's Door: the data of both blocks of a door. */
public interface Door extends Bisected {
}
