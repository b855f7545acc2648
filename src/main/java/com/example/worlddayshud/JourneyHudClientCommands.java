/*
 * Builds the client-side /journeyhud command tree, also reachable as /jhud, which reads and edits
 * the client config. Each leaf calls one handler that changes a config value, saves the config at
 * once and echoes the result to the command source. Handlers return 1 on success, or 0 after
 * sending an error when input is rejected. The boolean sections share a toggle/on/off subtree from
 * buildBooleanSection, and the four positions share positionLiteral. Color and format input are
 * validated before anything is stored.
 */
package com.example.worlddayshud;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public class JourneyHudClientCommands {

    private JourneyHudClientCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Both roots get an identical, separately built tree, so any subcommand added in buildRoot
        // appears under both names.
        dispatcher.register(buildRoot("journeyhud"));
        dispatcher.register(buildRoot("jhud"));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> buildRoot(String name) {
        // A bare root prints the same report as status. Offsets are bounded to 0..200 by the
        // argument type, so offset 250 5 is refused by the parser before setOffset runs. Color and
        // format text are greedy strings that take the rest of the line, spaces included. Under
        // format the literal reset is matched first, so the exact text reset restores the default
        // instead of being stored.
        return Commands.m_82127_(name)
                .executes(context -> showStatus(context.getSource()))
                .then(Commands.m_82127_("help")
                        .executes(context -> showHelp(context.getSource())))
                .then(Commands.m_82127_("status")
                        .executes(context -> showStatus(context.getSource())))
                .then(Commands.m_82127_("toggle")
                        .executes(context -> toggleHud(context.getSource())))
                .then(Commands.m_82127_("show")
                        .executes(context -> setHudEnabled(context.getSource(), true)))
                .then(Commands.m_82127_("hide")
                        .executes(context -> setHudEnabled(context.getSource(), false)))
                .then(buildBooleanSection("session", "session time", WorldDaysHudConfig.CLIENT.showSessionTime))
                .then(buildBooleanSection("time", "time of day", WorldDaysHudConfig.CLIENT.showTimeOfDay))
                .then(buildBooleanSection("coords", "coordinates", WorldDaysHudConfig.CLIENT.showCoordinates))
                .then(Commands.m_82127_("position")
                        .then(positionLiteral("top_left", WorldDaysHudConfig.Position.TOP_LEFT))
                        .then(positionLiteral("top_right", WorldDaysHudConfig.Position.TOP_RIGHT))
                        .then(positionLiteral("bottom_left", WorldDaysHudConfig.Position.BOTTOM_LEFT))
                        .then(positionLiteral("bottom_right", WorldDaysHudConfig.Position.BOTTOM_RIGHT)))
                .then(Commands.m_82127_("offset")
                        .then(Commands.m_82129_("x", IntegerArgumentType.integer(0, 200))
                                .then(Commands.m_82129_("y", IntegerArgumentType.integer(0, 200))
                                        .executes(context -> setOffset(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "x"),
                                                IntegerArgumentType.getInteger(context, "y"))))))
                .then(Commands.m_82127_("color")
                        .then(Commands.m_82129_("value", StringArgumentType.greedyString())
                                .executes(context -> setColor(
                                        context.getSource(),
                                        StringArgumentType.getString(context, "value")))))
                .then(Commands.m_82127_("format")
                        .then(Commands.m_82127_("reset")
                                .executes(context -> resetFormat(context.getSource())))
                        .then(Commands.m_82129_("text", StringArgumentType.greedyString())
                                .executes(context -> setFormat(
                                        context.getSource(),
                                        StringArgumentType.getString(context, "text")))));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> buildBooleanSection(
            String commandName,
            String displayName,
            ForgeConfigSpec.BooleanValue configValue
    ) {
        // Running the section with no further word toggles, just like its toggle literal, while on
        // and off set the value directly. displayName only feeds the feedback message: "session
        // time" becomes "Session time enabled.".
        return Commands.m_82127_(commandName)
                .executes(context -> toggleBoolean(context.getSource(), displayName, configValue))
                .then(Commands.m_82127_("toggle")
                        .executes(context -> toggleBoolean(context.getSource(), displayName, configValue)))
                .then(Commands.m_82127_("on")
                        .executes(context -> setBoolean(context.getSource(), displayName, configValue, true)))
                .then(Commands.m_82127_("off")
                        .executes(context -> setBoolean(context.getSource(), displayName, configValue, false)));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> positionLiteral(
            String literal,
            WorldDaysHudConfig.Position position
    ) {
        // Each lambda captures its own enum constant, so a given literal always sets the same
        // position.
        return Commands.m_82127_(literal)
                .executes(context -> setPosition(context.getSource(), position));
    }

    /**
     * Help lines are plain messages; returning 1 marks the command as successful.
     */
    private static int showHelp(CommandSourceStack source) {
        sendInfo(source, "Journey HUD commands:");
        sendInfo(source, "/journeyhud");
        sendInfo(source, "/journeyhud toggle | show | hide");
        sendInfo(source, "/journeyhud session <on|off|toggle>");
        sendInfo(source, "/journeyhud time <on|off|toggle>");
        sendInfo(source, "/journeyhud coords <on|off|toggle>");
        sendInfo(source, "/journeyhud position <top_left|top_right|bottom_left|bottom_right>");
        sendInfo(source, "/journeyhud offset <x> <y>");
        sendInfo(source, "/journeyhud color <decimal|#RRGGBB|0xRRGGBB>");
        sendInfo(source, "/journeyhud format <text with %d>");
        sendInfo(source, "/journeyhud format reset");
        return 1;
    }

    private static int showStatus(CommandSourceStack source) {
        sendInfo(source, "Journey HUD status:");
        // Every line reads the live config value, so changes made by the key or other commands
        // show up. Color is printed as the stored decimal integer, e.g. 16746496 rather than
        // #FF8800.
        sendInfo(source, "HUD: " + onOff(WorldDaysHudConfig.CLIENT.enabled.get()));
        sendInfo(source, "Session time: " + onOff(WorldDaysHudConfig.CLIENT.showSessionTime.get()));
        sendInfo(source, "Time of day: " + onOff(WorldDaysHudConfig.CLIENT.showTimeOfDay.get()));
        sendInfo(source, "Coordinates: " + onOff(WorldDaysHudConfig.CLIENT.showCoordinates.get()));
        sendInfo(source, "Position: " + formatPosition(WorldDaysHudConfig.CLIENT.position.get()));
        sendInfo(source, "Offset: " + WorldDaysHudConfig.CLIENT.offsetX.get() + ", " + WorldDaysHudConfig.CLIENT.offsetY.get());
        sendInfo(source, "Color: " + WorldDaysHudConfig.CLIENT.textColor.get());
        sendInfo(source, "Format: " + WorldDaysHudConfig.CLIENT.textFormat.get());
        return 1;
    }

    private static int toggleHud(CommandSourceStack source) {
        // Reads the current flag and delegates, so toggling shares the save and feedback of show
        // and hide.
        return setHudEnabled(source, !WorldDaysHudConfig.CLIENT.enabled.get());
    }

    private static int setHudEnabled(CommandSourceStack source, boolean enabled) {
        // Set then save, the same pair every handler in this class uses.
        WorldDaysHudConfig.CLIENT.enabled.set(enabled);
        WorldDaysHudConfig.save();
        sendInfo(source, "Journey HUD " + (enabled ? "enabled." : "hidden."));
        return 1;
    }

    private static int toggleBoolean(
            CommandSourceStack source,
            String displayName,
            ForgeConfigSpec.BooleanValue configValue
    ) {
        // Negates the current value and delegates, so a toggle ends in the same saved state and
        // message as an explicit on or off.
        return setBoolean(source, displayName, configValue, !configValue.get());
    }

    private static int setBoolean(
            CommandSourceStack source,
            String displayName,
            ForgeConfigSpec.BooleanValue configValue,
            boolean enabled
    ) {
        configValue.set(enabled);
        WorldDaysHudConfig.save();
        sendInfo(source, capitalize(displayName) + " " + (enabled ? "enabled." : "disabled."));
        return 1;
    }

    private static int setPosition(CommandSourceStack source, WorldDaysHudConfig.Position position) {
        // formatPosition lower-cases the enum name, so TOP_LEFT is reported as top_left, the same
        // literal the user types.
        WorldDaysHudConfig.CLIENT.position.set(position);
        WorldDaysHudConfig.save();
        sendInfo(source, "Position set to " + formatPosition(position) + ".");
        return 1;
    }

    private static int setOffset(CommandSourceStack source, int x, int y) {
        // Both axes are set before a single save; the parser has already limited each to 0..200.
        WorldDaysHudConfig.CLIENT.offsetX.set(x);
        WorldDaysHudConfig.CLIENT.offsetY.set(y);
        WorldDaysHudConfig.save();
        sendInfo(source, "Offset set to " + x + ", " + y + ".");
        return 1;
    }

    private static int setColor(CommandSourceStack source, String rawValue) {
        // A null result means the input was rejected: nothing is stored and 0 is returned after
        // the error message.
        Integer parsedColor = parseColor(rawValue);

        if (parsedColor == null) {
            source.m_81352_(Component.m_237113_("Invalid color. Use decimal, #RRGGBB, or 0xRRGGBB."));
            return 0;
        }

        WorldDaysHudConfig.CLIENT.textColor.set(parsedColor);
        WorldDaysHudConfig.save();
        sendInfo(source, "Text color set to " + parsedColor + ".");
        return 1;
    }

    private static int setFormat(CommandSourceStack source, String text) {
        // Empty or whitespace-only text is rejected before the trial format.
        if (text.isBlank()) {
            source.m_81352_(Component.m_237113_("Format cannot be blank."));
            return 0;
        }

        try {
            // Trial run with 1 as the day number: "Day %d" yields "Day 1" and is stored, while any
            // exception rejects the text, e.g. "Day %f", because an int cannot fill %f.
            String.format(text, 1);
        } catch (Exception exception) {
            source.m_81352_(Component.m_237113_("Invalid format. Include a valid %d placeholder for the day number."));
            return 0;
        }

        WorldDaysHudConfig.CLIENT.textFormat.set(text);
        WorldDaysHudConfig.save();
        sendInfo(source, "Day format updated.");
        return 1;
    }

    private static int resetFormat(CommandSourceStack source) {
        WorldDaysHudConfig.CLIENT.textFormat.set(WorldDaysHudConfig.DEFAULT_TEXT_FORMAT);
        WorldDaysHudConfig.save();
        sendInfo(source, "Day format reset to default.");
        return 1;
    }

    private static void sendInfo(CommandSourceStack source, String message) {
        source.m_288197_(() -> Component.m_237113_(message), false);
    }

    private static String onOff(boolean enabled) {
        return enabled ? "ON" : "OFF";
    }

    private static String formatPosition(WorldDaysHudConfig.Position position) {
        return position.name().toLowerCase(Locale.ROOT);
    }

    private static String capitalize(String text) {
        // Guards charAt(0) against an empty string; otherwise only the first letter changes, e.g.
        // "time of day" becomes "Time of day".
        if (text.isEmpty()) {
            return text;
        }

        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Accepts three forms: "#FF8800" and "0xFF8800" go through parseHexColor, and anything else is
     * read as decimal, e.g. "16746496". Any NumberFormatException, including bad hex digits thrown
     * inside parseHexColor, ends as null.
     */
    private static Integer parseColor(String rawValue) {
        try {
            if (rawValue.startsWith("#")) {
                return parseHexColor(rawValue.substring(1));
            }

            if (rawValue.startsWith("0x") || rawValue.startsWith("0X")) {
                return parseHexColor(rawValue.substring(2));
            }

            int decimal = Integer.parseInt(rawValue);
            return isColorInRange(decimal) ? decimal : null;
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    private static Integer parseHexColor(String rawHex) {
        // Requires exactly six hex digits, so "#FFF" or "0x12345" return null instead of being
        // padded.
        if (rawHex.length() != 6) {
            return null;
        }

        int value = Integer.parseInt(rawHex, 16);
        return isColorInRange(value) ? value : null;
    }

    private static boolean isColorInRange(int value) {
        // Limits values to 24-bit RGB, 0 to 16777215, so a negative decimal such as "-1" is
        // rejected.
        return value >= 0 && value <= 0xFFFFFF;
    }
}
