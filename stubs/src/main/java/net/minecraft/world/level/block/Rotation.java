// Stand-in for Minecraft's Rotation: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE
}
