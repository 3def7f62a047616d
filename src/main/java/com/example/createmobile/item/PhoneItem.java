/*
 * An item that, when used on the server, sends the player both current leaderboards read from the
 * world's saved data. On the client it only reports success.
 */
package com.example.createmobile.item;

import com.example.createmobile.network.SyncLeaderboardPayload;
import com.example.createmobile.saveddata.LeaderboardSavedData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class PhoneItem extends Item {
    public PhoneItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The client side has no saved data, and this check also guarantees that the cast to
        // ServerLevel on the next line holds.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            ServerLevel serverLevel = (ServerLevel) level;
            LeaderboardSavedData data = LeaderboardSavedData.get(serverLevel);
            
            // Отправляем актуальный топ игроку
            SyncLeaderboardPayload payload = new SyncLeaderboardPayload(
                    data.getScores2048(), 
                    data.getScoresTetris()
            );
            // Each use sends both complete maps to this one player only, so the client screen
            // always receives a full snapshot rather than changes.
            PacketDistributor.sendToPlayer(serverPlayer, payload);
        }
        // sidedSuccess gives SUCCESS on the client, so the arm swings, and CONSUME on the server.
        // The held stack is returned unchanged.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
