package dev.mibevio.LockedDoors;

import dev.mibevio.LockedDoors.Commands.KeyService;
import dev.mibevio.LockedDoors.Commands.LockDoorCommand;
import dev.mibevio.LockedDoors.Commands.LockDoorTabCompleter;
import dev.mibevio.LockedDoors.Data.DoorsConfig;
import dev.mibevio.LockedDoors.Data.IgnoringPlayers;
import dev.mibevio.LockedDoors.Data.LanguageConfig;
import dev.mibevio.LockedDoors.Listeners.InteractListener;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server enables. It reads both configs, then hands one KeyService to the command
 * and the listener.
 */
public class LockedDoors extends JavaPlugin {

    public DoorsConfig doorsConfig;
    public LanguageConfig langConfig;

    @Override
    public void onEnable() {
        doorsConfig = new DoorsConfig(this);
        langConfig = new LanguageConfig(this);
        // IgnoringPlayers reads langConfig, so it is set up after it.
        IgnoringPlayers.setup(this);

        KeyService keyService = new KeyService(this);
        PluginCommand command = getCommand("lockdoor");
        command.setExecutor(new LockDoorCommand(this, keyService));
        command.setTabCompleter(new LockDoorTabCompleter(getLogger()));
        getServer().getPluginManager().registerEvents(new InteractListener(this, keyService), this);
    }
}
