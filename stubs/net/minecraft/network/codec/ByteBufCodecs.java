// Stand-in for the game's ByteBufCodecs: strings, ints and maps on a netty buffer.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.IntFunction;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            return buffer.readInt();
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            buffer.writeInt(value);
        }
    };

    StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(ByteBuf buffer) {
            return buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString();
        }

        @Override
        public void encode(ByteBuf buffer, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            buffer.writeInt(bytes.length);
            buffer.writeBytes(bytes);
        }
    };

    static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(IntFunction<? extends M> factory,
            StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
        return new StreamCodec<>() {
            @Override
            public M decode(B buffer) {
                int size = buffer.readInt();
                M map = factory.apply(size);
                for (int i = 0; i < size; i++) {
                    K key = keyCodec.decode(buffer);
                    map.put(key, valueCodec.decode(buffer));
                }
                return map;
            }

            @Override
            public void encode(B buffer, M map) {
                buffer.writeInt(map.size());
                map.forEach((key, value) -> {
                    keyCodec.encode(buffer, key);
                    valueCodec.encode(buffer, value);
                });
            }
        };
    }
}
