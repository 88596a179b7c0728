/*
 * Tests the individual rules that the end-to-end jobs depend on: the morning time window, which
 * chunks qualify as candidates, the config switches, each terrain generator and theme, mob
 * placement, a failed template load, player-set centres and loading empty data. Most tests go
 * through a TestHost, as the jobs tests do. Some reach into the mod by reflection instead: they
 * read its private manager field and call private terrain generators directly, so chunks are built
 * without any tick. Tests that need two hosts give each its own subdirectory, so saved data and
 * config files stay separate.
 */
package org.bririzo.mod;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules, branches and error paths that the jobs rest on. */
class ExpansionRulesTest {
    /** Plants, carpets, rails, wire, torches and fire: blocks that break with nothing under them. */
    private static final Set<Block> NEEDS_SUPPORT = Set.of(Blocks.SHORT_GRASS, Blocks.FERN, Blocks.DANDELION,
            Blocks.POPPY, Blocks.BLUE_ORCHID, Blocks.ALLIUM, Blocks.AZURE_BLUET, Blocks.RED_TULIP, Blocks.ORANGE_TULIP,
            Blocks.WHITE_TULIP, Blocks.PINK_TULIP, Blocks.OXEYE_DAISY, Blocks.CORNFLOWER, Blocks.LILY_OF_THE_VALLEY,
            Blocks.BROWN_MUSHROOM, Blocks.RED_MUSHROOM, Blocks.CACTUS, Blocks.SUGAR_CANE, Blocks.DEAD_BUSH, Blocks.SNOW,
            Blocks.TALL_GRASS, Blocks.PEONY, Blocks.PINK_PETALS, Blocks.BLUE_CARPET, Blocks.CYAN_CARPET,
            Blocks.LIGHT_BLUE_CARPET, Blocks.MOSS_CARPET, Blocks.AZALEA, Blocks.RAIL, Blocks.REDSTONE_WIRE,
            Blocks.SOUL_FIRE, Blocks.SOUL_TORCH);

    @TempDir
    Path dir;

    /**
     * Only ticks 0 to 1199 of a day may expand, and only once per day.
     */
    @Test
    void expansionRunsInTheFirst1200TicksOfANewDayOnly() throws Exception {
        try (TestHost host = new TestHost(dir, "[general]", "expansionDistance = 1")) {
            host.loadWorld();
            // 23999 is the last tick of day 0, outside any window, so only the centre exists.
            host.tickAt(23999);
            assertEquals(1, host.data().getGeneratedChunks().size());
            host.tickAt(24000);
            assertEquals(2, host.data().getGeneratedChunks().size());
            host.tickAt(24001);
            assertEquals(2, host.data().getGeneratedChunks().size(), "a second tick the same morning");
            // 49200 is tick 1200 of day 2, one past the window, so day 2 never expands.
            host.tickAt(48000 + 1200);
            assertEquals(2, host.data().getGeneratedChunks().size(), "tick 1200 of a new day");
            // 73199 is tick 1199 of day 3, the last tick inside the window; it expands although
            // day 2 was skipped.
            host.tickAt(72000 + 1199);
            assertEquals(3, host.data().getGeneratedChunks().size());
        }
    }

    @Test
    void candidatesShareAnEdgeWithTheGeneratedArea() throws Exception {
        try (TestHost host = new TestHost(dir, "[general]", "expansionDistance = 32")) {
            host.loadWorld();
            host.tickAt(24000);
            // ring(0) is {(0, 0)} and ring(1) its four edge neighbours; with distance 32 every
            // candidate is taken, so each sunrise adds exactly the next ring, and (1, 1) is absent
            // until the second one.
            Set<ChunkPos> expected = ring(0);
            expected.addAll(ring(1));
            assertEquals(expected, host.data().getGeneratedChunks());
            host.tickAt(48000);
            expected.addAll(ring(2));
            assertEquals(expected, host.data().getGeneratedChunks());
        }
    }

    @Test
    void nothingExpandsWhenSwitchedOffOrNeverInitialized() throws Exception {
        // The host never posts a load for its own level, so that level is never initialized.
        try (TestHost host = new TestHost(dir.resolve("unloaded"))) {
            // A level that is not a ServerLevel must be ignored without throwing.
            assertDoesNotThrow(() -> host.post(new LevelEvent.Load(new LevelAccessor() { })));
            host.tickAt(24000);
            assertFalse(host.data().isInitialized());
            assertEquals(Set.of(), host.data().getGeneratedChunks());
            // With no initialized level, a sunrise must not record an expansion time either.
            assertEquals(0, host.data().getLastExpansionTime(), "a level never initialized took its expansion");
        }
        try (TestHost host = new TestHost(dir.resolve("off"), "[general]", "enableDailyExpansion = false")) {
            host.loadWorld();
            host.tickAt(24000);
            // With daily expansion off, the world load still builds the centre chunk, but the
            // sunrise adds nothing.
            assertEquals(Set.of(new ChunkPos(0, 0)), host.data().getGeneratedChunks());
        }
    }

