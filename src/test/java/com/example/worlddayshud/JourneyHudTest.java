/*
 * Drives JourneyHudExample.run with scripted input lines (HUD renders, slash commands, key
 * presses, moves, ticks, deaths) against a temporary game folder, and checks what it prints to
 * System.out. Rendering can also be triggered outside a run by posting a
 * RenderGuiOverlayEvent.Post to the Forge bus with a 427x240 window. Its output then depends on
 * the client state the last run left in static fields such as WorldDaysHudConfig.CLIENT and
 * ClientWorldDaysData, so tests that render this way call play first. Runs within one test share
 * the folder, so config and save files written by one run are read by the next.
 */
package com.example.worlddayshud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import com.mojang.blaze3d.platform.Window;

import example.JourneyHudExample;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class JourneyHudTest {

    /**
     * JUnit makes a fresh folder for each test method, and the runs within one test share it; that
     * sharing is how saved config and world data reach later runs.
     */
    @TempDir
    Path game;

    /**
     * Swaps System.out for a UTF-8 buffer while the action runs and restores it in finally, so a
     * failing action does not leave later output captured; returns everything the action printed.
     */
    private static String capture(Executable action) throws Throwable {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.execute();
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Each input line becomes one line of the reader handed to the run, which plays as the named
     * player.
     */
    private String play(String player, String... lines) throws Throwable {
        return capture(() -> JourneyHudExample.run(game, player, new BufferedReader(new StringReader(String.join("\n", lines)))));
    }

    /**
     * The gui-scaled size 427x240 drives the layout. At the default offset 10, the right-hand x is
     * 427 - 10 - width, and the stub font gives 6 pixels per character, so "Survival Day: 1" (15
     * characters, 90 pixels) lands at x 327.
     */
    private static String render() throws Throwable {
        return capture(() -> MinecraftForge.EVENT_BUS.post(
                new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR.type(), new GuiGraphics(), new Window(427, 240))));
    }

    @Test
    void hudDrawsItsLinesAndNothingWhenOffOrWhenTheGuiIsHidden() throws Throwable {
        // Turning coordinates on adds a fourth row and moves each row up 11 pixels (199 to 188).
        // The move to 3.5 70 -2.5 is shown floored as 3 70 -3, and after hide a render prints
        // nothing.
        assertEquals("""
                [hud] 327,199 #FFFFFF Survival Day: 1
                [hud] 315,210 #FFFFFF Session: 00:00:00
                [hud] 339,221 #FFFFFF Time: Sunrise
                Coordinates enabled.
                [hud] 327,188 #FFFFFF Survival Day: 1
                [hud] 315,199 #FFFFFF Session: 00:00:00
                [hud] 339,210 #FFFFFF Time: Sunrise
                [hud] 345,221 #FFFFFF XYZ: 3 70 -3
                Journey HUD hidden.
                """, play("Alice", "render", "/jhud coords on", "move 3.5 70 -2.5", "render", "/jhud hide", "render"));
        // The HUD is turned back on but f_92062_ is set on the options, so the empty output shows
        // that this flag alone stops drawing.
        WorldDaysHudConfig.CLIENT.enabled.set(true);
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        assertEquals("", render());
    }

    @Test
    void keyHHidesAndShowsTheHudAndTheChangeIsSaved() throws Throwable {
        // Key h turns the HUD off, and the false value is written to the new config file.
        assertEquals("", play("Alice", "key h", "render"));
        assertTrue(Files.readString(game.resolve("config/journeyhud-client.toml")).contains("enabled = false"));
        // The second run reads that file, so its first render is silent and the output starts with
        // the row drawn after key h turns the HUD back on.
        assertTrue(play("Alice", "render", "key h", "render").startsWith("[hud] 327,199 #FFFFFF Survival Day: 1"));
    }

    @Test
    void commandsChangeAndShowTheSettings() throws Throwable {
        // The replies show that /jhud and /journeyhud both work and that a bare coords turns
        // coordinates on. Offset 201 is refused by the 0..200 range and leaves 20, 30, and a
        // format with an extra %s is refused and leaves Day %d, as status then reports. 16777215
        // is white, 0xFFFFFF.
        assertEquals("""
                Journey HUD hidden.
                Journey HUD enabled.
                Session time disabled.
                Time of day disabled.
                Coordinates enabled.
                Coordinates disabled.
                Position set to top_right.
                Offset set to 20, 30.
                [error] Integer must be between 0 and 200, found 201
                Day format updated.
                [error] Invalid format. Include a valid %d placeholder for the day number.
                [error] Unknown command: colour red
                Journey HUD status:
                HUD: ON
                Session time: OFF
                Time of day: OFF
                Coordinates: OFF
                Position: top_right
                Offset: 20, 30
                Color: 16777215
                Format: Day %d
                Day format reset to default.
                Journey HUD commands:
                /journeyhud
                /journeyhud toggle | show | hide
                /journeyhud session <on|off|toggle>
                /journeyhud time <on|off|toggle>
                /journeyhud coords <on|off|toggle>
                /journeyhud position <top_left|top_right|bottom_left|bottom_right>
                /journeyhud offset <x> <y>
                /journeyhud color <decimal|#RRGGBB|0xRRGGBB>
                /journeyhud format <text with %d>
                /journeyhud format reset
                """, play("Alice", "/jhud toggle", "/jhud show", "/jhud session off", "/jhud time toggle", "/jhud coords",
                "/jhud coords toggle", "/journeyhud position top_right", "/jhud offset 20 30", "/jhud offset 201 0",
                "/jhud format Day %d", "/jhud format %d %s", "/jhud colour red", "/jhud status", "/jhud format reset", "/jhud help"));
        // Format reset restores the default day text.
        assertEquals("Survival Day: %d", WorldDaysHudConfig.CLIENT.textFormat.get());
    }

    @Test
    void configIsReadAtTheNextStartAndTheLegacyFileCopiedOnlyWhenTheNewOneIsAbsent() throws Throwable {
        Path legacy = Files.createDirectories(game.resolve("config")).resolve("worlddayshud-client.toml");
        Files.writeString(legacy, "[hud]\nposition = \"TOP_LEFT\"\n");
        // The first run has no new file, so it takes the position from the legacy one (shown
        // lower-case) with the default offset, because status runs before the offset change.
        assertTrue(play("Alice", "/journeyhud", "/jhud offset 20 30").contains("Position: top_left\nOffset: 10, 10\n"));
        // The legacy file now says BOTTOM_LEFT, but the new file written by the last run exists,
        // so the position stays top_left and the saved offset 20, 30 is kept.
        Files.writeString(legacy, "[hud]\nposition = \"BOTTOM_LEFT\"\n");
        assertTrue(play("Alice", "/journeyhud").contains("Position: top_left\nOffset: 20, 30\n"));
    }

    @Test
    void survivalDaysCountPerPlayerFromFirstLoginResetOnDeathAndSurviveASave() throws Throwable {
        // Day 2 after 30000 ticks, back to day 1 after dying, and day 2 again a full 24000 ticks
        // later.
        String first = play("Alice", "tick 30000", "render", "die", "render", "tick 24000", "render");
        assertEquals("Survival Day: 2,Survival Day: 1,Survival Day: 2", dayLines(first));
        // Each player has a separate record: Bob's first login starts at day 1, and Alice's day 2
        // comes back from the save in a new run.
        assertEquals("Survival Day: 1", dayLines(play("Bob", "render")));
        assertEquals("Survival Day: 2", dayLines(play("Alice", "render")));

        // A server is opened directly on the saved world; the expected value depends on this
        // name-based UUID matching the one Alice's record was stored under.
        MinecraftServer server = new MinecraftServer(game.resolve("saves/world"));
        UUID alice = UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server.m_129783_(), alice);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, false));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        // 54000 is the game time Alice reached in the first run (30000 + 24000), where her count
        // was day 2.
        assertEquals(2, ClientWorldDaysData.getDayCount(54000));
    }

    /**
     * Drops the "[hud]", position and colour fields, so "[hud] 327,199 #FFFFFF Survival Day: 1"
     * becomes "Survival Day: 1", and joins the rows with commas.
     */
    private static String dayLines(String output) {
        return String.join(",", output.lines().filter(line -> line.contains("Day:")).map(line -> line.split(" ", 4)[3]).toList());
    }

    @Test
    void sessionTimeStartsAtLoginAndLogoutResetsItAndTheDayData() throws Throwable {
        play("Alice", "tick 30000");
        // After a run ends, no start game time is held.
        assertFalse(ClientWorldDaysData.hasStartGameTime());
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        // More than a second of real time passes, so the session clock must read 00:00:01.
        Thread.sleep(1100);
        assertTrue(render().contains("Session: 00:00:01"));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        // Logging out sets the session clock back to zero.
        assertTrue(render().contains("Session: 00:00:00"));
    }

    @Test
    void daysCountFromTheStartInWholeDays() {
        // These cases pin down getDays(start, now): it gives 1 for a negative start or a now
        // before start, and otherwise 1 plus the whole days since start. For example, 24099 - 100
        // = 23999 is still day 1, while 24100 - 100 = 24000 is day 2.
        assertEquals(1, PlayerSurvivalSavedData.getDays(-1, 50000));
        assertEquals(1, PlayerSurvivalSavedData.getDays(100, 50));
        assertEquals(1, PlayerSurvivalSavedData.getDays(100, 24099));
        assertEquals(2, PlayerSurvivalSavedData.getDays(100, 24100));
    }

    @Test
    void colorIsParsedFromHexOrDecimalWithinRange() throws Throwable {
        String invalid = "[error] Invalid color. Use decimal, #RRGGBB, or 0xRRGGBB.\n";
        // #FF8800 is 16746496 and 0x00ff00 is 65280; the three-digit #FFF, a colour name and
        // 16777216 (one past 0xFFFFFF) each give the error.
        assertEquals("Text color set to 16746496.\nText color set to 65280.\nText color set to 255.\n" + invalid.repeat(3),
                play("Alice", "/jhud color #FF8800", "/jhud color 0x00ff00", "/jhud color 255", "/jhud color #FFF",
                        "/jhud color blue", "/jhud color 16777216"));
    }

    @Test
    void dayTextUsesTheTranslationForBlankDefaultOrBrokenFormats() throws Throwable {
        // A run with no input only leaves the client set up for the direct renders below.
        play("Alice");
        String[] formats = {"", "Day: %d", "Day %d!", "%d %s"};
        // Blank, Day: %d and a format with an extra %s all fall back to the translated text; only
        // Day %d! is used as written.
        String[] expected = {"Survival Day: 1", "Survival Day: 1", "Day 1!", "Survival Day: 1"};
        for (int index = 0; index < formats.length; index++) {
            WorldDaysHudConfig.CLIENT.textFormat.set(formats[index]);
            // The first printed row is the day row, and its fourth space-separated field is the
            // text.
            assertEquals(expected[index], render().lines().findFirst().orElseThrow().split(" ", 4)[3]);
        }
    }

    @Test
    void timeOfDayHasSixPhases() throws Throwable {
        // The ticks added so far at each render are 0, 1000, 6000, 12000, 13000, 22000 and 24000;
        // the last is a whole day, so it reads Sunrise again.
        String out = play("Alice", "render", "tick 1000", "render", "tick 5000", "render", "tick 6000", "render",
                "tick 1000", "render", "tick 9000", "render", "tick 2000", "render");
        assertEquals("Sunrise,Morning,Day,Evening,Night,Dawn,Sunrise",
                String.join(",", out.lines().filter(line -> line.contains("Time:")).map(line -> line.split(": ")[1]).toList()));
    }

    @Test
    void hudIsLaidOutAtEachCornerFromItsOffset() throws Throwable {
        // With offset 5,7 the top rows sit at x 5 and y 7. The right-hand x is 427 - 5 - 90 = 332
        // for the 90-pixel day text, and the bottom y is 202, three more than the 199 seen at the
        // default offset 10.
        String out = play("Alice", "/jhud offset 5 7", "/jhud position top_left", "render", "/jhud position top_right", "render",
                "/jhud position bottom_left", "render", "/jhud position bottom_right", "render");
        assertEquals("5,7 332,7 5,202 332,202",
                String.join(" ", out.lines().filter(line -> line.contains("Day:")).map(line -> line.split(" ")[1]).toList()));
    }
}
