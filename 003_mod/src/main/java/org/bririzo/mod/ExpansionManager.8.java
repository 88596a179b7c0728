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
 * Builds fixed-layout biome chunks whose floors sit at y 60. All of them draw from one shared
 * Random that is not seeded from the world, so results are not reproducible from the world seed.
 */
public class ExpansionManager {
    private static final Random RANDOM = new Random();

    private final ForgeConfigSpec.BooleanValue spawnMobs;
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    /**
     * Lays a flat slab from y 60 to 64: bedrock, three layers of dirt, then grass. Features use y
     * 65 as their base height.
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
                        // Flag 3 notifies neighbours and sends the change to clients.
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

                // Each column has a 40% chance of tall grass at y 66.
                if (RANDOM.nextDouble() < 0.4) {
                    level.setBlock(surfacePos.above(), Blocks.TALL_GRASS.defaultBlockState(), 3);
                }
            }
        }

        for (int i = 0; i < 3; i++) {
            // nextInt(12)+2 gives offsets 2 to 13. Acacia canopies reach 3 blocks out from the
            // trunk, so they can still extend into a neighbouring chunk.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            generateAcaciaTree(level, treePos);
        }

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
        // The config value is read on every call, so a changed setting applies to chunks generated
        // afterwards.
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "savanna");
        }

        if (spawnMobs.get()) {
            spawnSavannaMobs(level, chunkPos);
        }
    }

    /**
     * Builds a cone centered in the chunk instead of a flat slab, on the same bedrock floor at y
     * 60.
     */
    private void generateVolcanicChunk(ServerLevel level, ChunkPos chunkPos) {
        int volcanoCenterX = 8;
        int volcanoCenterZ = 8;
        int volcanoHeight = 8;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                double distance = Math.sqrt(Math.pow(x - volcanoCenterX, 2) + Math.pow(z - volcanoCenterZ, 2));
                // Distance is measured from column (8,8) and the cast truncates toward zero. The
                // center gets height 8 (y 60 to 68), distance 5 gets 4, and distance 10 gets 0,
                // which is bedrock only. A corner at about 11.3 gets -1, so the loop below places
                // nothing in that column.
                int height = (int)(volcanoHeight - distance * 0.8);

                for (int y = 0; y <= height; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < height - 1) {
                        level.setBlock(pos, Blocks.BASALT.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.BLACKSTONE.defaultBlockState(), 3);
                    }
                }

                // Inside radius 2 the lava goes at y 68, the peak height, so at the center column
                // it replaces the top blackstone block.
                if (distance < 2.0) {
                    BlockPos craterPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + volcanoHeight,
                            chunkPos.getMinBlockZ() + z
                    );

