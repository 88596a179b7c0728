/*
 * Runs the mod through one server session in a fixed order: read options, restore the day time
 * from world/level.dat, snapshot the chunks the mod's saved data already lists, construct the mod,
 * post level load and player login, tick whole days, post a respawn, then save and print a report.
 * ModLoadingContext.get returns whatever context was last made active, so the context pointing at
 * config/ is set before the mod is constructed. Events reach the mod only through the shared
 * MinecraftForge.EVENT_BUS. The snapshot limits the per-chunk report to chunks generated during
 * this run.
 */
package org.bririzo.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModLoadingContext;

import org.bririzo.mod.DailyExpansionMod;
import org.bririzo.mod.ExpansionData;

/**
 * Does the host's part on the Minecraft/Forge stand-in: loads the mod with config/dailyexpansion.toml,
 * loads the world kept under world/, lets a player join, runs whole days, lets the player respawn,
 * saves, and prints what the world now holds.
 */
public class ExampleHost {
    public static void main(String[] args) throws Exception {
        int days = 1;
        double[] join = {0, 70, 0};
        double[] respawn = null;
        // Options come in pairs such as "--days 3 --player 10,64,-5"; a trailing option without a
        // value is skipped by the loop bound, and an unknown one throws.
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--days" -> days = Integer.parseInt(args[i + 1]);
                case "--player" -> join = parsePosition(args[i + 1]);
                case "--respawn" -> respawn = parsePosition(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        // Without --respawn the respawn point is the join point, sharing the same array.
        if (respawn == null) {
            respawn = join;
        }

        Path levelFile = Path.of("world", "level.dat");
        MinecraftServer server = new MinecraftServer(Path.of("world"));
        ServerLevel level = server.overworld();
        // Without level.dat the level keeps the day time it was created with.
        if (Files.exists(levelFile)) {
            level.setDayTime(NbtIo.readCompressed(levelFile).getLong("DayTime"));
        }
        ExpansionData data = level.getDataStorage().computeIfAbsent(ExpansionData.factory(), ExpansionData.NAME);
        // Copied into a new set before any event is posted, so chunks added during the run can be
        // told apart afterwards.
        Set<ChunkPos> before = new HashSet<>(data.getGeneratedChunks());

        ModLoadingContext.setActive(new ModLoadingContext(Path.of("config")));
        new DailyExpansionMod();
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));

        ServerPlayer player = new ServerPlayer(level, join[0], join[1], join[2], 0, 0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        String afterJoin = position(player);

        // Multiplying by a long avoids int overflow for large day counts; two days give 48000
        // ticks, each advancing the day time by one before the START and END events.
        for (long tick = 0; tick < days * 24000L; tick++) {
            level.setDayTime(level.getDayTime() + 1);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        }

        // The printed position of this fresh player shows any move a respawn handler made.
        ServerPlayer respawned = new ServerPlayer(level, respawn[0], respawn[1], respawn[2], 0, 0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));

        // Saved only after the ticks and the respawn, so everything the run changed is written;
        // level.dat keeps just DayTime.
        level.getDataStorage().save();
        CompoundTag levelData = new CompoundTag();
        levelData.putLong("DayTime", level.getDayTime());
        NbtIo.writeCompressed(levelData, levelFile);

        System.out.println();
        // The day number is integer division, so day time 50000 prints day 2.
        System.out.println("Day time: " + level.getDayTime() + " (day " + level.getDayTime() / 24000 + ")");
        System.out.println("Generated chunks (" + data.getGeneratedChunks().size() + "): " + data.getGeneratedChunks());
        for (ChunkPos chunk : data.getGeneratedChunks()) {
            if (!before.contains(chunk)) {
                report(level, chunk);
            }
        }
        System.out.println("Player after joining: " + afterJoin);
        System.out.println("Player after respawning: " + position(respawned));
    }

    /**
     * Scans every block of the chunk over the whole build height, counting non-empty blocks by
     * name and listing containers with their loot table.
     */
    private static void report(ServerLevel level, ChunkPos chunk) {
        Map<String, Integer> blocks = new TreeMap<>();
        List<String> chests = new ArrayList<>();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = level.getMinBuildHeight(); y < level.getMaxBuildHeight(); y++) {
                    BlockPos pos = chunk.getBlockAt(x, y, z);
                    if (!level.isEmptyBlock(pos)) {
                        blocks.merge(level.getBlockState(pos).getBlock().toString(), 1, Integer::sum);
                    }
                    if (level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity chest) {
                        chests.add(pos.getX() + "," + pos.getY() + "," + pos.getZ() + " "
                                + (chest.getLootTable() == null ? "no loot table" : chest.getLootTable().location()));
                    }
                }
            }
        }
        // The sort is stable over the alphabetical TreeMap, so blocks with equal counts keep
        // alphabetical order among the top five.
        Map<String, Integer> mostCommon = new LinkedHashMap<>();
        blocks.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .limit(5)
                .forEach(entry -> mostCommon.put(entry.getKey(), entry.getValue()));
        Map<String, Integer> mobs = new TreeMap<>();
        // Counts every entity in the level whose floored position falls in this chunk; the shift
        // by four puts block x = -1 in chunk -1.
        for (Entity entity : level.getAllEntities()) {
            if (new ChunkPos(entity.blockPosition()).equals(chunk)) {
                mobs.merge(entity.getType().toString(), 1, Integer::sum);
            }
        }
        System.out.println("Chunk " + chunk + ": blocks " + mostCommon + ", mobs " + mobs + ", chests " + chests);
    }

    /**
     * Expects "x,y,z"; fewer parts throw, extra parts are ignored.
     */
    private static double[] parsePosition(String text) {
        String[] parts = text.split(",");
        return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2])};
    }

    private static String position(ServerPlayer player) {
        return "(" + player.getX() + ", " + player.getY() + ", " + player.getZ() + ")";
    }
}
