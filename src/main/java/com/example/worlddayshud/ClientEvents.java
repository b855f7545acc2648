/*
 * Client-side event handlers that tie the HUD into the game. A key press flips the saved enabled
 * flag, and the HUD is drawn right after the hotbar overlay. They also register the command trees,
 * start the session on login and clear session and day data on logout. All handlers are instance
 * methods marked @SubscribeEvent, so an instance of this class must be registered on the event bus
 * for any of them to run.
 */
package com.example.worlddayshud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientEvents {

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both phases; handling only START keeps the key check to once per
        // tick.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        // While f_91080_ is non-null the toggle key is ignored for this tick.
        if (minecraft.f_91080_ != null) {
            return;
        }

        // Each true result from m_90859_ flips the flag once and saves the config right away, the
        // same path the show, hide and toggle commands use.
        if (WorldDaysHudKeybinds.TOGGLE_HUD.m_90859_()) {
            boolean enabled = WorldDaysHudConfig.CLIENT.enabled.get();
            WorldDaysHudConfig.CLIENT.enabled.set(!enabled);
            WorldDaysHudConfig.save();
        }
    }

    @SubscribeEvent
    public void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Drawing only after the hotbar overlay paints the HUD once per frame on top of it, not
        // after every overlay.
        if (event.isCanceled() || !event.getOverlay().equals(VanillaGuiOverlay.HOTBAR.type())) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91066_.f_92062_ || minecraft.f_91073_ == null) {
            return;
        }

        GuiGraphics guiGraphics = event.getGuiGraphics();
        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();

        WorldDaysHudRenderer.render(guiGraphics, screenWidth, screenHeight);
    }

    @SubscribeEvent
    public void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        JourneyHudClientCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onClientLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        ClientSessionInfoData.startSession();
    }

    @SubscribeEvent
    public void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clears both holders so the next connection starts with no start time and a fresh session
        // clock.
        ClientSessionInfoData.reset();
        ClientWorldDaysData.reset();
    }
}
