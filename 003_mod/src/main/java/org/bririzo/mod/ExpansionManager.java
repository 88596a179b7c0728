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
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.logging.log4j.Logger;

public class ExpansionManager {
    /**
     * This generator is shared and not derived from the world seed, so expansion layouts do not
     * follow the seed.
     */
    private static final Random RANDOM = new Random();
    
    private final Logger logger;
    private final ForgeConfigSpec.BooleanValue useFixedCenter;
    private final ForgeConfigSpec.IntValue startChunkRadius;
    private final ForgeConfigSpec.BooleanValue clearVanillaTerrain;
    private final ForgeConfigSpec.BooleanValue enableDailyExpansion;
    private final ForgeConfigSpec.IntValue expansionDistance;
    private final ForgeConfigSpec.BooleanValue spawnMobs;
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    // 所有地形生成器的引用，扩展区块时从中随机选择一个。
    private final List<BiConsumer<ServerLevel, ChunkPos>> terrainGenerators;

    /**
     * withDefaultNamespace puts this key in the minecraft namespace, naming the vanilla end city
     * treasure table.
     */
    private static final ResourceKey<LootTable> CELESTIAL_OBSERVATORY_LOOT = 
            ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("chests/end_city_treasure"));
    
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
            this::generateNewBiomeChunk,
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
    
    public void handleWorldLoad(ServerLevel level) {
        ExpansionData data = getExpansionData(level);
        initializeCenterAreaIfNeeded(level, data, new ChunkPos(0, 0));
    }

    public void handlePlayerJoin(ServerLevel level, ServerPlayer player) {
        ExpansionData data = getExpansionData(level);
        // Initialize first so that ensureSafeSpawn has a center to send the player to.
        initializeCenterAreaIfNeeded(level, data, new ChunkPos(player.blockPosition()));
        ensureSafeSpawn(level, player, data);
    }

    public void handlePlayerRespawn(ServerLevel level, ServerPlayer player) {
        ExpansionData data = getExpansionData(level);
        ensureSafeSpawn(level, player, data);
    }
    
    public void handleServerTick(MinecraftServer server) {
        for (ServerLevel level : server.getAllLevels()) {
            ExpansionData data = getExpansionData(level);
            // Levels whose center was never set up do not expand.
            if (!data.isInitialized()) continue;
            
            long currentTime = level.getDayTime();
            
            if ((boolean) enableDailyExpansion.get() && isSunrise(currentTime, data.getLastExpansionTime())) {
                performDailyExpansion(level, data);
                // Only the day index of this value is compared later, so storing the exact tick
                // still blocks a second run today. It is stored even when performDailyExpansion
                // caught an error, so a failed day is not retried.
                data.setLastExpansionTime(currentTime);
            }
        }
    }
    
    /**
     * Minecraft days are 24000 ticks long, so dividing gives the day index and the remainder gives
     * the time within that day. Expansion fires during the first 1200 ticks of a new day, which is
     * one minute at 20 ticks per second. Example: currentTime 48500 gives day 2 and daytime 500,
     * so this returns true if the last expansion was on day 1 or earlier.
     */
    private boolean isSunrise(long currentTime, long lastExpansionTime) {
        long currentDay = currentTime / 24000;
        long lastDay = lastExpansionTime / 24000;
        long daytime = currentTime % 24000;
        
        return currentDay > lastDay && daytime >= 0 && daytime < 1200;
    }
    
    private ExpansionData getExpansionData(ServerLevel level) {
        // The saved data is per level and stored under this name. Renaming the key makes existing
        // worlds start over with empty data.
        return level.getDataStorage().computeIfAbsent(ExpansionData.factory(), "dailyexpansion_data");
    }
    
    private void initializeCenterAreaIfNeeded(ServerLevel level, ExpansionData data, ChunkPos fallbackCenter) {
        if (data.isInitialized()) {
            return;
        }

        // With useFixedCenter off, the center is the caller's fallback: (0,0) from
        // handleWorldLoad, or the player's chunk from handlePlayerJoin.
        ChunkPos center = useFixedCenter.get() ? new ChunkPos(0, 0) : fallbackCenter;
        if (center == null) {
            logger.debug("Delaying center initialization until a player joins.");
            return;
        }

        data.setCenterPos(center);
        initializeCenterArea(level, center, data);
        // initializeCenterArea logs and swallows its own exceptions, so the flag is set even when
        // generation failed, and setup is not attempted again.
        data.setInitialized(true);
    }

    private void initializeCenterArea(ServerLevel level, ChunkPos centerPos, ExpansionData data) {
        try {
            Set<ChunkPos> generatedChunks = data.getGeneratedChunks();
            ChunkPos pos = new ChunkPos(centerPos.x, centerPos.z);
            // add returns false for a chunk already recorded, so a repeated call never rebuilds
            // the platform.
            if (generatedChunks.add(pos)) {
                generatePlatformChunk(level, pos, centerPos);
            }

            // Marks the data for saving. Without it the generated-chunk set would not be written
            // to disk.
            data.setDirty();
            logger.info("Initialized single center chunk at {}", centerPos);
        } catch (Exception e) {
            logger.error("Failed to initialize center area at {}", centerPos, e);
        }
    }

    private void generatePlatformChunk(ServerLevel level, ChunkPos chunkPos, ChunkPos centerPos) {
        try {
            clearVanillaTerrain(level, chunkPos);

            // Only the center chunk receives the spawn structure. Any other chunk passed here is
            // only cleared.
            if (chunkPos.equals(centerPos)) {
                BlockPos templatePos = chunkPos.getBlockAt(0,60, 0);
                generateStarting(level,  templatePos);
            }
        } catch (Exception e) {
            logger.error("Failed to generate platform chunk {}", chunkPos, e);
        }
    }

    /**
     * Builds a six-block column upward from basePos: bedrock, four stone, then grass at basePos+5.
     */
    private void buildPlatformColumn(ServerLevel level, BlockPos basePos) {
        level.setBlock(basePos, Blocks.BEDROCK.defaultBlockState(), 3);
        for (int y = 1; y <= 4; y++) {
            level.setBlock(basePos.above(y), Blocks.STONE.defaultBlockState(), 3);
        }
        level.setBlock(basePos.above(5), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
    }
    
    /**
     * Sets every block in the chunk's 16x16 footprint to air over the whole build range, one
     * setBlock per position. Over the overworld's -64 to 320 range that is 256 × 385 = 98,560
     * calls. Flag 3 makes each change update neighbours and reach clients.
     */
    private void clearVanillaTerrain(ServerLevel level, ChunkPos chunkPos) {
        if (!clearVanillaTerrain.get()) return;
        
        try {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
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
            // A failure midway leaves the chunk partly cleared, and the caller still goes on to
            // generate.
            logger.error("Failed to clear terrain in chunk {}", chunkPos, e);
        }
    }



    private void generateStarting(ServerLevel level, BlockPos surfacePos) {
        StructureTemplateManager manager = level.getStructureManager();

        // 1) 从 data/daily_expansion/structures/spawnchunk.nbt 加载
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("daily_expansion", "spawnchunk");
        Optional<StructureTemplate> opt = manager.get(id);
        // Without the template nothing is placed and the center chunk stays empty, but
        // initialization is still marked done.
        if (opt.isEmpty()) {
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
    
    private void ensureSafeSpawn(ServerLevel level, ServerPlayer player, ExpansionData data) {
        ChunkPos centerPos = data.getCenterPos();
        // Nothing happens until a center has been stored.
        if (centerPos == null) return;

        ChunkPos playerChunk = new ChunkPos(player.blockPosition());
        // Players in any generated chunk stay where they are. Only those outside the expanded area
        // are moved.
        if (data.getGeneratedChunks().contains(playerChunk)) return;

        BlockPos spawnPos = new BlockPos(centerPos.getMiddleBlockX(), 67, centerPos.getMiddleBlockZ());
        // Adding 0.5 puts the player in the middle of the block rather than on its corner. Yaw and
        // pitch are kept.
        player.teleportTo(
                level,
                spawnPos.getX() + 0.5,
                spawnPos.getY(),
                spawnPos.getZ() + 0.5,
                player.getYRot(),
                player.getXRot()
        );
    }
    
    
    private void performDailyExpansion(ServerLevel level, ExpansionData data) {
        try {
            Set<ChunkPos> generatedChunks = data.getGeneratedChunks();
            List<ChunkPos> expandableChunks = getExpandableChunks(generatedChunks);
            
            if (expandableChunks.isEmpty()) {
                logger.debug("No expandable chunks found for level {}", level.dimension().location());
                return;
            }
            
            // The configured value is used as a number of chunks, capped by the number of
            // candidates. Example: with only the center generated there are 4 candidates, so a
            // setting of 6 expands 4.
            int expansionCount = Math.min((int) expansionDistance.get(), expandableChunks.size());
            // Shuffling and then taking the first expansionCount entries picks a random subset
            // without repeats. The list comes from a HashSet and has no meaningful order of its
            // own.
            Collections.shuffle(expandableChunks, RANDOM);
            
            // Candidates are computed once, so chunks added in this pass do not make their own
            // neighbours eligible until the next expansion.
            for (int i = 0; i < expansionCount; i++) {
                ChunkPos chunkToExpand = expandableChunks.get(i);
                // The chunk is recorded before it is built. generateExpansionChunk catches its own
                // errors, so a chunk that failed still counts as generated and is never picked
                // again.
                generatedChunks.add(chunkToExpand);
                generateExpansionChunk(level, chunkToExpand);
            }
            
            data.setDirty();
            
            logger.info("Expanded {} chunks for level {}", expansionCount, level.dimension().location());
            
        } catch (Exception e) {
            logger.error("Failed to perform daily expansion in {}", level.dimension().location(), e);
        }
    }
    
    /**
     * Returns, once each, every ungenerated chunk that shares an edge with a generated one. An
     * empty set yields an empty list.
     */
    private List<ChunkPos> getExpandableChunks(Set<ChunkPos> generatedChunks) {
        ArrayList<ChunkPos> expandable = new ArrayList<>();
        HashSet<ChunkPos> candidates = new HashSet<>();
        
        for (ChunkPos generated : generatedChunks) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    // Keeps only the four edge neighbours. Diagonals have |x|+|z| of 2 and the
                    // chunk itself has 0.
                    if (Math.abs(x) + Math.abs(z) != 1) continue;
                    
                    ChunkPos candidate = new ChunkPos(generated.x + x, generated.z + z);
                    if (!generatedChunks.contains(candidate)) {
                        // The HashSet drops duplicates for chunks that border several generated
                        // ones.
                        candidates.add(candidate);
                    }
                }
            }
        }
        
        expandable.addAll(candidates);
        return expandable;
    }
    
    private void generateExpansionChunk(ServerLevel level, ChunkPos chunkPos) {
        try {
            // Clearing comes first so the generator builds into emptied space when the option is
            // on.
            clearVanillaTerrain(level, chunkPos);
            
            // Each generator has an equal 1/size chance, so adding an entry lowers the odds of all
            // the others.
            BiConsumer<ServerLevel, ChunkPos> generator = 
                terrainGenerators.get(RANDOM.nextInt(terrainGenerators.size()));
            generator.accept(level, chunkPos);
            
        } catch (Exception e) {
            logger.error("Failed to generate expansion chunk {}", chunkPos, e);
        }
    }

    /**
     * The ground is a flat slab five blocks thick: bedrock at y 60, dirt from 61 to 63, grass at
     * 64.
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
                // Each column has a 10% roll, then half the hits get short grass and half get one
                // of three flowers. Each flower therefore appears in about 1.7% of columns, about
                // 26 decorated columns per chunk in all.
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
                    level.setBlock(surfacePos.above(), decoration, 3);
                }
            }
        }
        // 其他生成物
        generateRandomTrees(level, chunkPos, 2);
        // Loot and mobs are added only when their options are on. The options are read as each
        // chunk is generated, so a change affects later chunks only.
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "plains");
        }
        if (spawnMobs.get()) {
            spawnPlainsMobs(level, chunkPos);
        }
    }
        
    private void generateDenseForestChunk(ServerLevel level, ChunkPos chunkPos) {
        // 1. 平整地面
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

        // 2. 生成树
        generateRandomTrees(level, chunkPos, 5);

        // 3. 生成随机蘑菇
        for (int i = 0; i < 3; i++) {
            // Offsets 1 to 14 keep mushrooms off the chunk's outer ring. The three tries may land
            // on the same column.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            // 地面固定在y=65
            BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            level.setBlock(pos.above(), Blocks.BROWN_MUSHROOM.defaultBlockState(), 3);
        }

        // 4. 其他生成
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "forest");
        }
        if (spawnMobs.get()) {
            spawnForestMobs(level, chunkPos);
        }
    }

    private void generateResourceMountainChunk(ServerLevel level, ChunkPos chunkPos) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int baseHeight = 60;
                // The cast truncates toward zero. Example: x=5, z=0 gives 15 × sin(1.5) ≈ 14.96,
                // so the peak is 74. Where sin·cos is negative the peak drops below 60 and the
                // loop places nothing. For example, x=11, z=0 gives a peak of 57.
                int peakHeight = (int) (baseHeight + 15 * Math.sin(x * 0.3) * Math.cos(z * 0.3));
                
                for (int y = baseHeight; y <= peakHeight; y++) {
                    BlockPos pos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        y,
                        chunkPos.getMinBlockZ() + z
                    );
                    
                    // Layers from the top are one grass, two dirt and three stone, with ore or
                    // deepslate below. A peak of exactly 60 gives a single grass block.
                    if (y == peakHeight) {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    } else if (y > peakHeight - 3) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else if (y > peakHeight - 6) {
                        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
                    } else {
                        if (RANDOM.nextDouble() < 0.1) {
                            // Coal is listed twice, so ores split two thirds coal and one third
                            // iron. That is about 6.7% and 3.3% of the deep blocks.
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
            spawnMountainMobs(level, chunkPos);
        }
    }
    
    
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

                // The base matches the plains thickness: bedrock at 60, sandstone from 61 to 63,
                // and a smooth quartz surface at 64.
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
                    int duneHeight = 1 + RANDOM.nextInt(2);
                    for (int y = 0; y < duneHeight; y++) {
                        level.setBlock(dunePos.above(y), Blocks.SAND.defaultBlockState(), 3);
					}
				}
			}
		}


		// 生成石英塔
         for (int i = 0; i < 3; i++) {
             // Offsets 2 to 13 keep pillars two blocks in from the chunk edge. Pillar heights run
             // from 3 to 5.
             int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos pillarPos = new BlockPos(
                chunkPos.getMinBlockX() + x,
                65,
                chunkPos.getMinBlockZ() + z
				);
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
             spawnQuartzDesertMobs(level, chunkPos);
}
}

}
