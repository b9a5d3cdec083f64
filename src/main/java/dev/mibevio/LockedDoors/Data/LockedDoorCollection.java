/*
 * Holds the live list of locked doors and assigns their IDs. The list passed in is kept as is, not
 * copied, and getList returns that same list. Find matches a block by coordinates, treating a
 * door's top half as the block below it.
 */
package dev.mibevio.LockedDoors.Data;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.type.Door;

public class LockedDoorCollection {

    private final List<LockedDoor> doors;
    /**
     * The next ID to assign. The constructor sets it to one more than the highest loaded ID, so
     * loaded IDs 0, 3, 1 give 4, and freed IDs are never reused.
     */
    private int internalId;

    public LockedDoorCollection(List<LockedDoor> doors) {
        this.doors = doors;
        for (LockedDoor door : this.doors) {
            if (door.ID >= internalId) {
                internalId = door.ID + 1;
            }
        }
    }

    public int Count() {
        return doors.size();
    }


    public int Add(int x, int y, int z) {
        doors.add(new LockedDoor(x,y,z, internalId++));
        return internalId - 1;
    }



    public void Remove(LockedDoor door) {
        // LockedDoor does not override equals, so removal is by identity; this works because Find
        // returns the very instance held in the list.
        doors.remove(door);
    }


    public LockedDoor Find(Block block) {
        int x = block.getX();
        int y = block.getY();
        int z = block.getZ();

        // doors are stored by their lower half, any other block at its own coordinates
        if (block.getBlockData() instanceof Door d && d.getHalf() == Bisected.Half.TOP) {
            y--;
        }
        // Linear scan; the first door with matching coordinates wins.
        for (LockedDoor door : doors) {
            if (door.X == x && door.Y == y && door.Z == z) {
                return door;
            }
        }

        return null;
    }

    public List<LockedDoor> getList() {
        return doors;
    }
}
