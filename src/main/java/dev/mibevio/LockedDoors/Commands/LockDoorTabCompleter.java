/*
 * Suggests first arguments for lockdoor, listing only the subcommands whose permission the sender
 * holds. Nothing is offered without the base permission or beyond the first argument.
 */
package dev.mibevio.LockedDoors.Commands;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class LockDoorTabCompleter implements TabCompleter {

    private final Logger logger;

    public LockDoorTabCompleter(Logger logger) { this.logger = logger; }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        // Logs the argument count on every completion request.
        logger.info(String.valueOf(args.length));

        List<String> list = new ArrayList<>();
        if (command.getName().equalsIgnoreCase("lockdoor") && args.length == 1 && commandSender.hasPermission("lockdoor.command.main")) {
            if (commandSender.hasPermission("lockdoor.command.createkey"))
                list.add("createkey");
            if (commandSender.hasPermission("lockdoor.command.remove"))
                list.add("remove");
            if (commandSender.hasPermission("lockdoor.command.add"))
                list.add("add");
            if (commandSender.hasPermission("lockdoor.command.ignore"))
                list.add("ignore");
        }


        // An empty list means no suggestions; Bukkit falls back to player names only when null is
        // returned.
        return list;
    }
}
