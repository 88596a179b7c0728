// Stand-in for Minecraft's BlockEntity: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.level.block.entity;

/** Extra data that a block keeps at its position. */
public class BlockEntity {
}
