/*
 * Drives the plug-in through console lines: run starts a new Server on the temporary folder, loads
 * target/classes, feeds it the lines and returns everything printed, and each test checks that
 * text and the files in plugins/LockedDoors. Every run in one test shares the folder, so a later
 * run reads the doors, texts and world.dat that an earlier one left.
 */
package dev.mibevio.LockedDoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs as console lines of the stand-in server, with the plug-in loaded from target/classes
 * through its plugin.yml. Alex is an op, Bea has the nodes granted to her.
 */
class LockedDoorsTest {

    private static final String ADD = "Alex /lockdoor add";
    /**
     * Places an oak door at 0 64 0 and makes Alex an op, then add and a left click on the door's
     * lower half lock it as ID 0.
     */
    private static final String[] LOCKED = {"place 0 64 0 OAK_DOOR", "op Alex", ADD, "Alex left 0 64 0"};

    @TempDir
    File folder;

    /**
     * Starts the server on folder, runs the lines, stops it and returns all that it printed.
     */
    private String run(String... lines) throws Exception {
        // The server prints through System.out, so System.out is swapped for a UTF-8 buffer and
        // restored in finally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Server server = new Server(folder);
            server.load(new File("target/classes"));
            server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    private String runLocked(String... lines) throws Exception {
        return run(String.join("\n", LOCKED) + "\n" + String.join("\n", lines));
    }

    private static void assertPrinted(String out, String... expected) {
        // These are substring checks, so one expected text may span several lines, and a miss
        // shows the whole output.
        for (String text : expected)
            assertTrue(out.contains(text), "no \"" + text + "\" in:\n" + out);
    }

    private Path file(String name) {
        return folder.toPath().resolve("plugins/LockedDoors/" + name);
    }

    @Test
    void startReadsTheDoorsAndCopiesTheLanguageFile() throws Exception {
        assertPrinted(run(), "[INFO] [LockedDoors] Loaded doors config. Doors: 0");
        assertEquals(Files.readString(Path.of("src/main/resources/lang.yml")), Files.readString(file("lang.yml")));
    }

    @Test
    void addStoresADoorByItsLowerHalfOnceAndASecondSubcommandCancelsIt() throws Exception {
        // Add then remove cancels, so the next click on 0 64 0 locks nothing. Add then a click on
        // the upper half at 0 65 0 locks the door as ID 0, and the third add finds it locked
        // already.
        String out = run("place 0 64 0 OAK_DOOR", "op Alex", ADD, "Alex /lockdoor remove", "Alex left 0 64 0",
                ADD, "Alex left 0 65 0", ADD, "Alex left 0 64 0");
        assertPrinted(out, "[Alex] §eLocking a door was cancelled.\n[INFO]", "Alex left 0 64 0: allowed",
                "[Alex] §aThe door is locked. ID: 0\nAlex left 0 65 0: cancelled",
                "[Alex] §6This door is locked already.\nAlex left 0 64 0: cancelled");
        // The door is stored by its lower half, so Y is 64 even though the click was at 65.
        assertTrue(Files.readString(file("doors.yml")).contains("Y: 64"));
    }

    @Test
    void removeDropsARegisteredDoorOnly() throws Exception {
        String out = runLocked("Alex /lockdoor remove", "Alex left 0 65 0", "Alex /lockdoor remove", "Alex left 0 64 0");
        assertPrinted(out, "§aThe lock is removed.", "§6This door is not locked.");
        // With its only door removed, the list is saved empty, as this single line.
        assertEquals("doors: []\n", Files.readString(file("doors.yml")));
    }

    @Test
    void createKeyGivesAKeyForARegisteredDoorOnly() throws Exception {
        // Door 0 is locked, but the door at 2 64 0 is only placed.
        String out = runLocked("place 2 64 0 OAK_DOOR", "Alex /lockdoor createkey", "Alex left 0 65 0", "Alex /lockdoor createkey", "Alex left 2 64 0", "Alex inv");
        assertPrinted(out, "§aThe key is in your inventory.", "§6This door is not locked, so it has no key.",
                "TRIPWIRE_HOOK x 1, §eKey 0, lore [§5This opens the door with the ID 0], enchants {lockeddoors:lockeddoors=1}, data {lockeddoors:keyid=0}");
    }

    @Test
    void aLockedDoorOpensOnlyWithItsKey() throws Exception {
        // Alex takes key 0 and Bea has no key. The unlocked door at 2, the stone at 4 and the air
        // at 6 must not be blocked.
        String out = runLocked("place 2 64 0 OAK_DOOR", "place 4 64 0 STONE", "Alex /lockdoor createkey", "Alex left 0 64 0",
                "Bea right 0 65 0", "Alex right 0 65 0", "Alex left 0 64 0", "Bea right 2 64 0", "Bea left 2 64 0", "Bea right 4 64 0", "Bea right 6 64 0");
        // A right click with the key opens door 0, but a left click stays cancelled.
        assertPrinted(out, "[Bea] §cThis door is locked.\nBea right 0 65 0: cancelled",
                "[Alex] §aYou open the door with your key.\nAlex right 0 65 0: allowed", "[Alex] §cThis door is locked.\nAlex left 0 64 0: cancelled",
                "Bea right 2 64 0: allowed", "Bea left 2 64 0: allowed", "Bea right 4 64 0: allowed", "Bea right 6 64 0: allowed");
    }

    @Test
    void ignoreModeTogglesAndOpensLockedDoors() throws Exception {
        String out = runLocked("Alex /lockdoor ignore", "Alex right 0 64 0", "Alex /lockdoor ignore", "Alex right 0 64 0");
        // Ignore mode lets the right click through, and the second toggle brings the lock back.
        assertPrinted(out, "[Alex] §aYou now ignore locks.\n[INFO]", "was clicked!\nAlex right 0 64 0: allowed",
                "[Alex] §aYou no longer ignore locks.", "[Alex] §cThis door is locked.\nAlex right 0 64 0: cancelled");
    }

    @Test
    void eachLevelNeedsItsNode() throws Exception {
        String out = run("Bea /lockdoor add", "perm Bea lockdoor.command.main", "Bea /lockdoor add", "Bea /lockdoor remove",
                "Bea /lockdoor createkey", "Bea /lockdoor ignore", "console /lockdoor add", "op Alex", "Alex /lockdoor", "Alex /lockdoor add now", "Alex /lockdoor open");
        assertPrinted(out, "[Bea] /lockdoor <add|remove|createkey|ignore>\n[Bea] §cYou don't have permission to do that.",
                "[console] §cThis command can only be executed in-game.");
        // A split gives one piece more than there are matches, so this means four refusals: add,
        // remove, createkey and ignore with only the main node. Bea's first add, before the node,
        // gets the usage line instead.
        assertEquals(5, out.split("have permission").length, out);
        // Alex is an op, and none of his three lines sends him any message.
        assertFalse(out.contains("[Alex]"), out);
    }

    @Test
    void tabCompletesTheAllowedSubcommandsFirst() throws Exception {
        String out = run("op Alex", "perm Bea lockdoor.command.main", "perm Bea lockdoor.command.add",
                "Alex tab /lockdoor ", "Bea tab /lockdoor ", "Carl tab /lockdoor ", "Alex tab /lockdoor add ");
        // Alex as op gets all four subcommands, Bea with the add node gets only add, Carl gets
        // none, and nothing follows a subcommand. The logger lines between the lists are matched
        // as printed.
        assertPrinted(out, "[createkey, remove, add, ignore]\n[INFO] [LockedDoors] 1\n[add]\n[INFO] [LockedDoors] 1\n[]\n[INFO] [LockedDoors] 2\n[]");
    }

    @Test
    void aTrapdoorIsLockedOpenedWithItsKeyAndRemoved() throws Exception {
        // A trapdoor is one block, so every click is at 5 64 5.
        String out = run("place 5 64 5 OAK_TRAPDOOR", "op Alex", ADD, "Alex left 5 64 5", "Bea right 5 64 5",
                "Alex /lockdoor createkey", "Alex left 5 64 5", "Alex right 5 64 5", "Alex /lockdoor remove", "Alex left 5 64 5", "Bea right 5 64 5");
        assertPrinted(out, "ID: 0", "Bea right 5 64 5: cancelled", "Alex right 5 64 5: allowed", "§aThe lock is removed.", "Bea right 5 64 5: allowed");
    }

    @Test
    void aRestartKeepsDoorsKeysAndTexts() throws Exception {
        // Locks doors 0, 1 and 2 at x 0, 2 and 4, gives Alex key 0 and removes door 1, leaving
        // two.
        runLocked("place 2 64 0 OAK_DOOR", "place 4 64 0 OAK_DOOR", ADD, "Alex left 2 64 0", ADD, "Alex left 4 64 0",
                "Alex /lockdoor createkey", "Alex left 0 64 0", "Alex /lockdoor remove", "Alex left 2 64 0");
        Files.writeString(file("lang.yml"), Files.readString(file("lang.yml")).replace("locked: This door is locked.", "locked: Closed."));
        String out = run("Alex right 0 64 0", "Bea right 4 64 0", ADD, "Alex left 2 64 0");
        // Alex's key survives in world.dat, Bea sees the edited text, and the new door gets ID 3,
        // not 2, which is the number of doors left.
        assertPrinted(out, "Doors: 2", "Alex right 0 64 0: allowed", "[Bea] §cClosed.\nBea right 4 64 0: cancelled", "ID: 3");
    }
}
