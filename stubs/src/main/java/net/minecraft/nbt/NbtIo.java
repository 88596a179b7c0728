// Stand-in for Minecraft's NbtIo: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.nbt;

import java.io.IOException;
import java.nio.file.Path;

import net.kyori.adventure.nbt.BinaryTagIO;

/** Reads and writes gzipped NBT files through the served NBT library. */
public final class NbtIo {
    private NbtIo() {
    }

    public static CompoundTag readCompressed(Path file) throws IOException {
        return new CompoundTag(BinaryTagIO.unlimitedReader().read(file, BinaryTagIO.Compression.GZIP));
    }

    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        BinaryTagIO.writer().write(tag.tag, file, BinaryTagIO.Compression.GZIP);
    }
}
