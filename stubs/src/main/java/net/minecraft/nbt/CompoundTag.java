// Stand-in for Minecraft 1.20.1
package net.minecraft.nbt;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.UUID;

public class CompoundTag implements Tag {

    private final HashMap<String, Object> values = new HashMap<>();

    /**
     * Uses Java object serialization, not the NBT file format Minecraft reads and writes.
     */
    public static CompoundTag read(Path file) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return (CompoundTag) in.readObject();
        } catch (ClassNotFoundException exception) {
            throw new IOException(exception);
        }
    }

    public void write(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
            out.writeObject(this);
        }
    }

    public void m_128365_(String key, Tag tag) {
        values.put(key, tag);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    public long m_128454_(String key) {
        // Only a stored Long is returned, else 0, while Minecraft reads any numeric tag.
        return values.get(key) instanceof Long value ? value : 0L;
    }

    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    public boolean m_128425_(String key, int type) {
        return typeOf(values.get(key)) == type;
    }

    public ListTag m_128437_(String key, int elementType) {
        if (values.get(key) instanceof ListTag list && list.stream().allMatch(tag -> typeOf(tag) == elementType)) {
            return list;
        }
        return new ListTag();
    }

    private static int typeOf(Object value) {
        if (value instanceof Long) {
            return 4;
        }
        if (value instanceof ListTag) {
            return 9;
        }
        return value instanceof CompoundTag ? 10 : 0;
    }
}
