package org.bririzo.mod;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec;

public class ExpansionManager {
    /**
     * Shared and unseeded, so the same chunk comes out differently on every run. How many draws a
     * chunk uses also depends on earlier outcomes, so adding or reordering a roll shifts every
     * later one.
     */
    private static final Random RANDOM = new Random();

    // Konfiguration
    private final ForgeConfigSpec.BooleanValue spawnMobs;
    /**
     * Both switches are read with get() on every chunk rather than cached.
     */
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    /**
     * Desert chunk with sand layers, a 3% cactus per column, a 50% oasis, then optional loot and
     * mobs. hasOasis is drawn before the terrain loop, so it consumes the first random value.
     */
    private void generateDesertOasisChunk(ServerLevel level, ChunkPos chunkPos) {
        // Zufällig entscheiden, ob dieser Chunk eine Oase erhält
        boolean hasOasis = RANDOM.nextBoolean();

        // Grundlegendes Wüstenterrain
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y <= 4; y++) {
                    // Every biome fills y 60 to 64 of all 256 columns (1280 writes), with bedrock
                    // at 60 and the surface block at 64, so features start at y 65. getMinBlockX
                    // is the chunk coordinate times 16; for example, chunk x = 2 covers block x 32
                    // to 47.
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (y == 0) {
                        // Flag 3 combines neighbour updates (1) and sending the change to clients
                        // (2). Every write in this class uses it.
                        level.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3);
                    } else {
                        level.setBlock(pos, Blocks.SAND.defaultBlockState(), 3);
                    }
                }

                // Zufällige Kakteen platzieren
                if (RANDOM.nextDouble() < 0.03) {
                    // surfacePos is y 65, one above the sand at 64. Cactus blocks go to y 66 and,
                    // at height 2, also to 67.
                    BlockPos surfacePos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Kaktus platzieren mit zufälliger Höhe
                    int cactusHeight = 1 + RANDOM.nextInt(2);
                    // nextInt(2) yields 0 or 1, so cactusHeight is 1 or 2.
                    for (int i = 0; i < cactusHeight; i++) {
                        level.setBlock(surfacePos.above(i + 1), Blocks.CACTUS.defaultBlockState(), 3);
                    }
                }
            }
        }

        // Wenn Oase, platziere Wasser in einem Bereich
        if (hasOasis) {
            // A radius-4 circle around local (8, 8) spans x and z 4 to 12, so it stays inside the
            // 0–15 chunk range.
            int centerX = 8;
            int centerZ = 8;
            int radius = 4;

            // Runs after the cactus loop and writes only y 65 (plus cane at 66–67). A cactus
            // inside the circle keeps standing unless a cane lands on its column.
            for (int x = centerX - radius; x <= centerX + radius; x++) {
                for (int z = centerZ - radius; z <= centerZ + radius; z++) {
                    if (Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(z - centerZ, 2)) <= radius) {
                        BlockPos pos = new BlockPos(
                                chunkPos.getMinBlockX() + x,
                                65,
                                chunkPos.getMinBlockZ() + z
                        );

                        // Wasser im Zentrum, Gras am Rand
                        if (Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(z - centerZ, 2)) <= radius - 1) {
                            // Distance ≤ 3 becomes water and 3 < distance ≤ 4 a grass rim, both at
                            // y 65. For example, (11, 8) is 3 away and gets water; (12, 8) is 4
                            // away and gets grass.
                            level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
                        } else {
                            level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);

                            // Zuckerrohr am Rand von Gräsern
                            if (RANDOM.nextDouble() < 0.3) {
                                // 30% of rim cells get cane 1 or 2 tall at y 66–67.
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
            // Config values are read per chunk, so a changed setting affects chunks generated
            // afterwards. Chest and mobs come last, after every block of the chunk is set.
            generateLootChest(level, chunkPos, "desert");
        }

        // Mobs spawnen
        if (spawnMobs.get()) {
            spawnDesertMobs(level, chunkPos);
        }
    }

    /**
     * Lake with a radius-6 circle around local (8, 8), spanning 2 to 14 and staying inside the
     * chunk. Inside it: clay (30%) or sand at y 61–62, sand at 63, water at 64. Outside it: dirt
     * at 61–63, grass at 64.
     */
    private void generateLakeChunk(ServerLevel level, ChunkPos chunkPos) {
        int lakeCenterX = 8;
        int lakeCenterZ = 8;
        int lakeRadius = 6;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Abstand zum Mittelpunkt des Sees berechnen
                double distance = Math.sqrt(Math.pow(x - lakeCenterX, 2) + Math.pow(z - lakeCenterZ, 2));

                // distance is computed once per column and reused for every layer and for the
                // shore test.
                for (int y = 0; y <= 4; y++) {
                    BlockPos pos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            60 + y,
                            chunkPos.getMinBlockZ() + z
                    );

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
                    // The shore band is 6 ≤ distance ≤ 8. A column at exactly 6 is also a lake
                    // column, so a tree there starts above the water at y 64. About 20% of band
                    // columns get a tree.
                    BlockPos treePos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );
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
                // The snow layer goes at y 66, above surfacePos (y 65); the snow block surface is
                // at y 64.
                level.setBlock(surfacePos.above(), Blocks.SNOW.defaultBlockState(), 3);

                // Zufällige Fichten
                if (RANDOM.nextDouble() < 0.05) {
                    // Trees start at y 65, after the snow layer in that column is already set.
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
            // 2 + nextInt(12) gives 2 to 13, keeping trunks at least two blocks from each chunk
            // edge. Six draws may repeat a position, and then a tree is generated there twice.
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
                if (RANDOM.nextDouble() < 0.1) {
                    BlockPos vinePos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            66,
                            chunkPos.getMinBlockZ() + z
                    );

                    // 10% of columns get a vine at y 66. Vines are written after the trees, so a
                    // vine replaces whatever a tree put there.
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
                    // Each column draws up to two numbers. A 10% roll gives a giant mushroom;
                    // otherwise a fresh 20% roll decides, so small mushrooms land on 0.9 × 0.2 =
                    // 18% of columns.
                    BlockPos mushroomPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    generateGiantMushroom(level, mushroomPos);
                } else if (RANDOM.nextDouble() < 0.2) {
                    // Kleine Pilze
                    BlockPos smallMushroomPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    if (RANDOM.nextBoolean()) {
                        level.setBlock(smallMushroomPos.above(), Blocks.RED_MUSHROOM.defaultBlockState(), 3);
                    } else {
                        level.setBlock(smallMushroomPos.above(), Blocks.BROWN_MUSHROOM.defaultBlockState(), 3);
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
                    BlockPos lavaPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Lava goes at y 66, one above lavaPos.
                    level.setBlock(lavaPos.above(), Blocks.LAVA.defaultBlockState(), 3);
                }

                // Glowstone
                if (RANDOM.nextDouble() < 0.03) {
                    BlockPos glowstonePos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            67,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Glowstone sits at a fixed y 67 and is set after the lava in the same column.
                    level.setBlock(glowstonePos, Blocks.GLOWSTONE.defaultBlockState(), 3);
                }
            }
        }

        // Seltene Nether-Erze
        for (int i = 0; i < 5; i++) {
            // x and z fall in 1 to 14 and y in 62 to 64, so ores replace netherrack, including the
            // surface layer at 64. Five draws may coincide, giving fewer ores.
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
            int centerX = 8;
            int centerZ = 8;

            // 30% chance. This runs after the chorus loop, so the pillar replaces anything at
            // local column (8, 8) from y 65 up.
            BlockPos pillarBase = new BlockPos(
                    chunkPos.getMinBlockX() + centerX,
                    65,
                    chunkPos.getMinBlockZ() + centerZ
            );

            // Hohe Obsidianpfeiler
            for (int y = 0; y < 8; y++) {
                // above(0) to above(7) puts obsidian at y 65 to 72, and the glowstone then caps it
                // at y 73.
                level.setBlock(pillarBase.above(y), Blocks.OBSIDIAN.defaultBlockState(), 3);
            }

            // Kristall
            BlockPos crystalPos = pillarBase.above(8);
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
                    BlockPos waterPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    // Water sits at y 65 on the grass at 64. A lily pad goes at y 66 half the
                    // time, which is 10% of columns overall.
                    level.setBlock(waterPos, Blocks.WATER.defaultBlockState(), 3);

                    // Seerosen
                    if (RANDOM.nextDouble() < 0.5) {
                        level.setBlock(waterPos.above(), Blocks.LILY_PAD.defaultBlockState(), 3);
                    }
                }

                // Sumpfbäume
                if (RANDOM.nextDouble() < 0.1) {
                    BlockPos treePos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    // The tree roll is independent of the water roll, so a tree can start on a
                    // water block at y 65.
                    generateSwampTree(level, treePos);
                }
            }
        }

        // Zuckerrohr
        for (int i = 0; i < 4; i++) {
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
                // Height is 2 or 3, placed from y 66 upward; for example, height 3 fills y 66 to
                // 68.
                int height = 2 + RANDOM.nextInt(2);

                for (int y = 1; y <= height; y++) {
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
                    BlockPos sandPos = new BlockPos(
                            chunkPos.getMinBlockX() + x,
                            65,
                            chunkPos.getMinBlockZ() + z
                    );

                    level.setBlock(sandPos, Blocks.RED_SAND.defaultBlockState(), 3);

                    // Selten einige Kakteen
                    if (RANDOM.nextDouble() < 0.1) {
                        // Cactus needs the red-sand roll first, so it appears on 0.3 × 0.1 = 3% of
                        // columns, with height 1 or 2 at y 66–67.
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

                    // Drawn after the cactus, so on a column with both, the bush replaces the
                    // lowest cactus block at y 66.
                    level.setBlock(deadBushPos.above(), Blocks.DEAD_BUSH.defaultBlockState(), 3);
                }
            }
        }

        // Mineralien in den Badlands
        for (int i = 0; i < 3; i++) {
            // x and z fall in 1 to 14 and y in 62 to 64, so gold replaces terracotta, including
            // the top layer at 64.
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
                // y 66.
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

                    level.setBlock(surfacePos.above(), flowers[RANDOM.nextInt(flowers.length)], 3);
                }
            }
        }

        // Birken
        generateRandomBirchTrees(level, chunkPos, 3);

        // Zufällige Bienennester
        for (int i = 0; i < 2; i++) {
            int x = 2 + RANDOM.nextInt(12);
            int z = 2 + RANDOM.nextInt(12);

            BlockPos beehivePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            // Nests go at y 66 with x and z in 2 to 13. They are set after the flowers, so a nest
            // replaces a flower there.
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

}
