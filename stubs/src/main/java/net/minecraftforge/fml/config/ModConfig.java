// Stand-in for Forge's ModConfig: Minecraft and Forge are not served by any registry reachable here.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

/** One config file of a mod and the spec it fills. */
public class ModConfig {
    public enum Type {
        COMMON
    }

    private final ForgeConfigSpec spec;

    /** The type and file name are the loader's business; the stand-in keeps only the spec. */
    public ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
        this.spec = spec;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }
}