    @Test
    void clearVanillaTerrainDecidesWhetherOldBlocksStay() throws Exception {
        // y 200 and y -60 lie far above and below the platform, so only clearing the terrain can
        // remove them.
        BlockPos high = new BlockPos(3, 200, 3);
        BlockPos low = new BlockPos(3, -60, 3);
        try (TestHost host = new TestHost(dir.resolve("on"))) {
            host.level.setBlock(high, Blocks.STONE.defaultBlockState(), 3);
            host.level.setBlock(low, Blocks.DEEPSLATE.defaultBlockState(), 3);
            host.loadWorld();
            assertTrue(host.level.isEmptyBlock(high));
            assertTrue(host.level.isEmptyBlock(low));
        }
        // With clearing off, a pre-existing block above the platform stays after the load.
        try (TestHost host = new TestHost(dir.resolve("off"), "[worldgen]", "clearVanillaTerrain = false")) {
            host.level.setBlock(high, Blocks.STONE.defaultBlockState(), 3);
            host.loadWorld();
            assertEquals(Blocks.STONE, host.level.getBlockState(high).getBlock());
        }
    }

    @Test
    void noChestsOrMobsWhenSwitchedOff() throws Exception {
        try (TestHost host = new TestHost(dir, "[general]", "expansionDistance = 32",
                "[worldgen]", "generateLootChests = false", "spawnMobs = false")) {
            host.loadWorld();
            host.tickAt(24000);
            host.tickAt(48000);
            for (ChunkPos chunk : host.data().getGeneratedChunks()) {
                // Plain chests may still appear, but none may carry a loot table.
                host.chests(chunk).forEach(chest -> assertEquals(null, chest.getLootTable(), "loot chest in " + chunk));
            }
            // With spawnMobs off, not even the generated chunks may hold an entity.
            assertEquals(List.of(), host.level.getAllEntities());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyTerrainGeneratorBuildsItsChunk() throws Exception {
        try (TestHost host = new TestHost(dir)) {
            // The generators are a private list on the manager, read by reflection; each is called
            // directly, outside any tick or event.
            Field generatorsField = ExpansionManager.class.getDeclaredField("terrainGenerators");
            generatorsField.setAccessible(true);
            List<BiConsumer<ServerLevel, ChunkPos>> generators =
                    (List<BiConsumer<ServerLevel, ChunkPos>>) generatorsField.get(manager(host));
            for (int i = 0; i < generators.size(); i++) {
                // Each generator gets its own chunk (i, 0), so a block count cannot include
                // another generator's output.
                ChunkPos chunk = new ChunkPos(i, 0);
                generators.get(i).accept(host.level, chunk);
                assertTrue(host.blockCount(chunk) > 0, "generator " + i + " left its chunk empty");
            }
        }
    }

    @Test
    void plantsAndFixturesStandOnTheFloor() throws Exception {
        // Each name maps to a private method generate<Name>Chunk on the manager, through generate
        // below.
        List<String> themes = List.of("RichPlains", "DenseForest", "DesertOasis", "SnowyTundra", "MushroomIsland",
                "Swamp", "Badlands", "FlowerForest", "AncientCity", "CherryGrove", "Savanna", "MechanicalFactory",
                "SkyIsland", "SoulValley", "FrozenTemple", "LushCaves");
        try (TestHost host = new TestHost(dir)) {
            for (int i = 0; i < themes.size(); i++) {
                int placed = 0;
                for (int j = 0; j < 4; j++) {
                    // Chunks sit two apart on both axes (x 0 to 30, z 0 to 6), so no two generated
                    // chunks touch, and each theme is tried four times.
                    ChunkPos chunk = new ChunkPos(2 * i, 2 * j);
                    generate(host, themes.get(i), chunk);
                    for (int x = 0; x < 16; x++) {
                        for (int z = 0; z < 16; z++) {
                            // Only the two layers at y 65 and 66 are scanned for blocks that need
                            // support.
                            for (int y = 65; y <= 66; y++) {
                                BlockPos pos = chunk.getBlockAt(x, y, z);
                                if (NEEDS_SUPPORT.contains(host.level.getBlockState(pos).getBlock())) {
                                    placed++;
                                    assertFalse(host.level.isEmptyBlock(pos.below()), themes.get(i) + ": nothing under " + pos);
                                }
                            }
                        }
                    }
                }
                // Fails a theme that placed no such block in its four chunks, so the test cannot
                // pass on nothing checked.
                assertTrue(placed > 0, themes.get(i) + " placed nothing to check");
            }
        }
    }

    @Test
    void waterMobsSpawnInTheWater() throws Exception {
        try (TestHost host = new TestHost(dir)) {
            // Ten chunks of each water theme, in rows z 0 and z 2, give many chances for mobs to
            // spawn.
            for (int i = 0; i < 10; i++) {
                generate(host, "Lake", new ChunkPos(i, 0));
                generate(host, "CoralReef", new ChunkPos(i, 2));
            }
            assertFalse(host.level.getAllEntities().isEmpty());
            for (Entity mob : host.level.getAllEntities()) {
                // Each mob's block position must be water, whichever chunk or theme spawned it.
                assertEquals(Blocks.WATER, host.level.getBlockState(mob.blockPosition()).getBlock(), mob.getType() + " out of the water");
            }
        }
    }

    @Test
    void missingSpawnTemplateStillInitializesTheLevel() throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader classLoader = thread.getContextClassLoader();
        try (TestHost host = new TestHost(dir)) {
            // A loader with a null parent sees only bootstrap classes and resources, so no
            // resource lookup through the context loader can succeed.
            thread.setContextClassLoader(new ClassLoader(null) { });
            host.loadWorld();
            assertTrue(host.data().isInitialized());
            assertEquals(new ChunkPos(0, 0), host.data().getCenterPos());
            assertEquals(Set.of(new ChunkPos(0, 0)), host.data().getGeneratedChunks());
            // The level is still marked initialized with its centre chunk recorded, but that chunk
            // is left without a single block.
            assertEquals(0, host.blockCount(new ChunkPos(0, 0)));
        } finally {
            // The original context loader is restored in finally, so later tests on this thread
            // still find resources.
            thread.setContextClassLoader(classLoader);
        }
    }

    @Test
    void withoutFixedCentreTheFirstJoiningPlayerSetsTheCentre() throws Exception {
        try (TestHost host = new TestHost(dir, "[general]", "useFixedCenter = false")) {
            host.loadWorld();
            assertFalse(host.data().isInitialized());

            // x 117.5 floors into chunk 7 and z -45.5 into chunk -3 (-45.5 / 16 is about -2.84).
            ServerPlayer player = new ServerPlayer(host.level, 7 * 16 + 5.5, 70, -3 * 16 + 2.5, 0, 0);
            host.post(new PlayerEvent.PlayerLoggedInEvent(player));
            assertEquals(new ChunkPos(7, -3), host.data().getCenterPos());
            // Block (112, 60, -48) is the corner of chunk (7, -3), where the platform's bedrock
            // starts.
            assertEquals(Blocks.BEDROCK, host.level.getBlockState(new BlockPos(7 * 16, 60, -3 * 16)).getBlock());
            // The player stands inside the new centre chunk, so they are not moved.
            assertEquals(7 * 16 + 5.5, player.getX());
            assertEquals(-3 * 16 + 2.5, player.getZ());
        }
    }

    @Test
    void loadingAnEmptyTagGivesFreshData() {
        // An empty tag gives defaults for every field; the second argument is null, as this test
        // only needs the tag.
        ExpansionData data = ExpansionData.load(new CompoundTag(), null);
        assertEquals(new ChunkPos(0, 0), data.getCenterPos());
        assertEquals(0, data.getLastExpansionTime());
        assertFalse(data.isInitialized());
        assertEquals(Set.of(), data.getGeneratedChunks());
    }

    /** The manager that the mod built. */
    private static ExpansionManager manager(TestHost host) throws Exception {
        // Reads the private manager field from the mod instance that the host constructed.
        Field managerField = DailyExpansionMod.class.getDeclaredField("manager");
        managerField.setAccessible(true);
        return (ExpansionManager) managerField.get(host.mod);
    }

    /** Runs the manager's generator for one theme, e.g. "Lake" for generateLakeChunk. */
    private static void generate(TestHost host, String theme, ChunkPos chunk) throws Exception {
        // A theme name with no matching method throws NoSuchMethodException, failing the test.
        Method generator = ExpansionManager.class.getDeclaredMethod("generate" + theme + "Chunk", ServerLevel.class, ChunkPos.class);
        generator.setAccessible(true);
        generator.invoke(manager(host), host.level, chunk);
    }

    /** The chunks at exactly this many edge steps from (0, 0). */
    private static Set<ChunkPos> ring(int distance) {
        // For each x the z offset is distance - |x|, both signs added; at |x| = distance both
        // points are equal and the set keeps one. For distance 2 this yields 8 chunks, for 0 only
        // (0, 0).
        Set<ChunkPos> ring = new HashSet<>();
        for (int x = -distance; x <= distance; x++) {
            int z = distance - Math.abs(x);
            ring.add(new ChunkPos(x, z));
            ring.add(new ChunkPos(x, -z));
        }
        return ring;
    }
}
