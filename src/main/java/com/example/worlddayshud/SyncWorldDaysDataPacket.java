/*
 * Carries a player's start game time from server to client as a single long, which the client-side
 * handler stores in ClientWorldDaysData.
 */
package com.example.worlddayshud;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncWorldDaysDataPacket {

    private final long survivalStartGameTime;

    public SyncWorldDaysDataPacket(long survivalStartGameTime) {
        this.survivalStartGameTime = survivalStartGameTime;
    }

    public static void encode(SyncWorldDaysDataPacket packet, FriendlyByteBuf buffer) {
        // decode must read exactly what encode writes: one long, in the same order.
        buffer.writeLong(packet.survivalStartGameTime);
    }

    public static SyncWorldDaysDataPacket decode(FriendlyByteBuf buffer) {
        return new SyncWorldDaysDataPacket(buffer.readLong());
    }

    public static void handle(SyncWorldDaysDataPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        // Deferred with enqueueWork so the static client state is updated on the main thread, not
        // the network thread.
        context.enqueueWork(() -> ClientWorldDaysData.setStartGameTime(packet.survivalStartGameTime));

        context.setPacketHandled(true);
    }
}
