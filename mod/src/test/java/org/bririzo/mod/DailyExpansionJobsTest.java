/*
 * End-to-end tests that drive the mod through a TestHost in a temporary directory: each test
 * writes optional config lines, posts the world load, server ticks or player events, then reads
 * ExpansionData and the level's blocks. A static initializer attaches an in-memory appender to the
 * "org.bririzo.mod" logger, so every INFO or higher message from the mod lands in LOG. LOG is
 * static and shared by all tests, so a test that reads it must clear it first. The restart test
 * reopens the same world directory with a fresh server to read what the first host saved.
 */
package org.bririzo.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test for each job in JOBS.md, run as the host runs the mod. */
class DailyExpansionJobsTest {
    /** The mod's log messages at INFO and above. */
    private static final List<String> LOG = new CopyOnWriteArrayList<>();

    static {
        // Keeps only the formatted message text, so assertions compare plain strings; the appender
        // has no filter or layout.
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                LOG.add(event.getMessage().getFormattedMessage());
            }
        };
        // The appender is started before it is attached, because Log4j expects an appender to be
        // started before it receives events.
        appender.start();
        // Additivity false keeps the mod's messages from also going to parent loggers; INFO is the
        // lowest level recorded.
        LoggerConfig modLogger = new LoggerConfig("org.bririzo.mod", Level.INFO, false);
        modLogger.addAppender(appender, Level.INFO, null);
        // updateLoggers makes loggers that already exist pick up the new logger config; without
        // it, loggers created earlier would miss the appender.
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        context.getConfiguration().addLogger("org.bririzo.mod", modLogger);
        context.updateLoggers();
    }

    @TempDir
    Path dir;

    @Test
    void loadingTheModRegistersItsConfigAndHandlers() throws Exception {
        // A distance of 1 allows one chunk per sunrise, so the centre plus one new chunk gives 2.
        try (TestHost host = new TestHost(dir, "[general]", "expansionDistance = 1")) {
            host.loadWorld();
            host.tickAt(24000);
            assertEquals(2, host.data().getGeneratedChunks().size());
        }
    }

    @Test
    void configLoadIsLoggedForTheModsOwnSpecOnly() throws Exception {
        // LOG collects messages from every test in the class, so it is emptied before this host
        // logs its config load.
        LOG.clear();
        try (TestHost host = new TestHost(dir, "[general]", "useFixedCenter = false", "expansionDistance = 3")) {
            // The radius of 2 comes from no config line, so it is the default value; centreMode
            // reads "player" because useFixedCenter is false.
            assertEquals(List.of("Config loaded: centerMode=player, radius=2, expansionDistance=3"), LOG);
            ForgeConfigSpec otherSpec = new ForgeConfigSpec.Builder().build();
            // A config event for a different spec must not log again, so the count stays at the
            // single message above.
            ModLoadingContext.get().getModEventBus().post(new ModConfigEvent(new ModConfig(ModConfig.Type.COMMON, otherSpec, "other.toml")));
            assertEquals(1, LOG.size());
        }
    }

    @Test
    void worldLoadPlacesThePlatformInTheCentreChunkOnce() throws Exception {
        try (TestHost host = new TestHost(dir)) {
            host.loadWorld();
            // Bedrock at y 60 in block column (0, 0) and grass at (15, 64, 15), the opposite
            // corner, show the platform covers the whole centre chunk.
            assertEquals(Blocks.BEDROCK, host.level.getBlockState(new BlockPos(0, 60, 0)).getBlock());
            assertEquals(Blocks.GRASS_BLOCK, host.level.getBlockState(new BlockPos(15, 64, 15)).getBlock());
            assertTrue(host.data().isInitialized());
            assertEquals(new ChunkPos(0, 0), host.data().getCenterPos());

            // A block changed after the first load must survive a second load, proving the
            // platform is built only once.
            host.level.setBlock(new BlockPos(5, 64, 5), Blocks.STONE.defaultBlockState(), 3);
            host.loadWorld();
            assertEquals(Blocks.STONE, host.level.getBlockState(new BlockPos(5, 64, 5)).getBlock());
        }
    }

    @Test
    void joiningPlayerOutsideIsSentToTheCentreAndOneInsideStays() throws Exception {
        // The constructor reference turns each player into the event under test, so one helper
        // covers both login and respawn.
        assertSafeSpawn(PlayerEvent.PlayerLoggedInEvent::new);
    }

    @Test
    void respawningPlayerOutsideIsSentToTheCentreAndOneInsideStays() throws Exception {
        assertSafeSpawn(PlayerEvent.PlayerRespawnEvent::new);
    }

    @Test
    void sunriseAddsChunksNextToTheGeneratedArea() throws Exception {
        try (TestHost host = new TestHost(dir)) {
            host.loadWorld();
            // With the default config the first sunrise adds exactly the four chunks sharing an
            // edge with (0, 0), and no diagonal ones.
            host.tickAt(24000);
            Set<ChunkPos> chunks = host.data().getGeneratedChunks();
            assertEquals(Set.of(new ChunkPos(0, 0), new ChunkPos(1, 0), new ChunkPos(-1, 0), new ChunkPos(0, 1), new ChunkPos(0, -1)), chunks);
            assertEquals(24000, host.data().getLastExpansionTime());
        }
    }

    @Test
    void expansionChunksGetBlocksAndChestsWithVanillaLootTables() throws Exception {
        // A distance of 32 exceeds what two sunrises can offer, so every edge-sharing candidate is
        // taken: 1 + 4 + 8 = 13 chunks.
        try (TestHost host = new TestHost(dir, "[general]", "expansionDistance = 32")) {
            host.loadWorld();
            host.tickAt(24000);
            host.tickAt(48000);
            int chests = 0;
            for (ChunkPos chunk : host.data().getGeneratedChunks()) {
                assertTrue(host.blockCount(chunk) > 0, "chunk " + chunk + " is empty");
                for (RandomizableContainerBlockEntity chest : host.chests(chunk)) {
                    // Some themes also place plain chests as decoration, with no loot table.
                    if (chest.getLootTable() == null) {
                        continue;
                    }
                    // Loot chests must use vanilla tables, meaning namespace "minecraft" and a
                    // path under "chests/".
                    assertEquals("minecraft", chest.getLootTable().location().getNamespace());
                    assertTrue(chest.getLootTable().location().getPath().startsWith("chests/"));
                    chests++;
                }
            }
            // Guards against passing with no loot chest at all across the 13 chunks.
            assertTrue(chests > 0);
        }
    }

    @Test
    void savedStateSurvivesARestart() throws Exception {
        Set<ChunkPos> chunks;
        try (TestHost host = new TestHost(dir)) {
            host.loadWorld();
            // Day time 24500 is tick 500 of day 1, still inside the morning window, so expansion
            // runs and 24500 is stored as the last expansion time.
            host.tickAt(24500);
            chunks = Set.copyOf(host.data().getGeneratedChunks());
            // The save is explicit because closing the host only unregisters the mod and writes
            // nothing.
            host.level.getDataStorage().save();
        }
        // A new server on the same world directory reads the data file back from disk, not the
        // first host's in-memory copy.
        ExpansionData reloaded = new MinecraftServer(dir.resolve("world")).overworld().getDataStorage()
                .computeIfAbsent(ExpansionData.factory(), ExpansionData.NAME);
        assertEquals(chunks, reloaded.getGeneratedChunks());
        // The centre plus its four edge neighbours: 1 + 4 = 5.
        assertEquals(5, chunks.size());
        assertEquals(new ChunkPos(0, 0), reloaded.getCenterPos());
        assertEquals(24500, reloaded.getLastExpansionTime());
        assertTrue(reloaded.isInitialized());
    }

    /** A player outside the generated chunks lands at the centre, yaw and pitch kept; one inside stays. */
    private void assertSafeSpawn(Function<ServerPlayer, Event> event) throws Exception {
        try (TestHost host = new TestHost(dir)) {
            host.loadWorld();
            // Arguments are x, y, z, then yaw 30 and pitch -10; x 120 is in chunk 7 and z -40 in
            // chunk -3, outside the single generated chunk (0, 0).
            ServerPlayer outside = new ServerPlayer(host.level, 120, 70, -40, 30, -10);
            host.post(event.apply(outside));
            // x and z 8.5 are the middle of the centre chunk's middle block (0 * 16 + 8 + 0.5); y
            // 67 is the expected landing height.
            assertPosition(outside, 8.5, 67, 8.5);
            assertEquals(30, outside.getYRot());
            assertEquals(-10, outside.getXRot());

            // 15.9 and 0.1 both floor into chunk 0, so this player stands at the very edge but
            // still inside the centre chunk.
            ServerPlayer inside = new ServerPlayer(host.level, 15.9, 65, 0.1, 0, 0);
            host.post(event.apply(inside));
            assertPosition(inside, 15.9, 65, 0.1);
        }
    }

    private static void assertPosition(ServerPlayer player, double x, double y, double z) {
        // Doubles are compared exactly, so a teleport must land on these values with no rounding.
        assertEquals(x, player.getX());
        assertEquals(y, player.getY());
        assertEquals(z, player.getZ());
    }
}
