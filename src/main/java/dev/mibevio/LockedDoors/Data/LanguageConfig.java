package dev.mibevio.LockedDoors.Data;

import dev.mibevio.LockedDoors.LockedDoors;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The texts sent to players, read from lang.yml in the plugin's data folder. The jar's lang.yml is
 * copied there when it is absent, so an admin can edit it.
 */
public class LanguageConfig {

    private final YamlConfiguration config;

    public LanguageConfig(LockedDoors plugin) {
        File file = new File(plugin.getDataFolder(), "lang.yml");
        if (!file.exists())
            plugin.saveResource("lang.yml", false);
        config = YamlConfiguration.loadConfiguration(file);
    }

    public String get(String key) {
        return config.getString(key);
    }
}
