// Stand-in for the loader's PacketDistributor: encodes each payload with its registered codec,
// decodes it back and hands it to the handler of the other side, in this one process.
package net.neoforged.neoforge.network;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(PayloadRegistrar.TO_CLIENT, payload, player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        // The server handler's context gets the client's player object here, not a ServerPlayer as
        // in the game.
        deliver(PayloadRegistrar.TO_SERVER, payload, Minecraft.getInstance().player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Registration<?>> direction,
            T payload, Player player) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) direction.get(payload.type());
        if (registration == null) {
            throw new IllegalStateException("No handler registered in this direction for " + payload.type().id());
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        // The handler runs at once on the caller's thread, with no network trip between the sides.
        registration.handler().handle(registration.codec().decode(buffer), () -> player);
    }
}
