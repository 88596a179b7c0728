// Stand-in for Minecraft's Registries: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registries {
    public static final ResourceKey<Object> LOOT_TABLE = registry("loot_table");
    public static final ResourceKey<Object> DIMENSION = registry("dimension");

    private Registries() {
    }

    private static ResourceKey<Object> registry(String name) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace("root"), ResourceLocation.withDefaultNamespace(name));
    }
}
