// Stand-in for Forge's MinecraftForge: Minecraft and Forge are not served by any registry reachable here.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public final class MinecraftForge {
    /** The game's event bus: level, player and tick events. */
    public static final EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
