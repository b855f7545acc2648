// Stand-in for Minecraft 1.20.1
package net.minecraft.world.level;

public class Level {

    private long gameTime;
    private long dayTime;

    public Level(long gameTime, long dayTime) {
        this.gameTime = gameTime;
        this.dayTime = dayTime;
    }

    /**
     * Day time ignores the daylight-cycle rule here.
     */
    public void tick(long ticks) {
        gameTime += ticks;
        dayTime += ticks;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }
}
