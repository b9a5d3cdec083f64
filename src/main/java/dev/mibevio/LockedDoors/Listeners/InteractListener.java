/*
 * Guards registered doors and trapdoors against player clicks, logging each step. Clicks on blocks
 * outside the door list return early. On a left click, KeyService.ExecuteAction is tried first,
 * and only if it returns false is the door's ID checked, with registered doors sending the locked
 * message. On a right click, a registered door opens for players in IgnoringPlayers or holders of
 * its key. Everyone else is cancelled and told it is locked.
 */
package dev.mibevio.LockedDoors.Listeners;

import dev.mibevio.LockedDoors.Commands.KeyService;
import dev.mibevio.LockedDoors.Data.IgnoringPlayers;
import dev.mibevio.LockedDoors.Data.LanguageConfig;
import dev.mibevio.LockedDoors.LockedDoors;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractListener implements Listener
{
    private final KeyService keyService;
    private final LanguageConfig langConfig;
    final List<Material> doorMaterials;
    final Logger logger;
    public InteractListener(LockedDoors plugin, KeyService keyService)
    {
        this.logger = plugin.getLogger();
        this.keyService = keyService;
        this.langConfig = plugin.langConfig;

        // Only these door and trapdoor materials are handled; any other clicked block type returns
        // at the contains check below.
        doorMaterials = Arrays.asList(Material.DARK_OAK_DOOR, Material.OAK_DOOR, Material.ACACIA_DOOR, Material.BIRCH_DOOR,
                Material.IRON_DOOR, Material.CRIMSON_DOOR, Material.JUNGLE_DOOR, Material.SPRUCE_DOOR, Material.WARPED_DOOR,
                Material.DARK_OAK_TRAPDOOR, Material.ACACIA_TRAPDOOR, Material.BIRCH_TRAPDOOR, Material.CRIMSON_TRAPDOOR, Material.IRON_TRAPDOOR,
                Material.JUNGLE_TRAPDOOR, Material.OAK_TRAPDOOR, Material.SPRUCE_TRAPDOOR, Material.WARPED_TRAPDOOR
                );
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e)
    {
        Action action = e.getAction();
        logger.info("Action type: " + action.name());
        Block clicked = e.getClickedBlock();

        // Clicking air gives no block, so return before reading its type.
        if(clicked == null) {
            return;
        }

        logger.info("Clicked type: " + clicked.getType());
        if(!doorMaterials.contains(clicked.getType())) {
            return;
        }

        // Any other action, such as physical triggers or clicks in the air, falls through with no
        // effect.
        if(action.equals(Action.LEFT_CLICK_BLOCK))
        {
            logger.info("Door left-clicked!");
            // A true result means the click is consumed there, so the lock check and its message
            // are skipped.
            if(keyService.ExecuteAction(e.getClickedBlock(), e.getPlayer()))
            {
                e.setCancelled(true);
                return;
            }

            int id = keyService.GetDoorID(e.getClickedBlock());
            logger.info("Door with ID: " + id + " was clicked!");

            // An ID of -1 marks an unregistered door, which is left to normal handling.
            if(id != -1)
            {
                e.setCancelled(true);
                e.getPlayer().sendMessage(ChatColor.RED + langConfig.get("locked"));
            }
        } else if(action.equals(Action.RIGHT_CLICK_BLOCK))
        {
            logger.info("Door right-clicked!");
            int id = keyService.GetDoorID(e.getClickedBlock());
            logger.info("Door with ID: " + id + " was clicked!");

            if(id != -1)
            {
                Player p = e.getPlayer();
                // Ignoring players pass through silently, without a key check or message.
                if(IgnoringPlayers.IsIgnoring(p))
                {
                    return;
                }

                //player has key
                if(keyService.HasKey(id, p))
                {
                    p.sendMessage(ChatColor.GREEN + langConfig.get("keyuse"));
                    return;
                }

                // Cancelling keeps the door shut for players who lack the key.
                e.setCancelled(true);
                e.getPlayer().sendMessage(ChatColor.RED + langConfig.get("locked"));
            }
        }
    }
}
