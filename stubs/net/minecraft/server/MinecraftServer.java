// Stand-in for the game's MinecraftServer: it holds the overworld, whose folder is the world folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(Path worldFolder) {
        overworld = new ServerLevel(this, worldFolder);
    }

    public ServerLevel overworld() {
        return overworld;
    }
}
