// Stand-in for Forge's FMLJavaModLoadingContext: Minecraft and Forge are not served by any registry reachable here.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;

public final class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private FMLJavaModLoadingContext() {
    }

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    /** The bus of the mod being constructed. */
    public EventBus getModEventBus() {
        return ModLoadingContext.get().getModEventBus();
    }
}
