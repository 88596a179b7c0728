// Stand-in for Minecraft's CompoundTag: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.CompoundBinaryTag;

/** A mutable NBT compound over the served NBT library's immutable one. Absent keys read 0, false or empty. */
public class CompoundTag {
    CompoundBinaryTag tag;

    public CompoundTag() {
        this(CompoundBinaryTag.empty());
    }

    CompoundTag(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    public void putLong(String key, long value) {
        tag = tag.putLong(key, value);
    }

    public void putInt(String key, int value) {
        tag = tag.putInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tag = tag.putBoolean(key, value);
    }

    public void putIntArray(String key, int[] value) {
        tag = tag.putIntArray(key, value);
    }

    public long getLong(String key) {
        return tag.getLong(key);
    }

    public int getInt(String key) {
        return tag.getInt(key);
    }

    public boolean getBoolean(String key) {
        return tag.getBoolean(key);
    }

    public int[] getIntArray(String key) {
        return tag.getIntArray(key);
    }

    public boolean contains(String key) {
        return tag.get(key) != null;
    }
}
