/*
 * Grows a playable area around a center chunk, one chunk at a time, and fills each new chunk with
 * one of many hand-built themes in place of vanilla terrain. Each level keeps its state in
 * ExpansionData from that level's data storage. handleWorldLoad and handlePlayerJoin choose the
 * center once and stamp the spawn structure there. handlePlayerJoin and handlePlayerRespawn send
 * players who stand outside recorded chunks back to the center. handleServerTick runs one
 * expansion per game day near sunrise: it collects the unrecorded chunks that share an edge with
 * recorded ones, records a random few, and hands each to a randomly chosen generator. All
 * randomness comes from one static Random, so chunk contents differ between runs.
 */
package org.bririzo.mod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.logging.log4j.Logger;

/**
 * Keeps no per-level state in its own fields: centers, recorded chunks and expansion times are
 * fetched from ExpansionData on every call. The fields hold only the config handles, a logger and
 * the generator table. handleServerTick walks every level of the server with this one instance.
 */
public class ExpansionManager {
    /**
     * Unseeded and shared by every generator and every manager instance, so chunk contents have no
     * tie to the world seed and cannot be reproduced by regenerating the same chunk.
     */
    private static final Random RANDOM = new Random();
    
    /**
     * Receives info lines for initialization and each expansion, debug lines for delayed
     * initialization and placed chests, and the errors from every catch block in the class.
     */
    private final Logger logger;
    /**
     * True pins the center to chunk 0,0, so the level can initialize as soon as it loads. False
     * uses the chunk of the first joining player and delays initialization until then.
     */
    private final ForgeConfigSpec.BooleanValue useFixedCenter;
    private final ForgeConfigSpec.IntValue startChunkRadius;
    /**
     * Read by clearVanillaTerrain before every wipe. When it is false, the generators only
     * overwrite the cells they touch, and vanilla blocks stay everywhere else in the chunk.
     */
    private final ForgeConfigSpec.BooleanValue clearVanillaTerrain;
    /**
     * Checked every tick before isSunrise. Turning it off stops growth but leaves
     * lastExpansionTime alone, so the first sunrise window after it is turned back on expands
     * exactly once, however many days were skipped.
     */
    private final ForgeConfigSpec.BooleanValue enableDailyExpansion;
    /**
     * Used as a count, not a distance: performDailyExpansion records at most this many frontier
     * chunks per day, capped by how many frontier chunks exist.
     */
    private final ForgeConfigSpec.IntValue expansionDistance;
    /**
     * Gates every spawn*Mobs call in the themed generators. The themes that call
     * clearVanillaTerrain themselves never spawn mobs, whatever this holds.
     */
    private final ForgeConfigSpec.BooleanValue spawnMobs;
    /**
     * Gates every generateLootChest call. Each generator that checks it asks for at most one loot
     * chest, and that chest can still be skipped when no empty cell is found.
     */
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    // 所有地形生成器的引用，扩展区块时从中随机选择一个。
    private final List<BiConsumer<ServerLevel, ChunkPos>> terrainGenerators;

