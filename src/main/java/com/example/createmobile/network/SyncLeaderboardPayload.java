/*
 * A network message carrying two leaderboards, each mapping a player name to a best score, one for
 * 2048 and one for Tetris. The codec writes the 2048 map first, then the Tetris map, each as an
 * entry count followed by UTF-8 name and int pairs. Decoding reads them back in the same order
 * into new HashMaps.
 */
package com.example.createmobile.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncLeaderboardPayload(
        Map<String, Integer> scores2048,
        Map<String, Integer> scoresTetris
) implements CustomPacketPayload {

    /**
     * The id createmobile:sync_leaderboard is what the registrar matches when it routes this
     * message.
     */
    public static final Type<SyncLeaderboardPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
            "createmobile", "sync_leaderboard"));

    public static final StreamCodec<FriendlyByteBuf, SyncLeaderboardPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.INT), SyncLeaderboardPayload::scores2048,
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.INT), SyncLeaderboardPayload::scoresTetris,
            SyncLeaderboardPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
