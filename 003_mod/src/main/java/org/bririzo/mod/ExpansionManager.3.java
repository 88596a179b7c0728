package org.bririzo.mod;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Builds themed terrain for one chunk through direct setBlock calls and overwrites whatever was at
 * those positions without checking. Each theme adds its loot and mobs only after all of its blocks
 * are placed, and only when the matching config flag is on.
 */
public class ExpansionManager {
    
    /**
     * Shared by every generator and not seeded from the world seed, so regenerating the same chunk
     * gives a different layout each time.
     */
    private static final Random RANDOM = new Random();
    
    // Configuration
    private final ForgeConfigSpec.BooleanValue generateLootChests;
    /**
     * Both flags are read with get() for each chunk, so a changed config value applies to chunks
     * generated afterwards.
     */
    private final ForgeConfigSpec.BooleanValue spawnMobs;
    
    private void generateGhostShipChunk(ServerLevel level, ChunkPos chunkPos) {
        // GHOST SHIPS - Ships with treasure chests
        
        // Create water floor
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Ocean floor
                for (int y = 0; y <= 4; y++) {
                    // Every generator lays the same five-layer column at y 60 to 64, with bedrock
                    // at 60 and theme blocks above it. Local x and z stay in 0..15 and are added
                    // to the chunk's minimum block coordinates, so writes never leave this chunk.
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        // Flag 3 both updates neighbouring blocks and sends the change to clients.
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 3) {
                        // Water at y 61 and 62 sits under the plank layers at 63 and 64, so it
                        // ends up enclosed below the floor.
                        level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.DARK_OAK_PLANKS.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Build ghost ship structure
        int shipLength = 12;
        int shipWidth = 6;
        int shipStartX = 2;
        int shipStartZ = 4;
        
        // Ship deck
        for (int x = shipStartX; x < shipStartX + shipLength; x++) {
            for (int z = shipStartZ; z < shipStartZ + shipWidth; z++) {
                BlockPos deckPos = new BlockPos(chunkPos.getMinBlockX() + x, 64, chunkPos.getMinBlockZ() + z);
                level.setBlock(deckPos, Blocks.DARK_OAK_PLANKS.defaultBlockState(), 3);
            }
        }
        
        // Ship sides
        for (int x = shipStartX; x < shipStartX + shipLength; x++) {
            // Hull logs along both long edges
            BlockPos hullPos1 = new BlockPos(chunkPos.getMinBlockX() + x, 63, chunkPos.getMinBlockZ() + shipStartZ);
            BlockPos hullPos2 = new BlockPos(chunkPos.getMinBlockX() + x, 63, chunkPos.getMinBlockZ() + shipStartZ + shipWidth - 1);
            level.setBlock(hullPos1, Blocks.DARK_OAK_LOG.defaultBlockState(), 3);
            level.setBlock(hullPos2, Blocks.DARK_OAK_LOG.defaultBlockState(), 3);
        }
        
        // Ship mast
        BlockPos mastPos = new BlockPos(chunkPos.getMinBlockX() + shipStartX + 6, 64, chunkPos.getMinBlockZ() + shipStartZ + 3);
        for (int y = 0; y < 8; y++) {
            level.setBlock(mastPos.above(y), Blocks.SPRUCE_LOG.defaultBlockState(), 3);
        }
        
        // Ship sail
        BlockPos sailPos = mastPos.above(4);
        for (int dx = -2; dx <= 2; dx++) {
            for (int y = 0; y < 3; y++) {
                BlockPos sailBlock = sailPos.offset(dx, y, 0);
                level.setBlock(sailBlock, Blocks.WHITE_WOOL.defaultBlockState(), 3);
            }
        }
        
        // Ship treasure chests
        for (int i = 0; i < 3; i++) {
            // Chests land at local x 4, 7 and 10 on row z 6, at y 65 directly on the y 64 deck.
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
    
    private void generateQuartzCrystal(ServerLevel level, BlockPos basePos) {
        // Quartz crystal formations
        int height = 2 + RANDOM.nextInt(3);
        
        for (int i = 0; i < height; i++) {
            BlockPos crystalPos = basePos.above(i);
            if (i == height - 1) {
                level.setBlock(crystalPos, Blocks.QUARTZ_BLOCK.defaultBlockState(), 3);
            } else {
                level.setBlock(crystalPos, Blocks.SMOOTH_QUARTZ.defaultBlockState(), 3);
            }
        }
    }
    
    private void generateEmeraldVeinChunk(ServerLevel level, ChunkPos chunkPos) {
        // EMERALD VEINS - Rare ore deposits
        int veinCenterX = 8;
        int veinCenterZ = 8;
        
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Distance of the column from local (8, 8). The test distance < 6 selects a disc
                // of 109 columns.
                double distance = Math.sqrt(Math.pow(x - veinCenterX, 2) + Math.pow(z - veinCenterZ, 2));
                
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (distance < 6) {
                        // Emerald vein center
                        if (RANDOM.nextDouble() < 0.3) {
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
                    BlockPos surfacePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    level.setBlock(surfacePos, Blocks.EMERALD_BLOCK.defaultBlockState(), 3);
                }
            }
        }
        
        // Small hut
        if (RANDOM.nextDouble() < 0.7) {
            // Gives 3..12. The hut reaches offset +2, so its far edge is at most 14 and still
            // inside the chunk.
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
                    // Only the eight edge cells of the 3 by 3 square get logs at y 66. The centre
                    // (1, 1) stays open under the single roof plank at y 67.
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
            spawnEmeraldVeinMobs(level, chunkPos);
        }
    }
    
    private void generateHauntedSwampChunk(ServerLevel level, ChunkPos chunkPos) {
        // HAUNTED SWAMPS - Dark, spooky areas
        
        // Create swamp base
        for (int x = 0; x < 16; x++) {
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
                    BlockPos waterPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    level.setBlock(waterPos, Blocks.WATER.defaultBlockState(), 3);
                }
                
                // Soul fire
                if (RANDOM.nextDouble() < 0.05) {
                    BlockPos firePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
                    level.setBlock(firePos, Blocks.SOUL_FIRE.defaultBlockState(), 3);
                }
                
                // Dead trees
                if (RANDOM.nextDouble() < 0.08) {
                    BlockPos treePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
                    generateDeadTree(level, treePos);
                }
            }
        }
        
        // Gravestones
        for (int i = 0; i < 4; i++) {
            // Gives 2..13. Two gravestones can pick the same column.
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
                // Keeps only the points of the 7 by 7 square within distance 3 of (8, 8). That is
                // 29 cobwebs at y 67.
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
            spawnHauntedSwampMobs(level, chunkPos);
        }
    }
    
