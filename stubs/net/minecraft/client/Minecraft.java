// Stand-in for the game's client: holds the open screen and the local player.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int GUI_WIDTH = 240;
    private static final int GUI_HEIGHT = 280;

    public Screen screen;
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
        this.screen = screen;
    }
}
