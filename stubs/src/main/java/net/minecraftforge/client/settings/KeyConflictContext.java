// Stand-in for Forge 47
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
    IN_GAME
}
