package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration: the top-level keys of a YAML file, through snakeyaml. A
 * ConfigurationSerializable in a list is written as its serialize() map with "==" naming its class,
 * and built again when read.
 */
public class YamlConfiguration {

    private Map<String, Object> values = new LinkedHashMap<>();

    /**
     * A missing file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                // An IOException is thrown here as UncheckedIOException, whereas Bukkit logs it
                // and returns an empty configuration.
                config.values = new Yaml().load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public String getString(String path) {
        // Looks the path up as one top-level key, whereas Bukkit reads dots in a path as nested
        // sections.
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public List<?> getList(String path, List<?> def) {
        if (!(values.get(path) instanceof List<?> list))
            return def;
        List<Object> built = new ArrayList<>();
        for (Object value : list)
            built.add(value instanceof Map<?, ?> map && map.containsKey("==") ? ConfigurationSerialization.deserializeObject(map) : value);
        return built;
    }

    public void set(String path, Object value) { values.put(path, value); }

    public void save(File file) throws IOException {
        Map<String, Object> written = new LinkedHashMap<>(values);
        written.replaceAll((path, value) -> !(value instanceof List<?> list) ? value : list.stream().map(item -> {
            if (!(item instanceof ConfigurationSerializable serializable))
                return item;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("==", item.getClass().getName());
            map.putAll(serializable.serialize());
            return map;
        }).toList());
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml().dump(written, writer);
        }
    }
}
