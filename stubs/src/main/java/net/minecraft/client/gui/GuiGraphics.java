// Stand-in for Minecraft 1.20.1
package net.minecraft.client.gui;

public class GuiGraphics {

    public void m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Prints rather than draws, ignoring font and dropShadow.
        System.out.printf("[hud] %d,%d #%06X %s%n", x, y, color, text);
    }
}
