/*
 * Draws the HUD text block on the client. The day counter line comes first, followed by optional
 * session time, time-of-day phase and coordinate lines chosen by the client config. render
 * measures the lines, places the block at one of four screen corners using the configured offsets,
 * and right-aligns each line when the block is on the right. Nothing is drawn while the config is
 * disabled or the client has no level.
 */
package com.example.worlddayshud;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.level.Level;

public class WorldDaysHudRenderer {

  public static void render(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
    if (!WorldDaysHudConfig.CLIENT.enabled.get()) {
      return;
    }

    Minecraft minecraft = Minecraft.m_91087_();
    if (minecraft.f_91073_ == null) {
      return;
    }
    Level level = minecraft.f_91073_;

    List<String> lines = buildHudLines(minecraft, level);
    Font font = minecraft.f_91062_;
    // Each line takes 9 units plus 2 of spacing between lines, so 3 lines make a block 9*3 + 2*2 =
    // 31 high. The max(0, ...) keeps an empty list at zero height, although buildHudLines always
    // adds the day line.
    int lineHeight = 9;
    int lineSpacing = 2;
    int blockWidth = 0;
    for (String line : lines) {
      // blockWidth ends as the largest value m_92895_ gives for any line, so every line fits in
      // one box.
      blockWidth = Math.max(blockWidth, font.m_92895_(line));
    }
    int blockHeight = lineHeight * lines.size() + lineSpacing * Math.max(0, lines.size() - 1);

    int offsetX = WorldDaysHudConfig.CLIENT.offsetX.get();
    int offsetY = WorldDaysHudConfig.CLIENT.offsetY.get();

    int x;
    int y;
    boolean alignRight = false;

    switch (WorldDaysHudConfig.CLIENT.position.get()) {
      case TOP_LEFT -> {
        x = offsetX;
        y = offsetY;
      }
      case TOP_RIGHT -> {
        alignRight = true;
        // Right-side corners put the block's right edge offsetX in from the screen edge. For
        // example, a screen width of 400, an offset of 10 and a block width of 80 give x = 310.
        x = screenWidth - offsetX - blockWidth;
        y = offsetY;
      }
      case BOTTOM_LEFT -> {
        x = offsetX;
        y = screenHeight - offsetY - blockHeight;
      }
      case BOTTOM_RIGHT -> {
        alignRight = true;
        x = screenWidth - offsetX - blockWidth;
        y = screenHeight - offsetY - blockHeight;
      }
      // Mirrors BOTTOM_RIGHT so that x and y are assigned on every path.
      default -> {
        alignRight = true;
        x = screenWidth - offsetX - blockWidth;
        y = screenHeight - offsetY - blockHeight;
      }
    }

    int color = WorldDaysHudConfig.CLIENT.textColor.get();
    for (int index = 0; index < lines.size(); index++) {
      String line = lines.get(index);
      int lineWidth = font.m_92895_(line);
      int lineX = alignRight ? x + blockWidth - lineWidth : x;
      int lineY = y + index * (lineHeight + lineSpacing);
      guiGraphics.m_280056_(font, line, lineX, lineY, color, true);
    }
  }

  @Nonnull
  private static String getHudText(int dayCount) {
    String format = Objects.requireNonNullElse(
        WorldDaysHudConfig.CLIENT.textFormat.get(),
        WorldDaysHudConfig.DEFAULT_TEXT_FORMAT);

    // A blank format, the default, or "Day: %d" uses the localized day text instead, so these
    // follow the game language. A null from the config becomes the default and also lands here.
    if (format.isBlank() || format.equals("Day: %d") || format.equals(WorldDaysHudConfig.DEFAULT_TEXT_FORMAT)) {
      return I18n.m_118938_("hud.worlddayshud.day", dayCount);
    }

    try {
      return String.format(format, dayCount);
    } catch (Exception ignored) {
      return I18n.m_118938_("hud.worlddayshud.day", dayCount);
    }
  }

  @Nonnull
  private static List<String> buildHudLines(Minecraft minecraft, Level level) {
    List<String> lines = new ArrayList<>();
    int dayCount = ClientWorldDaysData.getDayCount(level.m_46467_());
    lines.add(getHudText(dayCount));

    if (WorldDaysHudConfig.CLIENT.showSessionTime.get()) {
      lines.add(I18n.m_118938_("hud.worlddayshud.session",
          formatSessionDuration(ClientSessionInfoData.getElapsedMillis())));
    }

    if (WorldDaysHudConfig.CLIENT.showTimeOfDay.get()) {
      lines.add(I18n.m_118938_("hud.worlddayshud.time", getTimeOfDayLabel(level)));
    }

    // The coordinate line is skipped while f_91074_ is null, even when it is enabled.
    if (WorldDaysHudConfig.CLIENT.showCoordinates.get() && minecraft.f_91074_ != null) {
      lines.add(I18n.m_118938_("hud.worlddayshud.coords",
          minecraft.f_91074_.m_146903_(),
          minecraft.f_91074_.m_146904_(),
          minecraft.f_91074_.m_146907_()));
    }

    return lines;
  }

  @Nonnull
  private static String formatSessionDuration(long elapsedMillis) {
    // Partial seconds are truncated, and hours never wrap. For example, 3,725,000 ms is 3725 s and
    // gives 01:02:05, while 360,000 s gives 100:00:00.
    long totalSeconds = elapsedMillis / 1000L;
    long hours = totalSeconds / 3600L;
    long minutes = (totalSeconds % 3600L) / 60L;
    long seconds = totalSeconds % 60L;
    return String.format("%02d:%02d:%02d", hours, minutes, seconds);
  }

  @Nonnull
  private static String getTimeOfDayLabel(Level level) {
    // floorMod keeps the remainder non-negative even for a negative time, so the value falls into
    // one of the ranges below. For example, 12500 reads as evening and 23000 as dawn.
    long dayTime = Math.floorMod(level.m_46468_(), PlayerSurvivalSavedData.TICKS_PER_DAY);

    if (dayTime < 1000L) {
      return I18n.m_118938_("hud.worlddayshud.time_phase.sunrise");
    }
    if (dayTime < 6000L) {
      return I18n.m_118938_("hud.worlddayshud.time_phase.morning");
    }
    if (dayTime < 12000L) {
      return I18n.m_118938_("hud.worlddayshud.time_phase.day");
    }
    if (dayTime < 13000L) {
      return I18n.m_118938_("hud.worlddayshud.time_phase.evening");
    }
    if (dayTime < 22000L) {
      return I18n.m_118938_("hud.worlddayshud.time_phase.night");
    }
    return I18n.m_118938_("hud.worlddayshud.time_phase.dawn");
  }
}
