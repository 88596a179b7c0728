package org.bririzo.mod;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Builds one themed structure per chunk. Each generator clears the chunk, lays a full 16 x 16
 * surface at y=65, builds upward from y=66 and optionally adds a loot chest keyed by a string id.
 */
public class ExpansionManager {
    /**
     * One unseeded Random is shared by every generator, so random layouts are not derived from the
     * world seed and differ between runs for the same chunk.
     */
    private static final Random RANDOM = new Random();
    
    // Config options
    private final ForgeConfigSpec.BooleanValue clearVanillaTerrain;
    /**
     * Checked at the end of every generator; when false, no generator places a chest.
     */
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    /**
     * The surface and core differ between generators, but the order is the same in each: clear,
     * floor, structure, chest.
     */
    private void generateElderGuardianShrineChunk(ServerLevel level, ChunkPos chunkPos) {
        // Clear existing terrain
        clearVanillaTerrain(level, chunkPos);
        
        // Build base platform
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // y=60 is the base passed to buildPlatformColumn. The surface goes five blocks
                // above at y=65, and every structure starts at y=66.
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
        // Layers y=66..71 rest on the y=65 surface: 5 x 5 x 6 = 150 sea lanterns.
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

    /**
     * Unlike the filled cores, this one places only eight single blocks, on a ring rather than a
     * square.
     */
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
            // Steps of pi/4 give eight angles 45 degrees apart, from 0 up to 7*pi/4.
            double angle = i * Math.PI / 4.0;
            // The cast truncates toward zero, so tiny floating-point residues become 0 and 2.12
            // becomes 2. The eight offsets are (3,0), (2,2), (0,3), (-2,2), (-3,0), (-2,-2),
            // (0,-3), (2,-2), all distinct, so this always places eight blocks.
            int x = centerX + (int)(Math.cos(angle) * 3.0);
            int z = centerZ + (int)(Math.sin(angle) * 3.0);
            
            // Circle blocks stand on the y=65 surface, at the same level every structure starts
            // from.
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
        // 9 x 9 x 5 = 405 stone bricks covering local 4..12, still inside the chunk.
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

    /**
     * Hay positions are random per call, so regenerating the same chunk gives a different layout.
     */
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
            // nextInt(12) + 2 yields local offsets 2 to 13, keeping each dummy at least two blocks
            // inside the chunk edge. Two draws can hit the same spot, which leaves fewer than four
            // hay bales.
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

    /**
     * Fences go directly on the planks surface, with no walls between posts.
     */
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
        // A 3 x 3 core over ten layers, y=66..75, gives 90 stone bricks.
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
            // Spots can repeat, so fewer than three cauldrons may appear.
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
        // Four layers, y=66..69, give 5 x 5 x 4 = 100 bookshelves.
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

    /**
     * The table is always placed; the shelves depend on chance.
     */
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
                // Only the four corners at (+-2, +-2) pass. They are placed at y=67, one block
                // above the table's level.
                if (Math.abs(dx) == 2 && Math.abs(dz) == 2) {
                    // Each corner rolls on its own. All four shelves appear with probability about
                    // 0.24 (0.7^4), and none about 0.008 (0.3^4).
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
            // A repeated spot writes the same block again, so fewer than four racks may appear.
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
        // Same 5 x 5 x 6 shape as the shrine core: 150 iron blocks.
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
        // 7 x 7 x 10 = 490 purpur blocks covering local 5..11, with the top layer at y=75.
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

    /**
     * Each of three pillars has its own random position and height.
     */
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
            // Same 2..13 local range as the other scattered features, so pillars stay inside the
            // chunk.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Height is 2 to 4, so a pillar reaches y=69 at most. When two draws share a spot,
            // they write into one column, and that column ends up as tall as the taller draw.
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
        // Seven layers, y=66..72, give 175 stone bricks.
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
            // A repeated spot is overwritten by the later draw, so fewer than five mushrooms may
            // appear.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos shroomPos = new BlockPos(
                chunkPos.getMinBlockX() + x,
                66,
                chunkPos.getMinBlockZ() + z
            );
            // The colour is drawn separately for each spot, so on average about half the mushrooms
            // are red.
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
        // A 3 x 3 core over twelve layers, y=66..77, gives 108 iron bars.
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