    private void generateRedstoneCanyonChunk(ServerLevel level, ChunkPos chunkPos) {
        // REDSTONE CANYONS - Redstone floors with wire
        
        // Create canyon floor
        for (int x = 0; x < 16; x++) {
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
            // Gives 1..14. A repeated position is simply overwritten, so fewer than 8 wires may
            // appear.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            // The wire is at y 66, two above the y 64 sandstone top.
            BlockPos circuitPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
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
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos icePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            // Ice goes at y 66, one above icePos.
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
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos bambooPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            
            // Stalks are 4..8 blocks tall from y 65, so the top is at most y 72.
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
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spikePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            
            // Spikes are 3..6 blocks from y 65 and continue the obsidian floor below, so they top
            // out between y 67 and 70.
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
            for (int z = 0; z < 16; z++) {
                // Reef floor
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    if (y == 0) {
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 3) {
                        level.setBlock(pos, Blocks.PRISMARINE.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Scatter sea lanterns
        for (int i = 0; i < 8; i++) {
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            // Lanterns replace water in the top y 64 layer rather than resting on it.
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
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            // Gives y 62..64. Ore at y 64 replaces the grass top; lower ore replaces stone.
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
                    BlockPos firePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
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
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos clayPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            // Red sand goes at y 66, one above clayPos.
            level.setBlock(clayPos.above(), Blocks.RED_SAND.defaultBlockState(), 3);
        }
        
        // Add loot and mobs if enabled
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "mesa_plateau");
        }
        
        if (spawnMobs.get()) {
            spawnMesaPlateauMobs(level, chunkPos);
        }
    }
}
