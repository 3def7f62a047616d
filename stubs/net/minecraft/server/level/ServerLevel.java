// Stand-in for the game's ServerLevel: a server-side level whose saved data lives in a world folder.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(Path worldFolder) {
        super(false);
        dataStorage = new DimensionDataStorage(worldFolder.resolve("data"));
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }
}
