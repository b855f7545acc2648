/*
 * Mod entry point: the constructor does all of the mod's setup, registering shared networking and
 * event handling first and then, on the client only, config, key and event setup.
 */
package com.example.worlddayshud;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("journeyhud")
public class WorldDaysHudMod {

    public static final Logger LOGGER = LoggerFactory.getLogger("journeyhud");

    public WorldDaysHudMod() {
        WorldDaysHudNetwork.register();
        MinecraftForge.EVENT_BUS.register(new CommonEvents());

        // Checking the physical side keeps the client-only config, key mappings and handlers off a
        // dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            WorldDaysHudConfig.migrateLegacyClientConfig();
            ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, WorldDaysHudConfig.CLIENT_SPEC, "journeyhud-client.toml");
            // Key mappings are registered through a listener on the mod event bus, unlike the
            // handlers, which go on the global Forge bus.
            FMLJavaModLoadingContext.get().getModEventBus().addListener(WorldDaysHudKeybinds::register);
            MinecraftForge.EVENT_BUS.register(new ClientEvents());
        }
    }
}
