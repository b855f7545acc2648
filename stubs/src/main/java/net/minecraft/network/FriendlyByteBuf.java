// Stand-in for Minecraft 1.20.1
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {

    /**
     * Fixed at 256 bytes, whereas Netty's buffers grow as they are written.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(256);
    private int readerIndex;

    public void writeLong(long value) {
        buffer.putLong(value);
    }

    public long readLong() {
        long value = buffer.getLong(readerIndex);
        readerIndex += Long.BYTES;
        return value;
    }
}
