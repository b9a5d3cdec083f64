/*
 * Defines an enchantment whose only valid level is 1, which any item accepts, which conflicts with
 * no other enchantment and which is neither treasure nor cursed.
 */
package dev.mibevio.LockedDoors.Data;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * The enchantment that makes a key glow. It does nothing else and fits any item.
 */
public class Glow extends Enchantment {

    /**
     * The key is handed unchanged to Enchantment, which identifies the enchantment by it.
     */
    public Glow(NamespacedKey key) {
        super(key);
    }

    public String getName() { return "Glow"; }

    public int getMaxLevel() { return 1; }

    public int getStartLevel() { return 1; }

    public EnchantmentTarget getItemTarget() { return EnchantmentTarget.ALL; }

    public boolean isTreasure() { return false; }

    public boolean isCursed() { return false; }

    public boolean conflictsWith(Enchantment other) { return false; }

    public boolean canEnchantItem(ItemStack item) { return true; }
}
