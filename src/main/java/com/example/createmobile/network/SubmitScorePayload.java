package com.example.createmobile.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SubmitScorePayload(String gameId, int score) implements CustomPacketPayload {

    public static final Type<SubmitScorePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
            "createmobile", "submit_score"));

    public static final StreamCodec<FriendlyByteBuf, SubmitScorePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SubmitScorePayload::gameId,
            ByteBufCodecs.INT, SubmitScorePayload::score,
            SubmitScorePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
