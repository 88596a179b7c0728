package org.bririzo.mod;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.logging.log4j.Logger;

/**
 * Builds whole chunks with direct setBlock calls. Each chunk generator lays a five-block floor
 * from y 60 to 64 and places features from y 65, the first layer above that floor.
 */
public class ExpansionManager {
    /**
     * This Random is shared and unseeded, so layouts differ on every run and do not follow the
     * world seed or the chunk position.
     */
    private static final Random RANDOM = new Random();

    private final Logger logger;
    /**
     * Both toggles are read with get() each time a chunk is generated, so a changed value affects
     * only chunks generated afterwards.
     */
    private final ForgeConfigSpec.BooleanValue spawnMobs;
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    /**
     * Order matters: the floor comes first, then the spikes, then the chest, whose empty-block
     * check must see the spikes.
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
                    // Offset 0 is bedrock at y 60, offsets 1 to 3 are packed ice at y 61 to 63,
                    // and offset 4 is ice at y 64.
                    if (y == 0) {
                        // Flag 3 is the usual update-neighbours plus send-to-clients combination
                        // used by every write in this class.
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.PACKED_ICE.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.ICE.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Generate ice spikes
        for (int i = 0; i < 3; i++) {
            // nextInt(12) + 2 gives 2 to 13, so every spike stays at least two blocks inside this
            // chunk.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spikeBase = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            // Create ice spike structure
            int height = RANDOM.nextInt(5) + 3;
            // Heights run from 3 to 7, so spike tops land between y 67 and y 71.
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
     * Same floor, then a hollow deepslate ring around the chunk centre, a torch, carpet, and
     * optional chest and mobs.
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
                    // Bedrock is at y 60 and deepslate at y 61 to 64.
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
        // The centre is (8, 65, 8) within the chunk, so the ring's reach of three blocks spans 5
        // to 11 and never leaves the chunk.
        BlockPos centerBase = new BlockPos(
                chunkPos.getMinBlockX() + centerX,
                65,
                chunkPos.getMinBlockZ() + centerZ
        );

        // Create a larger structure
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y < 4; y++) {
                    // Only cells with |x| or |z| equal to 3 are filled: 24 columns forming a 7x7
                    // ring, four blocks high from y 65 to 68.
                    if (Math.abs(x) == 3 || Math.abs(z) == 3) {
                        BlockPos wallPos = centerBase.offset(x, y, z);
                        level.setBlock(wallPos, Blocks.REINFORCED_DEEPSLATE.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Add a soul torch for atmosphere
        BlockPos soulTorch = centerBase.above(4);
        // This lands at y 69, one above the top of the walls.
        level.setBlock(soulTorch, Blocks.SOUL_TORCH.defaultBlockState(), 3);

        // Add some carpet patterns
        BlockState[] carpets = new BlockState[]{
                Blocks.BLUE_CARPET.defaultBlockState(),
                Blocks.CYAN_CARPET.defaultBlockState(),
                Blocks.LIGHT_BLUE_CARPET.defaultBlockState()
        };

        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // Keeps only |x| and |z| up to 1, giving a 3x3 patch of nine carpets at y 66,
                // inside the walls.
                if (Math.abs(x) != 2 && Math.abs(z) != 2) {
                    BlockPos carpetPos = centerBase.offset(x, 1, z);
                    level.setBlock(carpetPos, carpets[RANDOM.nextInt(carpets.length)], 3);
                }
            }
        }

        // Add loot and mobs
        if (generateLootChests.get()) {
            // This runs after the walls, which also occupy y 66, so a chest spot on a wall gets
            // moved or dropped.
            generateLootChest(level, chunkPos, "ancient_city");
        }

        if (spawnMobs.get()) {
            spawnAncientCityMobs(level, chunkPos);
        }
    }

    private void generateSpruceTree(ServerLevel level, BlockPos pos) {
        // The trunk is 6 to 8 logs.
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
        // Layer radii are 3, 2, 1 and 0. The top layer sits one above the last log. Leaves are
        // written after the trunk, so they replace the top three logs. For example, a trunk of 6
        // has logs at +0 to +5 and leaves at +3 to +6.
        for (int layer = 0; layer < 4; layer++) {
            int radius = 3 - layer;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // The limit of radius + 1 only trims corners. At radius 3 it keeps 37 of 49
                    // cells. At radius 0 the loops visit only the centre.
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

    private void generateJungleTree(ServerLevel level, BlockPos pos) {
        // The trunk is 8 to 11 logs.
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
        // The canopy starts four below the trunk height, so it replaces the top four logs of the
        // centre column.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y < 4; y++) {
                    // This makes a diamond of the upper half only: 45 cells at y 0 (the 7x7 minus
                    // its corners), shrinking to 13 at y 3.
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
            // Vines are written last, so they replace branch logs on the east side and leaves
            // where the canopy wraps the trunk.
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

    private void generateGiantMushroom(ServerLevel level, BlockPos pos) {
        // One colour is chosen per mushroom and used for the whole cap.
        boolean isRed = RANDOM.nextBoolean();
        // The stem is 5 to 7 blocks.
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
        // The cap sits directly on top of the stem: a disc of 29 blocks per layer, two layers
        // thick.
        int radius = 3;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = 0; y < 2; y++) {
                    // For example, (2, 2) at distance 2.83 is kept and (3, 1) at 3.16 is dropped.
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

    private void generateChorusPlant(ServerLevel level, BlockPos pos) {
        // The stem is 3 to 5 blocks.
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
        // The top is the last stem block. Branch 0 starts from it and branch 1 starts one block
        // lower.
        for (int i = 0; i < 2; i++) {
            int branchHeight = 1 + RANDOM.nextInt(2);
            // nextInt(4) returns 0 to 3, so the default case is never reached.
            int direction = RANDOM.nextInt(4);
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
                    level.setBlock(
                            branchPos.above(),
                            Blocks.CHORUS_FLOWER.defaultBlockState(),
                            3
                    );
                }
            }
        }
    }

    private void generateSwampTree(ServerLevel level, BlockPos pos) {
        // The trunk is 4 to 6 logs.
        int trunkHeight = 4 + RANDOM.nextInt(3);

        // Generate twisted trunk
        for (int i = 0; i < trunkHeight; i++) {
            BlockPos logPos = pos.above(i);

            // Add some randomness to the trunk position
            if (i > 1 && RANDOM.nextDouble() < 0.3) {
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
        // Leaves are centred two below the trunk height, with layers at y -1 to 2.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = -1; y < 3; y++) {
                    // The allowed radius is 3 at y 0, 2.2 at y of ±1, and 1.4 at y 2.
                    if (Math.sqrt(x * x + z * z) <= 3 - Math.abs(y) * 0.8) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(
                                leafPos,
                                Blocks.OAK_LEAVES.defaultBlockState(),
                                3
                        );

                        // Add hanging vines
                        if (y == -1 && RANDOM.nextDouble() < 0.4) {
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

    private void generateRandomBirchTrees(ServerLevel level, ChunkPos chunkPos, int treeCount) {
        for (int i = 0; i < treeCount; i++) {
            // Coordinates run from 2 to 13, so the trunk stays two blocks inside the chunk.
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
        // The leaves start two below the trunk height, so they replace the top two logs. Layer
        // sizes are 21, 13 and 5 cells.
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
     * The oak uses the same shape as the birch, with a trunk of 4 to 6 logs.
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
     * Places one chest at y 66. If that cell is occupied it tries the surrounding 3x3 and
     * otherwise places nothing. Any exception is logged, so the caller's remaining steps still
     * run.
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
                // The scan goes dx first, then dz, from -1, and the first empty cell wins. The
                // centre is scanned again but is already known to be occupied.
                for (int dx = -1; dx <= 1 && !found; dx++) {
                    for (int dz = -1; dz <= 1 && !found; dz++) {
                        BlockPos newPos = chestPos.offset(dx, 0, dz);
                        if (level.isEmptyBlock(newPos)) {
                            chestPos = newPos;
                            found = true;
                        }
                    }
                }
                if (!found) return;
            }

            // Place chest
            level.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), 3);

            // Add loot
            BlockEntity blockEntity = level.getBlockEntity(chestPos);
            if (blockEntity instanceof RandomizableContainerBlockEntity chest) {
                ResourceKey<LootTable> lootTable = getLootTableForBiome(biomeType);
                // A null table leaves the chest in place with no loot assigned.
                if (lootTable != null) {
                    // The loot seed comes from the level's own random, not from RANDOM.
                    chest.setLootTable(lootTable, level.random.nextLong());
                    logger.debug("Placed loot chest at {} for {}", chestPos, biomeType);
                }
            }
        } catch (Exception e) {
            logger.error("Failed to place loot chest for biome {}", biomeType, e);
        }
    }

    /**
     * Lays the floor, adds crystal spires on about 10% of columns (about 25.6 per chunk on
     * average), then five ore blocks, a chest and mobs.
     */
    private void generateNewBiomeChunk(ServerLevel level, ChunkPos chunkPos) {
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
            // x and z run from 1 to 14. y runs from 62 to 64, so ores replace floor deepslate
            // rather than sitting above it.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            int y = RANDOM.nextInt(3) + 62;

            BlockPos orePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    y,
                    chunkPos.getMinBlockZ() + z
            );

