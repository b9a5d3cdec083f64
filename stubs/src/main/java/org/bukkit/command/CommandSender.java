package org.bukkit.command;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's CommandSender: prints what it is sent as "[name] message" and has the
 * nodes granted to it, or all of them as an operator.
 */
public class CommandSender implements Serializable {

    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private boolean op;

    public CommandSender(String name) { this.name = name; }

    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public boolean hasPermission(String node) { return op || permissions.contains(node); }

    public void setOp(boolean value) { op = value; }

    public void addAttachment(Plugin plugin, String node, boolean value) {
        if (value) permissions.add(node);
    }
}
