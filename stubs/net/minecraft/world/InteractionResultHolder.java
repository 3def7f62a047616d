// Stand-in for the game's InteractionResultHolder: the result of an interaction, which nothing here reads.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private InteractionResultHolder() {
    }

    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
        return new InteractionResultHolder<>();
    }
}
