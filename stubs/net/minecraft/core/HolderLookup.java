// Stand-in for the game's HolderLookup; the storage passes a null Provider, which the mod ignores.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
