// Stand-in for the game's ServerPlayer: a player in a ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private ServerLevel level;

    public ServerPlayer(ServerLevel level, String name) {
        super(name);
        this.level = level;
    }

    public ServerLevel serverLevel() {
        return level;
    }

    public void setServerLevel(ServerLevel level) {
        this.level = level;
    }
}
