package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Bukkit's ConfigurationSerialization: the classes that may be built from a map whose
 * "==" names them.
 */
public class ConfigurationSerialization {

    private static final Map<Object, Class<?>> classes = new HashMap<>();

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        classes.put(clazz.getName(), clazz);
    }

    public static Object deserializeObject(Map<?, ?> args) {
        try {
            return classes.get(args.get("==")).getConstructor(Map.class).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
