// Stand-in for the game's CompoundTag: named ints and nested tags, Serializable for the storage.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Serializable {
    private final Map<String, Object> values = new HashMap<>();

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public Set<String> getAllKeys() {
        return values.keySet();
    }

    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void put(String key, CompoundTag tag) {
        values.put(key, tag);
    }
}
