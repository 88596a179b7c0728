/*
 * Stands in for the game and the loader in tests, with an order the constructor depends on. It
 * writes the config file and activates a ModLoadingContext on that directory before constructing
 * the mod, so the mod reads the written lines. With no lines, no file is written and defaults
 * apply. Events go through Forge's global bus, which outlives each host, so close must unregister
 * the mod.
 */
package org.bririzo.mod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Plays the host for the tests: writes the config file, constructs the mod as the loader does,
 * owns a server with its overworld and posts the game's events.
 */
final class TestHost implements AutoCloseable {
    final MinecraftServer server;
    final ServerLevel level;
    final DailyExpansionMod mod;

    /** Config lines are TOML, e.g. "[general]", "expansionDistance = 1"; none leaves the defaults. */
    TestHost(Path dir, String... configLines) throws IOException {
        Path configDir = dir.resolve("config");
        if (configLines.length > 0) {
            Files.createDirectories(configDir);
            Files.write(configDir.resolve("dailyexpansion.toml"), List.of(configLines));
        }
        // The context must be active before the mod is constructed, because the mod finds its
        // config directory and event bus through it.
        ModLoadingContext.setActive(new ModLoadingContext(configDir));
        mod = new DailyExpansionMod();
        server = new MinecraftServer(dir.resolve("world"));
        level = server.overworld();
    }

    void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    void loadWorld() {
        post(new LevelEvent.Load(level));
    }

    /** One server tick at the given day time, in both phases. */
    void tickAt(long dayTime) {
        // Day time is set before both phases, so each handler sees the same time.
        level.setDayTime(dayTime);
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
    }

    ExpansionData data() {
        // Returns the instance already held in the level's storage under this name, or creates and
        // stores a fresh one.
        return level.getDataStorage().computeIfAbsent(ExpansionData.factory(), ExpansionData.NAME);
    }

    int blockCount(ChunkPos chunk) {
        int count = 0;
        for (BlockPos pos : positions(chunk)) {
            // Counts every block that is not air.
            count += level.isEmptyBlock(pos) ? 0 : 1;
        }
        return count;
    }

    List<RandomizableContainerBlockEntity> chests(ChunkPos chunk) {
        List<RandomizableContainerBlockEntity> chests = new ArrayList<>();
        for (BlockPos pos : positions(chunk)) {
            if (level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity chest) {
                chests.add(chest);
            }
        }
        return chests;
    }

    private List<BlockPos> positions(ChunkPos chunk) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Covers the full build height: from the minimum, inclusive, to the maximum,
                // exclusive.
                for (int y = level.getMinBuildHeight(); y < level.getMaxBuildHeight(); y++) {
                    positions.add(chunk.getBlockAt(x, y, z));
                }
            }
        }
        return positions;
    }

    @Override
    public void close() {
        // The global bus is shared by all hosts; if the mod stayed registered, the next test's
        // events would also reach this host's mod.
        MinecraftForge.EVENT_BUS.unregister(mod);
    }
}
