/*
 * Server-side record of the game time at which each player's current run began, keyed by UUID and
 * stored as world saved data on the overworld. CommonEvents reads and writes it through get,
 * initialize and reset. The NBT written by m_7176_ is read back by load on the next start. getDays
 * is a pure helper, also used by the client, that turns a start time and a current time into a day
 * number counted from 1.
 */
package com.example.worlddayshud;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PlayerSurvivalSavedData extends SavedData {

    public static final String DATA_NAME = "worlddayshud_player_data";
    /**
     * Length of one in-game day in ticks, the divisor in getDays.
     */
    public static final long TICKS_PER_DAY = 24000L;

    private final Map<UUID, Long> playerStartGameTimes = new HashMap<>();

    private PlayerSurvivalSavedData() {
    }

    public static PlayerSurvivalSavedData load(CompoundTag tag) {
        PlayerSurvivalSavedData data = new PlayerSurvivalSavedData();
        // 10 = compound tag type, 4 = long tag type
        ListTag players = tag.m_128437_("Players", 10);

        for (Tag entry : players) {
            // Entries that are not compounds or lack either key are skipped rather than failing
            // the whole load.
            if (entry instanceof CompoundTag playerTag
                    && playerTag.m_128403_("PlayerUuid")
                    && playerTag.m_128425_("StartGameTime", 4)) {

                UUID playerUuid = Objects.requireNonNull(playerTag.m_128342_("PlayerUuid"));
                data.playerStartGameTimes.put(playerUuid, playerTag.m_128454_("StartGameTime"));
            }
        }

        return data;
    }

    public static PlayerSurvivalSavedData get(ServerLevel level) {
        // Always resolves to the overworld's storage, so every dimension shares one map and one
        // entry per player.
        ServerLevel overworld = level.m_7654_().m_129783_();

        return overworld.m_8895_().m_164861_(
                PlayerSurvivalSavedData::load,
                PlayerSurvivalSavedData::new,
                DATA_NAME
        );
    }

    public void initialize(UUID playerUuid, long gameTime) {
        // First write wins: later calls for a known UUID change nothing and do not flag the data.
        if (!playerStartGameTimes.containsKey(playerUuid)) {
            playerStartGameTimes.put(playerUuid, gameTime);
            m_77762_();
        }
    }

    public void reset(UUID playerUuid, long gameTime) {
        // Unconditional overwrite; m_77762_ flags the change so it is included when the data is
        // next saved.
        playerStartGameTimes.put(playerUuid, gameTime);
        m_77762_();
    }

    public long getStartGameTime(UUID playerUuid) {
        // -1 stands for no recorded start, the same marker getDays and the client treat as unset.
        return playerStartGameTimes.getOrDefault(playerUuid, -1L);
    }

    public static int getDays(long startGameTime, long currentGameTime) {
        // An unknown start, or a current time behind the start, both count as day 1.
        if (startGameTime < 0L) {
            return 1;
        }

        long passedTicks = currentGameTime - startGameTime;

        if (passedTicks < 0L) {
            return 1;
        }

        // Whole days elapsed plus one: start 1000 and current 49000 give 48000 ticks, 48000 /
        // 24000 = 2, so day 3; at current 24999 it is still day 1.
        return (int) (passedTicks / TICKS_PER_DAY) + 1;
    }

    @Override
    @Nonnull
    public CompoundTag m_7176_(@Nonnull CompoundTag tag) {
        ListTag players = new ListTag();

        for (Map.Entry<UUID, Long> entry : playerStartGameTimes.entrySet()) {
            CompoundTag playerTag = new CompoundTag();
            // These key names must match the ones load checks, or saved entries are dropped on
            // reload.
            playerTag.m_128362_("PlayerUuid", entry.getKey());
            playerTag.m_128356_("StartGameTime", entry.getValue());
            players.add(playerTag);
        }

        tag.m_128365_("Players", players);
        return tag;
    }
}
