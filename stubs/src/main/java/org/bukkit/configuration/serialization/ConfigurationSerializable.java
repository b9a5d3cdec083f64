package org.bukkit.configuration.serialization;

import java.util.Map;

/**
 * Stand-in for Bukkit's ConfigurationSerializable: an object that YamlConfiguration writes as a
 * map and builds again through a constructor that takes that map.
 */
public interface ConfigurationSerializable {

    Map<String, Object> serialize();
}
