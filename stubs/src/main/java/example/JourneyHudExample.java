// Stand-in for Minecraft 1.20.1 with Forge 47: loads Journey HUD and plays one player from standard input.
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.example.worlddayshud.WorldDaysHudMod;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

public class JourneyHudExample {

    private static final String INPUTS = "Inputs: /<command>, tick N, key h, move X Y Z, die, render";

    public static void main(String[] args) throws IOException {
        run(Path.of(args.length > 0 ? args[0] : "run"), args.length > 1 ? args[1] : "Player",
                new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public static void run(Path gameFolder, String playerName, BufferedReader input) throws IOException {
        FMLPaths.loadAbsolutePaths(gameFolder);
        MinecraftServer server = new MinecraftServer(gameFolder.resolve("saves/world"));
        ServerLevel overworld = server.m_129783_();
        Minecraft minecraft = new Minecraft();
        // Both levels start from the saved times and later advance only through the tick input,
        // while in Minecraft the client level follows time packets from the server.
        minecraft.f_91073_ = new Level(overworld.m_46467_(), overworld.m_46468_());
        minecraft.f_91074_ = new Player();
        minecraft.f_91074_.setPos(0, 64, 0);

        MinecraftForge.EVENT_BUS = new EventBus();
        IEventBus bus = MinecraftForge.EVENT_BUS;
        IEventBus modEventBus = new FMLJavaModLoadingContext().getModEventBus();
        I18n.load(WorldDaysHudMod.class.getAnnotation(Mod.class).value());
        new WorldDaysHudMod();
        List<KeyMapping> keyMappings = new ArrayList<>();
        modEventBus.post(new RegisterKeyMappingsEvent(keyMappings));

        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8));
        ServerPlayer serverPlayer = new ServerPlayer(overworld, uuid);
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandSourceStack source = new CommandSourceStack();
        bus.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
        bus.post(new ClientPlayerNetworkEvent.LoggingIn());
        bus.post(new RegisterClientCommandsEvent(dispatcher));

        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String command = line.trim();
            String[] words = command.split("\\s+");
            try {
                if (command.startsWith("/")) {
                    dispatcher.execute(command.substring(1), source);
                } else if (words[0].equals("tick") && words.length == 2) {
                    long ticks = Long.parseLong(words[1]);
                    overworld.tick(ticks);
                    minecraft.f_91073_.tick(ticks);
                } else if (command.equals("key h")) {
                    keyMappings.forEach(mapping -> mapping.press(InputConstants.KEY_H));
                    bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                } else if (words[0].equals("move") && words.length == 4) {
                    minecraft.f_91074_.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                } else if (command.equals("die")) {
                    // A death posts Clone with wasDeath set and then the respawn event, the same
                    // order Forge fires them in when a player respawns.
                    bus.post(new PlayerEvent.Clone(serverPlayer, true));
                    bus.post(new PlayerEvent.PlayerRespawnEvent(serverPlayer));
                } else if (command.equals("render")) {
                    // Only a Post event for the hotbar is sent, on a fixed 427 by 240 window,
                    // while the game fires Pre and Post for every overlay each frame.
                    bus.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR.type(), new GuiGraphics(), new Window(427, 240)));
                } else {
                    System.out.println(INPUTS);
                }
            } catch (CommandSyntaxException exception) {
                System.out.println("[error] " + exception.getMessage());
            } catch (NumberFormatException exception) {
                System.out.println(INPUTS);
            }
        }

        bus.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.save();
    }
}
