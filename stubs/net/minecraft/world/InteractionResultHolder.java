// Stand-in for the game's InteractionResultHolder: the object that an interaction gives back.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final T object;

    private InteractionResultHolder(T object) {
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
        return new InteractionResultHolder<>(object);
    }

    public T getObject() {
        return object;
    }
}
