// Stand-in for Minecraft's LootTable: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.level.storage.loot;

/** Named by resource keys only; the stand-in rolls no loot. */
public class LootTable {
}
