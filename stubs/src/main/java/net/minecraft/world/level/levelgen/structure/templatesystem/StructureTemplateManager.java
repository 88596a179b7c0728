// Stand-in for Minecraft's StructureTemplateManager: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.minecraft.resources.ResourceLocation;

/** Finds structures as data/<namespace>/structures/<path>.nbt on the classpath, as mods ship them. */
public class StructureTemplateManager {
    public Optional<StructureTemplate> get(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/structures/" + id.getPath() + ".nbt";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            return Optional.of(StructureTemplate.load(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
