package org.bukkit.persistence;

/** Stand-in for Bukkit's PersistentDataType: the type of a stored value. */
public interface PersistentDataType<T, Z> {

    PersistentDataType<Integer, Integer> INTEGER = new PersistentDataType<>() {};
}
