package dev.mibevio.LockedDoors.Data;

import dev.mibevio.LockedDoors.LockedDoors;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

/**
 * The locked doors, kept under "doors" in doors.yml in the plugin's data folder.
 */
public class DoorsConfig {

    private final File file;
    private final YamlConfiguration config;

    public DoorsConfig(LockedDoors plugin) {
        // LockedDoor must be registered before the file is read, so the YAML can build it again.
        ConfigurationSerialization.registerClass(LockedDoor.class);
        file = new File(plugin.getDataFolder(), "doors.yml");
        config = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * A mutable list, empty before the first door is stored.
     */
    @SuppressWarnings("unchecked")
    public List<LockedDoor> getDoors() {
        return new ArrayList<>((List<LockedDoor>) config.getList("doors", new ArrayList<>()));
    }

    /**
     * Writes the whole list to doors.yml.
     */
    public void set(List<LockedDoor> doors) {
        config.set("doors", doors);
        try {
            config.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
