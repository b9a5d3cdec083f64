/*
 * Tracks, per player, one pending door action started by a command, and carries it out on that
 * player's next block interaction. AddPlayer queues an ADD, REMOVE or CREATEKEY request, or
 * cancels one already pending. ExecuteAction consumes the request against the clicked block.
 * Registering or removing updates the shared LockedDoorCollection and writes its whole list back
 * to DoorsConfig. CREATEKEY hands the player a key item tagged with the door's ID under the
 * "keyID" persistent-data key, which HasKey later reads, while GetDoorID resolves a clicked block
 * to that ID.
 */
package dev.mibevio.LockedDoors.Commands;

import dev.mibevio.LockedDoors.Data.DoorsConfig;
import dev.mibevio.LockedDoors.Data.Glow;
import dev.mibevio.LockedDoors.Data.LanguageConfig;
import dev.mibevio.LockedDoors.Data.LockedDoor;
import dev.mibevio.LockedDoors.Data.LockedDoorCollection;
import dev.mibevio.LockedDoors.LockedDoors;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.type.Door;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class KeyService {

    /**
     * A player has at most one pending action at a time. An entry lives from AddPlayer until
     * ExecuteAction consumes it or a second AddPlayer cancels it.
     */
    private final Map<Player, RegisterAction> registrars = new HashMap<>();
    private final DoorsConfig doorsConfig;
    private final LockedDoorCollection registeredDoors;
    private final LanguageConfig langConfig;
    private final LockedDoors plugin;

    public KeyService(LockedDoors plugin) {
        this.plugin = plugin;
        doorsConfig = plugin.doorsConfig;
        langConfig = plugin.langConfig;
        // The collection wraps the list read from config. Every later change is persisted by
        // passing getList() back to doorsConfig.set.
        registeredDoors = new LockedDoorCollection(plugin.doorsConfig.getDoors());
        plugin.getLogger().info("Loaded doors config. Doors: " + registeredDoors.Count());
    }

    /**
     * If the player already has a pending action, the new request is not started. The pending one
     * is cancelled whatever its kind, so running add and then remove only cancels the add, and
     * remove must be run again.
     */
    public void AddPlayer(Player player, RegisterAction action) {
        if (!registrars.containsKey(player)) {
            registrars.put(player, action);
            switch (action) {
                case ADD -> {
                    player.sendMessage(ChatColor.YELLOW + langConfig.get("registerprompt"));
                }
                case REMOVE -> {
                    player.sendMessage(ChatColor.YELLOW + langConfig.get("removeprompt"));
                }
                case CREATEKEY -> {
                    player.sendMessage(ChatColor.YELLOW + langConfig.get("createprompt"));
                }
            }
        } else {
            // a second request while one is pending cancels the pending one
            action = registrars.get(player);
            registrars.remove(player);
            switch (action) {
                case ADD -> {
                    player.sendMessage(ChatColor.YELLOW + langConfig.get("registercancel"));
                }
                case REMOVE -> {
                    player.sendMessage(ChatColor.YELLOW + langConfig.get("removecancel"));
                }
                case CREATEKEY -> {
                    player.sendMessage(ChatColor.YELLOW + langConfig.get("createcancel"));
                }
            }


        }
    }

    /**
     * Returns true when the player had a pending action, so the caller knows the click was used
     * for it; false means nothing changed. The entry is removed before the switch, so each action
     * is one-shot, even when it ends in a duplicate or not-found message.
     */
    public boolean ExecuteAction(Block block, Player player) {
        if (registrars.containsKey(player)) {
            RegisterAction action = registrars.get(player);
            registrars.remove(player);
            switch (action) {
                case ADD -> {
                    // Find also maps a door's top half down, so clicking either half of an already
                    // registered door reports a duplicate.
                    if (registeredDoors.Find(block) != null) {
                        player.sendMessage(ChatColor.GOLD + langConfig.get("registerduplicate"));
                        return true;
                    }

                    int x = block.getX();
                    int y = block.getY();
                    int z = block.getZ();

                    // Doors are stored by their lower half, matching Find, so clicking either half
                    // gives the same coordinates; any other block is stored at its own.
                    if (block.getBlockData() instanceof Door door && door.getHalf() == Bisected.Half.TOP) {
                        y--;
                    }

                    // Add returns the newly assigned ID, and the full list is then saved so the
                    // config matches memory.
                    int id = registeredDoors.Add(x,y,z);
                    doorsConfig.set(registeredDoors.getList());
                    player.sendMessage(ChatColor.GREEN + langConfig.get("registersuccess") + " ID: " + id);
                }
                case REMOVE -> {
                    LockedDoor lockedDoor = registeredDoors.Find(block);
                    if (lockedDoor != null) {
                        registeredDoors.Remove(lockedDoor);
                        doorsConfig.set(registeredDoors.getList());
                        player.sendMessage(ChatColor.GREEN + langConfig.get("removesuccess"));
                    } else {
                        player.sendMessage(ChatColor.GOLD + langConfig.get("removenotexist"));
                    }
                }
                case CREATEKEY -> {
                    LockedDoor lockedDoor = registeredDoors.Find(block);
                    if (lockedDoor != null) {
                        ItemStack item = new ItemStack(Material.TRIPWIRE_HOOK,1);
                        ItemMeta meta = item.getItemMeta();
                        // Only this integer under "keyID" is checked by HasKey; the display name
                        // and lore are shown to players only.
                        meta.getPersistentDataContainer().set(new NamespacedKey(plugin,"keyID"), PersistentDataType.INTEGER, lockedDoor.ID);
                        meta.setDisplayName(ChatColor.YELLOW + "Key " + lockedDoor.ID);
                        meta.setLore(Collections.singletonList(ChatColor.DARK_PURPLE + "This opens the door with the ID " + lockedDoor.ID));
                        // Adds a Glow enchantment keyed by the plugin's name at level 1, with the
                        // level restriction bypassed.
                        NamespacedKey glowKey = new NamespacedKey(plugin,plugin.getDescription().getName());
                        meta.addEnchant(new Glow(glowKey),1,true);
                        item.setItemMeta(meta);
                        player.getInventory().addItem(item);
                        player.sendMessage(ChatColor.GREEN + langConfig.get("createsuccess"));
                    } else {
                        player.sendMessage(ChatColor.GOLD + langConfig.get("createnotexist"));
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns -1 when the block is not a registered door. The IDs handed out by Add are never
     * negative, because the counter starts at 0 and only grows.
     */
    public int GetDoorID(Block clickedBlock) {
        LockedDoor door = registeredDoors.Find(clickedBlock);
        if (door != null) {
            return door.ID;
        }
        return -1;
    }

    /**
     * Walks every inventory slot and skips empty slots, which come back null, as well as items
     * without meta. Returns true on the first item whose "keyID" integer equals id.
     */
    public boolean HasKey(int id, Player p) {
        for (ItemStack item : p.getInventory()) {
            if (item == null || !item.hasItemMeta()) continue;

            PersistentDataContainer container = item.getItemMeta().getPersistentDataContainer();
            NamespacedKey key = new NamespacedKey(plugin,"keyID");
            if (container.has(key, PersistentDataType.INTEGER)) {
                int keyID = container.get(key,PersistentDataType.INTEGER);
                if (keyID == id) return true;
            }
        }
        return false;
    }


    /**
     * Each kind has its own prompt, cancel and result messages in ExecuteAction and AddPlayer.
     */
    public enum RegisterAction {
        ADD, REMOVE, CREATEKEY
    }


}