                    level.setBlock(craterPos, Blocks.LAVA.defaultBlockState(), 3);
                }

                // 5% per column, only outside radius 5, always at y 65.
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

        for (int i = 0; i < 3; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos obsidianPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );

            // Each pillar is 2 to 4 obsidian blocks tall, starting at y 65.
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
     * Layers are bedrock at 60, sand at 61 and 62, gravel at 63 and water at 64. Corals and kelp
     * later start at y 64 as well.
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
            // nextInt(14)+1 gives offsets 1 to 14, keeping placements one block inside the chunk
            // edge.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            BlockPos coralPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    64,
                    chunkPos.getMinBlockZ() + z
            );

            // 70% gives a coral block at y 64 with a 50% chance of a fan above it. Otherwise a sea
            // pickle goes at y 65 and no coral is placed.
            if (RANDOM.nextDouble() < 0.7) {
                level.setBlock(coralPos, corals[RANDOM.nextInt(corals.length)], 3);

                if (RANDOM.nextDouble() < 0.5) {
                    level.setBlock(coralPos.above(), coralFans[RANDOM.nextInt(coralFans.length)], 3);
                }
            } else {
                level.setBlock(coralPos.above(), Blocks.SEA_PICKLE.defaultBlockState(), 3);
            }
        }

        // Kelp is placed after the corals, so a kelp column that lands on a coral, fan or pickle
        // position replaces it.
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

                // Lichen is rolled first at y 66, and the end rod roll below can replace it.
                if (RANDOM.nextDouble() < 0.2) {
                    level.setBlock(surfacePos.above(), Blocks.GLOW_LICHEN.defaultBlockState(), 3);
                }

                // This roll runs after the lichen roll on the same block, so an end rod replaces
                // lichen. Per column that gives 10% end rod and 18% lichen alone.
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
                    // Only the four corners of the 5x5 square qualify, each with a 70% chance, at
                    // the same height as the table.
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

    /**
     * The trunk is 6 to 8 blocks tall on a 2x2 footprint from pos to pos+(1,1).
     */
    private void generateDarkOakTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 6 + RANDOM.nextInt(3);

        for (int dx = 0; dx < 2; dx++) {
            for (int dz = 0; dz < 2; dz++) {
                for (int i = 0; i < trunkHeight; i++) {
                    level.setBlock(pos.offset(dx, i, dz), Blocks.DARK_OAK_LOG.defaultBlockState(), 3);
                }
            }
        }

        // Leaves start three blocks below the trunk top and are placed after the logs, so wherever
        // the canopy overlaps the trunk the leaves replace those logs.
        BlockPos leavesStart = pos.above(trunkHeight - 3);
        // The x and z range runs from -3 to 4 because the 2x2 trunk covers offsets 0 and 1, which
        // centers the canopy on the trunk.
        for (int x = -3; x <= 4; x++) {
            for (int z = -3; z <= 4; z++) {
                for (int y = 0; y < 4; y++) {
                    // A Manhattan distance of at most 5 gives a diamond-shaped canopy. y runs only
                    // from 0 to 3, so no leaves go below leavesStart.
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

            // Both the spawn block at y 66 and the block below it must be empty. A failed check is
            // not retried, so mobCount is an upper bound.
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType;
                switch (RANDOM.nextInt(4)) {
                    case 0: mobType = EntityType.RABBIT; break;
                    case 1: mobType = EntityType.SHEEP; break;
                    case 2: mobType = EntityType.PIG; break;
                    case 3: mobType = EntityType.FOX; break;
                    // nextInt(4) yields only 0 to 3, so this default is never taken.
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
        // This spawner makes 1 or 2 attempts, compared with 2 to 4 in the savanna, coral reef and
        // cherry grove spawners.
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
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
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
                    // By day this case also gives an allay, so allays make up half of the daytime
                    // spawns.
                    case 3: mobType = level.isNight() ? EntityType.PHANTOM : EntityType.ALLAY; break;
                    default: mobType = EntityType.ALLAY;
                }

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * The column is 2 to 4 blocks tall. The top block is always an amethyst cluster, and each
     * block below it is picked at random from the three states.
     */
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
            // Only logs above the third can shift. Each shift is -1 or 0 on x and z, measured from
            // the straight column and chosen separately for each log, so shifts do not add up.
            if (i > 2 && RANDOM.nextDouble() < 0.4) {
                logPos = logPos.offset(RANDOM.nextInt(2) - 1, 0, RANDOM.nextInt(2) - 1);
            }
            level.setBlock(logPos, Blocks.ACACIA_LOG.defaultBlockState(), 3);
        }

        // The canopy is centered one block above the top of the unshifted column, whatever shifts
        // the logs took.
        BlockPos leavesStart = pos.above(trunkHeight);
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = -1; y < 2; y++) {
                    // The diamond radius shrinks with |y|: 3 in the middle layer, 2 in the layers
                    // below and above it.
                    if (Math.abs(x) + Math.abs(z) <= 3 - Math.abs(y)) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(leafPos, Blocks.ACACIA_LEAVES.defaultBlockState(), 3);
                    }
                }
            }
        }
    }

    /**
     * The trunk is 6 to 8 cherry logs, and leaves start two blocks below its top.
     */
    private void generateCherryTree(ServerLevel level, BlockPos pos) {
        int trunkHeight = 6 + RANDOM.nextInt(3);
        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(pos.above(i), Blocks.CHERRY_LOG.defaultBlockState(), 3);
        }

        BlockPos leavesStart = pos.above(trunkHeight - 2);
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y < 4; y++) {
                    // The canopy has a Manhattan radius of 4 from leavesStart, with y from 0 to 3
                    // only, so it sits on and above the upper trunk.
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

}
