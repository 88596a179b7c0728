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
 * Places themed blocks and mobs into a chunk, with every offset taken from the chunk's minimum
 * block X and Z. Loot chests and mob spawns run only when their config flags are on.
 */
public class ExpansionManager {
    /**
     * One unseeded generator is shared by all instances, so layouts and spawns do not follow the
     * world seed.
     */
    private static final Random RANDOM = new Random();
    private final ForgeConfigSpec.BooleanValue spawnMobs;
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    // ── Mob spawns ────────────────────────────────────────────────────────

    private void spawnLavaFallsMobs(ServerLevel level, ChunkPos chunkPos) {
        // Gives 1 or 2 attempts. An attempt whose spot is blocked is skipped, not retried, so this
        // is an upper bound.
        int mobCount = RANDOM.nextInt(2) + 1;

        for (int i = 0; i < mobCount; i++) {
            // Offsets 2..13 keep spawns at least two blocks inside the chunk's edges.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );

            // Needs air at y 66 and at y 65 below it.
            if (level.isEmptyBlock(spawnPos) &&
                    level.isEmptyBlock(spawnPos.below())) {

                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.BLAZE;
                    case 1 -> EntityType.MAGMA_CUBE;
                    case 2 -> EntityType.STRIDER;
                    // nextInt(3) only yields 0..2, so this branch is never taken.
                    default -> EntityType.BLAZE;
                };

                spawnMob(level, mobType, spawnPos);
            }
        }
    }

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

    private void spawnGhostShipMobs(ServerLevel level, ChunkPos chunkPos) {
        // Gives 1 to 3 attempts, where the other themes give 1 or 2.
        int mobCount = RANDOM.nextInt(3) + 1;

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
        // The trunk is 3 to 5 logs tall.
        int trunkHeight = 3 + RANDOM.nextInt(3);

        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(pos.above(i), Blocks.DARK_OAK_LOG.defaultBlockState(), 3);
        }

        // This is the topmost log, at trunkHeight - 1 above pos.
        BlockPos top = pos.above(trunkHeight - 1);
        // The three direction picks may repeat, so the tree ends up with 1 to 3 distinct branches.
        for (int i = 0; i < 3; i++) {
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

    private void generateGravestone(ServerLevel level, BlockPos pos) {
        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(pos.above(), Blocks.STONE_SLAB.defaultBlockState(), 3);

        // A soul torch sits on top of the slab half the time.
        if (RANDOM.nextDouble() < 0.5) {
            level.setBlock(pos.above(2), Blocks.SOUL_TORCH.defaultBlockState(), 3);
        }
    }

    private void generateMechanicalFactoryChunk(ServerLevel level, ChunkPos chunkPos) {
        // Fills the whole 16x16 column from y 60 to 64: bedrock at 60 and iron at 61..64. Nothing
        // here writes y 65.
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

        int factoryCenterX = 8;
        int factoryCenterZ = 8;

        // The wall ring runs along local x and z 4 and 12, from y 66 to 68. Inner cells are
        // skipped by the edge test.
        for (int x = factoryCenterX - 4; x <= factoryCenterX + 4; x++) {
            for (int z = factoryCenterZ - 4; z <= factoryCenterZ + 4; z++) {
                for (int y = 1; y <= 3; y++) {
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

        BlockState[] machines = {
                Blocks.FURNACE.defaultBlockState(),
                Blocks.SMOKER.defaultBlockState(),
                Blocks.BLAST_FURNACE.defaultBlockState(),
                Blocks.ANVIL.defaultBlockState()
        };

        for (int i = 0; i < 6; i++) {
            // Offsets 5..10 keep machines inside the wall ring. Picks may land on the same cell,
            // and the later one wins.
            int machineX = RANDOM.nextInt(6) + 5;
            int z = RANDOM.nextInt(6) + 5;
            BlockPos machinePos = new BlockPos(
                    chunkPos.getMinBlockX() + machineX,
                    66,
                    chunkPos.getMinBlockZ() + z
            );
            level.setBlock(machinePos, machines[RANDOM.nextInt(machines.length)], 3);
        }

        // The rail runs x 3..13 along z 8 at y 66. Because it is placed after the walls and
        // machines, it replaces the wall blocks at x 4 and 12 and any machine on that row.
        for (int x = 3; x < 14; x++) {
            BlockPos railPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + 8
            );
            level.setBlock(railPos, Blocks.RAIL.defaultBlockState(), 3);
        }

        for (int i = 0; i < 8; i++) {
            // Offsets 2..13 reach past the walls. Redstone can overwrite walls, machines or rail
            // at y 66.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos redstonePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66,
                    chunkPos.getMinBlockZ() + z
            );
            level.setBlock(redstonePos, Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
        }

        for (int i = 0; i < 4; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Lamps at y 67 can replace wall blocks at that height.
            BlockPos lampPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    67,
                    chunkPos.getMinBlockZ() + z
            );
            level.setBlock(lampPos, Blocks.REDSTONE_LAMP.defaultBlockState(), 3);
        }

        // Runs after all blocks are placed, so mob spawn checks see the finished structure.
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "mechanical_factory");
        }

        if (spawnMobs.get()) {
            spawnMechanicalFactoryMobs(level, chunkPos);
        }
    }

    private void generateSkyIslandChunk(ServerLevel level, ChunkPos chunkPos) {
        int islandCenterX = 8;
        int islandCenterZ = 8;
        int islandRadius = 6;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Distance is measured from local (8, 8). For example, (15, 8) gives 7 and falls
                // on the rim, while (0, 0) gives about 11.3 and is left alone.
                double distance = Math.sqrt(
                        Math.pow(x - islandCenterX, 2) +
                                Math.pow(z - islandCenterZ, 2)
                );

                // Within radius 6, each column gets bedrock at 60, stone at 61..63 and grass at
                // 64.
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
                    // one above surfacePos, at y 66.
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
                            level.setBlock(surfacePos.above(),
                                    plants[RANDOM.nextInt(plants.length)], 3);
                        }
                    }
                } else if (distance <= islandRadius + 1) {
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
            // Offsets 3..12 keep the 5x5 leaf spread of each tree inside the chunk.
            int x = RANDOM.nextInt(10) + 3;
            int z = RANDOM.nextInt(10) + 3;
            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    65,
                    chunkPos.getMinBlockZ() + z
            );
            generateSkyTree(level, treePos);
        }

        for (int i = 0; i < 5; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // Clouds float at y 68 to 70.
            int cloudHeight = 68 + RANDOM.nextInt(3);

            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // This drops the four corners of the 5x5 square, where |dx|+|dz| = 4, leaving
                    // 21 blocks. Centres at 2..13 plus offsets of ±2 stay within local 0..15.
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
            int edge = RANDOM.nextInt(4);
            // A switch statement without a default does not definitely assign these, so the zeros
            // are required. Every case 0..3 overwrites them.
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

            // Writes water from y 65 down to y 56 on an edge column. This replaces any rim stone
            // or bedrock already in that column.
            for (int y = 0; y < 10; y++) {
                BlockPos waterPos = waterfallPos.below(y);
                level.setBlock(waterPos, Blocks.WATER.defaultBlockState(), 3);
            }
        }

        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "sky_island");
        }

        if (spawnMobs.get()) {
            spawnSkyIslandMobs(level, chunkPos);
        }
    }

    private void generateSkyTree(ServerLevel level, BlockPos pos) {
        // The trunk is 4 to 6 logs tall.
        int trunkHeight = 4 + RANDOM.nextInt(3);

        for (int i = 0; i < trunkHeight; i++) {
            level.setBlock(pos.above(i), Blocks.OAK_LOG.defaultBlockState(), 3);
        }

        // Leaves start at the second-highest log. Because they are placed after the trunk, the top
        // two logs become leaves. For example, with a trunk of 5, logs sit at 0..4, leaves cover
        // layers 3..5, and the logs at 3 and 4 are replaced.
        BlockPos leavesStart = pos.above(trunkHeight - 2);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 0; y < 3; y++) {
                    // Each layer shrinks: 21 leaves at layer 0, 13 at layer 1 and 5 at layer 2,
                    // for 39 in total.
                    if (Math.abs(x) + Math.abs(z) + Math.abs(y) <= 3) {
                        BlockPos leafPos = leavesStart.offset(x, y, z);
                        level.setBlock(leafPos, Blocks.OAK_LEAVES.defaultBlockState(), 3);
                    }
                }
            }
        }
    }

    private void spawnQuartzDesertMobs(ServerLevel level, ChunkPos chunkPos) {
        // Gives 2 to 4 attempts, with the same skip-on-blocked rule as the other spawners.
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
                    case 0 -> EntityType.HUSK;
                    case 1 -> EntityType.RABBIT;
                    case 2 -> EntityType.SKELETON;
                    // Time of day is read when the mob is chosen. Outside night, this case adds
                    // weight to rabbits.
                    case 3 -> level.isNight() ? EntityType.PHANTOM : EntityType.RABBIT;
                    default -> EntityType.HUSK;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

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
                    // Outside night, this case adds weight to villagers.
                    case 3 -> level.isNight() ? EntityType.PILLAGER : EntityType.VILLAGER;
                    default -> EntityType.VILLAGER;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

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
                // Five choices, so every case 0..4 is reachable and the default is not.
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

}
