// Stand-in for Forge 47
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    HOTBAR;

    public VanillaGuiOverlay type() {
        // Returns itself, where Forge gives a NamedGuiOverlay.
        return this;
    }
}
