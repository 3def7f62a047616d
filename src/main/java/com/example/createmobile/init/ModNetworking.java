/*
 * Registers the mod's two network messages on a versioned registrar: a score submission sent from
 * client to server, and a leaderboard sync sent from server to client. A submission is handled
 * later on the main server thread, where it updates the shared leaderboard saved data under the
 * sender's own scoreboard name. The sync message is registered on both sides, but only the client
 * distribution attaches a real handler.
 */
package com.example.createmobile.init;

import com.example.createmobile.CreateMobileMod;
import com.example.createmobile.client.ClientPayloadHandler;
import com.example.createmobile.network.SubmitScorePayload;
import com.example.createmobile.network.SyncLeaderboardPayload;
import com.example.createmobile.saveddata.LeaderboardSavedData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetworking {

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        CreateMobileMod.LOGGER.info("[CreateMobile] Регистрация сетевых пакетов...");

        // Every payload below belongs to the createmobile channel, tagged with version 1.0.0, and
        // client and server registrations are compared under that version.
        final PayloadRegistrar registrar = event.registrar("createmobile")
                .versioned("1.0.0");

        registrar.playToServer(
                SubmitScorePayload.TYPE,
                SubmitScorePayload.STREAM_CODEC,
                (payload, context) -> {
                    // The handler is called on the network thread, so the leaderboard change is
                    // queued to run on the main thread, the same thread that saves the data.
                    context.enqueueWork(() -> {
                        Player player = context.player();
                        // For a play-to-server message the context player is the sender, and the
                        // pattern match skips anything that is not a server-side player.
                        if (player instanceof ServerPlayer serverPlayer) {
                            ServerLevel world = serverPlayer.serverLevel();
                            LeaderboardSavedData data = LeaderboardSavedData.get(world);
                            // The name comes from the server's own player object, so only the game
                            // id and the score are taken from the payload.
                            data.addScore(payload.gameId(), serverPlayer.getScoreboardName(), payload.score());
                        }
                    }).exceptionally(e -> {
                        // Logging here and returning null completes the future, so a failing
                        // submission is only reported and the connection goes on.
                        CreateMobileMod.LOGGER.error("Failed to handle packet submit_score", e);
                        return null;
                    });
                }
        );

        // The client handler is only referenced on the client dist; the server registers a no-op
        if (FMLEnvironment.dist == Dist.CLIENT) {
            registrar.playToClient(
                    SyncLeaderboardPayload.TYPE,
                    SyncLeaderboardPayload.STREAM_CODEC,
                    ClientPayloadHandler::handleSyncLeaderboard
            );
        } else {
            // The server still needs the type and codec registered so that it can encode and send
            // the message. The handler does nothing because this side never receives it.
            registrar.playToClient(
                    SyncLeaderboardPayload.TYPE,
                    SyncLeaderboardPayload.STREAM_CODEC,
                    (payload, context) -> {}
            );
        }

        CreateMobileMod.LOGGER.info("[CreateMobile] Сетевые пакеты успешно зарегистрированы.");
    }
}
