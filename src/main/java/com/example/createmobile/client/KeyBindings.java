package com.example.createmobile.client;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    private static final String CATEGORY = "key.categories.createmobile";

    public static final KeyMapping PHONE_SWITCH_MODE = new KeyMapping("key.createmobile.phone_switch_mode", GLFW.GLFW_KEY_L, CATEGORY);
    public static final KeyMapping PHONE_RESTART = new KeyMapping("key.createmobile.phone_restart", GLFW.GLFW_KEY_R, CATEGORY);
    public static final KeyMapping PHONE_UP = new KeyMapping("key.createmobile.phone_up", GLFW.GLFW_KEY_UP, CATEGORY);
    public static final KeyMapping PHONE_DOWN = new KeyMapping("key.createmobile.phone_down", GLFW.GLFW_KEY_DOWN, CATEGORY);
    public static final KeyMapping PHONE_LEFT = new KeyMapping("key.createmobile.phone_left", GLFW.GLFW_KEY_LEFT, CATEGORY);
    public static final KeyMapping PHONE_RIGHT = new KeyMapping("key.createmobile.phone_right", GLFW.GLFW_KEY_RIGHT, CATEGORY);
    public static final KeyMapping PHONE_ACTION = new KeyMapping("key.createmobile.phone_action", GLFW.GLFW_KEY_SPACE, CATEGORY);

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(PHONE_SWITCH_MODE);
        event.register(PHONE_RESTART);
        event.register(PHONE_UP);
        event.register(PHONE_DOWN);
        event.register(PHONE_LEFT);
        event.register(PHONE_RIGHT);
        event.register(PHONE_ACTION);
    }
}
