// Stand-in for Minecraft's MinecraftServer, the host: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** A server with one level, the overworld, whose files live in the given world folder. */
public class MinecraftServer {
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final ServerLevel overworld;

    public MinecraftServer(Path worldDir) {
        overworld = new ServerLevel(this,
                ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld")), worldDir);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Iterable<ServerLevel> getAllLevels() {
        return List.of(overworld);
    }

    public StructureTemplateManager getStructureManager() {
        return structureManager;
    }
}
