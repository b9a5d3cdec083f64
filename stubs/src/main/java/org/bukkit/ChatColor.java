package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: the colours that the plug-in sends; toString is the colour code.
 */
public enum ChatColor {
    YELLOW('e'), GOLD('6'), GREEN('a'), RED('c'), DARK_PURPLE('5');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
