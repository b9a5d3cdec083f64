package org.bukkit.enchantments;

/** Stand-in for Bukkit's EnchantmentTarget: the items an enchantment fits. */
public enum EnchantmentTarget {
    ALL
}
