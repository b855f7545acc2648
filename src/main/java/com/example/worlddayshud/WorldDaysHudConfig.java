/*
 * Defines the client-side HUD settings as a Forge config spec and copies an older client config
 * file to the new file name. A static initializer builds the spec and the Client holder of value
 * handles together. The renderer reads those handles whenever it draws, and save writes the values
 * back through the same spec. Migration only copies a file on disk and does not change the values
 * held in memory.
 */
package com.example.worlddayshud;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.commons.lang3.tuple.Pair;

public class WorldDaysHudConfig {
  /**
   * The renderer also uses this value: a format equal to it is replaced by the localized day text.
   */
  public static final String DEFAULT_TEXT_FORMAT = "Survival Day: %d";
  private static final String LEGACY_CLIENT_CONFIG_FILE_NAME = "worlddayshud-client.toml";
  private static final String CLIENT_CONFIG_FILE_NAME = "journeyhud-client.toml";

  public static final ForgeConfigSpec CLIENT_SPEC;
  public static final Client CLIENT;

  static {
    // configure runs the Client constructor on a fresh builder and then builds the spec from the
    // entries it defined. CLIENT and CLIENT_SPEC therefore describe the same entries, and both are
    // set once, when the class initializes.
    Pair<Client, ForgeConfigSpec> clientPair = new ForgeConfigSpec.Builder().configure(Client::new);
    CLIENT = clientPair.getLeft();
    CLIENT_SPEC = clientPair.getRight();
  }

  public static class Client {
    public final ForgeConfigSpec.BooleanValue enabled;
    public final ForgeConfigSpec.BooleanValue showSessionTime;
    public final ForgeConfigSpec.BooleanValue showTimeOfDay;
    public final ForgeConfigSpec.BooleanValue showCoordinates;
    public final ForgeConfigSpec.EnumValue<Position> position;
    public final ForgeConfigSpec.IntValue offsetX;
    public final ForgeConfigSpec.IntValue offsetY;
    public final ForgeConfigSpec.ConfigValue<String> textFormat;
    public final ForgeConfigSpec.IntValue textColor;

    public Client(ForgeConfigSpec.Builder builder) {
      // Every entry below goes into the hud section. The pop at the end must match this push so
      // that the section is closed before the spec is built.
      builder.push("hud");

      this.enabled = builder
          .comment("Enable or disable Journey HUD.")
          .define("enabled", true);

      this.showSessionTime = builder
          .comment("Show how long the current play session has lasted.")
          .define("showSessionTime", true);

      this.showTimeOfDay = builder
          .comment("Show the current in-game time phase, such as Morning or Night.")
          .define("showTimeOfDay", true);

      this.showCoordinates = builder
          .comment("Show the player's current block coordinates.")
          .define("showCoordinates", false);

      this.position = builder
          .comment("Choose the HUD position on screen.")
          .defineEnum("position", Position.BOTTOM_RIGHT);

      // Offsets are bounded to 0–200, so the block can sit at most 200 units in from the chosen
      // edges.
      this.offsetX = builder
          .comment("Horizontal offset from the selected screen edge.")
          .defineInRange("offsetX", 10, 0, 200);

      this.offsetY = builder
          .comment("Vertical offset from the selected screen edge.")
          .defineInRange("offsetY", 10, 0, 200);

      this.textFormat = builder
          .comment(
              "Text format for the survival day counter. Use %d for the day number.",
              "Examples: Survival Day: %d, Day %d")
          .define("textFormat", DEFAULT_TEXT_FORMAT);

      // The range stops at 0xFFFFFF, so only the red, green and blue bytes can be set and any
      // higher bits are always zero.
      this.textColor = builder
          .comment("Text color in decimal RGB, for example 16777215 for white (0xFFFFFF).")
          .defineInRange("textColor", 0xFFFFFF, 0, 0xFFFFFF);

      builder.pop();
    }
  }

  public enum Position {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
  }

  public static void save() {
    CLIENT_SPEC.save();
  }

  /**
   * Copies the legacy client config file to the current file name if the legacy file exists
   * and the current one doesn't.
   */
  public static void migrateLegacyClientConfig() {
    Path configDir = FMLPaths.CONFIGDIR.get();
    Path currentConfigPath = configDir.resolve(CLIENT_CONFIG_FILE_NAME);
    Path legacyConfigPath = configDir.resolve(LEGACY_CLIENT_CONFIG_FILE_NAME);

    // An existing current file is never overwritten, and nothing happens when there is no legacy
    // file. After copying, the legacy file stays in place.
    if (Files.exists(currentConfigPath) || !Files.exists(legacyConfigPath)) {
      return;
    }

    try {
      // Copy failures are only logged, so startup continues with whatever file is present. This
      // includes the case where the target appears between the check and the copy.
      Files.copy(legacyConfigPath, currentConfigPath);
      WorldDaysHudMod.LOGGER.info(
          "Migrated Journey HUD client config from {} to {}",
          LEGACY_CLIENT_CONFIG_FILE_NAME,
          CLIENT_CONFIG_FILE_NAME);
    } catch (IOException exception) {
      WorldDaysHudMod.LOGGER.warn(
          "Failed to migrate Journey HUD client config from {} to {}",
          LEGACY_CLIENT_CONFIG_FILE_NAME,
          CLIENT_CONFIG_FILE_NAME,
          exception);
    }
  }
}
