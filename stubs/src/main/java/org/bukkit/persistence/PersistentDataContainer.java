package org.bukkit.persistence;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/** Stand-in for Bukkit's PersistentDataContainer: values by key. */
public class PersistentDataContainer implements Serializable {

    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) { values.put(key, value); }

    /**
     * The type is ignored, whereas Bukkit's has also checks that the stored value fits it.
     */
    public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) { return values.containsKey(key); }

    @SuppressWarnings("unchecked")
    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) { return (Z) values.get(key); }

    @Override
    public String toString() { return values.toString(); }
}
