/*
 * Opens a phone screen built from the sync payload's 2048 and Tetris score maps, queueing the
 * screen change through the payload context so it runs on the main client thread.
 */
package com.example.createmobile.client;

import com.example.createmobile.client.screen.PhoneScreen;
import com.example.createmobile.network.SyncLeaderboardPayload;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ClientPayloadHandler {
    public static void handleSyncLeaderboard(final SyncLeaderboardPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Minecraft.getInstance().setScreen(new PhoneScreen(payload.scores2048(), payload.scoresTetris()));
        });
    }
}