    /**
     * Returned by getLootTableForBiome for the celestial_observatory theme. It points at the same
     * vanilla table as END_CITY_LOOT and the other end_city_treasure keys further down, but as a
     * separate constant it can be changed on its own.
     */
    private static final ResourceKey<LootTable> CELESTIAL_OBSERVATORY_LOOT = 
            ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("chests/end_city_treasure"));
    
    /**
     * Stores the config handles without reading them, so every later .get() sees the live config
     * value rather than a copy made here. The generator table is built once per manager with
     * List.of, which makes it immutable. Each method reference binds this instance, so the
     * generators read this manager's config. The order of entries has no effect, because
     * generateExpansionChunk picks an index uniformly; with 99 entries each theme has about a 1%
     * chance per chunk.
     */
    public ExpansionManager(Logger logger, 
                          ForgeConfigSpec.BooleanValue useFixedCenter,
                          ForgeConfigSpec.IntValue startChunkRadius,
                          ForgeConfigSpec.BooleanValue clearVanillaTerrain,
                          ForgeConfigSpec.BooleanValue enableDailyExpansion,
                          ForgeConfigSpec.IntValue expansionDistance,
                          ForgeConfigSpec.BooleanValue spawnMobs,
                          ForgeConfigSpec.BooleanValue generateLootChests) {
        this.logger = logger;
        this.useFixedCenter = useFixedCenter;
        this.startChunkRadius = startChunkRadius;
        this.clearVanillaTerrain = clearVanillaTerrain;
        this.enableDailyExpansion = enableDailyExpansion;
        this.expansionDistance = expansionDistance;
        this.spawnMobs = spawnMobs;
        this.generateLootChests = generateLootChests;
        
        // 初始化所有地形生成器
        this.terrainGenerators = List.of(
            this::generateRichPlainsChunk,
            this::generateDenseForestChunk,
            this::generateResourceMountainChunk,
            this::generateDesertOasisChunk,
            this::generateLakeChunk,
            this::generateSnowyTundraChunk,
            this::generateJungleChunk,
            this::generateMushroomIslandChunk,
            this::generateNetherWastesChunk,
            this::generateEndIslandChunk,
            this::generateSwampChunk,
            this::generateBadlandsChunk,
            this::generateFlowerForestChunk,
            this::generateIceSpikesChunk,
            this::generateAncientCityChunk,
            this::generateCrystalSpiresChunk,
            this::generateCherryGroveChunk,
            this::generateSavannaChunk,
            this::generateVolcanicChunk,
            this::generateCoralReefChunk,
            this::generateEnchantedForestChunk,
            this::generateQuartzDesertChunk,
            this::generateEmeraldVeinChunk,
            this::generateHauntedSwampChunk,
            this::generateMechanicalFactoryChunk,
            this::generateSkyIslandChunk,
            this::generateRedstoneCanyonChunk,
            this::generateFrozenCaveChunk,
            this::generateBambooForestChunk,
            this::generateObsidianSpikesChunk,
            this::generatePrismarineReefChunk,
            this::generateCopperHillsChunk,
            this::generateSoulValleyChunk,
            this::generateMesaPlateauChunk,
            this::generateDeepDarkTrenchChunk,
            this::generateHoneyGardenChunk,
            this::generateBasaltDeltaChunk,
            this::generateWarpedForestChunk,
            this::generateCrimsonForestChunk,
            this::generateSlimePitChunk,
            this::generateDripstoneCavesChunk,
            this::generateLushCavesChunk,
            this::generateLapisCavernChunk,
            this::generateFireflyForestChunk,
            this::generateDiamondVeinChunk,
            this::generatePrismarinePalaceChunk,
            this::generateCobwebMazeChunk,
            this::generateLavaFallsChunk,
            this::generateRainbowCrystalChunk,
            
            this::generateFrozenTempleChunk,
            this::generateRedstoneLabChunk,
            this::generateGhostShipChunk,
            this::generateGoldenTempleChunk,
            this::generateSilverMineChunk,
            this::generateCrystalCaveChunk,
            this::generateDragonLairChunk,
            this::generateWitchHutChunk,
            this::generatePirateCoveChunk,
            this::generateDwarvenFortressChunk,

            this::generateElfSanctuaryChunk,
            this::generateGoblinMarketChunk,
            this::generateTrollBridgeChunk,
            this::generateFairyRingChunk,
            this::generateGiantCampChunk,
            this::generateMermaidCoveChunk,
            this::generatePhoenixNestChunk,
            this::generateGriffinAerieChunk,
            this::generateUnicornMeadowChunk,
            this::generateDragonBoneYardChunk,

            this::generateDemonGateChunk,
            this::generateAngelTowerChunk,
            this::generateVampireCastleChunk,
            this::generateWerewolfDenChunk,
            this::generateZombieGraveyardChunk,
            this::generateSkeletonTombChunk,
            this::generateCreeperCraterChunk,
            this::generateEndermanPortalChunk,
            this::generateSilverfishNestChunk,
            this::generateBlazeSpireChunk,
            this::generateGhastTowerChunk,
            this::generateWitherRoseGardenChunk,

            this::generateElderGuardianShrineChunk,
            this::generateEvokerSummoningCircleChunk,
            this::generateRavagerArenaChunk,
            this::generateVindicatorTrainingGroundChunk,
            this::generateIllusionerMazeChunk,
            this::generatePillagerTowerChunk,
            this::generateWitchBreweryChunk,
            this::generateAlchemistLabChunk,
            this::generateEnchanterTowerChunk,
            this::generateLibraryOfKnowledgeChunk,

            this::generateSmithyChunk,
            this::generateArmoryChunk,
            this::generateTreasureVaultChunk,
            this::generateRoyalPalaceChunk,
            this::generateAncientRuinsChunk,
            this::generateForgottenTempleChunk,
            this::generateMysticGroveChunk,
            this::generateCelestialObservatoryChunk
        );
    }
    
    /**
     * Meant for when a level loads. With useFixedCenter on, the first load of a fresh level builds
     * the spawn structure at chunk 0,0; on later loads the stored initialized flag makes this
     * return at once. It never teleports anyone.
     */
    public void handleWorldLoad(ServerLevel level) {
        ExpansionData data = getExpansionData(level);
        // No fallback: with useFixedCenter off the level waits for the first player to join.
        initializeCenterAreaIfNeeded(level, data, null);
    }

    /**
     * Initialization runs before ensureSafeSpawn, so that a first joiner in a level with
     * useFixedCenter off already has a center and a recorded chunk to be checked against. In the
     * reverse order ensureSafeSpawn would find no center and return.
     */
    public void handlePlayerJoin(ServerLevel level, ServerPlayer player) {
        ExpansionData data = getExpansionData(level);
        // Example: a player joining at block 100, 70, -40 on a fresh level gives center chunk
        // 6,-3, because the block coordinates shift right by four. That chunk is then recorded and
        // contains the player, so they are not moved.
        initializeCenterAreaIfNeeded(level, data, new ChunkPos(player.blockPosition()));
        ensureSafeSpawn(level, player, data);
    }

    /**
     * Does not initialize. If the level's data has no center yet, ensureSafeSpawn returns and the
     * player stays where they respawned.
     */
    public void handlePlayerRespawn(ServerLevel level, ServerPlayer player) {
        ExpansionData data = getExpansionData(level);
        ensureSafeSpawn(level, player, data);
    }
    
    /**
     * Runs every server tick over every level, including levels no player has entered.
     * getExpansionData creates empty data for those levels, but the isInitialized check keeps them
     * from expanding until a center is set in them.
     */
    public void handleServerTick(MinecraftServer server) {
        for (ServerLevel level : server.getAllLevels()) {
            ExpansionData data = getExpansionData(level);
            if (!data.isInitialized()) continue;
            
            // getDayTime is the day-cycle clock, which sleeping and time commands move. Expansions
            // therefore follow in-game days, not real time or server uptime.
            long currentTime = level.getDayTime();
            
            // enableDailyExpansion is read first, so with it off isSunrise is never evaluated. The
            // current tick is stored after performDailyExpansion returns, even when that call
            // logged a failure, so a failed day is not retried.
            if (enableDailyExpansion.get() && isSunrise(currentTime, data.getLastExpansionTime())) {
                performDailyExpansion(level, data);
                // Storing the raw tick, not the day index, is enough because isSunrise divides it
                // by 24000 again. Example: storing 24150 gives lastDay 1 and blocks further
                // expansions until the clock passes 48000.
                data.setLastExpansionTime(currentTime);
            }
        }
    }
    
    /**
     * True on the first check of a new game day that still falls in the first 1200 ticks of that
     * day, one real minute at the normal 20 ticks per second. Example: last 10000 (day 0) and
     * current 24500 give day 1 > 0 and daytime 500, so true. Current 30000 gives daytime 6000, so
     * false, and that day passes with no expansion. A time jump over several days still yields a
     * single expansion at the next window.
     */
    private boolean isSunrise(long currentTime, long lastExpansionTime) {
        long currentDay = currentTime / 24000;
        long lastDay = lastExpansionTime / 24000;
        long daytime = currentTime % 24000;
        
        // Java's % keeps the sign of the dividend, so the daytime >= 0 test can only fail when the
        // clock itself is negative.
        return currentDay > lastDay && daytime >= 0 && daytime < 1200;
    }
    
    /**
     * Each level has its own data storage, so each dimension keeps its own center, recorded chunk
     * set and expansion time. computeIfAbsent returns the instance stored under
     * ExpansionData.NAME, or builds one through the factory and registers it, so repeated calls
     * within one tick work on the same object.
     */
    private ExpansionData getExpansionData(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(ExpansionData.factory(), ExpansionData.NAME);
    }
    
    /**
     * Once the flag is set, every later call returns at the first check whatever fallback is
     * passed, so the center never moves after it is first chosen.
     */
    private void initializeCenterAreaIfNeeded(ServerLevel level, ExpansionData data, ChunkPos fallbackCenter) {
        if (data.isInitialized()) {
            return;
        }

        // With useFixedCenter off, the center is the caller's fallback: none from
        // handleWorldLoad, or the player's chunk from handlePlayerJoin.
        ChunkPos center = useFixedCenter.get() ? new ChunkPos(0, 0) : fallbackCenter;
        // A null center leaves the data untouched and uninitialized, so the next call, normally
        // from the first player join, tries again.
        if (center == null) {
            logger.debug("Delaying center initialization until a player joins.");
            return;
        }

        // The center is stored before generation and the initialized flag only after it.
        // initializeCenterArea catches its own exceptions, so the flag is set even when generation
        // logged an error, and the center chunk is not rebuilt on later calls.
        data.setCenterPos(center);
        initializeCenterArea(level, center, data);
        data.setInitialized(true);
    }

    /**
     * Builds only the single center chunk; everything else grows out of it through
     * performDailyExpansion. Recording the center in the chunk set is what lets ensureSafeSpawn
     * treat it as a valid place and lets getExpandableChunks use it as the seed of the frontier.
     */
    private void initializeCenterArea(ServerLevel level, ChunkPos centerPos, ExpansionData data) {
        try {
            Set<ChunkPos> generatedChunks = data.getGeneratedChunks();
            // A fresh ChunkPos with the same coordinates. ChunkPos equality compares x and z, so
            // it is interchangeable with centerPos in the set.
            ChunkPos pos = new ChunkPos(centerPos.x, centerPos.z);
            // add returns false when the chunk is already recorded, which skips regeneration and
            // keeps whatever is built there.
            if (generatedChunks.add(pos)) {
                generatePlatformChunk(level, pos, centerPos);
            }

            // setDirty flags the saved data to be written at the next level save. It runs whether
            // or not the chunk was new.
            data.setDirty();
            logger.info("Initialized single center chunk at {}", centerPos);
        } catch (Exception e) {
            logger.error("Failed to initialize center area at {}", centerPos, e);
        }
    }

    /**
     * Clears the chunk, then places the spawn structure at the chunk corner at y 60 when the chunk
     * is the center. Chunk equality compares x and z. initializeCenterArea passes the center as
     * both arguments, so on that path the structure is always placed.
     */
    private void generatePlatformChunk(ServerLevel level, ChunkPos chunkPos, ChunkPos centerPos) {
        try {
            clearVanillaTerrain(level, chunkPos);

            if (chunkPos.equals(centerPos)) {
                // getBlockAt(0, 60, 0) is the chunk's lowest x and lowest z block at y 60. For
                // center chunk 2,-1 that is block 32, 60, -16.
                placeSpawnStructure(level, chunkPos.getBlockAt(0, 60, 0));
            }
        } catch (Exception e) {
            logger.error("Failed to generate platform chunk {}", chunkPos, e);
        }
    }

    /**
     * Builds a six-block column from basePos up: bedrock, four stone, grass on top. With basePos
     * at y 60 that is bedrock at 60, stone at 61 to 64 and grass at 65, one block higher than the
     * y 64 surface of the themed generators. Every caller then overwrites the y 65 grass with its
     * own surface block and starts its features at y 66.
     */
    private void buildPlatformColumn(ServerLevel level, BlockPos basePos) {
        // Flag 3 combines the block-update and send-to-clients flags, the usual pair for editing a
        // live world. Every setBlock in this class passes it, so each write also notifies
        // neighbours and players.
        level.setBlock(basePos, Blocks.BEDROCK.defaultBlockState(), 3);
        for (int y = 1; y <= 4; y++) {
            level.setBlock(basePos.above(y), Blocks.STONE.defaultBlockState(), 3);
        }
        level.setBlock(basePos.above(5), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
    }
    
    /**
     * Sets every block of the chunk to air from getMinBuildHeight through getMaxBuildHeight, one
     * setBlock each, with both ends included. With a build range of -64 to 320 that is 385 blocks
     * per column and 98,560 per chunk, each with neighbour and client updates, which makes this
     * the heaviest step of a chunk.
     */
    private void clearVanillaTerrain(ServerLevel level, ChunkPos chunkPos) {
        // With the option off this returns at once. The generators then only overwrite the cells
        // they touch, and vanilla blocks fill everything else in the chunk.
        if (!clearVanillaTerrain.get()) return;
        
        try {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    // y runs inclusive at both ends of the range the level reports.
                    for (int y = level.getMinBuildHeight(); y <= level.getMaxBuildHeight(); y++) {
                        BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            y,
                            chunkPos.getMinBlockZ() + z
                        );
                        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the wipe part way through. It is logged and swallowed, so the
            // caller still runs its generator on a partly cleared chunk.
            logger.error("Failed to clear terrain in chunk {}", chunkPos, e);
        }
    }



    /**
     * Loads the spawnchunk template and stamps it with its origin at the lowest x and z corner of
     * the chunk holding surfacePos, at surfacePos's height. Callers pass y 60, so the template's
     * bottom layer sits at y 60 whatever x and z inside the chunk they give. The second BlockPos
     * passed to placeInWorld is the pivot, which only matters for rotation and mirroring, and both
     * are NONE here.
     */
    private void placeSpawnStructure(ServerLevel level, BlockPos surfacePos) {
        StructureTemplateManager manager = level.getStructureManager();

        // 1) 从 data/daily_expansion/structures/spawnchunk.nbt 加载
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("daily_expansion", "spawnchunk");
        // StructureTemplateManager.get returns an empty Optional when no template with that id can
        // be found. That ends the method with nothing placed, and initializeCenterAreaIfNeeded
        // still marks the level initialized afterwards.
        Optional<StructureTemplate> opt = manager.get(id);
        if (opt.isEmpty()) {
            // The message goes to standard error rather than to the class logger.
            System.err.println("Missing structure: " + id);
            return;
        }
        StructureTemplate template = opt.get();

        // 先获取区块坐标
        ChunkPos chunkPos = new ChunkPos(surfacePos);

// 计算区块最西北角坐标（区块边界） + surfacePos.getY() 作为y高度
        BlockPos alignedPos = chunkPos.getBlockAt(0, surfacePos.getY(), 0); // x=0,z=0即区块最西北角

// 2) 旋转/镜像/不忽略实体 等放置设置
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .setRotation(Rotation.NONE)
                .setMirror(Mirror.NONE)
                .setIgnoreEntities(false);

// 3) 使用对齐后的坐标放置结构
        template.placeInWorld(
                level,
                alignedPos, // 结构实际放置位置，已对齐区块西北角，高度为surfacePos Y
                alignedPos, // 同上，保证对齐
                settings,
                level.getRandom(),
                3
        );
    }
    
    /**
     * Leaves any player standing in a recorded chunk alone and moves everyone else to the middle
     * block of the center chunk at y 67. Example: center chunk 0,0 gives a target of 8.5, 67, 8.5;
     * the player keeps their yaw and pitch. Only the chunk is compared, so height inside a
     * recorded chunk is not checked.
     */
    private void ensureSafeSpawn(ServerLevel level, ServerPlayer player, ExpansionData data) {
        ChunkPos centerPos = data.getCenterPos();
        // With no stored center there is no target, so the player is left in place.
        if (centerPos == null) return;

        ChunkPos playerChunk = new ChunkPos(player.blockPosition());
        // A player in any recorded chunk counts, including expansion chunks far from the center.
        if (data.getGeneratedChunks().contains(playerChunk)) return;

        BlockPos spawnPos = new BlockPos(centerPos.getMiddleBlockX(), 67, centerPos.getMiddleBlockZ());
        // ServerPlayer.teleportTo with a level argument can move a player between dimensions. Here
        // it uses the level the caller passed, and the +0.5 offsets put the player in the middle
        // of the block.
        player.teleportTo(
                level,
                spawnPos.getX() + 0.5,
                spawnPos.getY(),
                spawnPos.getZ() + 0.5,
                player.getYRot(),
                player.getXRot()
        );
    }
    
    
    /**
     * Expands the level by up to expansionDistance chunks picked at random from the current
     * frontier. Each chunk is added to the set before it is generated, so a chunk whose generator
     * throws still counts as generated and is not offered again. Example: with only the center
     * recorded the frontier is its four neighbours; expansionDistance 2 shuffles them and builds
     * the first two, leaving the other two for a later day along with the new frontier.
     */
    private void performDailyExpansion(ServerLevel level, ExpansionData data) {
        try {
            Set<ChunkPos> generatedChunks = data.getGeneratedChunks();
            List<ChunkPos> expandableChunks = getExpandableChunks(generatedChunks);
            
            // Happens only when the recorded set is empty. A non-empty finite set always has an
            // unrecorded edge neighbour, for example one step past its largest x.
            if (expandableChunks.isEmpty()) {
                logger.debug("No expandable chunks found for level {}", level.dimension().location());
                return;
            }
            
            // A zero or negative expansionDistance makes the loop run no times, though setDirty
            // and the info log still run.
            int expansionCount = Math.min(expansionDistance.get(), expandableChunks.size());
            // Shuffling the whole list and taking a prefix gives a uniform random subset with no
            // repeats; the candidate set's own iteration order plays no part.
            Collections.shuffle(expandableChunks, RANDOM);
            
            for (int i = 0; i < expansionCount; i++) {
                ChunkPos chunkToExpand = expandableChunks.get(i);
                // The frontier was computed before the loop, so chunks built today do not make
                // their own neighbours eligible until the next expansion.
                generatedChunks.add(chunkToExpand);
                generateExpansionChunk(level, chunkToExpand);
            }
            
            // One setDirty after the loop covers every add made above.
            data.setDirty();
            
            logger.info("Expanded {} chunks for level {}", expansionCount, level.dimension().location());
            
        } catch (Exception e) {
            // Reached only if something outside generateExpansionChunk throws, since that method
            // catches its own errors. Chunks added before the exception stay recorded, but
            // setDirty is skipped.
            logger.error("Failed to perform daily expansion in {}", level.dimension().location(), e);
        }
    }
    
    /**
     * Returns every unrecorded chunk that shares an edge with a recorded one, with no duplicates.
     * Example: recorded 0,0 and 1,0 give 0,1, 0,-1, -1,0, 1,1, 1,-1 and 2,0. Each recorded chunk
     * is skipped from the other's side. Diagonal neighbours are never offered, so the area grows
     * in plus-shaped steps.
     */
    private List<ChunkPos> getExpandableChunks(Set<ChunkPos> generatedChunks) {
        ArrayList<ChunkPos> expandable = new ArrayList<>();
        // A HashSet drops the duplicates that appear when one unrecorded chunk touches two or more
        // recorded ones.
        HashSet<ChunkPos> candidates = new HashSet<>();
        
        for (ChunkPos generated : generatedChunks) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    // Keeps exactly the four offsets with one coordinate at plus or minus one and
                    // the other at zero. The 0,0 offset and the four diagonals are skipped.
                    if (Math.abs(x) + Math.abs(z) != 1) continue;
                    
                    ChunkPos candidate = new ChunkPos(generated.x + x, generated.z + z);
                    if (!generatedChunks.contains(candidate)) {
                        candidates.add(candidate);
                    }
                }
            }
        }
        
        // Copied into an ArrayList so performDailyExpansion can shuffle it in place and index into
        // it. An empty recorded set gives an empty list.
        expandable.addAll(candidates);
        return expandable;
    }
    
    /**
     * Wipes the chunk if configured, then runs one generator chosen uniformly at random.
     * Generators that call clearVanillaTerrain themselves wipe a second time. Everything is caught
     * here, so a theme that throws loses only its own chunk and the daily loop goes on to the next
     * one.
     */
    private void generateExpansionChunk(ServerLevel level, ChunkPos chunkPos) {
        try {
            clearVanillaTerrain(level, chunkPos);
            
            BiConsumer<ServerLevel, ChunkPos> generator = 
                terrainGenerators.get(RANDOM.nextInt(terrainGenerators.size()));
            generator.accept(level, chunkPos);
            
        } catch (Exception e) {
            // The chunk is already in the recorded set by now, so after a failure it stays
            // recorded in whatever partial state the generator left.
            logger.error("Failed to generate expansion chunk {}", chunkPos, e);
        }
    }

    /**
     * Lays the standard five-layer floor most themes use: bedrock at y 60, dirt at 61 to 63 and
     * grass at y 64. Decorations therefore stand at y 65, and mob spots at y 66 need both y 66 and
     * y 65 empty.
     */
    private void generateRichPlainsChunk(ServerLevel level, ChunkPos chunkPos) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }

                // 10%概率高草或花
                BlockPos surfacePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
                );
                // 10% of columns get a plant at y 65. Half of those are short grass and the rest
                // one of three flowers, so each flower appears on about 1.7% of columns.
                if (RANDOM.nextDouble() < 0.1) {
                    BlockState decoration;
                    if (RANDOM.nextBoolean()) {
                        decoration = Blocks.SHORT_GRASS.defaultBlockState();
                    } else {
                        BlockState[] flowers = {
                            Blocks.DANDELION.defaultBlockState(),
                            Blocks.POPPY.defaultBlockState(),
                            Blocks.BLUE_ORCHID.defaultBlockState(),
                        };
                        decoration = flowers[RANDOM.nextInt(flowers.length)];
                    }
                    level.setBlock(surfacePos, decoration, 3);
                }
            }
        }
        // 其他生成物
        generateRandomTrees(level, chunkPos, 2);
        // Loot and mobs come after the trees. A spot taken by a trunk or leaves makes
        // generateLootChest shift or drop its chest, and makes spawnPlainsMobs skip that attempt.
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "plains");
        }
        // spawnPlainsMobs makes 2 to 4 attempts at y 66. A plant or trunk at y 65 under a chosen
        // spot fails the check below it.
        if (spawnMobs.get()) {
            spawnPlainsMobs(level, chunkPos);
        }
    }
        
    private void generateDenseForestChunk(ServerLevel level, ChunkPos chunkPos) {
        // 1. 平整地面
        for (int x = 0; x < 16; x++) {
            // Same five-layer floor as the plains theme, with no per-column plants; the decoration
            // is five trees and three mushrooms.
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }
            }
        }

        // 2. 生成树
        generateRandomTrees(level, chunkPos, 5);

        // 3. 生成随机蘑菇
        for (int i = 0; i < 3; i++) {
            // Mushroom x and z run 1 to 14, away from the chunk edge. They are placed after the
            // trees at y 65, so one that lands on a trunk column replaces the lowest log.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            // 地面固定在y=64，蘑菇放在y=65
            BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            // Repeated picks rewrite the same cell, so one to three mushrooms result.
            level.setBlock(pos, Blocks.BROWN_MUSHROOM.defaultBlockState(), 3);
        }

        // 4. 其他生成
        if (generateLootChests.get()) {
            // Loot uses the forest key, which getLootTableForBiome maps to the abandoned mineshaft
            // table.
            generateLootChest(level, chunkPos, "forest");
        }
        if (spawnMobs.get()) {
            spawnForestMobs(level, chunkPos);
        }
    }

    /**
     * No bedrock floor here: each column is filled from y 60 up to its own peak height, so the
     * surface forms a wavy ridge pattern instead of a flat plane.
     */
    private void generateResourceMountainChunk(ServerLevel level, ChunkPos chunkPos) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int baseHeight = 60;
                // Example: x 5, z 0 gives sin(1.5) about 0.997 and cos(0) = 1, so 60 + 14.96,
                // truncated to 74. At x 0 the sine is 0 and the peak is 60.
                int peakHeight = (int) (baseHeight + 15 * Math.sin(x * 0.3) * Math.cos(z * 0.3));
                
                // When the sine and cosine have opposite signs the peak falls below 60 and this
                // loop never runs, leaving the column as the wipe or vanilla generation left it.
                // Example: x 5, z 10 gives cos(3.0) about -0.99 and a peak of 45, so nothing is
                // written.
                for (int y = baseHeight; y <= peakHeight; y++) {
                    BlockPos pos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        y,
                        chunkPos.getMinBlockZ() + z
                    );
                    
                    // Bands are measured down from the peak: grass at the peak, dirt for the two
                    // below, stone for the next three, ore or deepslate under that. Peak 74 gives
                    // grass 74, dirt 72 to 73, stone 69 to 71 and the ore layer 60 to 68. A peak
                    // of 60 gets a single grass block.
                    if (y == peakHeight) {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    } else if (y > peakHeight - 3) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else if (y > peakHeight - 6) {
                        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
                    } else {
                        // The ores array lists coal twice, so a 10% ore roll gives coal two times
                        // in three and iron once.
                        if (RANDOM.nextDouble() < 0.1) {
                            BlockState[] ores = {
                                Blocks.COAL_ORE.defaultBlockState(),
                                Blocks.IRON_ORE.defaultBlockState(),
                                Blocks.COAL_ORE.defaultBlockState()
                            };
                            level.setBlock(pos, ores[RANDOM.nextInt(ores.length)], 3);
                        } else {
                            level.setBlock(pos, Blocks.DEEPSLATE.defaultBlockState(), 3);
                        }
                    }
                }
            }
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "mountain");
        }
        if (spawnMobs.get()) {
            // Mob spots at y 66 need y 65 and 66 empty, which fails on every column whose peak
            // reaches 65 or higher.
            spawnMountainMobs(level, chunkPos);
        }
    }
    
    
	/**
	 * Quartz-topped floor of bedrock at 60, sandstone at 61 to 63 and smooth quartz at 64, with
	 * crystals, dunes and pillars standing on it from y 65.
	 */
	private void generateQuartzDesertChunk(ServerLevel level, ChunkPos chunkPos) {
    // 创建基础地形
     for (int x = 0; x < 16; x++) {
        for (int z = 0; z < 16; z++) {
            for (int y = 0; y <= 4; y++) {
                BlockPos pos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60 + y,
                    chunkPos.getMinBlockZ() + z
					);

                // The y index here is an offset from 60, so y == 0 is the bedrock layer and y == 4
                // is the quartz top at 64.
                if (y == 0) {
                    level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                } else if (y < 4) {
                    level.setBlock(pos, Blocks.SANDSTONE.defaultBlockState(), 3);
                } else {
                    level.setBlock(pos, Blocks.SMOOTH_QUARTZ.defaultBlockState(), 3);
					}
				}


				// 生成石英晶体
                if (RANDOM.nextDouble() < 0.08) {
                    // A crystal and a dune are rolled separately for each column. When both hit,
                    // the dune's sand overwrites the crystal's lowest one or two blocks from y 65
                    // up.
                    BlockPos quartzPos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        65,
                        chunkPos.getMinBlockZ() + z
						);
                    generateQuartzCrystal(level, quartzPos);
				}

				// 生成随机沙丘
                if (RANDOM.nextDouble() < 0.1) {
                    BlockPos dunePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        65,
                        chunkPos.getMinBlockZ() + z
						);
                    // 1 + nextInt(2) gives one or two sand blocks, at y 65 and possibly 66.
                    int duneHeight = 1 + RANDOM.nextInt(2);
                    for (int y = 0; y < duneHeight; y++) {
                        level.setBlock(dunePos.above(y), Blocks.SAND.defaultBlockState(), 3);
					}
				}
			}
		}


		// 生成石英塔
         for (int i = 0; i < 3; i++) {
             // Three pillars at x and z 2 to 13, placed after the per-column features, so they
             // overwrite crystals or dunes in their column.
             int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos pillarPos = new BlockPos(
                chunkPos.getMinBlockX() + x,
                65,
                chunkPos.getMinBlockZ() + z
				);
            // 3 + nextInt(3) is 3 to 5 blocks; for example, height 5 fills y 65 to 69 with quartz
            // pillar.
            int pillarHeight = 3 + RANDOM.nextInt(3);
            for (int y = 0; y < pillarHeight; y++) {
                level.setBlock(pillarPos.above(y), Blocks.QUARTZ_PILLAR.defaultBlockState(), 3);
        }
    }

		// 生成战利品箱
         if (generateLootChests.get()) {
             generateLootChest(level, chunkPos, "quartz_desert");
}

		// 生成生物
         if (spawnMobs.get()) {
             // spawnQuartzDesertMobs makes 2 to 4 attempts. Crystal, dune and pillar cells fail
             // its emptiness check at y 65 and 66.
             spawnQuartzDesertMobs(level, chunkPos);
}
}

    // Stone & Mineral Biomes
    private void generateLapisCavernChunk(ServerLevel level, ChunkPos chunkPos) {
        // Base stone floor with a lapis block top layer
        for (int x = 0; x < 16; x++) {
            // Lapis floor: bedrock at 60, deepslate at 61 to 63 and a lapis block surface at 64.
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DEEPSLATE.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.LAPIS_BLOCK.defaultBlockState(), 3);
                    }
                }
                
                // Lapis pillars
                if (RANDOM.nextDouble() < 0.3) {
                    // 30% of columns grow a lapis block pillar of 1 to 3 blocks from y 65, roughly
                    // 77 of the 256 columns.
                    BlockPos lapisPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    int height = 1 + RANDOM.nextInt(3);
                    for (int y = 0; y < height; y++) {
                        level.setBlock(lapisPos.above(y), Blocks.LAPIS_BLOCK.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Additional lapis ore veins
        for (int i = 0; i < 6; i++) {
            // Six ore placements at x and z 2 to 13. A hit at y 64 replaces the lapis block top,
            // and a repeated cell is simply written again.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            int y = RANDOM.nextInt(3) + 62; // 62-64
            
            BlockPos orePos = new BlockPos(chunkPos.getMinBlockX() + x, y, chunkPos.getMinBlockZ() + z);
            level.setBlock(orePos, Blocks.LAPIS_ORE.defaultBlockState(), 3);
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "lapis_cavern");
        }
        if (spawnMobs.get()) {
            // spawnLapisCavernMobs finds few free spots, since any pillar at y 65 fails its check.
            spawnLapisCavernMobs(level, chunkPos);
        }
    }

    private void generateFireflyForestChunk(ServerLevel level, ChunkPos chunkPos) {
        // Base forest floor
        for (int x = 0; x < 16; x++) {
            // Grass floor like the plains theme; all light comes from the glowstone and the
            // shroomlight trees.
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }
                
                // Sparse glowstone lighting
                if (RANDOM.nextDouble() < 0.1) {
                    // 10% of columns get glowstone at y 66 with y 65 left empty under it; trees
                    // placed later can overwrite it.
                    BlockPos lightPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
                    level.setBlock(lightPos, Blocks.GLOWSTONE.defaultBlockState(), 3);
                }
            }
        }
        
        // Glowing tree structures
        for (int i = 0; i < 4; i++) {
            // Trees root at x and z 2 to 13. generateGlowingTree reaches three blocks sideways, so
            // trees near an edge write up to one block into the neighbouring chunk.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos treePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            // Trees go in after the per-column glowstone, so their trunks and crowns overwrite any
            // glowstone they cross.
            generateGlowingTree(level, treePos);
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "firefly_forest");
        }
        if (spawnMobs.get()) {
            spawnFireflyForestMobs(level, chunkPos);
        }
    }

    private void generateDiamondVeinChunk(ServerLevel level, ChunkPos chunkPos) {
        // Special stone with abundant diamond ore clusters
        for (int x = 0; x < 16; x++) {
            // Deepslate fills y 61 to 64 with no separate top layer, so the vein expansion below
            // finds deepslate at every vein height.
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.DEEPSLATE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Large diamond ore veins
        int veinCount = 3 + RANDOM.nextInt(4); // 3-6 veins
        for (int i = 0; i < veinCount; i++) {
            // Vein centers at x and z 2 to 13 keep the 3x3 spread at 1 to 14, inside the chunk.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            int y = RANDOM.nextInt(3) + 62; // 62-64
            
            // Create diamond ore cluster
            BlockPos diamondPos = new BlockPos(chunkPos.getMinBlockX() + x, y, chunkPos.getMinBlockZ() + z);
            level.setBlock(diamondPos, Blocks.DIAMOND_ORE.defaultBlockState(), 3);
            
            // Expand vein
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // Each of the nine cells around and including the vein center gets a 40% roll.
                    // The center is already diamond and fails the deepslate test, so the eight
                    // neighbours add about 3.2 ores per vein on average.
                    if (RANDOM.nextDouble() < 0.4) {
                        BlockPos veinPos = diamondPos.offset(dx, 0, dz);
                        // The deepslate test keeps the spread from overwriting ore placed by an
                        // earlier vein.
                        if (level.getBlockState(veinPos).getBlock() == Blocks.DEEPSLATE) {
                            level.setBlock(veinPos, Blocks.DIAMOND_ORE.defaultBlockState(), 3);
                        }
                    }
                }
            }
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "diamond_vein");
        }
        if (spawnMobs.get()) {
            spawnDiamondVeinMobs(level, chunkPos);
        }
    }

    // Helper method for glowing tree generation
    private void generateGlowingTree(ServerLevel level, BlockPos pos) {
        // Tree trunk
        int trunkHeight = 5 + RANDOM.nextInt(3);
        // Trunk of 5 to 7 shroomlight blocks from pos upward.
        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(pos.above(i), Blocks.SHROOMLIGHT.defaultBlockState(), 3);
        }
        
        // Glowing leaves
        BlockPos leavesStart = pos.above(trunkHeight - 2);
        // The crown is centered on the second-highest trunk block and covers cells within 3.5
        // blocks over y -1 to 2. With pos at x or z 2 to 13, the three-block reach can cross the
        // chunk edge by one.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = -1; y < 3; y++) {
                    // Squared offsets are summed as ints before the square root, so the test is
                    // exact on the block grid.
                    double distance = Math.sqrt(x * x + z * z + y * y);
                    if (distance <= 3.5) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        // Per cell: 60% filled, 30% of those with glowstone and the rest with
                        // shroomlight, which gives 18% glowstone and 42% shroomlight. Of the other
                        // 40%, a fifth get glow lichen, 8% overall, and 32% stay untouched. Trunk
                        // cells inside the crown can be rewritten the same way.
                        if (RANDOM.nextDouble() < 0.6) {
                            if (RANDOM.nextDouble() < 0.3) {
                                level.setBlock(leafPos, Blocks.GLOWSTONE.defaultBlockState(), 3);
                            } else {
                                level.setBlock(leafPos, Blocks.SHROOMLIGHT.defaultBlockState(), 3);
                            }
                        } else if (RANDOM.nextDouble() < 0.2) {
                            level.setBlock(leafPos, Blocks.GLOW_LICHEN.defaultBlockState(), 3);
                        }
                    }
                }
            }
        }
        
        // Hanging vines with light
        for (int i = 1; i < trunkHeight - 1; i++) {
            // Lichen goes beside trunk heights 1 to trunkHeight - 2, each with a 30% chance, on
            // one random side.
            if (RANDOM.nextDouble() < 0.3) {
                int direction = RANDOM.nextInt(4);
                BlockPos vinePos = pos.above(i);
                
                switch (direction) {
                    case 0: vinePos = vinePos.north(); break;
                    case 1: vinePos = vinePos.east(); break;
                    case 2: vinePos = vinePos.south(); break;
                    case 3: vinePos = vinePos.west(); break;
                }
                
                level.setBlock(vinePos, Blocks.GLOW_LICHEN.defaultBlockState(), 3);
            }
        }
    }

    // Ocean Biomes
    private void generatePrismarinePalaceChunk(ServerLevel level, ChunkPos chunkPos) {
        // Underwater structure (simulate with prismarine)
        for (int x = 0; x < 16; x++) {
            // Prismarine fills y 61 to 64 above the bedrock.
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.PRISMARINE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // The walls are a hollow square ring three blocks out from block 8,8, so x and z 5 to 11.
        // That is 24 ring columns by four layers, y 65 to 68, for 96 dark prismarine blocks, with
        // no gap.
        int centerX = 8;
        int centerZ = 8;
        
        // Palace walls
        for (int x = centerX - 3; x <= centerX + 3; x++) {
            for (int z = centerZ - 3; z <= centerZ + 3; z++) {
                for (int y = 0; y < 4; y++) {
                    // The condition keeps only cells on the ring's edge; the 5x5 inside stays
                    // open.
                    if (Math.abs(x - centerX) == 3 || Math.abs(z - centerZ) == 3) {
                        BlockPos wallPos = new BlockPos(chunkPos.getMinBlockX() + x, 65 + y, chunkPos.getMinBlockZ() + z);
                        level.setBlock(wallPos, Blocks.DARK_PRISMARINE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Sea lantern lighting
        for (int i = 0; i < 4; i++) {
            // Lanterns at y 66 over x and z 2 to 13 can land in the ring and replace a wall block,
            // or hang inside or outside it with an empty y 65 below.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos lanternPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(lanternPos, Blocks.SEA_LANTERN.defaultBlockState(), 3);
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "prismarine_palace");
        }
        if (spawnMobs.get()) {
            spawnPrismarinePalaceMobs(level, chunkPos);
        }
    }

    private void generateCobwebMazeChunk(ServerLevel level, ChunkPos chunkPos) {
        // Mossy cobblestone base
        for (int x = 0; x < 16; x++) {
            // Mossy cobblestone fills y 61 to 64 above bedrock.
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.MOSSY_COBBLESTONE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Cobweb maze structure
        for (int i = 0; i < 20; i++) {
            // Twenty tries at a 70% chance each give about 14 webs at y 66 before overlaps, each
            // with an empty y 65 below.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            BlockPos webPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            
            // The position is drawn before the chance roll, so a failed roll still uses up random
            // numbers.
            if (RANDOM.nextDouble() < 0.7) {
                level.setBlock(webPos, Blocks.COBWEB.defaultBlockState(), 3);
            }
        }
        
        // Treasure chests hidden in maze
        for (int i = 0; i < 5; i++) {
            // These five chests are bare CHEST blocks with no loot table; only generateLootChest
            // assigns one. They go at chestPos.above(), y 66, and replace any web there.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos chestPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            // chestPos itself is y 65; the chest is written one above it.
            level.setBlock(chestPos.above(), Blocks.CHEST.defaultBlockState(), 3);
        }
        
        // The loot chest comes after the bare chests and webs, so its y 66 emptiness test steers
        // it around them.
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "cobweb_maze");
        }
        if (spawnMobs.get()) {
            // spawnCobwebMazeMobs makes 1 to 4 attempts, and every web or chest at y 66 blocks the
            // spot it occupies.
            spawnCobwebMazeMobs(level, chunkPos);
        }
    }

    private void generateLavaFallsChunk(ServerLevel level, ChunkPos chunkPos) {
        // Nether cliff face
        for (int x = 0; x < 16; x++) {
            // Netherrack fills y 61 to 64 above bedrock.
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.NETHERRACK.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Lava waterfalls
        for (int x = 0; x < 16; x += 4) {
            // Four three-block lava columns at x 0, 4, 8 and 12 along z 8, from y 65 to 67, each
            // using the default LAVA state.
            BlockPos lavaPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + 8);
            for (int y = 0; y < 3; y++) {
                level.setBlock(lavaPos.above(y), Blocks.LAVA.defaultBlockState(), 3);
            }
        }
        
        // Obsidian platforms
        for (int i = 0; i < 6; i++) {
            // Obsidian goes at y 66, one above obsidianPos, with x and z 1 to 14. A hit on a lava
            // column at z 8 replaces that column's middle block.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            BlockPos obsidianPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            level.setBlock(obsidianPos.above(), Blocks.OBSIDIAN.defaultBlockState(), 3);
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "lava_falls");
        }
        if (spawnMobs.get()) {
            spawnLavaFallsMobs(level, chunkPos);
        }
    }

    private void generateRainbowCrystalChunk(ServerLevel level, ChunkPos chunkPos) {
        // Calcite base
        for (int x = 0; x < 16; x++) {
            // Calcite fills y 61 to 64 above bedrock.
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.CALCITE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Rainbow crystal spires
        BlockState[] crystals = {
            Blocks.WHITE_STAINED_GLASS.defaultBlockState(),
            Blocks.ORANGE_STAINED_GLASS.defaultBlockState(),
            Blocks.MAGENTA_STAINED_GLASS.defaultBlockState(),
            Blocks.LIGHT_BLUE_STAINED_GLASS.defaultBlockState(),
            Blocks.YELLOW_STAINED_GLASS.defaultBlockState(),
            Blocks.LIME_STAINED_GLASS.defaultBlockState(),
            Blocks.PINK_STAINED_GLASS.defaultBlockState(),
            Blocks.GRAY_STAINED_GLASS.defaultBlockState(),
            Blocks.LIGHT_GRAY_STAINED_GLASS.defaultBlockState(),
            Blocks.CYAN_STAINED_GLASS.defaultBlockState(),
            Blocks.PURPLE_STAINED_GLASS.defaultBlockState(),
            Blocks.BLUE_STAINED_GLASS.defaultBlockState(),
            Blocks.BROWN_STAINED_GLASS.defaultBlockState(),
            Blocks.GREEN_STAINED_GLASS.defaultBlockState(),
            Blocks.RED_STAINED_GLASS.defaultBlockState(),
            Blocks.BLACK_STAINED_GLASS.defaultBlockState()
        };
        
        // Ten spires of 2 to 5 blocks at x and z 2 to 13, from y 65.
        for (int i = 0; i < 10; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos crystalPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            
            int height = 2 + RANDOM.nextInt(4);
            for (int y = 0; y < height; y++) {
                // Each block draws its own color from the sixteen glass states, so spires are
                // usually striped, and overlapping spires rewrite shared cells.
                level.setBlock(crystalPos.above(y), crystals[RANDOM.nextInt(crystals.length)], 3);
            }
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "rainbow_crystal");
        }
        if (spawnMobs.get()) {
            spawnRainbowCrystalMobs(level, chunkPos);
        }
    }

    private void generateFrozenTempleChunk(ServerLevel level, ChunkPos chunkPos) {
        // Ice temple structure
        for (int x = 0; x < 16; x++) {
            // Packed ice fills y 61 to 64 above bedrock.
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.PACKED_ICE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Temple walls and features
        int centerX = 8;
        int centerZ = 8;
        
        // The ring sits four blocks from block 8,8: x and z 4 to 12, 32 perimeter columns of five
        // blue ice blocks each, y 65 to 69, 160 blocks with no opening.
        for (int x = centerX - 4; x <= centerX + 4; x++) {
            for (int z = centerZ - 4; z <= centerZ + 4; z++) {
                if (Math.abs(x - centerX) == 4 || Math.abs(z - centerZ) == 4) {
                    for (int y = 0; y < 5; y++) {
                        BlockPos pillarPos = new BlockPos(chunkPos.getMinBlockX() + x, 65 + y, chunkPos.getMinBlockZ() + z);
                        level.setBlock(pillarPos, Blocks.BLUE_ICE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Center altar with special blocks
        BlockPos altarPos = new BlockPos(chunkPos.getMinBlockX() + centerX, 65, chunkPos.getMinBlockZ() + centerZ);
        // The altar sits at y 65 on the floor top at 64; the torches then go three blocks out at
        // the same height.
        level.setBlock(altarPos, Blocks.DIAMOND_BLOCK.defaultBlockState(), 3);
        
        // Ice torches
        for (int i = 0; i < 4; i++) {
            int direction = i; // 0=north, 1=east, 2=south, 3=west
            BlockPos torchPos = altarPos;
            
            switch (direction) {
                // Torches sit three blocks from the altar, inside the ring at distance 4, on the
                // floor at y=65.
                case 0: torchPos = torchPos.north(3); break;
                case 1: torchPos = torchPos.east(3); break;
                case 2: torchPos = torchPos.south(3); break;
                case 3: torchPos = torchPos.west(3); break;
            }
            
            // The four torches land at x 8 with z 5 and 11, and at z 8 with x 5 and 11, inside the
            // ring on the packed ice floor.
            level.setBlock(torchPos, Blocks.SOUL_TORCH.defaultBlockState(), 3);
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "frozen_temple");
        }
        if (spawnMobs.get()) {
            // spawnFrozenTempleMobs tries at y 66, so ring cells and the altar's column fail its
            // check, while open floor inside or outside the ring works.
            spawnFrozenTempleMobs(level, chunkPos);
        }
    }

    private void generateRedstoneLabChunk(ServerLevel level, ChunkPos chunkPos) {
        // Tech lab base
        for (int x = 0; x < 16; x++) {
            // Smooth stone fills y 61 to 64 above bedrock.
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.SMOOTH_STONE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Redstone machinery
        BlockState[] machines = {
            Blocks.DISPENSER.defaultBlockState(),
            Blocks.DROPPER.defaultBlockState(),
            Blocks.OBSERVER.defaultBlockState(),
            Blocks.PISTON.defaultBlockState(),
            Blocks.STICKY_PISTON.defaultBlockState(),
            Blocks.LEVER.defaultBlockState(),
            Blocks.REDSTONE_TORCH.defaultBlockState(),
            Blocks.REPEATER.defaultBlockState(),
            Blocks.COMPARATOR.defaultBlockState()
        };
        
        // Twelve picks from nine machine states, each in its default orientation, at x and z 2 to
        // 13. A repeated cell takes the later pick.
        for (int i = 0; i < 12; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Machines go at y=65, on the smooth stone floor at 64.
            BlockPos machinePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            
            // nextInt(machines.length) picks each of the nine states with the same chance.
            level.setBlock(machinePos, machines[RANDOM.nextInt(machines.length)], 3);
        }
        
        // Redstone wire connections
        for (int i = 0; i < 15; i++) {
            // Wires share y=65 with the machines and are placed after them, so a wire at the same
            // spot replaces a machine. Offsets here are 1..14.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            BlockPos wirePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            
            level.setBlock(wirePos, Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "redstone_lab");
        }
        if (spawnMobs.get()) {
            // Machines and wires at y 65 fill the cell under each spawn spot, so
            // spawnRedstoneLabMobs only uses open floor.
            spawnRedstoneLabMobs(level, chunkPos);
        }
    }

    private void generateGhostShipChunk(ServerLevel level, ChunkPos chunkPos) {
        // GHOST SHIPS - Ships with treasure chests
        
        // Create water floor
        for (int x = 0; x < 16; x++) {
            // The floor is the shared base of the ship: water is laid below the deck level.
            for (int z = 0; z < 16; z++) {
                // Ocean floor
                for (int y = 0; y <= 4; y++) {
                    // Layers are bedrock at 60, water at 61 to 62 and dark oak planks at 63 to 64,
                    // so the water is sealed under two plank layers.
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 3) {
                        level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.DARK_OAK_PLANKS.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Build ghost ship structure
        int shipLength = 12;
        // The ship spans x 2 to 13 and z 4 to 9, twelve by six, centered on neither axis.
        int shipWidth = 6;
        int shipStartX = 2;
        int shipStartZ = 4;
        
        // Ship deck
        for (int x = shipStartX; x < shipStartX + shipLength; x++) {
            for (int z = shipStartZ; z < shipStartZ + shipWidth; z++) {
                // The deck repeats the plank block the floor loop already put at y 64 over x 2 to
                // 13 and z 4 to 9, so on its own it changes no block type.
                BlockPos deckPos = new BlockPos(chunkPos.getMinBlockX() + x, 64, chunkPos.getMinBlockZ() + z);
                level.setBlock(deckPos, Blocks.DARK_OAK_PLANKS.defaultBlockState(), 3);
            }
        }
        
        // Ship sides
        for (int x = shipStartX; x < shipStartX + shipLength; x++) {
            // Hull logs along both long edges
            BlockPos hullPos1 = new BlockPos(chunkPos.getMinBlockX() + x, 63, chunkPos.getMinBlockZ() + shipStartZ);
            // Hull logs run along z 4 and z 9, the deck's first and last rows, one layer down at y
            // 63, where they replace floor planks.
            BlockPos hullPos2 = new BlockPos(chunkPos.getMinBlockX() + x, 63, chunkPos.getMinBlockZ() + shipStartZ + shipWidth - 1);
            level.setBlock(hullPos1, Blocks.DARK_OAK_LOG.defaultBlockState(), 3);
            level.setBlock(hullPos2, Blocks.DARK_OAK_LOG.defaultBlockState(), 3);
        }
        
        // Ship mast
        BlockPos mastPos = new BlockPos(chunkPos.getMinBlockX() + shipStartX + 6, 64, chunkPos.getMinBlockZ() + shipStartZ + 3);
        // The mast stands at x 8, z 7 from y 64 to 71 and replaces the deck plank at its base.
        for (int y = 0; y < 8; y++) {
            level.setBlock(mastPos.above(y), Blocks.SPRUCE_LOG.defaultBlockState(), 3);
        }
        
        // Ship sail
        BlockPos sailPos = mastPos.above(4);
        // The sail spans x 6 to 10 at z 7 and y 68 to 70. Its center column overwrites the mast
        // there, so mast logs stay at 64 to 67 and 71.
        for (int dx = -2; dx <= 2; dx++) {
            for (int y = 0; y < 3; y++) {
                level.setBlock(sailPos.offset(dx, y, 0), Blocks.WHITE_WOOL.defaultBlockState(), 3);
            }
        }
        
        // Ship treasure chests
        for (int i = 0; i < 3; i++) {
            // Chests at x 4, 7 and 10 (2 + 2 + i * 3), z 6, y 65, standing on the deck. Like the
            // cobweb maze chests they carry no loot table.
            int chestX = shipStartX + 2 + i * 3;
            int z = shipStartZ + 2;
            BlockPos chestPos = new BlockPos(chunkPos.getMinBlockX() + chestX, 65, chunkPos.getMinBlockZ() + z);
            level.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), 3);
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "ghost_ship");
        }
        
        if (spawnMobs.get()) {
            spawnGhostShipMobs(level, chunkPos);
        }
    }
    
    /**
     * Builds a stack of 2 to 4 blocks from basePos; only the top block is a quartz block.
     */
    private void generateQuartzCrystal(ServerLevel level, BlockPos basePos) {
        // Quartz crystal formations
        int height = 2 + RANDOM.nextInt(3);
        
        for (int i = 0; i < height; i++) {
            BlockPos crystalPos = basePos.above(i);
            // Example: height 3 gives smooth quartz at +0 and +1 and a quartz block at +2, so y
            // 65, 66 and 67 when basePos is at 65.
            if (i == height - 1) {
                level.setBlock(crystalPos, Blocks.QUARTZ_BLOCK.defaultBlockState(), 3);
            } else {
                level.setBlock(crystalPos, Blocks.SMOOTH_QUARTZ.defaultBlockState(), 3);
            }
        }
    }
    
    /**
     * Emerald theme: a vein disc around the chunk middle, a stone floor elsewhere, surface emerald
     * blocks and sometimes a small hut.
     */
    private void generateEmeraldVeinChunk(ServerLevel level, ChunkPos chunkPos) {
        // EMERALD VEINS - Rare ore deposits
        int veinCenterX = 8;
        int veinCenterZ = 8;
        
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Distance from block 8,8 of the chunk; columns under 6 form the vein disc.
                double distance = Math.sqrt(Math.pow(x - veinCenterX, 2) + Math.pow(z - veinCenterZ, 2));
                
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (distance < 6) {
                        // Emerald vein center
                        if (RANDOM.nextDouble() < 0.3) {
                            // Inside the disc each of y 61 to 64 is emerald ore with 30% chance
                            // and deepslate otherwise, rolled per block. Outside, all of y 61 to
                            // 64 are stone, so the top layer there is stone too. Example: column
                            // 2,8 is exactly 6 away and is all stone.
                            level.setBlock(pos, Blocks.EMERALD_ORE.defaultBlockState(), 3);
                        } else {
                            level.setBlock(pos, Blocks.DEEPSLATE.defaultBlockState(), 3);
                        }
                    } else {
                        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
                    }
                }
                
                // Surface emerald deposits
                if (distance < 6 && RANDOM.nextDouble() < 0.2) {
                    // One in five disc columns gets an emerald block at y 65 on top.
                    BlockPos surfacePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    level.setBlock(surfacePos, Blocks.EMERALD_BLOCK.defaultBlockState(), 3);
                }
            }
        }
        
        // Small hut
        if (RANDOM.nextDouble() < 0.7) {
            // The hut origin is at 3 to 12, so the 3x3 footprint ends by x or z 14; 70% of chunks
            // get one.
            int hutX = RANDOM.nextInt(10) + 3;
            int hutZ = RANDOM.nextInt(10) + 3;
            BlockPos hutPos = new BlockPos(chunkPos.getMinBlockX() + hutX, 65, chunkPos.getMinBlockZ() + hutZ);
            
            // Floor
            for (int x = 0; x < 3; x++) {
                for (int z = 0; z < 3; z++) {
                    level.setBlock(hutPos.offset(x, 0, z), Blocks.OAK_PLANKS.defaultBlockState(), 3);
                }
            }
            
            // Walls
            for (int x = 0; x < 3; x++) {
                for (int z = 0; z < 3; z++) {
                    // Walls are the eight edge cells of the 3x3 at y 66, leaving the center open.
                    // The single plank at y 67 above the center is the whole roof.
                    if (x == 0 || x == 2 || z == 0 || z == 2) {
                        level.setBlock(hutPos.offset(x, 1, z), Blocks.OAK_LOG.defaultBlockState(), 3);
                    }
                }
            }
            
            // Roof
            level.setBlock(hutPos.offset(1, 2, 1), Blocks.OAK_PLANKS.defaultBlockState(), 3);
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "emerald_vein");
        }
        
        if (spawnMobs.get()) {
            // spawnEmeraldVeinMobs tries at y 66, so surface emerald blocks at y 65 and hut cells
            // fail its check.
            spawnEmeraldVeinMobs(level, chunkPos);
        }
    }
    
    private void generateHauntedSwampChunk(ServerLevel level, ChunkPos chunkPos) {
        // HAUNTED SWAMPS - Dark, spooky areas
        
        // Create swamp base
        for (int x = 0; x < 16; x++) {
            // Dirt floor with a coarse dirt top at y 64, then per-column water, soul fire and dead
            // trees.
            for (int z = 0; z < 16; z++) {
                // Swamp floor
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.COARSE_DIRT.defaultBlockState(), 3);
                    }
                }
                
                // Water pools
                if (RANDOM.nextDouble() < 0.3) {
                    // Per column there are three independent rolls: 30% water at y 65, 5% soul
                    // fire at y 66, and 8% dead tree rooted at y 65. A tree in the same column
                    // replaces the water.
                    BlockPos waterPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    level.setBlock(waterPos, Blocks.WATER.defaultBlockState(), 3);
                }
                
                // Soul fire
                if (RANDOM.nextDouble() < 0.05) {
                    // The soul fire stands at y 66 over either water or an empty cell at y 65.
                    BlockPos firePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
                    level.setBlock(firePos, Blocks.SOUL_FIRE.defaultBlockState(), 3);
                }
                
                // Dead trees
                if (RANDOM.nextDouble() < 0.08) {
                    // The tree call comes last in the column, so its trunk overwrites the water or
                    // fire it meets.
                    BlockPos treePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    generateDeadTree(level, treePos);
                }
            }
        }
        
        // Gravestones
        for (int i = 0; i < 4; i++) {
            // Four gravestones at x and z 2 to 13, placed after the per-column features, so they
            // overwrite water, fire or a trunk base.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos gravePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            generateGravestone(level, gravePos);
        }
        
        // Fog effect area
        int fogCenterX = 8;
        int fogCenterZ = 8;
        for (int x = fogCenterX - 3; x <= fogCenterX + 3; x++) {
            for (int z = fogCenterZ - 3; z <= fogCenterZ + 3; z++) {
                // Cells within distance 3 of block 8,8 form a disc of 29 cobwebs at y 67, above
                // the y 65 water and the y 66 fire.
                if (Math.sqrt(Math.pow(x - fogCenterX, 2) + Math.pow(z - fogCenterZ, 2)) <= 3) {
                    BlockPos fogPos = new BlockPos(chunkPos.getMinBlockX() + x, 67, chunkPos.getMinBlockZ() + z);
                    level.setBlock(fogPos, Blocks.COBWEB.defaultBlockState(), 3);
                }
            }
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "haunted_swamp");
        }
        
        if (spawnMobs.get()) {
            // spawnHauntedSwampMobs makes 2 to 4 attempts; water at y 65 counts as not empty, so
            // water columns fail the check.
            spawnHauntedSwampMobs(level, chunkPos);
        }
    }
    
    private void generateRedstoneCanyonChunk(ServerLevel level, ChunkPos chunkPos) {
        // REDSTONE CANYONS - Redstone floors with wire
        
        // Create canyon floor
        for (int x = 0; x < 16; x++) {
            // Canyon floor of bedrock, redstone blocks at 61 to 63 and red sandstone at 64.
            for (int z = 0; z < 16; z++) {
                // Canyon floor
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.RED_SANDSTONE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Generate redstone circuits
        for (int i = 0; i < 8; i++) {
            // Eight wire placements at x and z 1 to 14; a repeated cell is written again.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            // The wire is at y 65, on the y 64 sandstone top.
            BlockPos circuitPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            level.setBlock(circuitPos, Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "redstone_canyon");
        }
        
        if (spawnMobs.get()) {
            spawnRedstoneCanyonMobs(level, chunkPos);
        }
    }
    
    private void generateFrozenCaveChunk(ServerLevel level, ChunkPos chunkPos) {
        // FROZEN CAVES - Icy caverns
        
        // Create ice cave
        for (int x = 0; x < 16; x++) {
            // Packed ice fills y 61 to 64 above bedrock.
            for (int z = 0; z < 16; z++) {
                // Ice cave
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.PACKED_ICE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Generate ice formations
        for (int i = 0; i < 6; i++) {
            // Six ice blocks at y 66 over x and z 2 to 13, each with an empty y 65 below it.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos icePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            // icePos is y 65; the ice goes one above it.
            level.setBlock(icePos.above(), Blocks.ICE.defaultBlockState(), 3);
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "frozen_cave");
        }
        
        if (spawnMobs.get()) {
            spawnFrozenCaveMobs(level, chunkPos);
        }
    }
    
    private void generateBambooForestChunk(ServerLevel level, ChunkPos chunkPos) {
        // BAMBOO FORESTS - Bamboo groves
        
        // Create forest floor
        for (int x = 0; x < 16; x++) {
            // Same dirt and grass floor as the plains theme.
            for (int z = 0; z < 16; z++) {
                // Forest floor
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Generate bamboo groves
        for (int i = 0; i < 10; i++) {
            // Ten stalks at x and z 2 to 13 from y 65.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos bambooPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            
            // 4 + nextInt(5) is 4 to 8 blocks. Two stalks on one cell leave a stack as tall as the
            // taller of them.
            int height = 4 + RANDOM.nextInt(5);
            for (int y = 0; y < height; y++) {
                level.setBlock(bambooPos.above(y), Blocks.BAMBOO.defaultBlockState(), 3);
            }
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "bamboo_forest");
        }
        
        if (spawnMobs.get()) {
            spawnBambooForestMobs(level, chunkPos);
        }
    }
    
    private void generateObsidianSpikesChunk(ServerLevel level, ChunkPos chunkPos) {
        // OBSIDIAN SPIKES - Obsidian formations
        
        // Create obsidian base
        for (int x = 0; x < 16; x++) {
            // Obsidian fills y 61 to 64 above bedrock, so the spikes stand on the same block they
            // are made of.
            for (int z = 0; z < 16; z++) {
                // Obsidian floor
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.OBSIDIAN.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Generate obsidian spikes
        for (int i = 0; i < 5; i++) {
            // Five spikes at x and z 2 to 13 from y 65.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spikePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            
            // 3 + nextInt(4) is 3 to 6; for example, height 6 fills y 65 to 70.
            int height = 3 + RANDOM.nextInt(4);
            for (int y = 0; y < height; y++) {
                level.setBlock(spikePos.above(y), Blocks.OBSIDIAN.defaultBlockState(), 3);
            }
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "obsidian_spikes");
        }
        
        if (spawnMobs.get()) {
            spawnObsidianSpikesMobs(level, chunkPos);
        }
    }
    
    private void generatePrismarineReefChunk(ServerLevel level, ChunkPos chunkPos) {
        // PRISMARINE REEFS - Prismarine floor under water
        
        // Create reef base
        for (int x = 0; x < 16; x++) {
            // The reef puts its water above the prismarine rather than on top of a solid surface.
            for (int z = 0; z < 16; z++) {
                // Reef floor
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 3) {
                        // Layers are bedrock at 60, prismarine at 61 to 62 and water at 63 to 64.
                        level.setBlock(pos, Blocks.PRISMARINE.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Scatter sea lanterns
        for (int i = 0; i < 8; i++) {
            // Eight sea lanterns at y 64 replace cells of the top water layer at x and z 1 to 14;
            // the water at y 63 stays.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            BlockPos seaPos = new BlockPos(chunkPos.getMinBlockX() + x, 64, chunkPos.getMinBlockZ() + z);
            level.setBlock(seaPos, Blocks.SEA_LANTERN.defaultBlockState(), 3);
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "prismarine_reef");
        }
        
        if (spawnMobs.get()) {
            spawnPrismarineReefMobs(level, chunkPos);
        }
    }
    
    private void generateCopperHillsChunk(ServerLevel level, ChunkPos chunkPos) {
        // COPPER HILLS - Copper ore deposits
        
        // Create hill base
        for (int x = 0; x < 16; x++) {
            // Stone fills y 61 to 63 with grass on top at 64.
            for (int z = 0; z < 16; z++) {
                // Hill floor
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Generate copper deposits
        for (int i = 0; i < 12; i++) {
            // Twelve copper ores at y 62 to 64. A y 64 hit replaces the grass top with an exposed
            // ore block.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            int y = RANDOM.nextInt(3) + 62;
            BlockPos orePos = new BlockPos(chunkPos.getMinBlockX() + x, y, chunkPos.getMinBlockZ() + z);
            level.setBlock(orePos, Blocks.COPPER_ORE.defaultBlockState(), 3);
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "copper_hills");
        }
        
        if (spawnMobs.get()) {
            spawnCopperHillsMobs(level, chunkPos);
        }
    }
    
    private void generateSoulValleyChunk(ServerLevel level, ChunkPos chunkPos) {
        // SOUL VALLEYS - Soul sand with fire
        
        // Create soul valley base
        for (int x = 0; x < 16; x++) {
            // Soul sand fills y 61 to 64 above bedrock.
            for (int z = 0; z < 16; z++) {
                // Soul valley floor
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.SOUL_SAND.defaultBlockState(), 3);
                    }
                }
                
                // Soul fire
                if (RANDOM.nextDouble() < 0.1) {
                    // 10% of columns, about 26 of 256, get soul fire at y 65 on the soul sand.
                    BlockPos firePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    level.setBlock(firePos, Blocks.SOUL_FIRE.defaultBlockState(), 3);
                }
            }
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "soul_valley");
        }
        
        if (spawnMobs.get()) {
            spawnSoulValleyMobs(level, chunkPos);
        }
    }
    
    private void generateMesaPlateauChunk(ServerLevel level, ChunkPos chunkPos) {
        // MESA PLATEAUS - Terracotta formations
        
        // Create mesa base
        for (int x = 0; x < 16; x++) {
            // Terracotta fills y 61 to 64 above bedrock.
            for (int z = 0; z < 16; z++) {
                // Mesa floor
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.TERRACOTTA.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Scatter red sand patches
        for (int i = 0; i < 4; i++) {
            // Four picks at x and z 2 to 13; repeated picks overwrite the same cell.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos patchPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            // Red sand goes at y 66, one above patchPos.
            level.setBlock(patchPos.above(), Blocks.RED_SAND.defaultBlockState(), 3);
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "mesa_plateau");
        }
        
        if (spawnMobs.get()) {
            spawnMesaPlateauMobs(level, chunkPos);
        }
    }

    // Deep Dark Trench
    private void generateDeepDarkTrenchChunk(ServerLevel level, ChunkPos chunkPos) {
        // Deepslate fills y 61 to 64 above bedrock, with sculk scattered on top.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.DEEPSLATE.defaultBlockState(), 3);
                    }
                }

                // 15% of columns get sculk, about 38 of 256.
                if (RANDOM.nextDouble() < 0.15) {
                    BlockPos sculkPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    // The sculk lies at y=65, directly on the surface at y=64.
                    level.setBlock(sculkPos, Blocks.SCULK.defaultBlockState(), 3);
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "deep_dark_trench");
        }
        if (spawnMobs.get()) {
            // spawnDeepDarkTrenchMobs has a base count of 1, so it makes exactly one attempt: one
            // warden per chunk at most, and none when the chosen spot or the cell under it is
            // filled.
            spawnDeepDarkTrenchMobs(level, chunkPos);
        }
    }

    // Honey Garden
    private void generateHoneyGardenChunk(ServerLevel level, ChunkPos chunkPos) {
        // Same dirt and grass floor as the plains theme.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }
            }
        }

        for (int i = 0; i < 6; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Nests hang at y 66 over x and z 2 to 13.
            BlockPos hivePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(hivePos, Blocks.BEE_NEST.defaultBlockState(), 3);

            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos flowerPos = hivePos.offset(dx, -1, dz);
                    // The 3x3 under each nest, including the cell directly below it, gets a poppy
                    // at y 65 with 70% per cell, reaching x and z 1 to 14.
                    if (RANDOM.nextDouble() < 0.7) {
                        level.setBlock(flowerPos, Blocks.POPPY.defaultBlockState(), 3);
                    }
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "honey_garden");
        }
        if (spawnMobs.get()) {
            spawnHoneyGardenMobs(level, chunkPos);
        }
    }

    // Basalt Delta
    private void generateBasaltDeltaChunk(ServerLevel level, ChunkPos chunkPos) {
        // Basalt fills y 61 to 64 above bedrock.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.BASALT.defaultBlockState(), 3);
                    }
                }

                // 5% of columns get lava at y 66, one above lavaPos, with y 65 left empty.
                if (RANDOM.nextDouble() < 0.05) {
                    BlockPos lavaPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    level.setBlock(lavaPos.above(), Blocks.LAVA.defaultBlockState(), 3);
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "basalt_delta");
        }
        if (spawnMobs.get()) {
            spawnBasaltDeltaMobs(level, chunkPos);
        }
    }

    // Warped Forest
    private void generateWarpedForestChunk(ServerLevel level, ChunkPos chunkPos) {
        // Warped nylium fills y 61 to 64 above bedrock.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.WARPED_NYLIUM.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Seven placements at y=65 in the 2..13 range, and repeated cells are simply overwritten.
        for (int i = 0; i < 7; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos fungusPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            level.setBlock(fungusPos, Blocks.WARPED_FUNGUS.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "warped_forest");
        }
        if (spawnMobs.get()) {
            spawnWarpedForestMobs(level, chunkPos);
        }
    }

    // Crimson Forest
    private void generateCrimsonForestChunk(ServerLevel level, ChunkPos chunkPos) {
        // Crimson nylium fills y 61 to 64 above bedrock.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.CRIMSON_NYLIUM.defaultBlockState(), 3);
                    }
                }
            }
        }

        // The same seven-fungus scatter as the warped theme, at x and z 2 to 13 on y 65.
        for (int i = 0; i < 7; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos fungusPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            level.setBlock(fungusPos, Blocks.CRIMSON_FUNGUS.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "crimson_forest");
        }
        if (spawnMobs.get()) {
            spawnCrimsonForestMobs(level, chunkPos);
        }
    }

    // Slime Pit
    private void generateSlimePitChunk(ServerLevel level, ChunkPos chunkPos) {

        // The pit layers are bedrock, slime and a wool top, with more slime above.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        // Slime blocks fill y 61 to 63 under a green wool top at y 64.
                        level.setBlock(pos, Blocks.SLIME_BLOCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GREEN_WOOL.defaultBlockState(), 3);
                    }
                }
            }
        }

        for (int i = 0; i < 5; i++) {
            // Five slime blocks at y 66, one above slimePos, each over an empty y 65.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos slimePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            level.setBlock(slimePos.above(), Blocks.SLIME_BLOCK.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "slime_pit");
        }
        if (spawnMobs.get()) {
            spawnSlimePitMobs(level, chunkPos);
        }
    }

    // Dripstone Caves
    private void generateDripstoneCavesChunk(ServerLevel level, ChunkPos chunkPos) {

        // Deepslate fills y 61 to 64 above bedrock.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.DEEPSLATE.defaultBlockState(), 3);
                    }
                }

                // 20% of columns get a dripstone block at y 66, one above stonePos, over an empty
                // y 65.
                if (RANDOM.nextDouble() < 0.2) {
                    BlockPos stonePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    level.setBlock(stonePos.above(), Blocks.DRIPSTONE_BLOCK.defaultBlockState(), 3);

                    // Half of those also get 1 to 3 pointed dripstone from y 67 upward; for
                    // example, height 2 fills 67 and 68.
                    if (RANDOM.nextDouble() < 0.5) {
                        int height = 1 + RANDOM.nextInt(3);
                        // Stack the pointed dripstone on top of the dripstone block
                        for (int y = 1; y <= height; y++) {
                            level.setBlock(stonePos.above(y + 1), Blocks.POINTED_DRIPSTONE.defaultBlockState(), 3);
                        }
                    }
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "dripstone_caves");
        }
        if (spawnMobs.get()) {
            spawnDripstoneCavesMobs(level, chunkPos);
        }
    }

    // Lush Caves
    private void generateLushCavesChunk(ServerLevel level, ChunkPos chunkPos) {

        // The cave floor is clay under a moss surface.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        // Clay fills y 61 to 63 with a moss block at 64.
                        level.setBlock(pos, Blocks.CLAY.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.MOSS_BLOCK.defaultBlockState(), 3);
                    }
                }

                // About 30% of columns get a plant, placed at y=65.
                if (RANDOM.nextDouble() < 0.3) {
                    BlockPos plantPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);

                    BlockState[] plants = {
                            Blocks.GLOW_LICHEN.defaultBlockState(),
                            Blocks.MOSS_CARPET.defaultBlockState(),
                            Blocks.AZALEA.defaultBlockState()
                    };

                    level.setBlock(plantPos, plants[RANDOM.nextInt(plants.length)], 3);
                }
            }
        }

        // Four cave vines at x and z 2 to 13; repeated picks overwrite.
        for (int i = 0; i < 4; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Vines go at y=66, one above the plants from the loop above.
            BlockPos glowPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(glowPos, Blocks.CAVE_VINES.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "lush_caves");
        }
        if (spawnMobs.get()) {
            spawnLushCavesMobs(level, chunkPos);
        }
    }



    /**
     * Uses spawnGenericMobs with base 2: one or two attempts, each picking creeper or zombie
     * evenly.
     */
    private void spawnRedstoneCanyonMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 2, EntityType.CREEPER, EntityType.ZOMBIE);
    }

    /**
     * Base 2 with three types: each successful attempt is a stray, polar bear or rabbit with equal
     * odds.
     */
    private void spawnFrozenCaveMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 2, EntityType.STRAY, EntityType.POLAR_BEAR, EntityType.RABBIT);
    }

    /**
     * Base 3: one to three attempts among panda, ocelot and chicken. Bamboo at y 65 fails the
     * check under it.
     */
    private void spawnBambooForestMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.PANDA, EntityType.OCELOT, EntityType.CHICKEN);
    }

    /**
     * Base 2 among blaze, magma cube and ghast. Spike cells fail the check, since each spike fills
     * y 65 and up.
     */
    private void spawnObsidianSpikesMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 2, EntityType.BLAZE, EntityType.MAGMA_CUBE, EntityType.GHAST);
    }

    /**
     * Base 3 among guardian, squid and dolphin. The spots are at y 66, above the reef's water at
     * 63 to 64, so these mobs start in air.
     */
    private void spawnPrismarineReefMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.GUARDIAN, EntityType.SQUID, EntityType.DOLPHIN);
    }

    /**
     * Base 3 among villager, iron golem and sheep on the grass surface.
     */
    private void spawnCopperHillsMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.VILLAGER, EntityType.IRON_GOLEM, EntityType.SHEEP);
    }

    /**
     * Base 2 among wither skeleton, ghast and phantom. Soul fire at y 65 makes that cell not
     * empty.
     */
    private void spawnSoulValleyMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 2, EntityType.WITHER_SKELETON, EntityType.GHAST, EntityType.PHANTOM);
    }

    /**
     * Base 3 among horse, rabbit and husk. A red sand block at y 66 fails the check in its own
     * cell.
     */
    private void spawnMesaPlateauMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.HORSE, EntityType.RABBIT, EntityType.HUSK);
    }

    /**
     * Base 1, so a single attempt and a single type.
     */
    private void spawnDeepDarkTrenchMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 1, EntityType.WARDEN);
    }

    /**
     * Base 4: one to four attempts among bee, rabbit and sheep. Poppies at y 65 and nests at 66
     * block their cells.
     */
    private void spawnHoneyGardenMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 4, EntityType.BEE, EntityType.RABBIT, EntityType.SHEEP);
    }

    /**
     * Base 3 among magma cube, strider and blaze. Lava at y 66 counts as not empty for this check.
     */
    private void spawnBasaltDeltaMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.MAGMA_CUBE, EntityType.STRIDER, EntityType.BLAZE);
    }

    /**
     * Base 3 among enderman, strider and hoglin. A fungus at y 65 fails the check under its cell.
     */
    private void spawnWarpedForestMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.ENDERMAN, EntityType.STRIDER, EntityType.HOGLIN);
    }

    /**
     * Base 3 among piglin, hoglin and zombified piglin.
     */
    private void spawnCrimsonForestMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.PIGLIN, EntityType.HOGLIN, EntityType.ZOMBIFIED_PIGLIN);
    }

    /**
     * Base 4 among slime, frog and bat. Slime blocks at y 66 fail the check in their own cell.
     */
    private void spawnSlimePitMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 4, EntityType.SLIME, EntityType.FROG, EntityType.BAT);
    }

    /**
     * Base 3 among bat, spider and cave spider. Dripstone at y 66 or higher fails its cell.
     */
    private void spawnDripstoneCavesMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.BAT, EntityType.SPIDER, EntityType.CAVE_SPIDER);
    }

    /**
     * Base 3 among axolotl, glow squid and bat. These spawn in air at y 66; this theme places no
     * water.
     */
    private void spawnLushCavesMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.AXOLOTL, EntityType.GLOW_SQUID, EntityType.BAT);
    }

    /**
     * Makes 1 to baseCount attempts, since nextInt(baseCount) + 1. baseCount must be at least 1 or
     * nextInt throws. Each attempt picks x and z 2 to 13 at y 66 and spawns only if y 66 and 65
     * are both empty, so a blocked spot loses that attempt with no retry. Example: baseCount 3
     * gives 1 to 3 attempts, each choosing uniformly among mobTypes.
     */
    private void spawnGenericMobs(ServerLevel level, ChunkPos chunkPos, int baseCount, EntityType<?>... mobTypes) {
        int mobCount = RANDOM.nextInt(baseCount) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

            // y 65 is the plant and decoration level of the five-layer themes, so anything
            // standing on the surface rules the spot out.
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                // An empty mobTypes array would make this nextInt throw; every caller passes at
                // least one type.
                EntityType<?> mobType = mobTypes[RANDOM.nextInt(mobTypes.length)];
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Written out by hand instead of through spawnGenericMobs: one or two attempts, each a zombie,
     * skeleton or creeper.
     */
    private void spawnLapisCavernMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                // nextInt(3) yields only 0 to 2, so the three cases cover every value and each
                // type has a one-in-three chance.
                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.ZOMBIE;
                    case 1 -> EntityType.SKELETON;
                    case 2 -> EntityType.CREEPER;
                    default -> EntityType.ZOMBIE;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * One to three attempts among bat, enderman and allay.
     */
    private void spawnFireflyForestMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.BAT;
                    case 1 -> EntityType.ENDERMAN;
                    case 2 -> EntityType.ALLAY;
                    default -> EntityType.BAT;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * One or two attempts among warden, creeper and zombie, so a warden shows up in about a third
     * of successful spawns.
     */
    private void spawnDiamondVeinMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    // The diamond floor has no y 65 features, so most attempts at y 66 pass the
                    // check.
                    case 0 -> EntityType.WARDEN;
                    case 1 -> EntityType.CREEPER;
                    case 2 -> EntityType.ZOMBIE;
                    default -> EntityType.WARDEN;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * One or two attempts among guardian, elder guardian and drowned, all spawned in air at y 66.
     */
    private void spawnPrismarinePalaceMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

            // Cells of the wall ring fail here, since the ring fills y 65 to 68.
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.GUARDIAN;
                    case 1 -> EntityType.ELDER_GUARDIAN;
                    case 2 -> EntityType.DROWNED;
                    default -> EntityType.GUARDIAN;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * One to four attempts among spider, cave spider and silverfish.
     */
    private void spawnCobwebMazeMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(4) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

            // The webs and chests at y 66 fail the check in their own cells.
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.SPIDER;
                    case 1 -> EntityType.CAVE_SPIDER;
                    case 2 -> EntityType.SILVERFISH;
                    default -> EntityType.SPIDER;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    // ── Mob spawns ────────────────────────────────────────────────────────

    private void spawnLavaFallsMobs(ServerLevel level, ChunkPos chunkPos) {
        // One or two attempts among blaze, magma cube and strider.
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            // The lava columns fill y 65 to 67 at z 8, and the obsidian sits at y 66, so attempts
            // landing on them are skipped.
            if (level.isEmptyBlock(spawnPos) &&
                    level.isEmptyBlock(spawnPos.below())) {

                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.BLAZE;
                    case 1 -> EntityType.MAGMA_CUBE;
                    case 2 -> EntityType.STRIDER;
                    default -> EntityType.BLAZE;
                };

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * One or two attempts among allay, vex and bat. Spires fill y 65 and up and fail the check.
     */
    private void spawnRainbowCrystalMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) &&
                    level.isEmptyBlock(spawnPos.below())) {

                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.ALLAY;
                    case 1 -> EntityType.VEX;
                    case 2 -> EntityType.BAT;
                    default -> EntityType.ALLAY;
                };

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * One or two attempts among stray, polar bear and snow golem.
     */
    private void spawnFrozenTempleMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) &&
                    level.isEmptyBlock(spawnPos.below())) {

                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.STRAY;
                    case 1 -> EntityType.POLAR_BEAR;
                    case 2 -> EntityType.SNOW_GOLEM;
                    default -> EntityType.STRAY;
                };

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * One or two attempts among iron golem, villager and witch.
     */
    private void spawnRedstoneLabMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) &&
                    level.isEmptyBlock(spawnPos.below())) {

                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.IRON_GOLEM;
                    case 1 -> EntityType.VILLAGER;
                    case 2 -> EntityType.WITCH;
                    default -> EntityType.IRON_GOLEM;
                };

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * One to three attempts among drowned, phantom and skeleton.
     */
    private void spawnGhostShipMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            // The chests at y 65 (x 4, 7 and 10, z 6) and the mast column at x 8, z 7 fail this
            // check.
            if (level.isEmptyBlock(spawnPos) &&
                    level.isEmptyBlock(spawnPos.below())) {

                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.DROWNED;
                    case 1 -> EntityType.PHANTOM;
                    case 2 -> EntityType.SKELETON;
                    default -> EntityType.DROWNED;
                };

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    // ── Structure generation ──────────────────────────────────────────────

    private void generateDeadTree(ServerLevel level, BlockPos pos) {
        // Trunk of 3 to 5 dark oak logs from pos.
        int trunkHeight = 3 + RANDOM.nextInt(3);

        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(pos.above(i), Blocks.DARK_OAK_LOG.defaultBlockState(), 3);
        }

        // Three branches from the top log. Repeated directions land on the same block, so one to
        // three distinct branch logs result.
        BlockPos top = pos.above(trunkHeight - 1);
        for (int i = 0; i < 3; i++) {
            // nextInt(4) yields 0 to 3, one per side.
            int direction = RANDOM.nextInt(4);
            BlockPos branchPos = switch (direction) {
                case 0 -> top.north();
                case 1 -> top.east();
                case 2 -> top.south();
                case 3 -> top.west();
                default -> top;
            };
            level.setBlock(branchPos, Blocks.DARK_OAK_LOG.defaultBlockState(), 3);
        }
    }

    /**
     * Stone at pos with a stone slab on it; called with pos at y 65, so the stack is 65 and 66.
     */
    private void generateGravestone(ServerLevel level, BlockPos pos) {
        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(pos.above(), Blocks.STONE_SLAB.defaultBlockState(), 3);

        // Half of the gravestones get a soul torch at y 67 on the slab.
        if (RANDOM.nextDouble() < 0.5) {
            level.setBlock(pos.above(2), Blocks.SOUL_TORCH.defaultBlockState(), 3);
        }
    }

    /**
     * Iron factory: an iron floor, a hollow wall ring, machines inside, a rail through the middle,
     * and scattered wire and lamps.
     */
    private void generateMechanicalFactoryChunk(ServerLevel level, ChunkPos chunkPos) {
        // Fills the whole 16x16 column from y 60 to 64: bedrock at 60 and iron at 61..64. Only the
        // rail and redstone lie on it at y 65.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.IRON_BLOCK.defaultBlockState(), 3);
                    }
                }
            }
        }

        // The wall ring sits four blocks from block 8,8: x and z 4 to 12, on y 66 to 68, leaving y
        // 65 under the wall open for the rail.
        int factoryCenterX = 8;
        int factoryCenterZ = 8;

        for (int x = factoryCenterX - 4; x <= factoryCenterX + 4; x++) {
            for (int z = factoryCenterZ - 4; z <= factoryCenterZ + 4; z++) {
                for (int y = 1; y <= 3; y++) {
                    // Only the square's edge cells pass, 32 columns by three layers, 96 iron
                    // blocks.
                    if (x == factoryCenterX - 4 || x == factoryCenterX + 4 ||
                            z == factoryCenterZ - 4 || z == factoryCenterZ + 4) {
                        BlockPos wallPos = new BlockPos(
                                chunkPos.getMinBlockX() + x,
                                65 + y,
                                chunkPos.getMinBlockZ() + z
                        );
                        level.setBlock(wallPos, Blocks.IRON_BLOCK.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Machines are placed in their default states, so each faces its default direction.
        BlockState[] machines = {
                Blocks.FURNACE.defaultBlockState(),
                Blocks.SMOKER.defaultBlockState(),
                Blocks.BLAST_FURNACE.defaultBlockState(),
                Blocks.ANVIL.defaultBlockState()
        };

        for (int i = 0; i < 6; i++) {
            // Machines at x and z 5 to 10 stay inside the wall ring, at y 66 with y 65 below them
            // empty or holding rail or wire.
            int machineX = RANDOM.nextInt(6) + 5;
            int z = RANDOM.nextInt(6) + 5;
            BlockPos machinePos = new BlockPos(
                    chunkPos.getMinBlockX() + machineX,
                    66,
                    chunkPos.getMinBlockZ() + z
            );
            level.setBlock(machinePos, machines[RANDOM.nextInt(machines.length)], 3);
        }

        // The rail runs x 3..13 along z 8 at y 65, on the floor and under the wall blocks at x 4
        // and 12.
        for (int x = 3; x < 14; x++) {
            BlockPos railPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + factoryCenterZ
            );
            level.setBlock(railPos, Blocks.RAIL.defaultBlockState(), 3);
        }

        for (int i = 0; i < 8; i++) {
            // Offsets 2..13 reach past the walls. Redstone lies on the floor at y 65 and can
            // overwrite rail.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos redstonePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );
            level.setBlock(redstonePos, Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
        }

        // Four redstone lamps at y 67 over x and z 2 to 13. They can replace a wall block at y 67
        // or hang above a machine.
        for (int i = 0; i < 4; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos lampPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    67,
                    chunkPos.getMinBlockZ() + z
            );
            level.setBlock(lampPos, Blocks.REDSTONE_LAMP.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "mechanical_factory");
        }

        if (spawnMobs.get()) {
            // spawnMechanicalFactoryMobs makes 2 to 4 attempts; wall, machine, rail and wire cells
            // at y 65 or 66 fail its check.
            spawnMechanicalFactoryMobs(level, chunkPos);
        }
    }

    /**
     * Island disc of radius 6 around block 8,8, with a one-block stone rim out to distance 7.
     * Columns farther out get nothing, so the chunk corners stay empty.
     */
    private void generateSkyIslandChunk(ServerLevel level, ChunkPos chunkPos) {
        int islandCenterX = 8;
        int islandCenterZ = 8;
        int islandRadius = 6;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                double distance = Math.sqrt(
                        Math.pow(x - islandCenterX, 2) +
                                Math.pow(z - islandCenterZ, 2)
                );

                // Inside the disc the column is bedrock 60, stone 61 to 63 and grass 64, the usual
                // five-layer floor.
                if (distance <= islandRadius) {
                    for (int y = 0; y <= 4; y++) {
                        BlockPos pos = new BlockPos(
                                chunkPos.getMinBlockX() + x,
                                60 + y,
                                chunkPos.getMinBlockZ() + z
                        );

                        if (y == 0) {
                            level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                        } else if (y < 4) {
                            level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
                        } else {
                            level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                        }
                    }

                    // Plants go only within distance 5, with a 20% chance each. They are placed
                    // at surfacePos, y 65, on the grass.
                    if (distance <= islandRadius - 1) {
                        BlockPos surfacePos = new BlockPos(
                                chunkPos.getMinBlockX() + x,
                                65,
                                chunkPos.getMinBlockZ() + z
                        );

                        if (RANDOM.nextDouble() < 0.2) {
                            BlockState[] plants = {
                                    Blocks.SHORT_GRASS.defaultBlockState(),
                                    Blocks.FERN.defaultBlockState(),
                                    Blocks.DANDELION.defaultBlockState(),
                                    Blocks.POPPY.defaultBlockState()
                            };
                            level.setBlock(surfacePos,
                                    plants[RANDOM.nextInt(plants.length)], 3);
                        }
                    }
                } else if (distance <= islandRadius + 1) {
                    // Rim columns, above 6 and up to 7, get stone at y 60 to 63 only: no bedrock,
                    // and one block below the grass.
                    for (int y = 0; y <= 3; y++) {
                        BlockPos pos = new BlockPos(
                                chunkPos.getMinBlockX() + x,
                                60 + y,
                                chunkPos.getMinBlockZ() + z
                        );
                        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
                    }
                }
            }
        }

        for (int i = 0; i < 3; i++) {
            // Trees root at x and z 3 to 12. Corners such as 3,3 are about 7.07 from the center,
            // beyond the rim, so a tree there stands over empty space.
            int x = RANDOM.nextInt(10) + 3;
            int z = RANDOM.nextInt(10) + 3;
            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );
            // generateSkyTree's crown reaches two blocks sideways, so trees near the rim hang
            // leaves over the empty columns.
            generateSkyTree(level, treePos);
        }

        // Five clouds at y 68 to 70, each a 5x5 square with its four corners dropped by the |dx| +
        // |dz| <= 3 test, 21 wool blocks. Centers at 2 to 13 keep every cloud inside x and z 0 to
        // 15.
        for (int i = 0; i < 5; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            int cloudHeight = 68 + RANDOM.nextInt(3);

            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // Clouds placed at a tree's height overwrite leaves, and later clouds
                    // overwrite earlier ones.
                    if (Math.abs(dx) + Math.abs(dz) <= 3) {
                        BlockPos cloudPos = new BlockPos(
                                chunkPos.getMinBlockX() + x + dx,
                                cloudHeight,
                                chunkPos.getMinBlockZ() + z + dz
                        );
                        level.setBlock(cloudPos, Blocks.WHITE_WOOL.defaultBlockState(), 3);
                    }
                }
            }
        }

        for (int i = 0; i < 2; i++) {
            // Two waterfalls, each on a random chunk edge. Edge columns are 7 or more from the
            // center, so they are rim or empty columns.
            int edge = RANDOM.nextInt(4);
            int x = 0, z = 0;

            switch (edge) {
                case 0 -> { x = RANDOM.nextInt(16); z = 0; }
                case 1 -> { x = 15; z = RANDOM.nextInt(16); }
                case 2 -> { x = RANDOM.nextInt(16); z = 15; }
                case 3 -> { x = 0; z = RANDOM.nextInt(16); }
            }

            BlockPos waterfallPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            // Ten water blocks from y 65 down to 56, replacing any rim stone at 60 to 63 in that
            // column.
            for (int y = 0; y < 10; y++) {
                BlockPos waterPos = waterfallPos.below(y);
                level.setBlock(waterPos, Blocks.WATER.defaultBlockState(), 3);
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "sky_island");
        }

        if (spawnMobs.get()) {
            // spawnSkyIslandMobs only tests y 65 and 66, so attempts over the empty corner columns
            // can succeed and leave mobs above nothing.
            spawnSkyIslandMobs(level, chunkPos);
        }
    }

    /**
     * Oak trunk of 4 to 6 logs.
     */
    private void generateSkyTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 4 + RANDOM.nextInt(3);

        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(pos.above(i), Blocks.OAK_LOG.defaultBlockState(), 3);
        }

        // The crown starts at the second-highest log, so its first two layers replace the top two
        // logs, and a trunk of height 4 shows only two.
        BlockPos leavesStart = pos.above(trunkHeight - 2);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 0; y < 3; y++) {
                    // The |x| + |z| + y <= 3 test gives layers of 21, 13 and 5 leaves, 39 in all.
                    if (Math.abs(x) + Math.abs(z) + Math.abs(y) <= 3) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(leafPos, Blocks.OAK_LEAVES.defaultBlockState(), 3);
                    }
                }
            }
        }
    }

    /**
     * Two to four attempts among husk, rabbit, skeleton and a night-dependent fourth case.
     */
    private void spawnQuartzDesertMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                // Case 3 gives a phantom when level.isNight() holds at generation time and a
                // rabbit otherwise, so by day rabbits are twice as likely as each other type.
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.HUSK;
                    case 1 -> EntityType.RABBIT;
                    case 2 -> EntityType.SKELETON;
                    case 3 -> level.isNight() ? EntityType.PHANTOM : EntityType.RABBIT;
                    default -> EntityType.HUSK;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Two to four attempts. By day case 3 falls back to villager, so villagers make up half the
     * picks; at night it is a pillager.
     */
    private void spawnEmeraldVeinMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.VILLAGER;
                    case 1 -> EntityType.IRON_GOLEM;
                    case 2 -> EntityType.ZOMBIE_VILLAGER;
                    case 3 -> level.isNight() ? EntityType.PILLAGER : EntityType.VILLAGER;
                    default -> EntityType.VILLAGER;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Two to four attempts with five types at equal odds: zombie, skeleton, phantom, witch and
     * vex.
     */
    private void spawnHauntedSwampMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(5)) {
                    case 0 -> EntityType.ZOMBIE;
                    case 1 -> EntityType.SKELETON;
                    case 2 -> EntityType.PHANTOM;
                    case 3 -> EntityType.WITCH;
                    case 4 -> EntityType.VEX;
                    default -> EntityType.ZOMBIE;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Two to four attempts among iron golem, pillager, vindicator and ravager.
     */
    private void spawnMechanicalFactoryMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.IRON_GOLEM;
                    case 1 -> EntityType.PILLAGER;
                    case 2 -> EntityType.VINDICATOR;
                    case 3 -> EntityType.RAVAGER;
                    default -> EntityType.IRON_GOLEM;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Two to four attempts among parrot, bat, phantom and allay.
     */
    private void spawnSkyIslandMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            // Outside the disc y 65 and 66 are both empty, so mobs can appear over the void-like
            // corners.
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.PARROT;
                    case 1 -> EntityType.BAT;
                    case 2 -> EntityType.PHANTOM;
                    case 3 -> EntityType.ALLAY;
                    default -> EntityType.PARROT;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * The oasis coin flip happens first, before the terrain loop uses any random numbers.
     */
    private void generateDesertOasisChunk(ServerLevel level, ChunkPos chunkPos) {
        // Zufällig entscheiden, ob dieser Chunk eine Oase erhält
        boolean hasOasis = RANDOM.nextBoolean();

        // Grundlegendes Wüstenterrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Sand fills y 61 to 64 above bedrock.
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.SAND.defaultBlockState(), 3);
                    }
                }

                // Zufällige Kakteen platzieren
                if (RANDOM.nextDouble() < 0.03) {
                    // surfacePos is y 65, one above the sand at 64. Cactus blocks go to y 65 and,
                    // at height 2, also to 66.
                    BlockPos surfacePos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Kaktus platzieren mit zufälliger Höhe
                    int cactusHeight = 1 + RANDOM.nextInt(2);
                    for (int i = 0; i < cactusHeight; i++) {
                        level.setBlock(surfacePos.above(i), Blocks.CACTUS.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Wenn Oase, platziere Wasser in einem Bereich
        if (hasOasis) {
            // The oasis disc has radius 4 around block 8,8: 29 water cells within distance 3 at y
            // 65, and a 20-cell grass ring between 3 and 4. Example: column 11,8 is water and 12,8
            // is grass.
            int centerX = 8;
            int centerZ = 8;
            int radius = 4;

            // Runs after the cactus loop and writes only y 65 (plus cane at 66–67), so a cactus
            // inside the circle loses its lowest block.
            for (int x = centerX - radius; x <= centerX + radius; x++) {
                for (int z = centerZ - radius; z <= centerZ + radius; z++) {
                    // The same distance is computed twice per cell, once for the disc test and
                    // once for the water test.
                    if (Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(z - centerZ, 2)) <= radius) {
                        BlockPos pos = new BlockPos(
                                chunkPos.getMinBlockX() + x,
                                65,
                                chunkPos.getMinBlockZ() + z
                        );

                        // Wasser im Zentrum, Gras am Rand
                        if (Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(z - centerZ, 2)) <= radius - 1) {
                            level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                        } else {
                            level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);

                            // Zuckerrohr am Rand von Gräsern
                            if (RANDOM.nextDouble() < 0.3) {
                                // Cane is 1 or 2 blocks from y 66 on the ring's grass at y 65.
                                int sugarCaneHeight = 1 + RANDOM.nextInt(2);
                                for (int i = 0; i < sugarCaneHeight; i++) {
                                    level.setBlock(pos.above(i + 1), Blocks.SUGAR_CANE.defaultBlockState(), 3);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Zufällige Schätze
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "desert");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnDesertMobs(level, chunkPos);
        }
    }

    /**
     * Lake disc of radius 6 around block 8,8, ringed by grass and shore trees.
     */
    private void generateLakeChunk(ServerLevel level, ChunkPos chunkPos) {
        int lakeCenterX = 8;
        int lakeCenterZ = 8;
        int lakeRadius = 6;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Abstand zum Mittelpunkt des Sees berechnen
                double distance = Math.sqrt(Math.pow(x - lakeCenterX, 2) + Math.pow(z - lakeCenterZ, 2));

                // Inside the disc the layers are bedrock 60, clay or sand at 61 to 62 (30% clay,
                // rolled per block), sand at 63 and water at 64, so the water is level with the
                // surrounding grass.
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Outside the disc the column is dirt at 61 to 63 with grass at 64.
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (distance <= lakeRadius) {
                        // Innerer Teil des Sees - Wasser
                        if (y < 3) {
                            // Sand oder Ton am Grund
                            if (RANDOM.nextDouble() < 0.3) {
                                level.setBlock(pos, Blocks.CLAY.defaultBlockState(), 3);
                            } else {
                                level.setBlock(pos, Blocks.SAND.defaultBlockState(), 3);
                            }
                        } else if (y == 3) {
                            level.setBlock(pos, Blocks.SAND.defaultBlockState(), 3);
                        } else {
                            level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                        }
                    } else {
                        // Außerhalb des Sees
                        if (y < 4) {
                            level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                        } else {
                            level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                        }
                    }
                }

                // Bäume am Ufer
                if (distance >= lakeRadius && distance <= lakeRadius + 2 && RANDOM.nextDouble() < 0.2) {
                    // The shore band runs from distance 6 to 8. Columns at exactly 6 are water at
                    // y 64, so a tree there stands over water. With 20% per band column, trees
                    // near the chunk edge spread leaves two blocks into the neighbours.
                    BlockPos treePos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );
                    // generateTree writes its trunk straight into y 65 and up, so a shore tree
                    // overwrites nothing but air there.
                    generateTree(level, treePos);
                }
            }
        }

        // Zufällige Schätze
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "lake");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnLakeMobs(level, chunkPos);
        }
    }

    private void generateSnowyTundraChunk(ServerLevel level, ChunkPos chunkPos) {
        // Grundlegendes Schneeterrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Dirt fills y 61 to 63 under a snow block top at y 64.
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.SNOW_BLOCK.defaultBlockState(), 3);
                    }
                }

                // Schnee auf der Oberfläche
                BlockPos surfacePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        65,
                        chunkPos.getMinBlockZ() + z
                );
                // The snow layer goes at surfacePos (y 65), on the snow block surface at y 64.
                level.setBlock(surfacePos, Blocks.SNOW.defaultBlockState(), 3);

                // Zufällige Fichten
                if (RANDOM.nextDouble() < 0.05) {
                    // Trees start at y 65 and replace the snow layer in that column.
                    generateSpruceTree(level, surfacePos);
                }
            }
        }

        // Zufällige Schätze
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "snowy");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnSnowyMobs(level, chunkPos);
        }
    }

    /**
     * Same dirt and grass floor as the plains theme, then trees and vines.
     */
    private void generateJungleChunk(ServerLevel level, ChunkPos chunkPos) {
        // Terrain generieren
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Dschungelbäume generieren
        for (int i = 0; i < 6; i++) {
            // Six jungle trees at x and z 2 to 13. Their canopies reach three blocks out, one
            // block past the chunk edge for edge trees.
            int x = 2 + RANDOM.nextInt(12);
            int z = 2 + RANDOM.nextInt(12);

            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            generateJungleTree(level, treePos);
        }

        // Zufällige Ranken
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // 10% of all 256 columns get a vine at y 66.
                if (RANDOM.nextDouble() < 0.1) {
                    BlockPos vinePos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            66,
                            chunkPos.getMinBlockZ() + z
                    );

                    // A vine drawn on a trunk column replaces the log at y 66.
                    level.setBlock(vinePos, Blocks.VINE.defaultBlockState(), 3);
                }
            }
        }

        // Zufällige Schätze
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "jungle");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnJungleMobs(level, chunkPos);
        }
    }

    /**
     * Mushroom floor of dirt with mycelium at y 64, giant and small mushrooms on top.
     */
    private void generateMushroomIslandChunk(ServerLevel level, ChunkPos chunkPos) {
        // Grundlegendes Terrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        // Myzel oben
                        level.setBlock(pos, Blocks.MYCELIUM.defaultBlockState(), 3);
                    }
                }

                // Riesige Pilze generieren
                if (RANDOM.nextDouble() < 0.1) {
                    // 10% of columns try a giant mushroom. The other 90% get a second roll at 20%
                    // for a small one, 18% overall, split evenly between red and brown.
                    BlockPos mushroomPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Giant caps span seven blocks, so neighbouring giants overlap and ones near
                    // the edge reach three blocks into adjacent chunks.
                    generateGiantMushroom(level, mushroomPos);
                } else if (RANDOM.nextDouble() < 0.2) {
                    // Kleine Pilze
                    BlockPos smallMushroomPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    // The coin flip picks red or brown for each small mushroom.
                    if (RANDOM.nextBoolean()) {
                        level.setBlock(smallMushroomPos, Blocks.RED_MUSHROOM.defaultBlockState(), 3);
                    } else {
                        level.setBlock(smallMushroomPos, Blocks.BROWN_MUSHROOM.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Zufällige Schätze
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "mushroom");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnMushroomMobs(level, chunkPos);
        }
    }

    /**
     * Netherrack fills y 61 to 64 above bedrock.
     */
    private void generateNetherWastesChunk(ServerLevel level, ChunkPos chunkPos) {
        // Grundlegendes Nether-Terrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.NETHERRACK.defaultBlockState(), 3);
                    }
                }

                // Zufällige Lavaformationen
                if (RANDOM.nextDouble() < 0.05) {
                    // 5% of columns get lava at y 66 over an empty y 65.
                    BlockPos lavaPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    level.setBlock(lavaPos.above(), Blocks.LAVA.defaultBlockState(), 3);
                }

                // Glowstone
                if (RANDOM.nextDouble() < 0.03) {
                    // 3% get glowstone at y 67. A lava roll in the same column leaves lava at 66
                    // under it.
                    BlockPos glowstonePos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            67,
                            chunkPos.getMinBlockZ() + z
                    );

                    level.setBlock(glowstonePos, Blocks.GLOWSTONE.defaultBlockState(), 3);
                }
            }
        }

        // Seltene Nether-Erze
        for (int i = 0; i < 5; i++) {
            // Five quartz ores at y 62 to 64, x and z 1 to 14; y 64 hits replace the netherrack
            // top.
            int x = 1 + RANDOM.nextInt(14);
            int z = 1 + RANDOM.nextInt(14);
            int y = 62 + RANDOM.nextInt(3);

            BlockPos orePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    y,
                    chunkPos.getMinBlockZ() + z
            );

            level.setBlock(orePos, Blocks.NETHER_QUARTZ_ORE.defaultBlockState(), 3);
        }

        // Zufällige Schätze
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "nether");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnNetherMobs(level, chunkPos);
        }
    }

    /**
     * End stone fills y 61 to 64 above bedrock.
     */
    private void generateEndIslandChunk(ServerLevel level, ChunkPos chunkPos) {
        // Grundlegendes End-Terrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.END_STONE.defaultBlockState(), 3);
                    }
                }

                // Zufällige Chorus-Pflanzen
                if (RANDOM.nextDouble() < 0.1) {
                    // Chorus plants start at y 65 on 10% of columns.
                    BlockPos chorusPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    generateChorusPlant(level, chorusPos);
                }
            }
        }

        // Obsidiansäule mit leuchtender Spitze
        if (RANDOM.nextDouble() < 0.3) {
            // 30% of chunks get an obsidian pillar at block 8,8 from y 65 to 72, replacing any
            // chorus blocks in that column.
            int centerX = 8;
            int centerZ = 8;

            BlockPos pillarBase = new BlockPos(
                    chunkPos.getMinBlockX() + centerX,
                    65,
                    chunkPos.getMinBlockZ() + centerZ
            );

            // Hohe Obsidianpfeiler
            for (int y = 0; y < 8; y++) {
                level.setBlock(pillarBase.above(y), Blocks.OBSIDIAN.defaultBlockState(), 3);
            }

            // Kristall
            BlockPos crystalPos = pillarBase.above(8);
            // The glowstone goes at y 73, directly on the pillar's top.
            level.setBlock(crystalPos, Blocks.GLOWSTONE.defaultBlockState(), 3);
        }

        // Zufällige Schätze
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "end");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnEndMobs(level, chunkPos);
        }
    }

    /**
     * Same dirt and grass floor as the plains theme, with puddles, trees and cane.
     */
    private void generateSwampChunk(ServerLevel level, ChunkPos chunkPos) {
        // Grundlegendes Sumpfterrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }

                // Wasserpfützen
                if (RANDOM.nextDouble() < 0.2) {
                    // 20% of columns get water at y 65, and half of those a lily pad at y 66 on
                    // it.
                    BlockPos waterPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    level.setBlock(waterPos, Blocks.WATER.defaultBlockState(), 3);

                    // Seerosen
                    if (RANDOM.nextDouble() < 0.5) {
                        level.setBlock(waterPos.above(), Blocks.LILY_PAD.defaultBlockState(), 3);
                    }
                }

                // Sumpfbäume
                if (RANDOM.nextDouble() < 0.1) {
                    // 10% of columns root a swamp tree at y 65, after the water roll, so a tree
                    // can replace that water.
                    BlockPos treePos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    generateSwampTree(level, treePos);
                }
            }
        }

        // Zuckerrohr
        for (int i = 0; i < 4; i++) {
            // Four cane attempts at x and z 1 to 14, after the trees.
            int x = 1 + RANDOM.nextInt(14);
            int z = 1 + RANDOM.nextInt(14);

            BlockPos sugarCanePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            // Platziere Zuckerrohr nur auf Gras
            if (level.getBlockState(sugarCanePos.below()).getBlock() == Blocks.GRASS_BLOCK) {
                // The check reads y 64, which the terrain loop set to grass in every column.
                // Height is 2 or 3, placed from y 65 upward; for example, height 3 fills y 65 to
                // 67.
                int height = 2 + RANDOM.nextInt(2);

                // Cane replaces whatever is at y 65 and up in that cell, including water or a
                // trunk.
                for (int y = 0; y < height; y++) {
                    level.setBlock(sugarCanePos.above(y), Blocks.SUGAR_CANE.defaultBlockState(), 3);
                }
            }
        }

        // Zufällige Schätze
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "swamp");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnSwampMobs(level, chunkPos);
        }
    }

    /**
     * Terracotta fills y 61 to 64 above bedrock.
     */
    private void generateBadlandsChunk(ServerLevel level, ChunkPos chunkPos) {
        // Grundlegendes Badlands-Terrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.TERRACOTTA.defaultBlockState(), 3);
                    }
                }

                // Roter Sand an der Oberfläche
                if (RANDOM.nextDouble() < 0.3) {
                    // 30% of columns get red sand at y 65.
                    BlockPos sandPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    level.setBlock(sandPos, Blocks.RED_SAND.defaultBlockState(), 3);

                    // Selten einige Kakteen
                    if (RANDOM.nextDouble() < 0.1) {
                        // A tenth of those also grow a cactus of 1 or 2 blocks from y 66, about 3%
                        // of all columns.
                        int cactusHeight = 1 + RANDOM.nextInt(2);
                        for (int i = 0; i < cactusHeight; i++) {
                            level.setBlock(sandPos.above(i + 1), Blocks.CACTUS.defaultBlockState(), 3);
                        }
                    }
                }

                // Wenige tote Büsche
                if (RANDOM.nextDouble() < 0.05) {
                    BlockPos deadBushPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    // The bush goes at y 65 on the terracotta, or at y 66 on red sand. Drawn after
                    // the cactus, so on a column with both, it replaces the lowest cactus block.
                    level.setBlock(
                            level.isEmptyBlock(deadBushPos) ? deadBushPos : deadBushPos.above(),
                            Blocks.DEAD_BUSH.defaultBlockState(),
                            3
                    );
                }
            }
        }

        // Mineralien in den Badlands
        for (int i = 0; i < 3; i++) {
            // Three gold ores at y 62 to 64, x and z 1 to 14.
            int x = 1 + RANDOM.nextInt(14);
            int z = 1 + RANDOM.nextInt(14);
            int y = 62 + RANDOM.nextInt(3);

            BlockPos orePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    y,
                    chunkPos.getMinBlockZ() + z
            );

            level.setBlock(orePos, Blocks.GOLD_ORE.defaultBlockState(), 3);
        }

        // Zufällige Schätze
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "badlands");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnBadlandsMobs(level, chunkPos);
        }
    }

    /**
     * Same dirt and grass floor as the plains theme, with many flowers, birches and nests.
     */
    private void generateFlowerForestChunk(ServerLevel level, ChunkPos chunkPos) {
        // Grundlegendes Terrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }

                // Viele Blumen auf der Oberfläche
                BlockPos surfacePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        65,
                        chunkPos.getMinBlockZ() + z
                );

                // 40% of columns get a flower. One of 12 states is picked uniformly and placed at
                // y 65.
                if (RANDOM.nextDouble() < 0.4) {
                    // Zufällige Blumenart
                    BlockState[] flowers = {
                            Blocks.DANDELION.defaultBlockState(),
                            Blocks.POPPY.defaultBlockState(),
                            Blocks.BLUE_ORCHID.defaultBlockState(),
                            Blocks.ALLIUM.defaultBlockState(),
                            Blocks.AZURE_BLUET.defaultBlockState(),
                            Blocks.RED_TULIP.defaultBlockState(),
                            Blocks.ORANGE_TULIP.defaultBlockState(),
                            Blocks.WHITE_TULIP.defaultBlockState(),
                            Blocks.PINK_TULIP.defaultBlockState(),
                            Blocks.OXEYE_DAISY.defaultBlockState(),
                            Blocks.CORNFLOWER.defaultBlockState(),
                            Blocks.LILY_OF_THE_VALLEY.defaultBlockState()
                    };

                    level.setBlock(surfacePos, flowers[RANDOM.nextInt(flowers.length)], 3);
                }
            }
        }

        // Birken
        generateRandomBirchTrees(level, chunkPos, 3);

        // Zufällige Bienennester
        for (int i = 0; i < 2; i++) {
            // Runs after the three birch trees, so a nest on a trunk column replaces the y 66 log.
            int x = 2 + RANDOM.nextInt(12);
            int z = 2 + RANDOM.nextInt(12);

            BlockPos beehivePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            // Nests go at y 66 with x and z in 2 to 13, one above the flowers.
            level.setBlock(beehivePos, Blocks.BEE_NEST.defaultBlockState(), 3);
        }

        // Zufällige Schätze
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "flower_forest");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnFlowerForestMobs(level, chunkPos);
        }
    }

    /**
     * Ice floor themed chunk with packed ice spikes.
     */
    private void generateIceSpikesChunk(ServerLevel level, ChunkPos chunkPos) {
        // Base terrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.PACKED_ICE.defaultBlockState(), 3);
                    } else {
                        // Ice tops y 64 over packed ice at 61 to 63.
                        level.setBlock(pos, Blocks.ICE.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Generate ice spikes
        for (int i = 0; i < 3; i++) {
            // Three spikes at x and z 2 to 13 from y 65.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spikeBase = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            // Create ice spike structure
            int height = RANDOM.nextInt(5) + 3;
            for (int y = 0; y < height; y++) {
                level.setBlock(
                        spikeBase.above(y),
                        Blocks.PACKED_ICE.defaultBlockState(),
                        3
                );
            }
        }

        // Add some variety with loot and mobs
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "ice_spikes");
        }

        if (spawnMobs.get()) {
            spawnIceSpikesMobs(level, chunkPos);
        }
    }

    /**
     * Deepslate fills y 61 to 64 above bedrock.
     */
    private void generateAncientCityChunk(ServerLevel level, ChunkPos chunkPos) {
        // Create a deep underground biome with ancient structures
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Base terrain at deep level
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.DEEPSLATE.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Generate ancient city structures
        int centerX = 8;
        int centerZ = 8;
        // centerBase is block 8,65,8. The walls are the hollow ring three out, x and z 5 to 11, on
        // y 65 to 68: 96 reinforced deepslate blocks.
        BlockPos centerBase = new BlockPos(
                chunkPos.getMinBlockX() + centerX,
                65,
                chunkPos.getMinBlockZ() + centerZ
        );

        // Create a larger structure
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y < 4; y++) {
                    // Only ring cells pass; the 5x5 inside stays open for the carpets and mobs.
                    if (Math.abs(x) == 3 || Math.abs(z) == 3) {
                        BlockPos wallPos = centerBase.offset(x, y, z);
                        level.setBlock(wallPos, Blocks.REINFORCED_DEEPSLATE.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Add a soul torch for atmosphere
        // This lands at y 69, one above the top of the walls.
        level.setBlock(centerBase.above(4), Blocks.SOUL_TORCH.defaultBlockState(), 3);

        // Add some carpet patterns
        BlockState[] carpets = new BlockState[]{
                Blocks.BLUE_CARPET.defaultBlockState(),
                Blocks.CYAN_CARPET.defaultBlockState(),
                Blocks.LIGHT_BLUE_CARPET.defaultBlockState()
        };

        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // Keeps only |x| and |z| up to 1, giving a 3x3 patch of nine carpets at y 65,
                // inside the walls.
                if (Math.abs(x) != 2 && Math.abs(z) != 2) {
                    BlockPos carpetPos = centerBase.offset(x, 0, z);
                    level.setBlock(carpetPos, carpets[RANDOM.nextInt(carpets.length)], 3);
                }
            }
        }

        // Add loot and mobs
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "ancient_city");
        }

        if (spawnMobs.get()) {
            // spawnAncientCityMobs tries 1 or 2 wardens at y 66. Ring cells and the carpeted 3x3
            // fail its check, leaving the open band inside the walls and the floor outside.
            spawnAncientCityMobs(level, chunkPos);
        }
    }

    /**
     * Trunk of 6 to 8 spruce logs, with a four-layer cone starting three below the top.
     */
    private void generateSpruceTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 6 + RANDOM.nextInt(3);

        // Generate trunk
        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(
                    pos.above(i),
                    Blocks.SPRUCE_LOG.defaultBlockState(),
                    3
            );
        }

        // Generate leaves in a conical shape
        BlockPos leavesStart = pos.above(trunkHeight - 3);
        // Layer radii are 3, 2, 1 and 0, giving 37, 21, 9 and 1 leaves, 68 in all. Example: trunk
        // 6 from y 65 reaches 70, and leaves fill 68 to 71, replacing the logs at 68 to 70 in the
        // middle.
        for (int layer = 0; layer < 4; layer++) {
            int radius = 3 - layer;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // The |x| + |z| <= radius + 1 test trims the corners of each square layer; the
                    // 3x3 and single-cell layers keep every cell.
                    if (Math.abs(x) + Math.abs(z) <= radius + 1) {
                        BlockPos leafPos = leavesStart.offset(x, layer, z);
                        level.setBlock(
                                leafPos,
                                Blocks.SPRUCE_LEAVES.defaultBlockState(),
                                3
                        );
                    }
                }
            }
        }
    }

    /**
     * Trunk of 8 to 11 jungle logs; branches turn some levels into a 2x2 trunk.
     */
    private void generateJungleTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 8 + RANDOM.nextInt(4);

        // Generate trunk with some branching
        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(
                    pos.above(i),
                    Blocks.JUNGLE_LOG.defaultBlockState(),
                    3
            );

            // Add some branches
            if (RANDOM.nextDouble() < 0.3 && i < trunkHeight - 2) {
                // A 30% roll at each height except the top two adds logs east, south and
                // south-east, making that layer 2x2.
                level.setBlock(
                        pos.above(i).east(),
                        Blocks.JUNGLE_LOG.defaultBlockState(),
                        3
                );
                level.setBlock(
                        pos.above(i).south(),
                        Blocks.JUNGLE_LOG.defaultBlockState(),
                        3
                );
                level.setBlock(
                        pos.above(i).east().south(),
                        Blocks.JUNGLE_LOG.defaultBlockState(),
                        3
                );
            }
        }

        // Generate canopy
        BlockPos leavesStart = pos.above(trunkHeight - 4);
        // The canopy starts four below the top and spans four layers of a |x| + |z| + y <= 5
        // diamond clipped to 7x7: 45, 37, 25 and 13 leaves, 120 in all. It overwrites the top four
        // logs in the middle and any branch logs it reaches.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y < 4; y++) {
                    if (Math.abs(x) + Math.abs(z) + Math.abs(y) <= 5) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(
                                leafPos,
                                Blocks.JUNGLE_LEAVES.defaultBlockState(),
                                3
                        );
                    }
                }
            }
        }

        // Add vines
        for (int i = 1; i < trunkHeight; i++) {
            // Vines on the east and west faces at heights 1 to trunkHeight - 1, 40% each. Those at
            // canopy height replace leaves, and an east vine can replace a branch log.
            if (RANDOM.nextDouble() < 0.4) {
                level.setBlock(
                        pos.above(i).east(),
                        Blocks.VINE.defaultBlockState(),
                        3
                );
            }
            if (RANDOM.nextDouble() < 0.4) {
                level.setBlock(
                        pos.above(i).west(),
                        Blocks.VINE.defaultBlockState(),
                        3
                );
            }
        }
    }

    /**
     * Stem of 5 to 7 blocks; the cap is all red or all brown by one coin flip.
     */
    private void generateGiantMushroom(ServerLevel level, BlockPos pos) {
        boolean isRed = RANDOM.nextBoolean();
        int stemHeight = 5 + RANDOM.nextInt(3);

        // Generate stem
        for (int i = 0; i < stemHeight; i++) {
            level.setBlock(
                    pos.above(i),
                    Blocks.MUSHROOM_STEM.defaultBlockState(),
                    3
            );
        }

        // Generate cap
        BlockPos capBase = pos.above(stemHeight);
        int radius = 3;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = 0; y < 2; y++) {
                    // The cap starts directly above the stem and is two layers of a radius-3 disc,
                    // 29 blocks each. Example: stem 5 from y 65 ends at 69, and the cap fills 70
                    // and 71.
                    if (Math.sqrt(x * x + z * z) <= radius) {
                        BlockPos capPos = capBase.offset(x, y, z);
                        if (isRed) {
                            level.setBlock(
                                    capPos,
                                    Blocks.RED_MUSHROOM_BLOCK.defaultBlockState(),
                                    3
                            );
                        } else {
                            level.setBlock(
                                    capPos,
                                    Blocks.BROWN_MUSHROOM_BLOCK.defaultBlockState(),
                                    3
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * Stem of 3 to 5 chorus plant blocks with two sideways branches.
     */
    private void generateChorusPlant(ServerLevel level, BlockPos pos) {
        int height = 3 + RANDOM.nextInt(3);

        // Generate main stem
        for (int i = 0; i < height; i++) {
            level.setBlock(
                    pos.above(i),
                    Blocks.CHORUS_PLANT.defaultBlockState(),
                    3
            );
        }

        // Add branches
        BlockPos top = pos.above(height - 1);
        for (int i = 0; i < 2; i++) {
            int branchHeight = 1 + RANDOM.nextInt(2);
            int direction = RANDOM.nextInt(4);
            // top.below(i) puts branch 0 at the top stem block and branch 1 one lower. Each branch
            // grows 1 or 2 blocks in its own random direction, and both can share a direction.
            BlockPos branchStart = top.below(i);

            for (int j = 0; j < branchHeight; j++) {
                BlockPos branchPos;
                switch (direction) {
                    case 0:
                        branchPos = branchStart.north(j + 1);
                        break;
                    case 1:
                        branchPos = branchStart.east(j + 1);
                        break;
                    case 2:
                        branchPos = branchStart.south(j + 1);
                        break;
                    case 3:
                        branchPos = branchStart.west(j + 1);
                        break;
                    default:
                        branchPos = branchStart;
                        break;
                }

                level.setBlock(
                        branchPos,
                        Blocks.CHORUS_PLANT.defaultBlockState(),
                        3
                );

                // Add flowers at the ends
                if (j == branchHeight - 1 && RANDOM.nextDouble() < 0.7) {
                    // 70% of branch tips get a chorus flower on top.
                    level.setBlock(
                            branchPos.above(),
                            Blocks.CHORUS_FLOWER.defaultBlockState(),
                            3
                    );
                }
            }
        }
    }

    /**
     * Oak trunk of 4 to 6 logs with a rounded crown and hanging vines.
     */
    private void generateSwampTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 4 + RANDOM.nextInt(3);

        // Generate twisted trunk
        for (int i = 0; i < trunkHeight; i++) {
            BlockPos logPos = pos.above(i);

            // Add some randomness to the trunk position
            if (i > 1 && RANDOM.nextDouble() < 0.3) {
                // Above height 1, each log has a 30% chance of moving by -1 or 0 on x and z, since
                // nextInt(2) - 1 gives only those. The trunk can jog north-west but never
                // south-east, and moved logs leave a gap in the main column.
                logPos = logPos.offset(
                        RANDOM.nextInt(2) - 1,
                        0,
                        RANDOM.nextInt(2) - 1
                );
            }

            level.setBlock(
                    logPos,
                    Blocks.OAK_LOG.defaultBlockState(),
                    3
            );
        }

        // Generate leaves
        BlockPos leavesStart = pos.above(trunkHeight - 2);
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = -1; y < 3; y++) {
                    // The crown is centered on the unshifted second-highest trunk cell with radius
                    // 3 - 0.8|y|: 13, 29, 13 and 5 leaves for y -1 to 2, 60 in all.
                    if (Math.sqrt(x * x + z * z) <= 3 - Math.abs(y) * 0.8) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(
                                leafPos,
                                Blocks.OAK_LEAVES.defaultBlockState(),
                                3
                        );

                        // Add hanging vines
                        if (y == -1 && RANDOM.nextDouble() < 0.4) {
                            // Only the lowest leaf layer drips vines, 40% of its cells, each 1 to
                            // 3 blocks straight down.
                            int vineLength = 1 + RANDOM.nextInt(3);
                            for (int v = 1; v <= vineLength; v++) {
                                level.setBlock(
                                        leafPos.below(v),
                                        Blocks.VINE.defaultBlockState(),
                                        3
                                );
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Roots birch trees at x and z 2 to 13, y 65. The crown's reach of two keeps every leaf inside
     * the chunk.
     */
    private void generateRandomBirchTrees(ServerLevel level, ChunkPos chunkPos, int treeCount) {
        for (int i = 0; i < treeCount; i++) {
            int x = 2 + RANDOM.nextInt(12);
            int z = 2 + RANDOM.nextInt(12);
            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );
            generateBirchTree(level, treePos);
        }
    }

    /**
     * Birch trunk of 5 or 6 logs with the same 39-leaf crown as generateSkyTree. The crown starts
     * at the second-highest log and replaces the top two, so three or four logs stay visible.
     */
    private void generateBirchTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 5 + RANDOM.nextInt(2);

        // Generate trunk
        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(
                    pos.above(i),
                    Blocks.BIRCH_LOG.defaultBlockState(),
                    3
            );
        }

        // Generate leaves
        BlockPos leavesStart = pos.above(trunkHeight - 2);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 0; y < 3; y++) {
                    if (Math.abs(x) + Math.abs(z) + Math.abs(y) <= 3) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(
                                leafPos,
                                Blocks.BIRCH_LEAVES.defaultBlockState(),
                                3
                        );
                    }
                }
            }
        }
    }

    /**
     * Picks treeCount roots at x and z 2 to 13, y 65. With generateTree's crown reach of two,
     * every leaf stays within 0 to 15. Duplicate roots overwrite the same tree cells.
     */
    private void generateRandomTrees(ServerLevel level, ChunkPos chunkPos, int treeCount) {
        for (int i = 0; i < treeCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );
            generateTree(level, treePos);
        }
    }

    /**
     * Oak trunk of 4 to 6 logs. The 39-leaf crown starts at the second-highest log and replaces
     * the top two, so a height 4 tree from y 65 keeps logs at 65 and 66, with leaves from 67 to
     * 69.
     */
    private void generateTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 4 + RANDOM.nextInt(3);

        // Generate trunk
        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(
                    pos.above(i),
                    Blocks.OAK_LOG.defaultBlockState(),
                    3
            );
        }

        // Generate leaves
        BlockPos leavesStart = pos.above(trunkHeight - 2);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 0; y < 3; y++) {
                    if (Math.abs(x) + Math.abs(z) + Math.abs(y) <= 3) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(
                                leafPos,
                                Blocks.OAK_LEAVES.defaultBlockState(),
                                3
                        );
                    }
                }
            }
        }
    }

    /**
     * Places one chest at y 66. It prefers a random spot at x and z 2 to 13, and otherwise the
     * first empty cell of the 3x3 around it, scanned from dx -1, dz -1 upward; with no empty cell
     * it gives up. Example: a pick at block 8,8 inside a solid 5x5 tower over 6 to 10 finds all
     * nine cells filled and places nothing, while a pick at 10,8 finds 11,7 free.
     */
    private void generateLootChest(ServerLevel level, ChunkPos chunkPos, String biomeType) {
        try {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos chestPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            // Check if position is valid
            if (!level.isEmptyBlock(chestPos)) {
                // Try to find a valid position
                boolean found = false;
                // The scan also revisits the original cell at dx 0, dz 0, which fails again since
                // it was occupied.
                for (int dx = -1; dx <= 1 && !found; dx++) {
                    for (int dz = -1; dz <= 1 && !found; dz++) {
                        BlockPos newPos = chestPos.offset(dx, 0, dz);
                        if (level.isEmptyBlock(newPos)) {
                            chestPos = newPos;
                            found = true;
                        }
                    }
                }
                // Without an empty cell the method returns, and the generator goes on with no
                // chest.
                if (!found) return;
            }

            // Place chest
            level.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), 3);

            // Add loot
            BlockEntity blockEntity = level.getBlockEntity(chestPos);
            // Only a RandomizableContainerBlockEntity takes a loot table, and the vanilla chest's
            // block entity is one. setLootTable stores the key and a seed; the items are rolled
            // from the table on first access, such as opening, not here.
            if (blockEntity instanceof RandomizableContainerBlockEntity chest) {
                // getLootTableForBiome falls back to SIMPLE_DUNGEON_LOOT for any unmatched name,
                // so every string yields a key.
                ResourceKey<LootTable> lootTable = getLootTableForBiome(biomeType);
                if (lootTable != null) {
                    // The seed comes from the level's own random, not RANDOM.
                    chest.setLootTable(lootTable, level.random.nextLong());
                    logger.debug("Placed loot chest at {} for {}", chestPos, biomeType);
                }
            }
        } catch (Exception e) {
            // A failure is logged and swallowed, so the generator goes on to spawn mobs.
            logger.error("Failed to place loot chest for biome {}", biomeType, e);
        }
    }

    /**
     * Deepslate floor with amethyst formations and mixed stone veins.
     */
    private void generateCrystalSpiresChunk(ServerLevel level, ChunkPos chunkPos) {
        // Generate basic terrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Generate solid underground layers
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.DEEPSLATE.defaultBlockState(), 3);
                    }
                }

                // Generate random crystal formations
                if (RANDOM.nextDouble() < 0.1) {
                    // 10% of columns start an amethyst formation at y 65.
                    BlockPos crystalPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );
                    generateCrystalFormation(level, crystalPos);
                }
            }
        }

        // Generate special ore veins
        for (int i = 0; i < 5; i++) {
            // Five placements at y 62 to 64, x and z 1 to 14, each picking amethyst block, calcite
            // or smooth basalt evenly.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            int y = RANDOM.nextInt(3) + 62;

            BlockPos orePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    y,
                    chunkPos.getMinBlockZ() + z
            );

            BlockState[] specialOres = {
                    Blocks.AMETHYST_BLOCK.defaultBlockState(),
                    Blocks.CALCITE.defaultBlockState(),
                    Blocks.SMOOTH_BASALT.defaultBlockState()
            };

            level.setBlock(
                    orePos,
                    specialOres[RANDOM.nextInt(specialOres.length)],
                    3
            );
        }

        // Add loot and mobs
        if (generateLootChests.get()) {
            // Uses the crystal_cave key, the same string generateCrystalCaveChunk passes, so both
            // themes share one loot table.
            generateLootChest(level, chunkPos, "crystal_cave");
        }

        if (spawnMobs.get()) {
            spawnCrystalCaveMobs(level, chunkPos);
        }
    }

    /**
     * Column of 3 to 6 blocks from basePos: amethyst blocks topped by a cluster.
     */
    private void generateCrystalFormation(ServerLevel level, BlockPos basePos) {
        // Create a cluster of amethyst crystals
        int height = 3 + RANDOM.nextInt(4);

        // Generate main crystal structure
        for (int i = 0; i < height; i++) {
            BlockPos crystalPos = basePos.above(i);

            if (i == height - 1) {
                level.setBlock(crystalPos, Blocks.AMETHYST_CLUSTER.defaultBlockState(), 3);
            } else {
                level.setBlock(crystalPos, Blocks.AMETHYST_BLOCK.defaultBlockState(), 3);
            }

            // Add side branches
            if (i > 1 && RANDOM.nextDouble() < 0.3) {
                // From the third block up, each block has a 30% chance of a small bud on one
                // random side. Example: height 4 puts blocks at +0 to +2 and the cluster at +3,
                // with bud chances at +2 and +3.
                int direction = RANDOM.nextInt(4);
                BlockPos branchPos;

                switch (direction) {
                    case 0:
                        branchPos = crystalPos.north();
                        break;
                    case 1:
                        branchPos = crystalPos.east();
                        break;
                    case 2:
                        branchPos = crystalPos.south();
                        break;
                    case 3:
                        branchPos = crystalPos.west();
                        break;
                    default:
                        branchPos = crystalPos;
                        break;
                }

                level.setBlock(branchPos, Blocks.SMALL_AMETHYST_BUD.defaultBlockState(), 3);
            }
        }
    }

    /**
     * One or two attempts among bat, a night-dependent case and allay.
     */
    private void spawnCrystalCaveMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType;
                switch (RANDOM.nextInt(3)) {
                    case 0:
                        mobType = EntityType.BAT;
                        break;
                    case 1:
                        // Case 1 is a phantom at night and a bat by day, so by day bats make up
                        // two thirds of the picks.
                        mobType = level.isNight() ? EntityType.PHANTOM : EntityType.BAT;
                        break;
                    case 2:
                        mobType = EntityType.ALLAY;
                        break;
                    default:
                        mobType = EntityType.BAT;
                        break;
                }
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Same dirt and grass floor as the plains theme, with petals, flowers and cherry trees.
     */
    private void generateCherryGroveChunk(ServerLevel level, ChunkPos chunkPos) {
        // Basic terrain generation
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Generate base terrain
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }

                // Add some random pink flowers
                BlockPos surfacePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        65,
                        chunkPos.getMinBlockZ() + z
                );

                // Each column has a 30% chance of a plant. Half of those are pink petals and half
                // are one of three flowers. Either one goes at surfacePos, y 65, on the grass.
                if (RANDOM.nextDouble() < 0.3) {
                    if (RANDOM.nextBoolean()) {
                        level.setBlock(surfacePos, Blocks.PINK_PETALS.defaultBlockState(), 3);
                    } else {
                        BlockState[] flowers = {
                                Blocks.PINK_TULIP.defaultBlockState(),
                                Blocks.PEONY.defaultBlockState(),
                                Blocks.LILY_OF_THE_VALLEY.defaultBlockState()
                        };
                        level.setBlock(
                                surfacePos,
                                flowers[RANDOM.nextInt(flowers.length)],
                                3
                        );
                    }
                }
            }
        }

        // Generate cherry trees
        for (int i = 0; i < 4; i++) {
            // Four cherry trees at x and z 2 to 13. Their crowns reach three blocks sideways, so
            // edge trees spill one block into neighbouring chunks.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );
            generateCherryTree(level, treePos);
        }

        // Add loot chest
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "cherry_grove");
        }

        // Spawn mobs
        if (spawnMobs.get()) {
            spawnCherryGroveMobs(level, chunkPos);
        }
    }

    /**
     * Same dirt and grass floor as the plains theme.
     */
    private void generateSavannaChunk(ServerLevel level, ChunkPos chunkPos) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }

                BlockPos surfacePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        65,
                        chunkPos.getMinBlockZ() + z
                );

                // Each column has a 40% chance of tall grass at y 65.
                if (RANDOM.nextDouble() < 0.4) {
                    level.setBlock(surfacePos, Blocks.TALL_GRASS.defaultBlockState(), 3);
                }
            }
        }

        // Three acacia trees at x and z 2 to 13 after the grass roll, so their trunks replace tall
        // grass at the base.
        for (int i = 0; i < 3; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            generateAcaciaTree(level, treePos);
        }

        // Half of the chunks get one hay bale at y 66, above a y 65 cell that may hold tall grass.
        if (RANDOM.nextDouble() < 0.5) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos hayPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            level.setBlock(hayPos.above(), Blocks.HAY_BLOCK.defaultBlockState(), 3);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "savanna");
        }

        if (spawnMobs.get()) {
            spawnSavannaMobs(level, chunkPos);
        }
    }

    /**
     * A basalt cone centered on block 8,8 with a lava crater on top.
     */
    private void generateVolcanicChunk(ServerLevel level, ChunkPos chunkPos) {
        int volcanoCenterX = 8;
        int volcanoCenterZ = 8;
        int volcanoHeight = 8;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                double distance = Math.sqrt(Math.pow(x - volcanoCenterX, 2) + Math.pow(z - volcanoCenterZ, 2));
                // Height drops 0.8 per block of distance and truncates toward zero. At the center
                // it is 8, filling y 60 to 68. At distance 2 it is (int) 6.4 = 6. At distance 8,
                // such as column 0,8, it is 1: bedrock at 60 and blackstone at 61. At the corners
                // it is negative and the column stays empty.
                int height = (int)(volcanoHeight - distance * 0.8);

                for (int y = 0; y <= height; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Inside a column: bedrock at the bottom, basalt while y < height - 1, and
                    // blackstone for the top two layers. For example, height 8 gives basalt at 61
                    // to 66 and blackstone at 67 to 68.
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < height - 1) {
                        level.setBlock(pos, Blocks.BASALT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.BLACKSTONE.defaultBlockState(), 3);
                    }
                }

                // The nine columns under distance 2 get lava at y 68, the peak's level. Only the
                // center column reaches 68, so the other eight get lava above their tops.
                if (distance < 2.0) {
                    BlockPos craterPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + volcanoHeight,
                            chunkPos.getMinBlockZ() + z
                    );

                    level.setBlock(craterPos, Blocks.LAVA.defaultBlockState(), 3);
                }

                // Beyond distance 5 the cone tops out at 63 or lower, so these 5% lava cells at y
                // 65 sit above empty space.
                if (RANDOM.nextDouble() < 0.05 && distance > 5.0) {
                    BlockPos lavaPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    level.setBlock(lavaPos, Blocks.LAVA.defaultBlockState(), 3);
                }
            }
        }

        // Three obsidian pillars of 2 to 4 from y 65. Near the center they replace cone blocks;
        // farther out they stand free.
        for (int i = 0; i < 3; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos obsidianPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            int pillarHeight = 2 + RANDOM.nextInt(3);
            for (int y = 0; y < pillarHeight; y++) {
                level.setBlock(obsidianPos.above(y), Blocks.OBSIDIAN.defaultBlockState(), 3);
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "volcanic");
        }

        if (spawnMobs.get()) {
            spawnVolcanicMobs(level, chunkPos);
        }
    }

    /**
     * Sandy seabed under a single water layer, with coral, pickles and kelp.
     */
    private void generateCoralReefChunk(ServerLevel level, ChunkPos chunkPos) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Layers are bedrock 60, sand 61 to 62, gravel 63 and water at 64.
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 3) {
                        level.setBlock(pos, Blocks.SAND.defaultBlockState(), 3);
                    } else if (y == 3) {
                        level.setBlock(pos, Blocks.GRAVEL.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                    }
                }
            }
        }

        // The two arrays are in the same coral order, but block and fan are drawn independently,
        // so a fan's color need not match the block under it.
        BlockState[] corals = {
                Blocks.TUBE_CORAL_BLOCK.defaultBlockState(),
                Blocks.BRAIN_CORAL_BLOCK.defaultBlockState(),
                Blocks.BUBBLE_CORAL_BLOCK.defaultBlockState(),
                Blocks.FIRE_CORAL_BLOCK.defaultBlockState(),
                Blocks.HORN_CORAL_BLOCK.defaultBlockState()
        };

        BlockState[] coralFans = {
                Blocks.TUBE_CORAL_FAN.defaultBlockState(),
                Blocks.BRAIN_CORAL_FAN.defaultBlockState(),
                Blocks.BUBBLE_CORAL_FAN.defaultBlockState(),
                Blocks.FIRE_CORAL_FAN.defaultBlockState(),
                Blocks.HORN_CORAL_FAN.defaultBlockState()
        };

        for (int i = 0; i < 15; i++) {
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            BlockPos coralPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    64,
                    chunkPos.getMinBlockZ() + z
            );

            if (RANDOM.nextDouble() < 0.7) {
                level.setBlock(coralPos, corals[RANDOM.nextInt(corals.length)], 3);

                if (RANDOM.nextDouble() < 0.5) {
                    level.setBlock(coralPos.above(), coralFans[RANDOM.nextInt(coralFans.length)], 3);
                }
            } else {
                level.setBlock(coralPos.above(), Blocks.SEA_PICKLE.defaultBlockState(), 3);
            }
        }

        for (int i = 0; i < 8; i++) {
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            BlockPos kelpPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    64,
                    chunkPos.getMinBlockZ() + z
            );

            int kelpHeight = 2 + RANDOM.nextInt(4);
            for (int y = 0; y < kelpHeight; y++) {
                level.setBlock(kelpPos.above(y), Blocks.KELP.defaultBlockState(), 3);
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "coral_reef");
        }

        if (spawnMobs.get()) {
            spawnCoralReefMobs(level, chunkPos);
        }
    }

    private void generateEnchantedForestChunk(ServerLevel level, ChunkPos chunkPos) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.PODZOL.defaultBlockState(), 3);
                    }
                }

                BlockPos surfacePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        65,
                        chunkPos.getMinBlockZ() + z
                );

                if (RANDOM.nextDouble() < 0.2) {
                    level.setBlock(surfacePos.above(), Blocks.GLOW_LICHEN.defaultBlockState(), 3);
                }

                if (RANDOM.nextDouble() < 0.1) {
                    level.setBlock(surfacePos.above(), Blocks.END_ROD.defaultBlockState(), 3);
                }
            }
        }

        for (int i = 0; i < 4; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            generateDarkOakTree(level, treePos);
        }

        for (int i = 0; i < 5; i++) {
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            BlockPos crystalPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            generateMagicCrystal(level, crystalPos);
        }

        if (RANDOM.nextDouble() < 0.3) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos enchantPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            level.setBlock(enchantPos.above(), Blocks.ENCHANTING_TABLE.defaultBlockState(), 3);

            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) == 2 && Math.abs(dz) == 2 && RANDOM.nextDouble() < 0.7) {
                        BlockPos bookshelfPos = enchantPos.offset(dx, 1, dz);
                        level.setBlock(bookshelfPos, Blocks.BOOKSHELF.defaultBlockState(), 3);
                    }
                }
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "enchanted_forest");
        }

        if (spawnMobs.get()) {
            spawnEnchantedForestMobs(level, chunkPos);
        }
    }

    private void generateDarkOakTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 6 + RANDOM.nextInt(3);

        for (int dx = 0; dx < 2; dx++) {
            for (int dz = 0; dz < 2; dz++) {
                for (int i = 0; i < trunkHeight; i++) {
                    level.setBlock(pos.offset(dx, i, dz), Blocks.DARK_OAK_LOG.defaultBlockState(), 3);
                }
            }
        }

        BlockPos leavesStart = pos.above(trunkHeight - 3);
        for (int x = -3; x <= 4; x++) {
            for (int z = -3; z <= 4; z++) {
                for (int y = 0; y < 4; y++) {
                    if (Math.abs(x) + Math.abs(z) + Math.abs(y) <= 5) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(leafPos, Blocks.DARK_OAK_LEAVES.defaultBlockState(), 3);
                    }
                }
            }
        }
    }

    private void spawnCherryGroveMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = 2 + RANDOM.nextInt(3);

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType;
                switch (RANDOM.nextInt(4)) {
                    case 0: mobType = EntityType.RABBIT; break;
                    case 1: mobType = EntityType.SHEEP; break;
                    case 2: mobType = EntityType.PIG; break;
                    case 3: mobType = EntityType.FOX; break;
                    default: mobType = EntityType.RABBIT;
                }

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnSavannaMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = 2 + RANDOM.nextInt(3);

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType;
                switch (RANDOM.nextInt(4)) {
                    case 0: mobType = EntityType.HORSE; break;
                    case 1: mobType = EntityType.LLAMA; break;
                    case 2: mobType = EntityType.COW; break;
                    case 3: mobType = EntityType.GOAT; break;
                    default: mobType = EntityType.HORSE;
                }

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnVolcanicMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = 1 + RANDOM.nextInt(2);

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType;
                switch (RANDOM.nextInt(3)) {
                    case 0: mobType = EntityType.BLAZE; break;
                    case 1: mobType = EntityType.MAGMA_CUBE; break;
                    case 2: mobType = EntityType.STRIDER; break;
                    default: mobType = EntityType.BLAZE;
                }

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnCoralReefMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = 2 + RANDOM.nextInt(3);

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Sea mobs spawn in the water layer at y 64; a coral or kelp there skips the spot.
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    64,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.getBlockState(spawnPos).getBlock() == Blocks.WATER) {
                EntityType<?> mobType;
                switch (RANDOM.nextInt(4)) {
                    case 0: mobType = EntityType.TROPICAL_FISH; break;
                    case 1: mobType = EntityType.PUFFERFISH; break;
                    case 2: mobType = EntityType.DOLPHIN; break;
                    case 3: mobType = EntityType.TURTLE; break;
                    default: mobType = EntityType.TROPICAL_FISH;
                }

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnEnchantedForestMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = 1 + RANDOM.nextInt(2);

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType;
                switch (RANDOM.nextInt(4)) {
                    case 0: mobType = EntityType.ALLAY; break;
                    case 1: mobType = EntityType.VEX; break;
                    case 2: mobType = EntityType.BAT; break;
                    case 3: mobType = level.isNight() ? EntityType.PHANTOM : EntityType.ALLAY; break;
                    default: mobType = EntityType.ALLAY;
                }

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void generateMagicCrystal(ServerLevel level, BlockPos basePos) {
        int height = 2 + RANDOM.nextInt(3);

        for (int i = 0; i < height; i++) {
            BlockPos crystalPos = basePos.above(i);

            if (i == height - 1) {
                level.setBlock(crystalPos, Blocks.AMETHYST_CLUSTER.defaultBlockState(), 3);
            } else {
                BlockState[] crystals = {
                        Blocks.AMETHYST_BLOCK.defaultBlockState(),
                        Blocks.CRYING_OBSIDIAN.defaultBlockState(),
                        Blocks.GLOWSTONE.defaultBlockState()
                };
                level.setBlock(crystalPos, crystals[RANDOM.nextInt(crystals.length)], 3);
            }
        }
    }

    private void generateAcaciaTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 5 + RANDOM.nextInt(3);

        for (int i = 0; i < trunkHeight; i++) {
            BlockPos logPos = pos.above(i);
            if (i > 2 && RANDOM.nextDouble() < 0.4) {
                logPos = logPos.offset(RANDOM.nextInt(2) - 1, 0, RANDOM.nextInt(2) - 1);
            }
            level.setBlock(logPos, Blocks.ACACIA_LOG.defaultBlockState(), 3);
        }

        BlockPos leavesStart = pos.above(trunkHeight);
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = -1; y < 2; y++) {
                    if (Math.abs(x) + Math.abs(z) <= 3 - Math.abs(y)) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(leafPos, Blocks.ACACIA_LEAVES.defaultBlockState(), 3);
                    }
                }
            }
        }
    }

    private void generateCherryTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 6 + RANDOM.nextInt(3);
        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(pos.above(i), Blocks.CHERRY_LOG.defaultBlockState(), 3);
        }

        BlockPos leavesStart = pos.above(trunkHeight - 2);
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y < 4; y++) {
                    if (Math.abs(x) + Math.abs(z) + Math.abs(y) <= 4) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(leafPos, Blocks.CHERRY_LEAVES.defaultBlockState(), 3);

                        // 10% 的几率生成樱花小花
                        if (RANDOM.nextDouble() < 0.1) {
                            level.setBlock(leafPos, Blocks.PINK_PETALS.defaultBlockState(), 3);
                        }
                    }
                }
            }
        }
    }

    private static final ResourceKey<LootTable> SIMPLE_DUNGEON_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/simple_dungeon"));

    private static final ResourceKey<LootTable> PLAINS_HOUSE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_plains_house"));

    private static final ResourceKey<LootTable> MINESHAFT_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"));

    private static final ResourceKey<LootTable> STRONGHOLD_LIBRARY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/stronghold_library"));

    private static final ResourceKey<LootTable> DESERT_PYRAMID_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/desert_pyramid"));

    private static final ResourceKey<LootTable> UNDERWATER_RUIN_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/underwater_ruin_big"));

    private static final ResourceKey<LootTable> JUNGLE_TEMPLE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/jungle_temple"));

    private static final ResourceKey<LootTable> BASTION_TREASURE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_treasure"));

    private static final ResourceKey<LootTable> ANCIENT_CITY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/ancient_city"));

    private static final ResourceKey<LootTable> END_CITY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/end_city_treasure"));

    private static final ResourceKey<LootTable> NETHER_BRIDGE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/nether_bridge"));

    private static final ResourceKey<LootTable> SHIPWRECK_TREASURE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/shipwreck_treasure"));

    private static final ResourceKey<LootTable> PILLAGER_OUTPOST_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/pillager_outpost"));

    private static final ResourceKey<LootTable> CHERRY_GROVE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_plains_house"));

    private static final ResourceKey<LootTable> SAVANNA_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_savanna_house"));

    private static final ResourceKey<LootTable> VOLCANIC_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_treasure"));

    private static final ResourceKey<LootTable> CORAL_REEF_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/shipwreck_treasure"));

    private static final ResourceKey<LootTable> ENCHANTED_FOREST_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/stronghold_library"));

    private static final ResourceKey<LootTable> QUARTZ_DESERT_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/desert_pyramid"));

    private static final ResourceKey<LootTable> EMERALD_VEIN_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_toolsmith"));

    private static final ResourceKey<LootTable> HAUNTED_SWAMP_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/simple_dungeon"));

    private static final ResourceKey<LootTable> MECHANICAL_FACTORY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"));

    private static final ResourceKey<LootTable> SKY_ISLAND_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/end_city_treasure"));

    private static final ResourceKey<LootTable> REDSTONE_CANYON_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/desert_pyramid"));

    private static final ResourceKey<LootTable> FROZEN_CAVE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/igloo_chest"));

    private static final ResourceKey<LootTable> BAMBOO_FOREST_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/jungle_temple"));

    private static final ResourceKey<LootTable> OBSIDIAN_SPIKES_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/ruined_portal"));

    private static final ResourceKey<LootTable> PRISMARINE_REEF_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/underwater_ruin_small"));

    private static final ResourceKey<LootTable> COPPER_HILLS_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/trial_chambers/supply"));

    private static final ResourceKey<LootTable> SOUL_VALLEY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_other"));

    private static final ResourceKey<LootTable> MESA_PLATEAU_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"));

    private static final ResourceKey<LootTable> DEEP_DARK_TRENCH_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/ancient_city"));

    private static final ResourceKey<LootTable> HONEY_GARDEN_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_plains_house"));

    private static final ResourceKey<LootTable> BASALT_DELTA_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_bridge"));

    private static final ResourceKey<LootTable> WARPED_FOREST_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_other"));

    private static final ResourceKey<LootTable> CRIMSON_FOREST_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_hoglin_stable"));

    private static final ResourceKey<LootTable> SLIME_PIT_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/simple_dungeon"));

    private static final ResourceKey<LootTable> DRIPSTONE_CAVES_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"));

    private static final ResourceKey<LootTable> LUSH_CAVES_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"));

    private static final ResourceKey<LootTable> LAPIS_CAVERN_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"));

    private static final ResourceKey<LootTable> FIREFLY_FOREST_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/woodland_mansion"));

    private static final ResourceKey<LootTable> DIAMOND_VEIN_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/buried_treasure"));

    private static final ResourceKey<LootTable> PRISMARINE_PALACE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/underwater_ruin_big"));

    private static final ResourceKey<LootTable> COBWEB_MAZE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/stronghold_corridor"));

    private static final ResourceKey<LootTable> LAVA_FALLS_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/ruined_portal"));

    private static final ResourceKey<LootTable> RAINBOW_CRYSTAL_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/ancient_city_ice_box"));

    private static final ResourceKey<LootTable> FROZEN_TEMPLE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/igloo_chest"));

    private static final ResourceKey<LootTable> REDSTONE_LAB_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/jungle_temple"));

    private static final ResourceKey<LootTable> GHOST_SHIP_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/shipwreck_treasure"));

    private static final ResourceKey<LootTable> GOLDEN_TEMPLE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/desert_pyramid"));

    private static final ResourceKey<LootTable> SILVER_MINE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/abandoned_mineshaft"));

    private static final ResourceKey<LootTable> CRYSTAL_CAVE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/stronghold_crossing"));

    private static final ResourceKey<LootTable> DRAGON_LAIR_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/end_city_treasure"));

    private static final ResourceKey<LootTable> WITCH_HUT_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_temple"));

    private static final ResourceKey<LootTable> PIRATE_COVE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/buried_treasure"));

    private static final ResourceKey<LootTable> DWARVEN_FORTRESS_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_toolsmith"));

    private static final ResourceKey<LootTable> ELF_SANCTUARY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/woodland_mansion"));

    private static final ResourceKey<LootTable> GOBLIN_MARKET_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_cartographer"));

    private static final ResourceKey<LootTable> TROLL_BRIDGE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_bridge"));

    private static final ResourceKey<LootTable> FAIRY_RING_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_shepherd"));

    private static final ResourceKey<LootTable> GIANT_CAMP_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/pillager_outpost"));

    private static final ResourceKey<LootTable> MERMAID_COVE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/underwater_ruin_small"));

    private static final ResourceKey<LootTable> PHOENIX_NEST_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/ruined_portal"));

    private static final ResourceKey<LootTable> GRIFFIN_AERIE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_fletcher"));

    private static final ResourceKey<LootTable> UNICORN_MEADOW_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_plains_house"));

    private static final ResourceKey<LootTable> DRAGON_BONE_YARD_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/simple_dungeon"));

    private static final ResourceKey<LootTable> DEMON_GATE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/nether_bridge"));

    private static final ResourceKey<LootTable> ANGEL_TOWER_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/end_city_treasure"));

    private static final ResourceKey<LootTable> VAMPIRE_CASTLE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/woodland_mansion"));

    private static final ResourceKey<LootTable> WEREWOLF_DEN_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_butcher"));

    private static final ResourceKey<LootTable> ZOMBIE_GRAVEYARD_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/simple_dungeon"));

    private static final ResourceKey<LootTable> SKELETON_TOMB_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/desert_pyramid"));

    private static final ResourceKey<LootTable> CREEPER_CRATER_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/simple_dungeon"));

    private static final ResourceKey<LootTable> ENDERMAN_PORTAL_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/stronghold_corridor"));

    private static final ResourceKey<LootTable> SILVERFISH_NEST_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/stronghold_crossing"));

    private static final ResourceKey<LootTable> BLAZE_SPIRE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/nether_bridge"));

    private static final ResourceKey<LootTable> GHAST_TOWER_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_other"));

    private static final ResourceKey<LootTable> WITHER_ROSE_GARDEN_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/nether_bridge"));

    private static final ResourceKey<LootTable> ELDER_GUARDIAN_SHRINE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/underwater_ruin_big"));

    private static final ResourceKey<LootTable> EVOKER_SUMMONING_CIRCLE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/woodland_mansion"));

    private static final ResourceKey<LootTable> RAVAGER_ARENA_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/pillager_outpost"));

    private static final ResourceKey<LootTable> VINDICATOR_TRAINING_GROUND_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/woodland_mansion"));

    private static final ResourceKey<LootTable> ILLUSIONER_MAZE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/woodland_mansion"));

    private static final ResourceKey<LootTable> PILLAGER_TOWER_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/pillager_outpost"));

    private static final ResourceKey<LootTable> WITCH_BREWERY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_temple"));

    private static final ResourceKey<LootTable> ALCHEMIST_LAB_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_temple"));

    private static final ResourceKey<LootTable> ENCHANTER_TOWER_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/stronghold_library"));

    private static final ResourceKey<LootTable> LIBRARY_OF_KNOWLEDGE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/stronghold_library"));

    private static final ResourceKey<LootTable> SMITHY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_weaponsmith"));

    private static final ResourceKey<LootTable> ARMORY_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_armorer"));

    private static final ResourceKey<LootTable> TREASURE_VAULT_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/buried_treasure"));

    private static final ResourceKey<LootTable> ROYAL_PALACE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/bastion_treasure"));

    private static final ResourceKey<LootTable> ANCIENT_RUINS_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/jungle_temple"));

    private static final ResourceKey<LootTable> FORGOTTEN_TEMPLE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/jungle_temple"));

    private static final ResourceKey<LootTable> MYSTIC_GROVE_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            ResourceLocation.withDefaultNamespace("chests/village/village_temple"));

    // Приватные методы
    private ResourceKey<LootTable> getLootTableForBiome(String biomeType) {
        return switch (biomeType) {
            case "plains" -> PLAINS_HOUSE_LOOT;
            case "forest" -> MINESHAFT_LOOT;
            case "mountain" -> STRONGHOLD_LIBRARY_LOOT;
            case "desert" -> DESERT_PYRAMID_LOOT;
            case "lake" -> UNDERWATER_RUIN_LOOT;
            case "jungle" -> JUNGLE_TEMPLE_LOOT;
            case "mushroom" -> BASTION_TREASURE_LOOT;
            case "nether" -> NETHER_BRIDGE_LOOT;
            case "end" -> END_CITY_LOOT;
            case "swamp" -> SHIPWRECK_TREASURE_LOOT;
            case "flower_forest" -> PILLAGER_OUTPOST_LOOT;
            case "ancient_city" -> ANCIENT_CITY_LOOT;
            case "cherry_grove" -> CHERRY_GROVE_LOOT;
            case "savanna" -> SAVANNA_LOOT;
            case "volcanic" -> VOLCANIC_LOOT;
            case "coral_reef" -> CORAL_REEF_LOOT;
            case "enchanted_forest" -> ENCHANTED_FOREST_LOOT;
            case "quartz_desert" -> QUARTZ_DESERT_LOOT;
            case "emerald_vein" -> EMERALD_VEIN_LOOT;
            case "haunted_swamp" -> HAUNTED_SWAMP_LOOT;
            case "mechanical_factory" -> MECHANICAL_FACTORY_LOOT;
            case "sky_island" -> SKY_ISLAND_LOOT;
            case "redstone_canyon" -> REDSTONE_CANYON_LOOT;
            case "frozen_cave" -> FROZEN_CAVE_LOOT;
            case "bamboo_forest" -> BAMBOO_FOREST_LOOT;
            case "obsidian_spikes" -> OBSIDIAN_SPIKES_LOOT;
            case "prismarine_reef" -> PRISMARINE_REEF_LOOT;
            case "copper_hills" -> COPPER_HILLS_LOOT;
            case "soul_valley" -> SOUL_VALLEY_LOOT;
            case "mesa_plateau" -> MESA_PLATEAU_LOOT;
            case "deep_dark_trench" -> DEEP_DARK_TRENCH_LOOT;
            case "honey_garden" -> HONEY_GARDEN_LOOT;
            case "basalt_delta" -> BASALT_DELTA_LOOT;
            case "warped_forest" -> WARPED_FOREST_LOOT;
            case "crimson_forest" -> CRIMSON_FOREST_LOOT;
            case "slime_pit" -> SLIME_PIT_LOOT;
            case "dripstone_caves" -> DRIPSTONE_CAVES_LOOT;
            case "lush_caves" -> LUSH_CAVES_LOOT;
            case "lapis_cavern" -> LAPIS_CAVERN_LOOT;
            case "firefly_forest" -> FIREFLY_FOREST_LOOT;
            case "diamond_vein" -> DIAMOND_VEIN_LOOT;
            case "prismarine_palace" -> PRISMARINE_PALACE_LOOT;
            case "cobweb_maze" -> COBWEB_MAZE_LOOT;
            case "lava_falls" -> LAVA_FALLS_LOOT;
            case "rainbow_crystal" -> RAINBOW_CRYSTAL_LOOT;
            case "frozen_temple" -> FROZEN_TEMPLE_LOOT;
            case "redstone_lab" -> REDSTONE_LAB_LOOT;
            case "ghost_ship" -> GHOST_SHIP_LOOT;
            case "golden_temple" -> GOLDEN_TEMPLE_LOOT;
            case "silver_mine" -> SILVER_MINE_LOOT;
            case "crystal_cave" -> CRYSTAL_CAVE_LOOT;
            case "dragon_lair" -> DRAGON_LAIR_LOOT;
            case "witch_hut" -> WITCH_HUT_LOOT;
            case "pirate_cove" -> PIRATE_COVE_LOOT;
            case "dwarven_fortress" -> DWARVEN_FORTRESS_LOOT;
            case "elf_sanctuary" -> ELF_SANCTUARY_LOOT;
            case "goblin_market" -> GOBLIN_MARKET_LOOT;
            case "troll_bridge" -> TROLL_BRIDGE_LOOT;
            case "fairy_ring" -> FAIRY_RING_LOOT;
            case "giant_camp" -> GIANT_CAMP_LOOT;
            case "mermaid_cove" -> MERMAID_COVE_LOOT;
            case "phoenix_nest" -> PHOENIX_NEST_LOOT;
            case "griffin_aerie" -> GRIFFIN_AERIE_LOOT;
            case "unicorn_meadow" -> UNICORN_MEADOW_LOOT;
            case "dragon_bone_yard" -> DRAGON_BONE_YARD_LOOT;
            case "demon_gate" -> DEMON_GATE_LOOT;
            case "angel_tower" -> ANGEL_TOWER_LOOT;
            case "vampire_castle" -> VAMPIRE_CASTLE_LOOT;
            case "werewolf_den" -> WEREWOLF_DEN_LOOT;
            case "zombie_graveyard" -> ZOMBIE_GRAVEYARD_LOOT;
            case "skeleton_tomb" -> SKELETON_TOMB_LOOT;
            case "creeper_crater" -> CREEPER_CRATER_LOOT;
            case "enderman_portal" -> ENDERMAN_PORTAL_LOOT;
            case "silverfish_nest" -> SILVERFISH_NEST_LOOT;
            case "blaze_spire" -> BLAZE_SPIRE_LOOT;
            case "ghast_tower" -> GHAST_TOWER_LOOT;
            case "wither_rose_garden" -> WITHER_ROSE_GARDEN_LOOT;
            case "elder_guardian_shrine" -> ELDER_GUARDIAN_SHRINE_LOOT;
            case "evoker_summoning_circle" -> EVOKER_SUMMONING_CIRCLE_LOOT;
            case "ravager_arena" -> RAVAGER_ARENA_LOOT;
            case "vindicator_training_ground" -> VINDICATOR_TRAINING_GROUND_LOOT;
            case "illusioner_maze" -> ILLUSIONER_MAZE_LOOT;
            case "pillager_tower" -> PILLAGER_TOWER_LOOT;
            case "witch_brewery" -> WITCH_BREWERY_LOOT;
            case "alchemist_lab" -> ALCHEMIST_LAB_LOOT;
            case "enchanter_tower" -> ENCHANTER_TOWER_LOOT;
            case "library_of_knowledge" -> LIBRARY_OF_KNOWLEDGE_LOOT;
            case "smithy" -> SMITHY_LOOT;
            case "armory" -> ARMORY_LOOT;
            case "treasure_vault" -> TREASURE_VAULT_LOOT;
            case "royal_palace" -> ROYAL_PALACE_LOOT;
            case "ancient_ruins" -> ANCIENT_RUINS_LOOT;
            case "forgotten_temple" -> FORGOTTEN_TEMPLE_LOOT;
            case "mystic_grove" -> MYSTIC_GROVE_LOOT;
            case "celestial_observatory" -> CELESTIAL_OBSERVATORY_LOOT;
            default -> SIMPLE_DUNGEON_LOOT;
        };
    }

    private void spawnPlainsMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.COW;
                    case 1 -> EntityType.SHEEP;
                    case 2 -> EntityType.PIG;
                    case 3 -> EntityType.CHICKEN;
                    default -> EntityType.COW;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnForestMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.WOLF;
                    case 1 -> EntityType.FOX;
                    case 2 -> EntityType.RABBIT;
                    case 3 -> EntityType.BEE;
                    default -> EntityType.WOLF;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnMountainMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.GOAT;
                    case 1 -> EntityType.LLAMA;
                    case 2 -> EntityType.SHEEP;
                    case 3 -> EntityType.COW;
                    default -> EntityType.GOAT;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnDesertMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.RABBIT;
                    case 1 -> EntityType.HUSK;
                    case 2 -> EntityType.CAMEL;
                    case 3 -> level.isNight() ? EntityType.SKELETON : EntityType.RABBIT;
                    default -> EntityType.RABBIT;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Same layout with water mobs, which spawn in the lake's water at y 64. A spot without water
     * is skipped.
     */
    private void spawnLakeMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 64, chunkPos.getMinBlockZ() + z);
            if (level.getBlockState(spawnPos).getBlock() == Blocks.WATER) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.COD;
                    case 1 -> EntityType.SALMON;
                    case 2 -> EntityType.SQUID;
                    case 3 -> EntityType.FROG;
                    default -> EntityType.COD;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * Has the same layout and night rule as spawnDesertMobs, with a stray in place of the
     * skeleton. The snow layer fills y 65, so the spot needs y 66 and the block above it empty.
     */
    private void spawnSnowyMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.above())) {
                EntityType mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.RABBIT;
                    case 1 -> EntityType.POLAR_BEAR;
                    case 2 -> EntityType.FOX;
                    case 3 -> level.isNight() ? EntityType.STRAY : EntityType.RABBIT;
                    default -> EntityType.RABBIT;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnJungleMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2;

        for (int i = 0; i < mobCount; ++i) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType mobType = switch (RANDOM.nextInt(5)) {
                    case 0 -> EntityType.PARROT;
                    case 1 -> EntityType.OCELOT;
                    case 2 -> EntityType.PANDA;
                    case 3 -> EntityType.CHICKEN;
                    case 4 -> level.isNight() ? EntityType.SPIDER : EntityType.PARROT;
                    default -> EntityType.PARROT;
                };
                this.spawnMob(level, mobType, spawnPos);
            }
        }
    }

    // Mobs and animals
    private void spawnMushroomMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1; // 1-2 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                spawnMob(level, EntityType.MOOSHROOM, spawnPos);
            }
        }
    }
    private void spawnNetherMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2; // 2-4 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.ZOMBIFIED_PIGLIN;
                    case 1 -> EntityType.MAGMA_CUBE;
                    case 2 -> EntityType.GHAST;
                    case 3 -> EntityType.PIGLIN;
                    default -> EntityType.ZOMBIFIED_PIGLIN;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnEndMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1; // 1-2 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.ENDERMAN;
                    case 1 -> EntityType.SHULKER;
                    case 2 -> EntityType.ENDERMITE;
                    default -> EntityType.ENDERMAN;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnSwampMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2; // 2-4 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.SLIME;
                    case 1 -> EntityType.FROG;
                    case 2 -> EntityType.WITCH;
                    case 3 -> level.isNight() ? EntityType.ZOMBIE : EntityType.FROG;
                    default -> EntityType.SLIME;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnBadlandsMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2; // 2-4 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.RABBIT;
                    case 1 -> EntityType.HORSE;
                    case 2 -> EntityType.HUSK;
                    case 3 -> level.isNight() ? EntityType.SKELETON : EntityType.RABBIT;
                    default -> EntityType.RABBIT;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnFlowerForestMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2; // 2-4 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.BEE;
                    case 1 -> EntityType.RABBIT;
                    case 2 -> EntityType.SHEEP;
                    case 3 -> EntityType.COW;
                    default -> EntityType.BEE;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnIceSpikesMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1; // 1-2 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.POLAR_BEAR;
                    case 1 -> EntityType.RABBIT;
                    case 2 -> level.isNight() ? EntityType.STRAY : EntityType.POLAR_BEAR;
                    default -> EntityType.POLAR_BEAR;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnAncientCityMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1; // 1-2 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;

            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                spawnMob(level, EntityType.WARDEN, spawnPos);
            }
        }
    }

    private void spawnMob(ServerLevel level, EntityType<?> mobType, BlockPos pos) {
        try {
            Entity entity = mobType.create(level);
            if (entity != null) {
                entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                level.addFreshEntity(entity);
            }
        } catch (Exception e) {
            logger.error("Failed to spawn {} at {}", mobType, pos, e);
        }
    }

    private void generateGoldenTempleChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);
        // Строим платформу
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                buildPlatformColumn(level, basePos); // Основание

                // Поверхность
                if (x == 7 || x == 8 || z == 7 || z == 8) {
                    level.setBlock(basePos.above(5), Blocks.GOLD_BLOCK.defaultBlockState(), 3); // Золотой крест через центр
                } else {
                    level.setBlock(basePos.above(5), Blocks.SANDSTONE.defaultBlockState(), 3); // Основной материал
                }
            }
        }

        // 7x7 стены
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 75; y++) { // 9 блоков высотой (66-74)
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    if (Math.abs(dx) == 3 || Math.abs(dz) == 3) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.SANDSTONE.defaultBlockState(), 3);
                    }
                }
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "golden_temple");
        }
    }

    private void generateSilverMineChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);
        // Строительство платформы
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                buildPlatformColumn(level, basePos); // Основание

                // Каменный слой поверхности
                level.setBlock(basePos.above(5), Blocks.STONE.defaultBlockState(), 3);

                // Случайные жилы руды (10% шанс)
                if (RANDOM.nextDouble() < 0.1) {
                    level.setBlock(basePos.above(6),
                            Blocks.IRON_ORE.defaultBlockState(), 3);
                }
            }
        }

        // Несколько гарантированных рудных жил
        for (int i = 0; i < 3; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos orePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Уровень платформы + 1
                    chunkPos.getMinBlockZ() + z
            );
            level.setBlock(orePos, Blocks.GOLD_ORE.defaultBlockState(), 3);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "silver_mine");
        }
    }

    private void generateCrystalCaveChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);
        // Создаем кристальную платформу
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Основа платформы
                buildPlatformColumn(level, basePos);

                // Поверхность - аметистовые блоки
                level.setBlock(basePos.above(5), Blocks.AMETHYST_BLOCK.defaultBlockState(), 3);
            }
        }

        // Добавляем случайные кристаллы на платформе
        for (int i = 0; i < 5; i++) {
            int x = RANDOM.nextInt(12) + 2; // Избегаем краев
            int z = RANDOM.nextInt(12) + 2;

            BlockPos crystalPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Уровень платформы + 1
                    chunkPos.getMinBlockZ() + z
            );

            level.setBlock(crystalPos, Blocks.AMETHYST_CLUSTER.defaultBlockState(), 3);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "crystal_cave");
        }
    }

    private void generateDragonLairChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);
        // Генерация базальтовой платформы
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Поверхность - базальт
                level.setBlock(basePos.above(5), Blocks.BASALT.defaultBlockState(), 3);
            }
        }

        // Драконье яйцо в центре
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        for (int y = 66; y < 72; y++) { // Столб высотой 6 блоков
            level.setBlock(new BlockPos(centerX, y, centerZ),
                    Blocks.DRAGON_EGG.defaultBlockState(), 3);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "dragon_lair");
        }
    }

    private void generateWitchHutChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Основа в виде подзола
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Земля под избушкой
                level.setBlock(basePos.above(5), Blocks.PODZOL.defaultBlockState(), 3);
            }
        }

        // Маленькая избушка из ели
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // Сплошной сруб избушки 5x5
        for (int y = 66; y < 70; y++) { // 4 блока высотой
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.SPRUCE_PLANKS.defaultBlockState(), 3);
                    }
                }
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "witch_hut");
        }
    }

    private void generatePirateCoveChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Основа в виде песка
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Песок
                level.setBlock(basePos.above(5), Blocks.SAND.defaultBlockState(), 3);
            }
        }

        // Пиратский корабль
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // Корпус корабля
        for (int y = 66; y < 71; y++) { // 5 блоков высотой
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    if (Math.abs(dx) <= 3 && Math.abs(dz) <= 3) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.OAK_PLANKS.defaultBlockState(), 3);
                    }
                }
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "pirate_cove");
        }
    }
    private void generateDwarvenFortressChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Основа в виде глубинного сланца
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Глубинный сланец
                level.setBlock(basePos.above(5), Blocks.DEEPSLATE.defaultBlockState(), 3);
            }
        }

        // Крепость в центре чанка
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // Сплошной блок крепости 5x5
        for (int y = 66; y < 74; y++) { // 8 блоков высотой
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.COBBLESTONE.defaultBlockState(), 3);
                    }
                }
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "dwarven_fortress");
        }
    }

    private void generateElfSanctuaryChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Создаем траву
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Трава на уровне поверхности
                level.setBlock(basePos.above(5), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
            }
        }

        // Древние деревья
        for (int i = 0; i < 4; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;

            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Уровень платформы + 1
                    chunkPos.getMinBlockZ() + z
            );
            generateDarkOakTree(level, treePos);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "elf_sanctuary");
        }
    }
    private void generateGoblinMarketChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);
        // Покрываем платформу теракотой
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60,
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Сухие участки (теракота)
                level.setBlock(basePos.above(5),
                        Blocks.TERRACOTTA.defaultBlockState(), 3);
            }
        }

        // Торговые прилавки из бочек
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        for (int y = 66; y < 70; y++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                            Blocks.BARREL.defaultBlockState(), 3);
                }
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "goblin_market");
        }
    }
    private void generateTrollBridgeChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Создаем грубую землю
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60,
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Грубая земля
                level.setBlock(basePos.above(5),
                        Blocks.COARSE_DIRT.defaultBlockState(), 3);
            }
        }

        // Каменный мост в центре
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                level.setBlock(new BlockPos(centerX + dx, 66, centerZ + dz),
                        Blocks.STONE_BRICKS.defaultBlockState(), 3);
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "troll_bridge");
        }
    }
    private void generateFairyRingChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Создаем мицелий
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60,
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Мистический мицелий
                level.setBlock(basePos.above(5),
                        Blocks.MYCELIUM.defaultBlockState(), 3);
            }
        }

        // Магическое кольцо в центре
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // Грибное кольцо из 8 грибов радиусом 3
        for (int i = 0; i < 8; i++) {
            double angle = i * Math.PI / 4;
            int x = centerX + (int)(Math.cos(angle) * 3);
            int z = centerZ + (int)(Math.sin(angle) * 3);

            BlockPos mushroomPos = new BlockPos(x, 66, z);
            level.setBlock(mushroomPos,
                    Blocks.RED_MUSHROOM.defaultBlockState(), 3);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "fairy_ring");
        }
    }

    private void generateGiantCampChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.DIRT.defaultBlockState(), 3);
            }
        }

        // Большие деревья как палатки
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 73; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.OAK_LOG.defaultBlockState(), 3);
                    }
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "giant_camp");
        }
    }

    private void generateMermaidCoveChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.SAND.defaultBlockState(), 3);

                // Водяные блоки
                if (RANDOM.nextDouble() < 0.3) {
                    level.setBlock(basePos.above(6), Blocks.WATER.defaultBlockState(), 3);
                }
            }
        }

        // Морские огурцы
        for (int i = 0; i < 3; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos coralPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(coralPos, Blocks.SEA_PICKLE.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "mermaid_cove");
        }
    }

    private void generatePhoenixNestChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.MAGMA_BLOCK.defaultBlockState(), 3);
            }
        }

        // Гнездо феникса
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 72; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.NETHERRACK.defaultBlockState(), 3);
                    }
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "phoenix_nest");
        }
    }

    private void generateGriffinAerieChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.SNOW_BLOCK.defaultBlockState(), 3);
            }
        }

        // Скала
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 73; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.STONE.defaultBlockState(), 3);
                    }
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "griffin_aerie");
        }
    }

    private void generateUnicornMeadowChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
            }
        }

        // Одуванчики
        for (int i = 0; i < 8; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos flowerPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(flowerPos, Blocks.DANDELION.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "unicorn_meadow");
        }
    }

    private void generateDragonBoneYardChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.BONE_BLOCK.defaultBlockState(), 3);
            }
        }

        // Черепа скелетов
        for (int i = 0; i < 3; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos bonePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(bonePos, Blocks.SKELETON_SKULL.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "dragon_bone_yard");
        }
    }

    private void generateDemonGateChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.BLACKSTONE.defaultBlockState(), 3);
            }
        }

        // Врата ада
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 72; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.NETHER_BRICKS.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Портал
        level.setBlock(new BlockPos(centerX, 66, centerZ),
                Blocks.NETHER_PORTAL.defaultBlockState(), 3);

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "demon_gate");
        }
    }

    private void generateAngelTowerChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.WHITE_WOOL.defaultBlockState(), 3);
            }
        }

        // Башня
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 76; y++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                            Blocks.QUARTZ_BLOCK.defaultBlockState(), 3);
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "angel_tower");
        }
    }

    private void generateVampireCastleChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.COARSE_DIRT.defaultBlockState(), 3);
            }
        }

        // Замок
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 74; y++) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    if (Math.abs(dx) <= 3 && Math.abs(dz) <= 3) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.DARK_OAK_PLANKS.defaultBlockState(), 3);
                    }
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "vampire_castle");
        }
    }

    private void generateWerewolfDenChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.PODZOL.defaultBlockState(), 3);
            }
        }

        // Логово
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 71; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.SPRUCE_LOG.defaultBlockState(), 3);
                    }
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "werewolf_den");
        }
    }

    private void generateZombieGraveyardChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
            }
        }

        // Могилы
        for (int i = 0; i < 4; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos gravePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(gravePos, Blocks.COBBLESTONE.defaultBlockState(), 3);
            level.setBlock(gravePos.above(), Blocks.COBBLESTONE_WALL.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "zombie_graveyard");
        }
    }

    private void generateSkeletonTombChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.SANDSTONE.defaultBlockState(), 3);
            }
        }

        // Гробница
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 72; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.SMOOTH_SANDSTONE.defaultBlockState(), 3);
                    }
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "skeleton_tomb");
        }
    }

    private void generateCreeperCraterChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.DIRT.defaultBlockState(), 3);
            }
        }

        // Слой динамита в центре
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                if (Math.abs(dx) <= 3 && Math.abs(dz) <= 3) {
                    level.setBlock(new BlockPos(centerX + dx, 66, centerZ + dz),
                            Blocks.TNT.defaultBlockState(), 3);
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "creeper_crater");
        }
    }

    private void generateEndermanPortalChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.END_STONE.defaultBlockState(), 3);
            }
        }

        // Обсидиановый блок
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 72; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.OBSIDIAN.defaultBlockState(), 3);
                    }
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "enderman_portal");
        }
    }

    private void generateSilverfishNestChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.INFESTED_STONE.defaultBlockState(), 3);
            }
        }

        // Гнезда
        for (int i = 0; i < 3; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos nestPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(nestPos, Blocks.INFESTED_COBBLESTONE.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "silverfish_nest");
        }
    }

    private void generateBlazeSpireChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.NETHERRACK.defaultBlockState(), 3);
            }
        }

        // Шпиль
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 76; y++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                            Blocks.NETHER_BRICKS.defaultBlockState(), 3);
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "blaze_spire");
        }
    }

    private void generateGhastTowerChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.SOUL_SAND.defaultBlockState(), 3);
            }
        }

        // Башня
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 75; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.SOUL_SOIL.defaultBlockState(), 3);
                    }
                }
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "ghast_tower");
        }
    }

    private void generateWitherRoseGardenChunk(ServerLevel level, ChunkPos chunkPos) {
        clearVanillaTerrain(level, chunkPos);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.SOUL_SOIL.defaultBlockState(), 3);
            }
        }

        // Цветы Иссушителя
        for (int i = 0; i < 8; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos rosePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(rosePos, Blocks.WITHER_ROSE.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "wither_rose_garden");
        }
    }

    private void generateElderGuardianShrineChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build base platform
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);

                // Add prismarine surface layer
                level.setBlock(basePos.above(5), Blocks.PRISMARINE.defaultBlockState(), 3);
            }
        }

        // Fill a solid block of sea lanterns in the center
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 72; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(
                            new BlockPos(centerX + dx, y, centerZ + dz),
                            Blocks.SEA_LANTERN.defaultBlockState(),
                            3
                        );
                    }
                }
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "elder_guardian_shrine");
        }
    }

    private void generateEvokerSummoningCircleChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build cobblestone base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.COBBLESTONE.defaultBlockState(), 3);
            }
        }

        // Place eight blocks in a circle of radius 3 around the center
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int i = 0; i < 8; i++) {
            double angle = i * Math.PI / 4.0;
            int x = centerX + (int)(Math.cos(angle) * 3.0);
            int z = centerZ + (int)(Math.sin(angle) * 3.0);
            
            BlockPos circlePos = new BlockPos(x, 66, z);
            level.setBlock(circlePos, Blocks.DARK_PRISMARINE.defaultBlockState(), 3);
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "evoker_summoning_circle");
        }
    }

    private void generateRavagerArenaChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build dirt arena floor
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.COARSE_DIRT.defaultBlockState(), 3);
            }
        }

        // Fill a solid block of stone bricks in the center
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 71; y++) {
            for (int dx = -4; dx <= 4; dx++) {
                for (int dz = -4; dz <= 4; dz++) {
                    if (Math.abs(dx) <= 4 && Math.abs(dz) <= 4) {
                        level.setBlock(
                            new BlockPos(centerX + dx, y, centerZ + dz),
                            Blocks.STONE_BRICKS.defaultBlockState(),
                            3
                        );
                    }
                }
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "ravager_arena");
        }
    }

    private void generateVindicatorTrainingGroundChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build training ground platform
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
            }
        }

        // Add training dummies (hay bales)
        for (int i = 0; i < 4; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos targetPos = new BlockPos(
                chunkPos.getMinBlockX() + x,
                66,
                chunkPos.getMinBlockZ() + z
            );
            level.setBlock(targetPos, Blocks.HAY_BLOCK.defaultBlockState(), 3);
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "vindicator_training_ground");
        }
    }

    private void generateIllusionerMazeChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build maze base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.DARK_OAK_PLANKS.defaultBlockState(), 3);
            }
        }

        // Add a grid of fence posts
        for (int x = 0; x < 16; x += 2) {
            for (int z = 0; z < 16; z += 2) {
                BlockPos wallPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
                );
                level.setBlock(wallPos, Blocks.DARK_OAK_FENCE.defaultBlockState(), 3);
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "illusioner_maze");
        }
    }

    private void generatePillagerTowerChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build tower base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.COARSE_DIRT.defaultBlockState(), 3);
            }
        }

        // Build main tower structure
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 76; y++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    level.setBlock(
                        new BlockPos(centerX + dx, y, centerZ + dz),
                        Blocks.STONE_BRICKS.defaultBlockState(),
                        3
                    );
                }
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "pillager_tower");
        }
    }

    private void generateWitchBreweryChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build foundation
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.PODZOL.defaultBlockState(), 3);
            }
        }

        // Add cauldrons
        for (int i = 0; i < 3; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos cauldronPos = new BlockPos(
                chunkPos.getMinBlockX() + x,
                66,
                chunkPos.getMinBlockZ() + z
            );
            level.setBlock(cauldronPos, Blocks.CAULDRON.defaultBlockState(), 3);
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "witch_brewery");
        }
    }

    private void generateAlchemistLabChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build lab base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.SMOOTH_STONE.defaultBlockState(), 3);
            }
        }

        // Fill a solid block of bookshelves in the center
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 70; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(
                            new BlockPos(centerX + dx, y, centerZ + dz),
                            Blocks.BOOKSHELF.defaultBlockState(),
                            3
                        );
                    }
                }
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "alchemist_lab");
        }
    }

    private void generateEnchanterTowerChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
            }
        }

        // Add enchanting table and bookshelves
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // Place enchanting table in center
        level.setBlock(
            new BlockPos(centerX, 66, centerZ),
            Blocks.ENCHANTING_TABLE.defaultBlockState(),
            3
        );

        // Place bookshelves at the corners
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                if (Math.abs(dx) == 2 && Math.abs(dz) == 2) {
                    if (RANDOM.nextDouble() < 0.7) { // 70% chance for bookshelf
                        BlockPos bookshelfPos = new BlockPos(
                            centerX + dx,
                            67,
                            centerZ + dz
                        );
                        level.setBlock(bookshelfPos, Blocks.BOOKSHELF.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "enchanter_tower");
        }
    }

    private void generateLibraryOfKnowledgeChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build library floor
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.OAK_PLANKS.defaultBlockState(), 3);
            }
        }

        // Add bookshelves in a grid
        for (int x = 2; x < 14; x += 3) {
            for (int z = 2; z < 14; z += 3) {
                BlockPos shelfPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
                );
                level.setBlock(shelfPos, Blocks.BOOKSHELF.defaultBlockState(), 3);
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "library_of_knowledge");
        }
    }

    private void generateSmithyChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build smithy base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.COBBLESTONE.defaultBlockState(), 3);
            }
        }

        // Add anvil and smithing table
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // Place smithing table
        level.setBlock(
            new BlockPos(centerX, 66, centerZ),
            Blocks.SMITHING_TABLE.defaultBlockState(),
            3
        );

        // Place anvil
        level.setBlock(
            new BlockPos(centerX, 66, centerZ + 1),
            Blocks.ANVIL.defaultBlockState(),
            3
        );

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "smithy");
        }
    }

    private void generateArmoryChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build armory base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.STONE_BRICKS.defaultBlockState(), 3);
            }
        }

        // Add weapon racks at random spots
        for (int i = 0; i < 4; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            
            // Weapon rack (represented by a stone brick block)
            BlockPos armorPos = new BlockPos(
                chunkPos.getMinBlockX() + x,
                66,
                chunkPos.getMinBlockZ() + z
            );
            level.setBlock(armorPos, Blocks.STONE_BRICKS.defaultBlockState(), 3);
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "armory");
        }
    }

    private void generateTreasureVaultChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build vault base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.GOLD_BLOCK.defaultBlockState(), 3);
            }
        }

        // Fill a solid block of iron in the center
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 72; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(
                            new BlockPos(centerX + dx, y, centerZ + dz),
                            Blocks.IRON_BLOCK.defaultBlockState(),
                            3
                        );
                    }
                }
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "treasure_vault");
        }
    }

    private void generateRoyalPalaceChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build palace base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.QUARTZ_BLOCK.defaultBlockState(), 3);
            }
        }

        // Fill a solid block of purpur in the center
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 76; y++) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    if (Math.abs(dx) <= 3 && Math.abs(dz) <= 3) {
                        level.setBlock(
                            new BlockPos(centerX + dx, y, centerZ + dz),
                            Blocks.PURPUR_BLOCK.defaultBlockState(),
                            3
                        );
                    }
                }
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "royal_palace");
        }
    }

    private void generateAncientRuinsChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build weathered ruins base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.COBBLESTONE.defaultBlockState(), 3);
            }
        }

        // Add broken pillars of random height
        for (int i = 0; i < 3; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            int height = RANDOM.nextInt(3) + 2;
            
            BlockPos ruinPos = new BlockPos(
                chunkPos.getMinBlockX() + x,
                66,
                chunkPos.getMinBlockZ() + z
            );
            
            for (int y = 0; y < height; y++) {
                level.setBlock(
                    ruinPos.above(y),
                    Blocks.STONE_BRICKS.defaultBlockState(),
                    3
                );
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "ancient_ruins");
        }
    }

    private void generateForgottenTempleChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build temple base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.MOSSY_COBBLESTONE.defaultBlockState(), 3);
            }
        }

        // Add temple structure
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 73; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(
                            new BlockPos(centerX + dx, y, centerZ + dz),
                            Blocks.STONE_BRICKS.defaultBlockState(),
                            3
                        );
                    }
                }
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "forgotten_temple");
        }
    }

    private void generateMysticGroveChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build grove base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.MYCELIUM.defaultBlockState(), 3);
            }
        }

        // Add mushrooms
        for (int i = 0; i < 5; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos shroomPos = new BlockPos(
                chunkPos.getMinBlockX() + x,
                66,
                chunkPos.getMinBlockZ() + z
            );
            level.setBlock(shroomPos, RANDOM.nextBoolean() ? 
                Blocks.RED_MUSHROOM.defaultBlockState() : 
                Blocks.BROWN_MUSHROOM.defaultBlockState(), 3);
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "mystic_grove");
        }
    }

    private void generateCelestialObservatoryChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build observatory base
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    60,
                    chunkPos.getMinBlockZ() + z
                );
                buildPlatformColumn(level, basePos);
                level.setBlock(basePos.above(5), Blocks.POLISHED_ANDESITE.defaultBlockState(), 3);
            }
        }

        // Add iron bar tower in the center
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        for (int y = 66; y < 78; y++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    level.setBlock(
                        new BlockPos(centerX + dx, y, centerZ + dz),
                        Blocks.IRON_BARS.defaultBlockState(),
                        3
                    );
                }
            }
        }

        // Generate loot chest if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "celestial_observatory");
        }
    }
}
