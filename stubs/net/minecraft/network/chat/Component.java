// Stand-in for the game's Component: a translatable text with its arguments.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class Component {
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        return String.format(Language.getOrDefault(key), args);
    }
}
