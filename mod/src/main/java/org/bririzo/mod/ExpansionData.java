/*
 * Stores the platform state for a level as SavedData: the generated chunk positions, the last
 * expansion time, the center chunk and an initialized flag. save writes these fields into NBT,
 * load rebuilds them, and factory gives the level's data storage both routes. Each setter marks
 * the data dirty so it is written at the next save.
 */
package org.bririzo.mod;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

public class ExpansionData extends SavedData {
    public static final String NAME = "dailyexpansion_data";
    
    /**
     * Returned as the live set, so adding chunks through getGeneratedChunks does not call setDirty
     * by itself.
     */
    private final Set<ChunkPos> generatedChunks = new HashSet<>();
    private long lastExpansionTime;
    private ChunkPos centerPos = new ChunkPos(0, 0);
    private boolean initialized;
    
    public ExpansionData() {
    }
    
    public Set<ChunkPos> getGeneratedChunks() {
        return generatedChunks;
    }
    
    public long getLastExpansionTime() {
        return lastExpansionTime;
    }
    
    public void setLastExpansionTime(long time) {
        this.lastExpansionTime = time;
        setDirty();
    }
    
    public ChunkPos getCenterPos() {
        return centerPos;
    }
    
    public void setCenterPos(ChunkPos pos) {
        this.centerPos = pos;
        setDirty();
    }
    
    public boolean isInitialized() {
        return initialized;
    }
    
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
        setDirty();
    }
    
    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putLong("lastExpansionTime", lastExpansionTime);
        tag.putInt("centerX", centerPos.x);
        tag.putInt("centerZ", centerPos.z);
        tag.putBoolean("initialized", initialized);
        
        // Chunks are flattened into x,z pairs in set iteration order, so (3,-1) and (0,4) become
        // [3,-1,0,4].
        int[] chunkData = new int[generatedChunks.size() * 2];
        int i = 0;
        for (ChunkPos pos : generatedChunks) {
            chunkData[i++] = pos.x;
            chunkData[i++] = pos.z;
        }
        tag.putIntArray("generatedChunks", chunkData);
        
        return tag;
    }
    
    public static ExpansionData load(CompoundTag tag, HolderLookup.Provider registries) {
        ExpansionData data = new ExpansionData();
        // Missing keys read as zero or false, so an empty tag yields center (0,0), time 0 and an
        // uninitialized state.
        data.lastExpansionTime = tag.getLong("lastExpansionTime");
        int centerX = tag.getInt("centerX");
        int centerZ = tag.getInt("centerZ");
        data.centerPos = new ChunkPos(centerX, centerZ);
        data.initialized = tag.getBoolean("initialized");
        
        if (tag.contains("generatedChunks")) {
            int[] chunkData = tag.getIntArray("generatedChunks");
            // Each consecutive pair of ints rebuilds one ChunkPos, and the set drops any repeated
            // positions.
            for (int i = 0; i < chunkData.length; i += 2) {
                data.generatedChunks.add(new ChunkPos(chunkData[i], chunkData[i + 1]));
            }
        }
        
        return data;
    }
    
    public static SavedData.Factory<ExpansionData> factory() {
        // No DataFixTypes is given, so no data fixing is applied to the tag before load.
        return new SavedData.Factory<>(ExpansionData::new, ExpansionData::load, null);
    }
}
