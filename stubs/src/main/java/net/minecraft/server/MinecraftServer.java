// Stand-in for Minecraft 1.20.1
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {

    private final Path levelFile;
    private final ServerLevel overworld;

    public MinecraftServer(Path worldFolder) throws IOException {
        levelFile = worldFolder.resolve("level.dat");
        // Reads only Time and DayTime, from the top of level.dat rather than from under its Data
        // tag.
        CompoundTag levelData = Files.exists(levelFile) ? CompoundTag.read(levelFile) : new CompoundTag();
        overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")),
                levelData.m_128454_("Time"), levelData.m_128454_("DayTime"));
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public void save() throws IOException {
        CompoundTag levelData = new CompoundTag();
        levelData.m_128356_("Time", overworld.m_46467_());
        levelData.m_128356_("DayTime", overworld.m_46468_());
        levelData.write(levelFile);
        overworld.m_8895_().save();
    }
}
