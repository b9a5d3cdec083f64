package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

/** Stand-in for Bukkit's Enchantment: an enchantment known by its key. */
public abstract class Enchantment {

    private final NamespacedKey key;

    public Enchantment(NamespacedKey key) { this.key = key; }

    public NamespacedKey getKey() { return key; }
}
