package org.bririzo.mod;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Builds fixed-height platform chunks for the mod's biomes, one method per biome, each on the same
 * 16 by 16 grid anchored at y 60.
 */
public class ExpansionManager {

    /**
     * Unseeded and shared by every biome, so feature layout is not derived from the world seed and
     * a regenerated chunk can come out different.
     */
    private static final Random RANDOM = new Random();

    // Конфигурационные параметры
    private final ForgeConfigSpec.BooleanValue clearVanillaTerrain;
    /**
     * Read with get() each time a chunk is built, so a changed value applies only to chunks
     * generated afterwards.
     */
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    // ==================== ГЕНЕРАЦИЯ ДЛЯ ВСЕХ НОВЫХ БИОМОВ ====================

    private void generateGiantCampChunk(ServerLevel level, ChunkPos chunkPos) {
        // This calls the method, not the config field with the same name; Java keeps the two apart
        // by the call syntax. It runs before any block is placed in the chunk.
        clearVanillaTerrain(level, chunkPos);

        // Visits all 256 columns once; getMinBlockX and getMinBlockZ give the chunk's lowest block
        // corner, so x and z 0 to 15 stay inside this chunk.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // The heights are absolute, not taken from the terrain, so every chunk of this
                // kind ends up with the same surface level.
                BlockPos basePos = new BlockPos(chunkPos.getMinBlockX() + x, 60, chunkPos.getMinBlockZ() + z);
                buildPlatformColumn(level, basePos);
                // The surface block sits at y 60 + 5 = 65, so every feature below starts at y 66,
                // directly on it. It is placed after buildPlatformColumn, so it overwrites
                // whatever that call left at y 65. Flag 3 is the usual neighbour update plus
                // client sync.
                level.setBlock(basePos.above(5), Blocks.DIRT.defaultBlockState(), 3);
            }
        }

        // Большие деревья как палатки
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;
        // The center is the chunk corner + 8, so dx and dz from -2 to 2 span corner + 6 to corner
        // + 10 and stay inside the chunk. Seven layers from y 66 to 72, 25 blocks each.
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

        // The name string is passed straight through; each biome uses its own.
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
                    // About 30% of columns get water at y 66, one block above the sand. A sea
                    // pickle placed later on the same spot replaces it.
                    level.setBlock(basePos.above(6), Blocks.WATER.defaultBlockState(), 3);
                }
            }
        }

        // Морские огурцы
        for (int i = 0; i < 3; i++) {
            // nextInt(12) + 2 gives 2 to 13, a two-block margin from each chunk edge. Draws can
            // repeat, so fewer than three distinct pickles may appear, and a repeated spot is
            // simply set again.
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
        // Six layers, y 66 to 71, of a 5 by 5 block centered at corner + 8.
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
        // Same footprint as the giant camp: 5 by 5, y 66 to 72.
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
            // Eight draws from 2 to 13 on each axis. Duplicates overwrite the same block, so the
            // flower count can be lower.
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
        // The brick fill covers the center column, and the portal set afterwards at the center, y
        // 66, replaces one brick. Moving the portal before this loop would let the bricks
        // overwrite it.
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
        // A 3 by 3 column, corner + 7 to corner + 9, ten layers from y 66 to 75, 90 blocks in all.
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
        // Radius 3, so the footprint spans corner + 5 to corner + 11, 7 by 7 = 49 blocks per
        // layer, for eight layers from y 66 to 73.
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
        // Five layers, y 66 to 70.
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
            // The same 2 to 13 range as the other scattered features. Two draws can share a spot,
            // and then the same two blocks are set again.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos gravePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(gravePos, Blocks.COBBLESTONE.defaultBlockState(), 3);
            // The wall goes at y 67, on top of the cobblestone at y 66.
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
        // Six layers, y 66 to 71, on the sandstone surface.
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
        // One layer only, at y 66: a 7 by 7 square of 49 blocks from corner + 5 to corner + 11.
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
        // Six layers, y 66 to 71, 5 by 5.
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
                // The whole surface layer at y 65 uses this block, so every column carries it, not
                // only the scattered spots.
                level.setBlock(basePos.above(5), Blocks.INFESTED_STONE.defaultBlockState(), 3);
            }
        }

        // Гнезда
        for (int i = 0; i < 3; i++) {
            // Three draws, 2 to 13 on each axis, placed on the surface at y 66. Repeats overwrite
            // the same block.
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
        // Same 3 by 3, ten-layer shape as the angel tower, y 66 to 75.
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
        // Nine layers, y 66 to 74, 5 by 5.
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
            // Eight draws in the inner 12 by 12 area. Repeats collapse onto one block, so eight is
            // the upper bound.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos rosePos = new BlockPos(chunkPos.getMinBlockX() + x, 66, chunkPos.getMinBlockZ() + z);
            level.setBlock(rosePos, Blocks.WITHER_ROSE.defaultBlockState(), 3);
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "wither_rose_garden");
        }
    }
}
