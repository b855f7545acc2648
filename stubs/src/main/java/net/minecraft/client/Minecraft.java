// Stand-in for Minecraft 1.20.1
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {

    private static Minecraft instance;

    public Object f_91080_;
    public final Options f_91066_ = new Options();
    public Level f_91073_;
    public final Font f_91062_ = new Font();
    public Player f_91074_;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }
}
