package org.bririzo.mod;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.logging.log4j.Logger;

/**
 * This builds themed chunks. Each one clears terrain, lays a surface layer at y=65, places blocks
 * starting at y=66, and adds a loot chest when the config allows it. Spawn helpers place mobs at
 * the same height.
 */
public class ExpansionManager {
    /**
     * This one generator is shared by every instance and every generator method. It has no seed,
     * so mob counts, ore spots, crystals and trees differ between runs and are not tied to the
     * world seed.
     */
    private static final Random RANDOM = new Random();
    /**
     * The logger is used only to report failed mob spawns.
     */
    private final Logger logger;
    // Config options
    private final ForgeConfigSpec.BooleanValue clearVanillaTerrain;
    /**
     * When false, every generator skips its generateLootChest call.
     */
    private final ForgeConfigSpec.BooleanValue generateLootChests;

    // Mobs and animals
    private void spawnMushroomMobs(ServerLevel level, ChunkPos chunkPos) {
        // nextInt(2) returns 0..1, so the count is 1..2 attempts.
        int mobCount = RANDOM.nextInt(2) + 1; // 1-2 mobs
        for (int i = 0; i < mobCount; i++) {
            // nextInt(12) returns 0..11, so x is 2..13. This keeps every position at least two
            // blocks inside the 0..15 chunk edge, so nothing lands in a neighbouring chunk.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            // The platform column starts at y=60, and the surface is set at basePos.above(5) = 65.
            // So 66 is the first cell above the surface.
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            // A spot is used only when both y=66 and the block below it at y=65 are air. A
            // rejected spot is not retried with new coordinates, so fewer than mobCount mobs may
            // appear.
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = EntityType.MOOSHROOM;
                spawnMob(level, mobType, spawnPos);
            }
        }
    }
    private void spawnNetherMobs(ServerLevel level, ChunkPos chunkPos) {
        // nextInt(3) returns 0..2, so the count is 2..4 attempts.
        int mobCount = RANDOM.nextInt(3) + 2; // 2-4 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                // nextInt(4) only returns 0..3, so default can never be chosen. It exists because
                // an int switch expression must be exhaustive.
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.ZOMBIFIED_PIGLIN;
                    case 1 -> EntityType.MAGMA_CUBE;
                    case 2 -> EntityType.GHAST;
                    case 3 -> EntityType.PIGLIN;
                    default -> EntityType.ZOMBIFIED_PIGLIN;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnEndMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1; // 1-2 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.ENDERMAN;
                    case 1 -> EntityType.SHULKER;
                    case 2 -> EntityType.ENDERMITE;
                    default -> EntityType.ENDERMAN;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnSwampMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2; // 2-4 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.SLIME;
                    case 1 -> EntityType.FROG;
                    case 2 -> EntityType.WITCH;
                    // This branch depends on the time when the chunk is generated. By day a frog
                    // has a 2 in 4 chance. By night zombie, slime, frog and witch each have 1 in
                    // 4.
                    case 3 -> level.isNight() ? EntityType.ZOMBIE : EntityType.FROG;
                    default -> EntityType.SLIME;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnBadlandsMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2; // 2-4 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.RABBIT;
                    case 1 -> EntityType.HORSE;
                    case 2 -> EntityType.HUSK;
                    // By day a rabbit has a 2 in 4 chance. At night a skeleton replaces the second
                    // rabbit chance.
                    case 3 -> level.isNight() ? EntityType.SKELETON : EntityType.RABBIT;
                    default -> EntityType.RABBIT;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnFlowerForestMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(3) + 2; // 2-4 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(4)) {
                    case 0 -> EntityType.BEE;
                    case 1 -> EntityType.RABBIT;
                    case 2 -> EntityType.SHEEP;
                    case 3 -> EntityType.COW;
                    default -> EntityType.BEE;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnIceSpikesMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1; // 1-2 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                EntityType<?> mobType = switch (RANDOM.nextInt(3)) {
                    case 0 -> EntityType.POLAR_BEAR;
                    case 1 -> EntityType.RABBIT;
                    // By day a polar bear has a 2 in 3 chance. At night stray, polar bear and
                    // rabbit each have 1 in 3.
                    case 2 -> level.isNight() ? EntityType.STRAY : EntityType.POLAR_BEAR;
                    default -> EntityType.POLAR_BEAR;
                };
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    private void spawnAncientCityMobs(ServerLevel level, ChunkPos chunkPos) {
        int mobCount = RANDOM.nextInt(2) + 1; // 1-2 mobs
        for (int i = 0; i < mobCount; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;

            BlockPos spawnPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Platform level + 1
                    chunkPos.getMinBlockZ() + z
            );
            if (level.isEmptyBlock(spawnPos) && level.isEmptyBlock(spawnPos.below())) {
                // A warden is the only type spawned here. Each of the 1..2 attempts still needs
                // the same free space as the other mob methods.
                EntityType<?> mobType = EntityType.WARDEN; // Only warden
                spawnMob(level, mobType, spawnPos);
            }
        }
    }

    /**
     * The +0.5 on x and z puts the entity in the middle of the block, not on its corner. create
     * may return null, and then nothing is added. Any exception is logged and swallowed, so one
     * failed spawn does not end the caller's loop or the chunk generation.
     */
    private void spawnMob(ServerLevel level, EntityType<?> mobType, BlockPos pos) {
        try {
            Entity entity = mobType.create(level);
            if (entity != null) {
                entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                level.addFreshEntity(entity);
            }
        } catch (Exception e) {
            // Log4j treats the trailing exception as the throwable, not as a third placeholder, so
            // the stack trace is logged after the message.
            logger.error("Failed to spawn {} at {}", mobType, pos, e);
        }
    }

    /**
     * Terrain is cleared before anything is placed. If it ran later it would act on the platform
     * and walls built below.
     */
    private void generateGoldenTempleChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);
        // Строим платформу
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                buildPlatformColumn(level, basePos); // Основание

                // Поверхность
                if (x == 7 || x == 8 || z == 7 || z == 8) {
                    // A 16-wide chunk has no single middle column, so the cross is two blocks wide
                    // on each axis (local 7 and 8). That is 32 + 32 - 4 = 60 gold blocks, and the
                    // other 196 are sandstone. Flag 3 updates neighbours and sends the change to
                    // clients.
                    level.setBlock(basePos.above(5), Blocks.GOLD_BLOCK.defaultBlockState(), 3); // Золотой крест через центр
                } else {
                    level.setBlock(basePos.above(5), Blocks.SANDSTONE.defaultBlockState(), 3); // Основной материал
                }
            }
        }

        // 7x7 стены
        int centerX = chunkPos.getMinBlockX() + 8;
        // The centre is local 8, the upper of the two middle columns, so each structure is shifted
        // one block toward +x and +z.
        int centerZ = chunkPos.getMinBlockZ() + 8;
        // Only cells with |dx| == 3 or |dz| == 3 are set. That makes a hollow ring of 24 blocks
        // per layer, 216 in all, spanning local x and z 5..11. The 5x5 inside is left untouched.
        for (int y = 66; y < 75; y++) { // 9 блоков высотой (66-74)
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    if (Math.abs(dx) == 3 || Math.abs(dz) == 3) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.SANDSTONE.defaultBlockState(), 3);
                    }
                }
            }
        }
        // The config value is read at generation time, so a changed setting only affects chunks
        // generated after the change.
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "golden_temple");
        }
    }

    private void generateSilverMineChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);
        // Строительство платформы
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                buildPlatformColumn(level, basePos); // Основание

                // Каменный слой поверхности
                level.setBlock(basePos.above(5), Blocks.STONE.defaultBlockState(), 3);

                // Случайные жилы руды (10% шанс)
                if (RANDOM.nextDouble() < 0.1) {
                    // The ore goes one block above the stone surface, at y=66, not inside it. With
                    // a 10% chance per column that averages about 25.6 of the 256 columns.
                    level.setBlock(basePos.above(6),
                            Blocks.IRON_ORE.defaultBlockState(), 3);
                }
            }
        }

        // Несколько гарантированных рудных жил
        for (int i = 0; i < 3; i++) {
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;
            BlockPos orePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Уровень платформы + 1
                    chunkPos.getMinBlockZ() + z
            );
            // The three positions are drawn independently. They can repeat or land on an iron ore
            // from the loop above, and a later block replaces the earlier one, so fewer than three
            // gold ores may remain.
            level.setBlock(orePos, Blocks.GOLD_ORE.defaultBlockState(), 3);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "silver_mine");
        }
    }

    private void generateCrystalCaveChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);
        // Создаем кристальную платформу
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Основа платформы
                buildPlatformColumn(level, basePos);

                // Поверхность - аметистовые блоки
                level.setBlock(basePos.above(5), Blocks.AMETHYST_BLOCK.defaultBlockState(), 3);
            }
        }

        // Добавляем случайные кристаллы на платформе
        for (int i = 0; i < 5; i++) {
            int x = RANDOM.nextInt(12) + 2; // Избегаем краев
            int z = RANDOM.nextInt(12) + 2;

            BlockPos crystalPos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Уровень платформы + 1
                    chunkPos.getMinBlockZ() + z
            );

            // Positions can repeat, so there may be fewer than five clusters.
            level.setBlock(crystalPos, Blocks.AMETHYST_CLUSTER.defaultBlockState(), 3);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "crystal_cave");
        }
    }

    private void generateDragonLairChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);
        // Генерация базальтовой платформы
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Поверхность - базальт
                level.setBlock(basePos.above(5), Blocks.BASALT.defaultBlockState(), 3);
            }
        }

        // Драконье яйцо в центре
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // The column fills y 66..71, six eggs stacked on the basalt surface at 65.
        for (int y = 66; y < 72; y++) { // Столб высотой 6 блоков
            level.setBlock(new BlockPos(centerX, y, centerZ),
                    Blocks.DRAGON_EGG.defaultBlockState(), 3);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "dragon_lair");
        }
    }

    private void generateWitchHutChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Основа в виде подзола
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Земля под избушкой
                level.setBlock(basePos.above(5), Blocks.PODZOL.defaultBlockState(), 3);
            }
        }

        // Маленькая избушка из ели
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // Сплошной сруб избушки 5x5
        for (int y = 66; y < 70; y++) { // 4 блока высотой
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // The loop bounds already keep |dx| and |dz| at 2 or less, so every cell is
                    // filled. That is 25 planks per layer, 100 in total.
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.SPRUCE_PLANKS.defaultBlockState(), 3);
                    }
                }
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "witch_hut");
        }
    }

    private void generatePirateCoveChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Основа в виде песка
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Песок
                level.setBlock(basePos.above(5), Blocks.SAND.defaultBlockState(), 3);
            }
        }

        // Пиратский корабль
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // Корпус корабля
        for (int y = 66; y < 71; y++) { // 5 блоков высотой
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    // The loop bounds make this hold for every cell, so the hull is solid: 7 x 7 x
                    // 5 = 245 planks.
                    if (Math.abs(dx) <= 3 && Math.abs(dz) <= 3) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.OAK_PLANKS.defaultBlockState(), 3);
                    }
                }
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "pirate_cove");
        }
    }
    private void generateDwarvenFortressChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Основа в виде глубинного сланца
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Глубинный сланец
                level.setBlock(basePos.above(5), Blocks.DEEPSLATE.defaultBlockState(), 3);
            }
        }

        // Крепость в центре чанка
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // Сплошной блок крепости 5x5
        for (int y = 66; y < 74; y++) { // 8 блоков высотой
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // Every cell within the bounds is filled: 5 x 5 x 8 = 200 cobblestone.
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                                Blocks.COBBLESTONE.defaultBlockState(), 3);
                    }
                }
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "dwarven_fortress");
        }
    }

    /**
     * This is the only generator here that does not call buildPlatformColumn. Only the y=65 grass
     * layer is placed under the trees.
     */
    private void generateElfSanctuaryChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Создаем траву
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60, // Стандартный уровень платформы
                        chunkPos.getMinBlockZ() + z
                );

                // Трава на уровне поверхности
                level.setBlock(basePos.above(5), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
            }
        }

        // Древние деревья
        for (int i = 0; i < 4; i++) {
            // Tree bases are drawn independently and can coincide or overlap.
            int x = RANDOM.nextInt(12) + 2;
            int z = RANDOM.nextInt(12) + 2;

            BlockPos treePos = new BlockPos(
                    chunkPos.getMinBlockX() + x,
                    66, // Уровень платформы + 1
                    chunkPos.getMinBlockZ() + z
            );
            generateDarkOakTree(level, treePos);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "elf_sanctuary");
        }
    }
    private void generateGoblinMarketChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);
        // Покрываем платформу теракотой
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60,
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Сухие участки (теракота)
                level.setBlock(basePos.above(5),
                        Blocks.TERRACOTTA.defaultBlockState(), 3);
            }
        }

        // Торговые прилавки из бочек
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // This is a solid 3x3 block of barrels, 4 high (y 66..69), 36 in all. It covers local x
        // and z 7..9.
        for (int y = 66; y < 70; y++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    level.setBlock(new BlockPos(centerX + dx, y, centerZ + dz),
                            Blocks.BARREL.defaultBlockState(), 3);
                }
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "goblin_market");
        }
    }
    private void generateTrollBridgeChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Создаем грубую землю
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60,
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Грубая земля
                level.setBlock(basePos.above(5),
                        Blocks.COARSE_DIRT.defaultBlockState(), 3);
            }
        }

        // Каменный мост в центре
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // This is a single layer at y=66, 9 long on x (local 4..12) and 5 wide on z (local 6..10).
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                level.setBlock(new BlockPos(centerX + dx, 66, centerZ + dz),
                        Blocks.STONE_BRICKS.defaultBlockState(), 3);
            }
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "troll_bridge");
        }
    }
    private void generateFairyRingChunk(ServerLevel level, ChunkPos chunkPos) {
        // Очищаем ванильный рельеф
        clearVanillaTerrain(level, chunkPos);

        // Создаем мицелий
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockPos basePos = new BlockPos(
                        chunkPos.getMinBlockX() + x,
                        60,
                        chunkPos.getMinBlockZ() + z
                );

                // Основание платформы
                buildPlatformColumn(level, basePos);

                // Мистический мицелий
                level.setBlock(basePos.above(5),
                        Blocks.MYCELIUM.defaultBlockState(), 3);
            }
        }

        // Магическое кольцо в центре
        int centerX = chunkPos.getMinBlockX() + 8;
        int centerZ = chunkPos.getMinBlockZ() + 8;

        // Грибное кольцо из 8 грибов радиусом 3
        for (int i = 0; i < 8; i++) {
            // Each step is 45 degrees, and the int cast truncates toward zero. Diagonals give 3 *
            // 0.7071 = 2.12, which becomes 2, so those mushrooms sit at (±2, ±2). The axis points
            // sit at (±3, 0) and (0, ±3). Near-zero results such as sin(PI) * 3 = 3.7e-16 or
            // cos(3*PI/2) * 3 = -5.5e-16 also truncate to 0. The result is 8 distinct cells in an
            // octagon, not a true circle.
            double angle = i * Math.PI / 4;
            int x = centerX + (int)(Math.cos(angle) * 3);
            int z = centerZ + (int)(Math.sin(angle) * 3);

            BlockPos mushroomPos = new BlockPos(x, 66, z);
            level.setBlock(mushroomPos,
                    Blocks.RED_MUSHROOM.defaultBlockState(), 3);
        }
        if (generateLootChests.get()) {
            generateLootChest(level, chunkPos, "fairy_ring");
        }
    }
}
