package org.bririzo.mod;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Builds themed flat chunks. Each is a five-layer floor at y=60..64, then decorations, an optional
 * loot chest and optional mobs at y=66.
 */
public class ExpansionManager {

    /**
     * One unseeded Random serves every chunk and mob roll, so layouts are not reproducible from
     * the world seed.
     */
    private static final Random RANDOM = new Random();

    private final ForgeConfigSpec.BooleanValue spawnMobs;
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    // Deep Dark Trench
    private void generateDeepDarkTrenchChunk(ServerLevel level, ChunkPos chunkPos) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    // The chunk's block columns run from getMinBlockX() to getMinBlockX()+15, e.g.
                    // ChunkPos(2, -1) covers x 32..47 and z -16..-1. The floor spans y=60..64,
                    // with bedrock only at y=60.
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        // Flag 3 both updates neighbours and sends the change to clients.
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.DEEPSLATE.defaultBlockState(), 3);
                    }
                }

                if (RANDOM.nextDouble() < 0.15) {
                    BlockPos sculkPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    // above() puts the sculk at y=66, not on the surface at y=64, so y=65 in that
                    // column is never set here.
                    level.setBlock(sculkPos.above(), Blocks.SCULK.defaultBlockState(), 3);
                }
            }
        }

        // Both config flags are read again for each chunk, so a changed setting applies to chunks
        // generated afterwards.
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "deep_dark_trench");
        }
        if (spawnMobs.get()) {
            spawnDeepDarkTrenchMobs(level, chunkPos);
        }
    }

    // Honey Garden
    private void generateHoneyGardenChunk(ServerLevel level, ChunkPos chunkPos) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        // Dirt fills y=61..63, and only the y=64 top layer becomes grass.
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
                    }
                }
            }
        }

        for (int i = 0; i < 6; i++) {
            // nextInt(12) + 2 gives 2..13, so the nest and its 3×3 ring (1..14) always stay inside
            // this chunk. Two nests can pick the same cell, and the later one just overwrites it.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos hivePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(hivePos, Blocks.BEE_NEST.defaultBlockState(), 3);

            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // dy -1 puts the poppies at y=65, the layer directly above the grass at y=64.
                    // Each of the nine cells, including the one under the nest, has its own 70%
                    // chance.
                    BlockPos flowerPos = hivePos.offset(dx, -1, dz);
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

                // Lava goes into only about 5% of columns, one block at y=66.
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
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        // Nylium fills all four layers from y=61 to y=64, not just the top one.
                        level.setBlock(pos, Blocks.WARPED_NYLIUM.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Seven placements at y=66 in the 2..13 range, and repeated cells are simply overwritten.
        for (int i = 0; i < 7; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos fungusPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            level.setBlock(fungusPos.above(), Blocks.WARPED_FUNGUS.defaultBlockState(), 3);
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

        for (int i = 0; i < 7; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos fungusPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            level.setBlock(fungusPos.above(), Blocks.CRIMSON_FUNGUS.defaultBlockState(), 3);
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

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        // Slime blocks fill y=61..63 under a green wool top at y=64.
                        level.setBlock(pos, Blocks.SLIME_BLOCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.GREEN_WOOL.defaultBlockState(), 3);
                    }
                }
            }
        }

        for (int i = 0; i < 5; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos slimePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            // These extra slime blocks sit at y=66, above the wool surface.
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

                if (RANDOM.nextDouble() < 0.2) {
                    BlockPos stonePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    // The dripstone block lands at y=66, so the pointed dripstone stacks upward
                    // from there.
                    level.setBlock(stonePos.above(), Blocks.DRIPSTONE_BLOCK.defaultBlockState(), 3);

                    // About 10% of all columns get pointed dripstone (0.2 × 0.5), with a height of
                    // 1 to 3.
                    if (RANDOM.nextDouble() < 0.5) {
                        int height = 1 + RANDOM.nextInt(3);
                        // Stack the pointed dripstone on top of the dripstone block
                        for (int y = 1; y <= height; y++) {
                            // above(y + 1) starts one block over the dripstone block at y=66, so a
                            // height of 3 fills y=67, 68 and 69.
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

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        // Clay fills y=61..63 under a moss surface at y=64.
                        level.setBlock(pos, Blocks.CLAY.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.MOSS_BLOCK.defaultBlockState(), 3);
                    }
                }

                // About 30% of columns get a plant, placed at y=66.
                if (RANDOM.nextDouble() < 0.3) {
                    BlockPos plantPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);

                    // The array is rebuilt for every chosen column, and each of the three plants
                    // has an equal 1/3 chance.
                    BlockState[] plants = {
                            Blocks.GLOW_LICHEN.defaultBlockState(),
                            Blocks.MOSS_CARPET.defaultBlockState(),
                            Blocks.AZALEA.defaultBlockState()
                    };

                    level.setBlock(plantPos.above(), plants[RANDOM.nextInt(plants.length)], 3);
                }
            }
        }

        for (int i = 0; i < 4; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Vines share y=66 with the plants placed above, so a vine overwrites any plant
            // already in that cell.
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



    private void spawnRedstoneCanyonMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 2, EntityType.CREEPER, EntityType.ZOMBIE);
    }

    private void spawnFrozenCaveMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 2, EntityType.STRAY, EntityType.POLAR_BEAR, EntityType.RABBIT);
    }

    private void spawnBambooForestMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.PANDA, EntityType.OCELOT, EntityType.CHICKEN);
    }

    private void spawnObsidianSpikesMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 2, EntityType.BLAZE, EntityType.MAGMA_CUBE, EntityType.GHAST);
    }

    private void spawnPrismarineReefMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.GUARDIAN, EntityType.SQUID, EntityType.DOLPHIN);
    }

    private void spawnCopperHillsMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.VILLAGER, EntityType.IRON_GOLEM, EntityType.SHEEP);
    }

    private void spawnSoulValleyMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 2, EntityType.WITHER_SKELETON, EntityType.GHAST, EntityType.PHANTOM);
    }

    private void spawnMesaPlateauMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.HORSE, EntityType.RABBIT, EntityType.HUSK);
    }

    private void spawnDeepDarkTrenchMobs(ServerLevel level, ChunkPos chunkPos) {
        // A base count of 1 always makes exactly one attempt, so at most one warden per chunk.
        spawnGenericMobs(level, chunkPos, 1, EntityType.WARDEN);
    }

    private void spawnHoneyGardenMobs(ServerLevel level, ChunkPos chunkPos) {
        // Up to four attempts, and rabbits and sheep are drawn as often as bees.
        spawnGenericMobs(level, chunkPos, 4, EntityType.BEE, EntityType.RABBIT, EntityType.SHEEP);
    }

    private void spawnBasaltDeltaMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.MAGMA_CUBE, EntityType.STRIDER, EntityType.BLAZE);
    }

    private void spawnWarpedForestMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.ENDERMAN, EntityType.STRIDER, EntityType.HOGLIN);
    }

    private void spawnCrimsonForestMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.PIGLIN, EntityType.HOGLIN, EntityType.ZOMBIFIED_PIGLIN);
    }

    private void spawnSlimePitMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 4, EntityType.SLIME, EntityType.FROG, EntityType.BAT);
    }

    private void spawnDripstoneCavesMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.BAT, EntityType.SPIDER, EntityType.CAVE_SPIDER);
    }

    private void spawnLushCavesMobs(ServerLevel level, ChunkPos chunkPos) {
        spawnGenericMobs(level, chunkPos, 3, EntityType.AXOLOTL, EntityType.GLOW_SQUID, EntityType.BAT);
    }

    /**
     * mobCount is 1..baseCount, e.g. baseCount 3 gives 1, 2 or 3 attempts. baseCount must be at
     * least 1 and mobTypes must be non-empty, or Random.nextInt throws IllegalArgumentException.
     * An attempt whose cell at y=66 or y=65 is not empty is skipped, not retried, so fewer mobs
     * than mobCount can appear.
     */
    private void spawnGenericMobs(ServerLevel level, ChunkPos chunkPos, int baseCount, EntityType<?>... mobTypes) {
        // Adding 1 guarantees at least one attempt even when nextInt returns 0.
        int mobCount = RANDOM.nextInt(baseCount) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

            // Decorations placed at y=66 (nests, fungi, slime blocks, vines, dripstone) block
            // spawns in their column, which is why each generate method places blocks before it
            // spawns mobs.
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = mobTypes[RANDOM.nextInt(mobTypes.length)];
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnLapisCavernMobs(ServerLevel level, ChunkPos chunkPos) {
        // One or two spawn attempts, each at a random cell inside the 2..13 border, at y=66.
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                // nextInt(3) yields only 0, 1 or 2, so the default branch never runs. The same
                // holds for each switch below.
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

    private void spawnDiamondVeinMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    // The warden takes one third of the rolls here, so it is much rarer than in
                    // the deep dark trench.
                    case 0 -> EntityType.WARDEN;
                    case 1 -> EntityType.CREEPER;
                    case 2 -> EntityType.ZOMBIE;
                    default -> EntityType.WARDEN;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnPrismarinePalaceMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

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

    private void spawnCobwebMazeMobs(ServerLevel level, ChunkPos chunkPos) {
        // One to four spawn attempts, the most of the fixed-list spawners.
        int mobCount = RANDOM.nextInt(4) + 1;

        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);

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
}
