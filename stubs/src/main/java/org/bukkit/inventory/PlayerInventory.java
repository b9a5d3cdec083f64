package org.bukkit.inventory;

import java.io.Serializable;
import java.util.*;

/** Stand-in for Bukkit's PlayerInventory: the items that a player carries. */
public class PlayerInventory implements Iterable<ItemStack>, Serializable {

    private final List<ItemStack> items = new ArrayList<>();

    public void addItem(ItemStack... items) { this.items.addAll(Arrays.asList(items)); }

    @Override
    public Iterator<ItemStack> iterator() { return items.iterator(); }
}
