// Stand-in for Forge's ModLoadingContext: Minecraft and Forge are not served by any registry reachable here.
package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/** The loader's context for the mod being constructed: its config folder and its mod bus. */
public class ModLoadingContext {
    private static ModLoadingContext active;

    private final Path configDir;
    private final EventBus modEventBus = new EventBus();

    public ModLoadingContext(Path configDir) {
        this.configDir = configDir;
    }

    /** The loader makes a mod's context active before it constructs the mod. */
    public static void setActive(ModLoadingContext context) {
        active = context;
    }

    public static ModLoadingContext get() {
        return active;
    }

    public EventBus getModEventBus() {
        return modEventBus;
    }

    /** Loads config/<fileName> into the spec, then tells the mod's bus that the config is loaded. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        spec.load(configDir.resolve(fileName));
        modEventBus.post(new ModConfigEvent(new ModConfig(type, spec, fileName)));
    }
}
