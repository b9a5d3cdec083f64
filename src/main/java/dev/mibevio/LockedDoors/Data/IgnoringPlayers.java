/*
 * Keeps a static set of players who have toggled ignore mode, shared by all callers. setup must
 * run before AddPlayer so the message config is set, and IsIgnoring is the read side.
 */
package dev.mibevio.LockedDoors.Data;

import dev.mibevio.LockedDoors.LockedDoors;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class IgnoringPlayers {

    private static final Set<Player> ignoringPlayers = new HashSet<>();
    private static LanguageConfig langConfig;

    public static void setup(LockedDoors plugin) {
        langConfig = plugin.langConfig;
    }

    public static boolean IsIgnoring(Player player) {
        return ignoringPlayers.contains(player);
    }

    public static void AddPlayer(Player player) {
        // Set.add returns false when the player is already present, so a second call removes them
        // again and reports unignore.
        if (ignoringPlayers.add(player)) {
            player.sendMessage(ChatColor.GREEN + langConfig.get("ignore"));
        } else {
            ignoringPlayers.remove(player);
            player.sendMessage(ChatColor.GREEN + langConfig.get("unignore"));
        }
    }
}
