// Stand-in for Forge 47
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

public class RenderGuiOverlayEvent {

    private final VanillaGuiOverlay overlay;
    private final GuiGraphics guiGraphics;
    private final Window window;

    /**
     * Carries no partial tick, which Forge's event also provides.
     */
    protected RenderGuiOverlayEvent(VanillaGuiOverlay overlay, GuiGraphics guiGraphics, Window window) {
        this.overlay = overlay;
        this.guiGraphics = guiGraphics;
        this.window = window;
    }

    public boolean isCanceled() {
        return false;
    }

    public VanillaGuiOverlay getOverlay() {
        return overlay;
    }

    public GuiGraphics getGuiGraphics() {
        return guiGraphics;
    }

    public Window getWindow() {
        return window;
    }

    public static class Post extends RenderGuiOverlayEvent {

        public Post(VanillaGuiOverlay overlay, GuiGraphics guiGraphics, Window window) {
            super(overlay, guiGraphics, window);
        }
    }
}
