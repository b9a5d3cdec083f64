/*
 * Handles the lockdoor command after checking its base permission. The single argument add, remove
 * or createkey queues a pending action in the shared KeyService for the player's next block click.
 * The argument ignore toggles the player in IgnoringPlayers. Each subcommand checks its own
 * permission and sends the no-permission message when it is missing.
 */
package dev.mibevio.LockedDoors.Commands;

import dev.mibevio.LockedDoors.Data.IgnoringPlayers;
import dev.mibevio.LockedDoors.Data.LanguageConfig;
import dev.mibevio.LockedDoors.LockedDoors;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LockDoorCommand implements CommandExecutor {

    private final KeyService keyService;
    private final LanguageConfig langConfig;

    public LockDoorCommand(LockedDoors plugin,KeyService keyService) {
        langConfig = plugin.langConfig;
        this.keyService = keyService;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Returning false makes Bukkit show the command's usage text instead of a permission
        // message.
        if (!commandSender.hasPermission("lockdoor.command.main"))
            return false;

        // Any other argument count, or an unrecognised single argument, does nothing and still
        // returns true, so no usage text is shown.
        if (args.length == 1) {
            // A player is required because every subcommand acts on the sender as a player: a
            // later block click or the ignore toggle.
            if (!(commandSender instanceof Player p)) {
                commandSender.sendMessage(ChatColor.RED + "This command can only be executed in-game.");
                return true;
            }

            if (args[0].equalsIgnoreCase("add")) {
                if (p.hasPermission("lockdoor.command.add"))
                    AddDoorCommand(p);
                else
                    sendPermissionMessage(p);
            }
            else if (args[0].equalsIgnoreCase("remove")) {
                if (p.hasPermission("lockdoor.command.remove"))
                    RemoveDoorCommand(p);
                else
                    sendPermissionMessage(p);
            }
            else if (args[0].equalsIgnoreCase("createkey")) {
                if (p.hasPermission("lockdoor.command.createkey"))
                    CreateKeyCommand(p);
                else
                    sendPermissionMessage(p);
            }
            else if (args[0].equalsIgnoreCase("ignore")){
                if (p.hasPermission("lockdoor.command.ignore"))
                    IgnoringPlayers.AddPlayer(p);
                else
                    sendPermissionMessage(p);
            }
        }
        return true;

    }

    /**
     * The text comes from the language config under "nopermission", the same config used for every
     * other reply.
     */
    private void sendPermissionMessage(Player p) {
        p.sendMessage(ChatColor.RED + langConfig.get("nopermission"));
    }


    private void AddDoorCommand(Player p) {
        keyService.AddPlayer(p, KeyService.RegisterAction.ADD);
    }

    private void RemoveDoorCommand(Player p) {
        keyService.AddPlayer(p, KeyService.RegisterAction.REMOVE);
    }

    private void CreateKeyCommand(Player p) {
        keyService.AddPlayer(p, KeyService.RegisterAction.CREATEKEY);
    }

}
