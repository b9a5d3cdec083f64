package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.*;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Stand-in for Bukkit's ItemMeta: an item's name, lore, enchantments (by key) and persistent data.
 */
public class ItemMeta implements Serializable {

    private String displayName;
    private List<String> lore;
    private final Map<NamespacedKey, Integer> enchants = new LinkedHashMap<>();
    private final PersistentDataContainer container = new PersistentDataContainer();

    public void setDisplayName(String name) { displayName = name; }

    public void setLore(List<String> lore) { this.lore = lore; }

    /**
     * Ignores ignoreLevelRestriction and checks no level, whereas Bukkit refuses levels outside
     * the enchantment's range unless told to ignore them.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return enchants.put(enchantment.getKey(), level) == null;
    }

    public PersistentDataContainer getPersistentDataContainer() { return container; }

    @Override
    public String toString() { return displayName + ", lore " + lore + ", enchants " + enchants + ", data " + container; }
}
