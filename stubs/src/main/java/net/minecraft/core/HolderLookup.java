// Stand-in for Minecraft's HolderLookup: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.core;

/** Registry access handed to saved data; the stand-in has no registries to look up. */
public interface HolderLookup {
    interface Provider {
    }
}
