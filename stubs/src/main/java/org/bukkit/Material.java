package org.bukkit;

/**
 * Stand-in for Bukkit's Material: the doors and trapdoors that the plug-in names, its key item and a
 * plain block.
 */
public enum Material {
    DARK_OAK_DOOR, OAK_DOOR, ACACIA_DOOR, BIRCH_DOOR, IRON_DOOR, CRIMSON_DOOR, JUNGLE_DOOR, SPRUCE_DOOR, WARPED_DOOR,
    DARK_OAK_TRAPDOOR, ACACIA_TRAPDOOR, BIRCH_TRAPDOOR, CRIMSON_TRAPDOOR, IRON_TRAPDOOR, JUNGLE_TRAPDOOR,
    OAK_TRAPDOOR, SPRUCE_TRAPDOOR, WARPED_TRAPDOOR,
    TRIPWIRE_HOOK, STONE
}
