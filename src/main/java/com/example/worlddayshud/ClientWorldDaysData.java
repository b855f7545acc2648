/*
 * Holds the start game time the server synced for this player and turns it into a day count; -1
 * means nothing has been received yet.
 */
package com.example.worlddayshud;

public class ClientWorldDaysData {

    private static long startGameTime = -1L;

    public static void setStartGameTime(long gameTime) {
        startGameTime = gameTime;
    }

    public static boolean hasStartGameTime() {
        return startGameTime >= 0L;
    }

    public static void reset() {
        startGameTime = -1L;
    }

    /**
     * Before any sync the stored -1 makes getDays return day 1.
     */
    public static int getDayCount(long currentGameTime) {
        return PlayerSurvivalSavedData.getDays(startGameTime, currentGameTime);
    }
}
