/*
 * A registered door position with its ID and an optional Name. It is stored in config through
 * Bukkit's ConfigurationSerializable map form.
 */
package dev.mibevio.LockedDoors.Data;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class LockedDoor implements ConfigurationSerializable {

    public final int X;
    public final int Y;
    public final int Z;
    /**
     * Only the map constructor sets Name; the coordinate constructor leaves it null.
     */
    public String Name;
    public final int ID;


    public LockedDoor(int x, int y, int z, int id) {
        this.X = x;
        this.Y = y;
        this.Z = z;
        this.ID = id;
    }

    /**
     * Reads back the keys written by serialize. The casts expect X, Y, Z and ID to be stored as
     * integers, and a missing Name yields null.
     */
    public LockedDoor(Map<String, Object> map) {
        this.X = (int) map.get("X");
        this.Y = (int) map.get("Y");
        this.Z = (int) map.get("Z");
        this.Name = (String) map.get("Name");
        this.ID = (int) map.get("ID");
    }


    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> data = new HashMap<>();
        data.put("Name",Name);
        data.put("ID",ID);
        data.put("X",X);
        data.put("Y",Y);
        data.put("Z",Z);

        return data;
    }

}
