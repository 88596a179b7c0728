// Stand-in for Minecraft's ResourceKey: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.resources;

/** Names one entry of one registry, e.g. the loot table minecraft:chests/simple_dungeon. */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> create(ResourceKey<?> registryKey, ResourceLocation location) {
        return new ResourceKey<>(registryKey.location(), location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