            // The array is rebuilt on every pass, and each of its three states is picked with
            // equal odds.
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
            generateLootChest(level, chunkPos, "crystal_cave");
        }

        if (spawnMobs.get()) {
            spawnCrystalCaveMobs(level, chunkPos);
        }
    }

    /**
     * The spire is 3 to 6 blocks: amethyst blocks capped by a cluster on the top block.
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
                // Side buds appear only from the third block up, each with a 30% chance. Direction
                // 0 to 3 means the default case is never reached.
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

    private void spawnCrystalCaveMobs(ServerLevel level, ChunkPos chunkPos) {
        // Makes one or two attempts. A failed position is skipped, not retried.
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            // The spawn block and the one below it must both be empty.
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType;
                switch (RANDOM.nextInt(3)) {
                    case 0:
                        mobType = EntityType.BAT;
                        break;
                    case 1:
                        // By day this case also yields a bat, so bats take 2/3 of the picks. At
                        // night bat, phantom and allay each take 1/3.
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
     * Lays a grass floor with flowers, then four trees, then the optional chest and mobs.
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
                    // Dirt fills y 61 to 63 and grass is at y 64.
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
                // are one of three flowers. Either one goes at y 66, one above surfacePos.
                if (RANDOM.nextDouble() < 0.3) {
                    if (RANDOM.nextBoolean()) {
                        level.setBlock(surfacePos.above(), Blocks.PINK_PETALS.defaultBlockState(), 3);
                    } else {
                        BlockState[] flowers = {
                                Blocks.PINK_TULIP.defaultBlockState(),
                                Blocks.PEONY.defaultBlockState(),
                                Blocks.LILY_OF_THE_VALLEY.defaultBlockState()
                        };
                        level.setBlock(
                                surfacePos.above(),
                                flowers[RANDOM.nextInt(flowers.length)],
                                3
                        );
                    }
                }
            }
        }

        // Generate cherry trees
        for (int i = 0; i < 4; i++) {
            // Coordinates run from 2 to 13, giving four trees per chunk based at y 65.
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

}
