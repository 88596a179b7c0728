// Stand-in for Minecraft's ServerLevel: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * A level's blocks, block entities, entities, day time and saved data. Only non-air blocks are
 * kept; every other position in the build range reads as air.
 */
public class ServerLevel implements LevelAccessor {
    private static final int MIN_BUILD_HEIGHT = -64;
    private static final int MAX_BUILD_HEIGHT = 320;

    public final Random random = new Random();
    private final MinecraftServer server;
    private final ResourceKey<ServerLevel> dimension;
    private final DimensionDataStorage dataStorage;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long dayTime;

    public ServerLevel(MinecraftServer server, ResourceKey<ServerLevel> dimension, Path worldDir) {
        this.server = server;
        this.dimension = dimension;
        this.dataStorage = new DimensionDataStorage(worldDir.resolve("data"));
    }

    public ResourceKey<ServerLevel> dimension() {
        return dimension;
    }

    /**
     * Fixed at -64 and 320 in this stub; in Minecraft both heights come from the level's dimension
     * type.
     */
    public int getMinBuildHeight() {
        return MIN_BUILD_HEIGHT;
    }

    /** Exclusive: the highest block sits at 319. */
    public int getMaxBuildHeight() {
        return MAX_BUILD_HEIGHT;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).getBlock() == Blocks.AIR;
    }

    /** Returns false and changes nothing outside the build range. A chest gets a fresh container. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags argument is ignored here, so no neighbour updates or client syncing happen as
        // they do in Minecraft, and only chests get a block entity where Minecraft gives one to
        // every block that has one.
        if (pos.getY() < MIN_BUILD_HEIGHT || pos.getY() >= MAX_BUILD_HEIGHT) {
            return false;
        }
        if (state.getBlock() == Blocks.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        blockEntities.remove(pos);
        if (state.getBlock() == Blocks.CHEST) {
            blockEntities.put(pos, new RandomizableContainerBlockEntity());
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Night runs from tick 13000 to 23000 of each 24000-tick day. */
    public boolean isNight() {
        // Minecraft decides night from sky darkness, which rain and thunder also raise, while this
        // stub counts only the day time.
        long timeOfDay = dayTime % 24000;
        return timeOfDay >= 13000 && timeOfDay < 23000;
    }

    public Random getRandom() {
        return random;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public StructureTemplateManager getStructureManager() {
        return server.getStructureManager();
    }
}
