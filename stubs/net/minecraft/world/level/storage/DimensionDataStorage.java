// Stand-in for the game's DimensionDataStorage: saved data cached by name, kept as <name>.dat files in a folder.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> load(factory, key));
    }

    private <T extends SavedData> T load(SavedData.Factory<T> factory, String name) {
        Path file = folder.resolve(name + ".dat");
        if (!Files.exists(file)) {
            return factory.constructor().get();
        }
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            // Reads a Java-serialized tag and passes a null provider, unlike the game, which reads
            // compressed NBT and passes the registries.
            return factory.deserializer().apply((CompoundTag) in.readObject(), null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void save() {
        try {
            Files.createDirectories(folder);
            for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
                if (entry.getValue().isDirty()) {
                    try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(folder.resolve(entry.getKey() + ".dat")))) {
                        // Writes with Java serialization, not compressed NBT, so these files are
                        // not in the game's format.
                        out.writeObject(entry.getValue().save(new CompoundTag(), null));
                    }
                    entry.getValue().setDirty(false);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
