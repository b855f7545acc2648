/*
 * Server-side player lifecycle handlers that keep each player's start game time in the
 * overworld-backed saved data and push it to that player's client. Login and respawn record a
 * start only when none exists and then sync. A clone after death overwrites the start, so dying
 * restarts the day count. Game time is read from the overworld when a server is available.
 */
package com.example.worlddayshud;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CommonEvents {

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerSurvivalSavedData savedData = PlayerSurvivalSavedData.get(serverPlayer.m_284548_());

            // initialize keeps an existing entry, so a returning player continues their count;
            // only a first login stores the current time.
            savedData.initialize(serverPlayer.m_20148_(), getCurrentGameTime(serverPlayer));

            syncToClient(serverPlayer, savedData);
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Clones that do not come from a death keep the old start time.
        if (!event.isWasDeath()) {
            return;
        }

        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerSurvivalSavedData savedData = PlayerSurvivalSavedData.get(serverPlayer.m_284548_());

            // No sync here; the respawn handler, which fires after the clone, sends the new value.
            savedData.reset(serverPlayer.m_20148_(), getCurrentGameTime(serverPlayer));
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerSurvivalSavedData savedData = PlayerSurvivalSavedData.get(serverPlayer.m_284548_());

            // After a death the clone handler has already replaced the entry, so this call leaves
            // it alone and the sync carries the reset time.
            savedData.initialize(serverPlayer.m_20148_(), getCurrentGameTime(serverPlayer));

            syncToClient(serverPlayer, savedData);
        }
    }

    private static long getCurrentGameTime(ServerPlayer serverPlayer) {
        MinecraftServer server = serverPlayer.m_20194_();

        // Falls back to the time of the level from m_284548_ when m_20194_ gives no server.
        if (server == null) {
            return serverPlayer.m_284548_().m_46467_();
        }

        ServerLevel overworld = server.m_129783_();
        return overworld.m_46467_();
    }

    private static void syncToClient(ServerPlayer serverPlayer, PlayerSurvivalSavedData savedData) {
        // A player with no entry yields -1, which the client stores as its unset marker.
        long startGameTime = savedData.getStartGameTime(serverPlayer.m_20148_());

        WorldDaysHudNetwork.sendToClient(
                serverPlayer,
                new SyncWorldDaysDataPacket(startGameTime)
        );
    }
}
