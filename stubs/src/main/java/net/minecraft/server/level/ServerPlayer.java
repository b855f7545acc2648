// Stand-in for Minecraft 1.20.1
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    private final ServerLevel level;
    private final UUID uuid;

    public ServerPlayer(ServerLevel level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public ServerLevel m_284548_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }
}
