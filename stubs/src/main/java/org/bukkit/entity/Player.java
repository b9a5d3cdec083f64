package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for Bukkit's Player: a command sender with an inventory. */
public class Player extends CommandSender {

    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name) { super(name); }

    public PlayerInventory getInventory() { return inventory; }
}
