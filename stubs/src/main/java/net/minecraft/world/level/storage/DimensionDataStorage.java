// Stand-in for Minecraft's DimensionDataStorage: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** Keeps one instance of each named saved data, stored as <folder>/<name>.dat. */
public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = dataFolder.resolve(key + ".dat");
            if (!Files.exists(file)) {
                return factory.constructor().get();
            }
            try {
                // This stub passes null as the registry lookup, where Minecraft hands the
                // deserializer the server's real registry access.
                return factory.deserializer().apply(NbtIo.readCompressed(file), null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes each dirty data and clears its flag. */
    public void save() {
        try {
            Files.createDirectories(dataFolder);
            for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
                if (entry.getValue().isDirty()) {
                    NbtIo.writeCompressed(entry.getValue().save(new CompoundTag(), null), dataFolder.resolve(entry.getKey() + ".dat"));
                    entry.getValue().setDirty(false);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
