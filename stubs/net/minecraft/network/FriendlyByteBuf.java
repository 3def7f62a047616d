// Stand-in for the game's FriendlyByteBuf: a growable netty heap buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() {
        super(ByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }
}
