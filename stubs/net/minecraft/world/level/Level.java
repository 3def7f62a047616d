// Stand-in for the game's Level: only which side it runs on.
package net.minecraft.world.level;

public class Level {
    public final boolean isClientSide;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }
}
