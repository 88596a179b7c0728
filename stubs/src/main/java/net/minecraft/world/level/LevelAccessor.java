// Stand-in for Minecraft's LevelAccessor: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.level;

/** Any level, server or client. */
public interface LevelAccessor {
}
