package org.bririzo.mod;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Each generator fills the chunk's full 16x16 column area from y=60 (bedrock) to y=64, then places
 * features at y=65 and above. Loot chests and mobs are added last, each gated by its config flag.
 */
public class ExpansionManager {
    
    /**
     * Shared and built without a seed, so layouts do not follow the world seed and regenerating
     * the same chunk gives different blocks each time.
     */
    private static final Random RANDOM = new Random();
    
    /**
     * Read with get() at generation time, so a config change affects chunks generated after it.
     */
    private final ForgeConfigSpec.BooleanValue spawnMobs;
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    // Chunk generators for large expansion
    // Stone & Mineral Biomes
    private void generateLapisCavernChunk(ServerLevel level, ChunkPos chunkPos) {
        // Base stone floor with a lapis block top layer
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Five layers, y=60..64. Bedrock sits at 60, filler at 61..63, and the top
                // material at 64.
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(chunkPos.getMinBlockX() + x, 60 + y, chunkPos.getMinBlockZ() + z);
                    
                    if (y == 0) {
                        // Flag 3 notifies neighbours and sends the change to clients.
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else if (y < 4) {
                        level.setBlock(pos, Blocks.DEEPSLATE.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.LAPIS_BLOCK.defaultBlockState(), 3);
                    }
                }
                
                // Lapis pillars
                if (RANDOM.nextDouble() < 0.3) {
                    // Pillars start at 65, directly on the lapis top layer at 64. Height is 1..3,
                    // so they reach y=67 at most.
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
            // nextInt(12)+2 gives 2..13, keeping the point two blocks inside the chunk edge.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Ore at 62..63 replaces deepslate, and ore at 64 replaces the lapis top layer.
            int y = RANDOM.nextInt(3) + 62; // 62-64
            
            BlockPos orePos = new BlockPos(chunkPos.getMinBlockX() + x, y, chunkPos.getMinBlockZ() + z);
            level.setBlock(orePos, Blocks.LAPIS_ORE.defaultBlockState(), 3);
        }
        
        // Runs after all terrain in this method, so no later placement here can overwrite what the
        // chest helper puts down.
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "lapis_cavern");
        }
        if (spawnMobs.get()) {
            spawnLapisCavernMobs(level, chunkPos);
        }
    }

    private void generateFireflyForestChunk(ServerLevel level, ChunkPos chunkPos) {
        // Base forest floor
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
                
                // Sparse glowstone lighting
                if (RANDOM.nextDouble() < 0.1) {
                    // At y=66, with one block of air between it and the grass top at 64.
                    BlockPos lightPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
                    level.setBlock(lightPos, Blocks.GLOWSTONE.defaultBlockState(), 3);
                }
            }
        }
        
        // Glowing tree structures
        for (int i = 0; i < 4; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos treePos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            // A tree's leaves reach three blocks sideways, so a tree at offset 2 puts leaf blocks
            // one block into the neighbouring chunk.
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
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            int y = RANDOM.nextInt(3) + 62; // 62-64
            
            // Create diamond ore cluster
            BlockPos diamondPos = new BlockPos(chunkPos.getMinBlockX() + x, y, chunkPos.getMinBlockZ() + z);
            level.setBlock(diamondPos, Blocks.DIAMOND_ORE.defaultBlockState(), 3);
            
            // Expand vein
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // All nine cells are rolled, including the centre, but the centre is already
                    // ore and fails the deepslate check below.
                    if (RANDOM.nextDouble() < 0.4) {
                        BlockPos veinPos = diamondPos.offset(dx, 0, dz);
                        // Only deepslate is converted, so an ore cell from an earlier vein is
                        // never rewritten. With x and z in 2..13 and dx, dz in -1..1, every vein
                        // cell stays inside the chunk.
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
        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(pos.above(i), Blocks.SHROOMLIGHT.defaultBlockState(), 3);
        }
        
        // Glowing leaves
        BlockPos leavesStart = pos.above(trunkHeight - 2);
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = -1; y < 3; y++) {
                    // The cutoff 3.5 trims the corners of the 7x7x4 box. For example (3,1,1) gives
                    // about 3.32 and is kept, while (3,2,0) gives about 3.61 and is skipped.
                    double distance = Math.sqrt(x * x + z * z + y * y);
                    if (distance <= 3.5) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        // Per cell the odds are 0.6*0.3 = 18% glowstone, 42% shroomlight, 0.4*0.2
                        // = 8% lichen, and the remaining 32% is left as it was.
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
        
        // Walls sit at offsets 5 and 11, a 7x7 ring that is four blocks high (y=65..68).
        int centerX = 8;
        int centerZ = 8;
        
        // Palace walls
        for (int x = centerX - 3; x <= centerX + 3; x++) {
            for (int z = centerZ - 3; z <= centerZ + 3; z++) {
                for (int y = 0; y < 4; y++) {
                    if (Math.abs(x - centerX) == 3 || Math.abs(z - centerZ) == 3) {
                        BlockPos wallPos = new BlockPos(chunkPos.getMinBlockX() + x, 65 + y, chunkPos.getMinBlockZ() + z);
                        level.setBlock(wallPos, Blocks.DARK_PRISMARINE.defaultBlockState(), 3);
                    }
                }
            }
        }
        
        // Sea lantern lighting
        for (int i = 0; i < 4; i++) {
            // Lanterns at y=66 can land on a wall cell and replace dark prismarine there.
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
            // Offsets 1..14. With a 70% roll, 20 tries place about 14 webs on average, and
            // repeated positions are possible.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            BlockPos webPos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            
            if (RANDOM.nextDouble() < 0.7) {
                level.setBlock(webPos, Blocks.COBWEB.defaultBlockState(), 3);
            }
        }
        
        // Treasure chests hidden in maze
        for (int i = 0; i < 5; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos chestPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            // These chests go at y=66 regardless of the loot flag below. They are separate from
            // generateLootChest.
            level.setBlock(chestPos.above(), Blocks.CHEST.defaultBlockState(), 3);
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "cobweb_maze");
        }
        if (spawnMobs.get()) {
            spawnCobwebMazeMobs(level, chunkPos);
        }
    }

    private void generateLavaFallsChunk(ServerLevel level, ChunkPos chunkPos) {
        // Nether cliff face
        for (int x = 0; x < 16; x++) {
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
            BlockPos lavaPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + 8);
            for (int y = 0; y < 3; y++) {
                level.setBlock(lavaPos.above(y), Blocks.LAVA.defaultBlockState(), 3);
            }
        }
        
        // Obsidian platforms
        for (int i = 0; i < 6; i++) {
            // Obsidian goes at y=66, after the lava, so a platform at x in {4, 8, 12}, z=8
            // replaces a lava block.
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
        
        for (int i = 0; i < 10; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos crystalPos = new BlockPos(chunkPos.getMinBlockX() + x, 65, chunkPos.getMinBlockZ() + z);
            
            // Spires are 2..5 blocks high (y=65..69), and each block picks its colour
            // independently.
            int height = 2 + RANDOM.nextInt(4);
            for (int y = 0; y < height; y++) {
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
        
        // The ring at distance 4 covers offsets 4..12 on both axes and is five blocks high
        // (y=65..69). It is hollow inside.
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
        // The altar sits at the chunk's centre offset (8,8) on the y=65 feature level.
        level.setBlock(altarPos, Blocks.DIAMOND_BLOCK.defaultBlockState(), 3);
        
        // Ice torches
        for (int i = 0; i < 4; i++) {
            int direction = i; // 0=north, 1=east, 2=south, 3=west
            BlockPos torchPos = altarPos;
            
            switch (direction) {
                // Torches sit three blocks from the altar, inside the ring at distance 4, and one
                // block up at y=66.
                case 0: torchPos = torchPos.north(3); break;
                case 1: torchPos = torchPos.east(3); break;
                case 2: torchPos = torchPos.south(3); break;
                case 3: torchPos = torchPos.west(3); break;
            }
            
            level.setBlock(torchPos.above(), Blocks.SOUL_TORCH.defaultBlockState(), 3);
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "frozen_temple");
        }
        if (spawnMobs.get()) {
            spawnFrozenTempleMobs(level, chunkPos);
        }
    }

    private void generateRedstoneLabChunk(ServerLevel level, ChunkPos chunkPos) {
        // Tech lab base
        for (int x = 0; x < 16; x++) {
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
        
        for (int i = 0; i < 12; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Machines go at y=66 with air at 65 below them.
            BlockPos machinePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            
            level.setBlock(machinePos, machines[RANDOM.nextInt(machines.length)], 3);
        }
        
        // Redstone wire connections
        for (int i = 0; i < 15; i++) {
            // Wires share y=66 with the machines and are placed after them, so a wire at the same
            // spot replaces a machine. Offsets here are 1..14.
            int x = RANDOM.nextInt(14) + 1;
            int z = RANDOM.nextInt(14) + 1;
            BlockPos wirePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            
            level.setBlock(wirePos, Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
        }
        
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "redstone_lab");
        }
        if (spawnMobs.get()) {
            spawnRedstoneLabMobs(level, chunkPos);
        }
    }

}
