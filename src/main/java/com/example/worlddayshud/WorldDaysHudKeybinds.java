/*
 * Declares the HUD toggle key, H by default and active only in game, and registers it when the
 * key-mapping event is passed to register.
 */
package com.example.worlddayshud;

import com.mojang.blaze3d.platform.InputConstants;

import javax.annotation.Nonnull;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

public class WorldDaysHudKeybinds {

  @Nonnull
  public static final KeyMapping TOGGLE_HUD = new KeyMapping(
      "key.worlddayshud.toggle",
      KeyConflictContext.IN_GAME,
      InputConstants.Type.KEYSYM,
      InputConstants.KEY_H,
      "key.categories.worlddayshud");

  public static void register(RegisterKeyMappingsEvent event) {
    event.register(TOGGLE_HUD);
  }
}
