/*
 * Tracks how long the current connection has lasted, from a nanoTime stamp set on login and
 * cleared to -1 on logout.
 */
package com.example.worlddayshud;

public class ClientSessionInfoData {

    private static long sessionStartNanos = -1L;

    private ClientSessionInfoData() {
    }

    public static void startSession() {
        sessionStartNanos = System.nanoTime();
    }

    public static void reset() {
        sessionStartNanos = -1L;
    }

    /**
     * With no session running, the first read starts one and reports 0; otherwise, for example,
     * 2_500_000_000 ns elapsed gives 2500 ms.
     */
    public static long getElapsedMillis() {
        if (sessionStartNanos < 0L) {
            startSession();
            return 0L;
        }

        long elapsedNanos = Math.max(0L, System.nanoTime() - sessionStartNanos);
        return elapsedNanos / 1_000_000L;
    }
}
