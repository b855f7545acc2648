/*
 * Sets up the mod's Forge network channel and sends day data to players. register adds
 * SyncWorldDaysDataPacket, with its encode, decode and handle methods, for server-to-client use
 * only, and it must run before sendToClient sends anything. Both sides must report protocol
 * version "1" to connect.
 */
package com.example.worlddayshud;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class WorldDaysHudNetwork {
  private static final String PROTOCOL_VERSION = "1";

  public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
      ResourceLocation.fromNamespaceAndPath("journeyhud", "network"),
      () -> PROTOCOL_VERSION,
      version -> PROTOCOL_VERSION.equals(version),
      version -> PROTOCOL_VERSION.equals(version));

  /**
   * Each registration takes the next id, so ids stay unique and follow registration order on both
   * sides.
   */
  private static int messageId = 0;

  public static void register() {
    CHANNEL.registerMessage(
        messageId++,
        SyncWorldDaysDataPacket.class,
        SyncWorldDaysDataPacket::encode,
        SyncWorldDaysDataPacket::decode,
        SyncWorldDaysDataPacket::handle,
        Optional.of(NetworkDirection.PLAY_TO_CLIENT));
  }

  public static void sendToClient(ServerPlayer player, SyncWorldDaysDataPacket packet) {
    // Targets only the given player's connection.
    CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
  }
}
